package unnamed;

import com.amap.api.maps2d.model.Tile;

/**
 * EMPTY_TILE is one shared instance with size -1 and no data; UrlTileProvider returns that same
 * object both for a missing URL and for a read failure.
 */
public interface TileProvider {

    /** Tile returned when no image is available. */
    final static Tile EMPTY_TILE = new Tile(-1, -1, null);

    /**
     * Returns the tile for the given coordinates, or {@link TileProvider#EMPTY_TILE} if there is
     * no tile image for them.
     *
     * @param x    the x coordinate of the tile
     * @param y    the y coordinate of the tile
     * @param zoom the zoom level of the tile
     * @return the tile for the given coordinates
     */
    Tile getTile(int x, int y, int zoom);

    /**
     * Returns the width of the tile image returned by {@link #getTile(int, int, int)}
     *
     * @return the width of the image
     */
    int getTileWidth();

    /**
     * Returns the height of the tile image returned by {@link #getTile(int, int, int)}
     *
     * @return the height of the image
     */
    int getTileHeight();
}
