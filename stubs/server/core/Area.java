/* Replacement server (stand-in for the app's backend): one area's endpoints, server.<area>.Endpoints. */
package server.core;

public interface Area {
    void register(Routes routes, Store store);
}
