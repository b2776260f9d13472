/* Replacement server (stand-in for the app's backend): the meters, repairs and marketing area (api.md §2.11-§2.13). */
package server.sdm_repair_zgg;

import server.core.Area;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    @Override
    public void register(Routes routes, Store store) {
        Meters.register(routes);
        Repairs.register(routes);
        Marketing.register(routes);
    }
}
