/*
 * Turns the URL supplied by a subclass's getTileUrl into a Tile. It downloads the whole body into
 * memory and pairs it with the width and height given at construction. Missing URLs and read
 * failures both yield EMPTY_TILE.
 */
package unnamed;

import com.amap.api.maps2d.model.Tile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    private final int tileHeight;
    private final int tileWidth;

    public abstract URL getTileUrl(int x, int y, int zoom);

    public UrlTileProvider(int width, int height) {
        this.tileWidth = width;
        this.tileHeight = height;
    }

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        Tile tile;
        URL tileUrl = getTileUrl(x, y, zoom);
        // A null URL means there is no tile for these coordinates, so no request is made.
        if (tileUrl == null) {
            tile = EMPTY_TILE;
        } else {
            DebugLog.log("UrlTileProvider", "url: " + tileUrl.toString(), 111);
            // try-with-resources closes the stream on both paths. An IOException from opening or
            // reading is reported and turned into EMPTY_TILE, so getTile never throws it.
            try (InputStream stream = tileUrl.openStream()) {
                tile = new Tile(this.tileWidth, this.tileHeight, readFully(stream));
            } catch (IOException e) {
                ErrorReporter.report(e, "UrlTileProvider", "getTile");
                return EMPTY_TILE;
            }
        }
        return tile;
    }

    private static byte[] readFully(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copy(inputStream, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Copies in 4096-byte chunks until read returns -1. For example, a 10000-byte body might
     * arrive as 4096, 4096 and 1808 bytes, giving a total of 10000.
     */
    private static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return total;
            }
            outputStream.write(buffer, 0, read);
            total += read;
        }
    }

    @Override
    public int getTileWidth() {
        return this.tileWidth;
    }

    @Override
    public int getTileHeight() {
        return this.tileHeight;
    }
}
