package unnamed;

/**
 * The map's ground overlay that GroundOverlayWrapper forwards to (AMap's IGroundOverlay).
 */
public interface IGroundOverlayDelegate extends com.amap.api.interfaces.IGroundOverlay, com.amap.api.interfaces.IOverlay {
}
