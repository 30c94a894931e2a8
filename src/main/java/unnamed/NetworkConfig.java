package unnamed;

/**
 * How HttpRequestTask sends a body: 1 plainly, 2 gzip-compressed when the system sets a proxy.
 */
public class NetworkConfig {

    private static final NetworkConfig INSTANCE = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    public int getNetworkType() {
        return System.getProperty("http.proxyHost") == null ? 1 : 2;
    }
}
