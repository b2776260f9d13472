/* Stand-in for the MagicWindow deep-link SDK (not served by any registry): initSDK keeps the configuration; there is no attribution service behind it. */
package cn.magicwindow;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }

    public static MWConfiguration getConfiguration() {
        return configuration;
    }
}
