/*
 * One instance per process is built by init from the application context and fetched with get,
 * which returns null before init. The expected order is openDriver, startPreview, then
 * requestPreviewFrame and requestAutoFocus; each request delivers at most one message and then
 * drops its handler, so the receiver must request again after every frame or focus result.
 * closeDriver stops the preview and releases the camera.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scan screen's camera: opens the back camera onto the preview surface, hands preview frames
 * and auto-focus results to a handler, and maps the on-screen scan frame onto the preview image.
 * The preview is shown in portrait, so frames are turned a quarter before decoding.
 */
public final class CameraManager {
    /**
     * Bounds in pixels for the side of the on-screen scan square.
     */
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 720;
    /**
     * Delay before a focus result is delivered, which paces a receiver that re-requests focus on
     * every result.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private final Point screenResolution;
    private Camera camera;
    private Point previewResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (previewHandler != null && previewResolution != null) {
                previewHandler.obtainMessage(previewMessage, previewResolution.x, previewResolution.y, data)
                        .sendToTarget();
                // Cleared after one frame, so a callback without a fresh request sends nothing.
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (autoFocusHandler != null) {
                // The focus result goes out late with success as the message object; clearing the
                // handler limits each request to one delivery.
                autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success),
                        AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    };

    private CameraManager(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void init(Context context) {
        // Later calls are ignored, so the screen size read from the first context stays in use.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera onto the surface; a host without a camera throws here. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            // Preview sizes are landscape, so the fallback swaps the screen's sides: a 1080x1920
            // portrait screen gives a 1920x1080 preview.
            previewResolution = size == null ? new Point(screenResolution.y, screenResolution.x)
                    : new Point(size.width, size.height);
            // Rotates only what is displayed; frames still arrive in landscape, hence the turn in
            // buildLuminanceSource.
            camera.setDisplayOrientation(90);
            // Forces the preview-space scan frame to be recomputed for this preview size.
            framingRectInPreview = null;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Removes a pending one-shot frame callback before the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            // Outstanding requests are forgotten so a late callback posts nothing.
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message what, with width, height and the bytes. */
    public void requestPreviewFrame(Handler handler, int what) {
        // Ignored while no preview runs; the caller then receives no message at all.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = what;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // autoFocus can throw a RuntimeException; clearing the handler keeps a stale
                // request from firing later.
                autoFocusHandler = null;
            }
        }
    }

    /** The square of the screen in which codes are read, centred. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            // On a 1080x1920 screen: 1080 * 3 / 4 = 810, capped to 720, so left = 180, top = 600,
            // giving (180, 600, 900, 1320).
            int size = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
            size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, size));
            int left = (screenResolution.x - size) / 2;
            int top = (screenResolution.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /** The scan frame in the coordinates of a preview frame turned to portrait. */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = new Rect(getFramingRect());
            // Needs openDriver to have set previewResolution; sides are swapped for the portrait
            // frame, so a 1920x1080 preview becomes 1080 wide and 1920 tall.
            int previewWidth = previewResolution.y;
            int previewHeight = previewResolution.x;
            // Each edge is scaled by the preview-to-screen ratio; with a 1080x1920 screen and that
            // preview both ratios are 1, so the rect stays unchanged.
            rect.left = rect.left * previewWidth / screenResolution.x;
            rect.right = rect.right * previewWidth / screenResolution.x;
            rect.top = rect.top * previewHeight / screenResolution.y;
            rect.bottom = rect.bottom * previewHeight / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** Turns a landscape frame to portrait and crops it to the scan frame. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Only the first width * height bytes, the luminance plane, are rotated; the rest of the
        // copy stays zero.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) goes to row x, column height - 1 - y of a height-wide image, a
                // clockwise quarter turn; in a 4x2 frame, (0, 0) lands at index 1.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = getFramingRectInPreview();
        // Width and height are swapped to match the rotated bytes, and the crop is the scan frame
        // in preview space.
        return new PlanarYUVLuminanceSource(rotated, height, width, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
