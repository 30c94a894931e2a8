/*
 * Shared constants for map screens: bundle keys for coordinates, address, callback, zoom level and
 * image URL, a default zoom, and the two halves of a static-map image request.
 */
package unnamed;

public interface MapParams {
    int DEFAULT_ZOOM = 15;
    String LATITUDE_KEY = "latitude";
    String LONGITUDE_KEY = "longitude";
    String ADDRESS_KEY = "address";
    String CALLBACK_KEY = "callback";
    String ZOOM_LEVEL_KEY = "zoom_level";
    String IMG_URL_KEY = "img_url";
    /**
     * The prefix ends right after the marker style, so a marker position has to be appended before
     * the suffix is added.
     */
    String STATIC_MAP_URL_PREFIX = "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13" +
            "&markers=color:red|label:YourPosition|";
    String STATIC_MAP_URL_SUFFIX = "&maptype=roadmap&sensor=false&format=jpg";
}
