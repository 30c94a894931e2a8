// Part of the stand-in for the app's backend: one HTTP call's parameters (query, form, multipart, path).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class Request {
    final String method;
    /** Path below the base URL, e.g. "user/getUser". */
    final String path;
    final String[] segments;
    final Map<String, String> params = new HashMap<>();
    /** Multipart parts that carry a file name: name -> {file name, bytes}. */
    final Map<String, Object[]> files = new HashMap<>();
    /** Text parts kept as bytes too (the app sends file content in a text part as well). */
    final Map<String, byte[]> raw = new HashMap<>();

    Request(HttpExchange exchange, String prefix) throws IOException {
        method = exchange.getRequestMethod();
        String p = exchange.getRequestURI().getRawPath();
        p = p.startsWith(prefix) ? p.substring(prefix.length()) : p.substring(1);
        String[] parts = p.split("/");
        segments = new String[parts.length];
        for (int i = 0; i < parts.length; i++) segments[i] = decode(parts[i]);
        path = String.join("/", segments);
        readForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) readMultipart(body, type.substring(b + 9).replace("\"", "").split(";")[0].trim());
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A call made inside the JVM (a test's own call), with form fields only. */
    Request(String method, String path, Map<String, String> fields) {
        this.method = method;
        this.path = path;
        this.segments = path.split("/");
        params.putAll(fields);
    }

    String get(String name) {
        return params.get(name);
    }

    String get(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    int getInt(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    double getDouble(String name) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** File bytes sent under this name: the part with a file name, else the text part's bytes. */
    byte[] file(String name) {
        Object[] f = files.get(name);
        if (f != null) return (byte[]) f[1];
        byte[] b = raw.get(name);
        return b == null || b.length == 0 ? null : b;
    }

    String fileName(String name) {
        Object[] f = files.get(name);
        return f == null ? null : (String) f[0];
    }

    private void readForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) params.put(decode(pair), "");
            else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Object[]{fileName, content});
                } else {
                    raw.put(name, content);
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String item : line.split(";")) {
                item = item.trim();
                if (item.startsWith(key + "=")) return item.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
