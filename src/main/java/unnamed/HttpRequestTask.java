/*
 * Runs one HTTP exchange: execute skips null request data, then each attempt takes a URL and UTF-8
 * body from the subclass, opens a connection chosen by the body and NetworkConfig's network type,
 * unwraps gzip, and passes the decoded text to the subclass's parseResult. Each attempt closes its
 * stream and connection, and HttpException failures repeat until maxRetries attempts are spent.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.zip.GZIPInputStream;

public abstract class HttpRequestTask<T, V> {
    /**
     * The constructor resets this to 1, so retries only happen if a subclass raises it afterwards.
     */
    protected int maxRetries = 1;
    protected Proxy proxy;
    protected T requestData;
    protected String url = "";

    public HttpRequestTask(T requestData, Proxy proxy) {
        initialize(requestData, proxy);
    }

    private void initialize(T requestData, Proxy proxy) {
        this.requestData = requestData;
        this.proxy = proxy;
        maxRetries = 1;
    }

    /**
     * Returns null if encoding fails, which makes executeWithRetry open a connection without a
     * body.
     */
    protected byte[] buildParamBytes() {
        byte[] data = null;
        try {
            data = this.buildParams().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Read or decode failures are printed and swallowed; null or empty text returns null without
     * calling parseResult.
     */
    protected V parseResponse(InputStream input) throws HttpException {
        V result = null;
        String inputStream = null;
        try {
            inputStream = new String(StreamUtils.readBytes(input), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (inputStream != null && !inputStream.equals("")) {
            StreamUtils.logResponse(inputStream);
            result = this.parseResult(inputStream);
        }

        return result;
    }

    protected byte[] getRequestBody() {
        return this.buildParamBytes();
    }

    public V execute() throws HttpException {
        return requestData != null ? this.executeWithRetry() : null;
    }

    private V executeWithRetry() throws HttpException {
        V result = null;
        HttpURLConnection connection = null;
        InputStream respStream = null;

        // Success breaks out of the loop; an HttpException before the last attempt is swallowed
        // and retried, and on the last attempt it is rethrown with its message.
        for(int i = 0; i < maxRetries; ++i) {
            try {
                // Read on every attempt, so a change between retries takes effect.
                int networkType = NetworkConfig.getInstance().getNetworkType();
                url = getUrl();
                byte[] requestBody = getRequestBody();
                if(requestBody == null) {
                    connection = HttpConnections.openConnection(url, proxy);
                } else if(networkType == 1) {
                    connection = HttpConnections.openBodyConnection(url, requestBody, proxy);
                } else if(networkType == 2) {
                    connection = HttpConnections.openAlternateBodyConnection(url, requestBody, proxy);
                }

                respStream = getResponseStream(connection);
                result = parseStream(respStream);
                break;
            } catch (HttpException e) {
                if (i + 1 >= maxRetries) {
                    throw new HttpException(e.getErrorMessage());
                }
            } finally {
                if (respStream != null) {
                    try {
                        respStream.close();
                        respStream = null;
                    } catch (IOException e) {
                        throw new HttpException("IO 操作异常 - IOException");
                    }
                }

                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }

            }
        }

        return result;
    }

    protected String buildParams() {
        // Passes the unencoded part first and the encoded part second to mergeParams.
        return StreamUtils.mergeParams(getParamPart(false), getParamPart(true));
    }

    protected InputStream getResponseStream(HttpURLConnection connection) throws HttpException {
        InputStream stream;
        try {
            stream = connection.getInputStream();
            // Capacity 2 lets both peeked bytes be pushed back, so the reader still starts at the
            // first byte.
            PushbackInputStream pushbackStream = new PushbackInputStream(stream, 2);
            byte[] headBytes = new byte[2];
            int headLen = pushbackStream.read(headBytes);
            if (headLen == 2) {
                pushbackStream.unread(headBytes);
                // GZIP magic number 0x1f 0x8b
                if (headBytes[0] == 31 && headBytes[1] == -117) {
                    stream = new GZIPInputStream(pushbackStream);
                } else {
                    stream = pushbackStream;
                }
            } else {
                // Fewer than two bytes cannot be gzip; only the bytes actually read are pushed
                // back, and -1 at end of stream skips the unread.
                if (headLen > 0) {
                    pushbackStream.unread(headBytes, 0, headLen);
                }
                stream = pushbackStream;
            }
        } catch (ProtocolException e) {
            throw new HttpException("协议解析错误 - ProtocolException");
        } catch (UnknownHostException e) {
            throw new HttpException("未知主机 - UnKnowHostException");
        } catch (UnknownServiceException e) {
            throw new HttpException("服务器连接失败 - UnknownServiceException");
        } catch (IOException e) {
            throw new HttpException("IO 操作异常 - IOException");
        }

        return stream;
    }

    private V parseStream(InputStream inputStream) throws HttpException {
        return this.parseResponse(inputStream);
    }

    /**
     * E.g. "a b&c" becomes "a+b%26c"; null passes through unchanged, and any encoding failure
     * yields an empty string.
     */
    protected String encodeParam(String param, boolean needEncode) {
        if (param != null && needEncode) {
            try {
                param = URLEncoder.encode(param, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                param = "";
            } catch (Exception e) {
                param = "";
            }
        }

        return param;
    }

    protected abstract String getUrl();

    protected abstract String getParamPart(boolean encoded);

    /**
     * Only gets non-empty text; an HttpException thrown here counts as a failed attempt and may be
     * retried.
     */
    protected abstract V parseResult(String inputStream) throws HttpException;
}
