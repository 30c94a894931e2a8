package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/**
 * Opens HttpRequestTask's connections: a GET, or a form POST with its body (plain or gzip).
 */
public class HttpConnections {

    public static HttpURLConnection openConnection(String url, Proxy proxy) throws HttpException {
        return open(url, proxy);
    }

    public static HttpURLConnection openBodyConnection(String url, byte[] body, Proxy proxy) throws HttpException {
        return post(url, body, proxy, false);
    }

    public static HttpURLConnection openAlternateBodyConnection(String url, byte[] body, Proxy proxy) throws HttpException {
        return post(url, body, proxy, true);
    }

    private static HttpURLConnection open(String url, Proxy proxy) throws HttpException {
        try {
            URL target = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            return connection;
        } catch (IOException e) {
            throw new HttpException("IO 操作异常 - IOException");
        }
    }

    private static HttpURLConnection post(String url, byte[] body, Proxy proxy, boolean gzip) throws HttpException {
        HttpURLConnection connection = open(url, proxy);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            try (OutputStream out = gzip ? new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream()) {
                out.write(body);
            }
            return connection;
        } catch (IOException e) {
            connection.disconnect();
            throw new HttpException("IO 操作异常 - IOException");
        }
    }
}
