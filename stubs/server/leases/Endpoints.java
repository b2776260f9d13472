/* Replacement server (stand-in for the app's backend), leases area: signing, renewing and managing leases, their co-tenants (api.md §2.6). */
package server.leases;

import server.core.Area;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    @Override
    public void register(Routes routes, Store store) {
        Sign.register(routes);
        Info.register(routes);
        Renters.register(routes);
    }
}
