/*
 * Two loops meet on this main-thread handler: frames go to decodeHandler on the worker thread and
 * come back as DECODE_SUCCEEDED or DECODE_FAILED, while focus results come back as AUTO_FOCUS and
 * trigger the next focus request. The running flag ends both loops after the first decoded code or
 * after quit. Construction starts the preview, so CameraManager must already be initialised with
 * its driver open.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.velronia.chat.ui.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop of CaptureActivity: asks the camera for frames and auto-focus, decodes each
 * frame on a worker thread, and hands a decoded code to handleDecode. A frame without a code
 * asks for the next one.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE and QUIT are handled by the decode thread's handler, the other codes by this one.
     */
    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;
    private static final int RESTART_PREVIEW = 5;
    private static final int QUIT = 6;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader;
    private boolean running;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleDecode and drawViewfinder run on the UI thread
        // whichever thread builds this.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list falls back to QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : EnumSet.copyOf(decodeFormats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Called during decoding, on the decode thread, to mark candidate points on the
        // viewfinder.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                activity.getViewfinderView().addPossibleResultPoint(point);
            }
        });
        reader = new MultiFormatReader();
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == QUIT) {
                    // Stopping the worker's looper lets its thread end, which quit waits for.
                    Looper.myLooper().quit();
                }
            }
        };
        running = true;
        // Must precede the first request, since CameraManager ignores frame and focus requests
        // while no preview runs.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs whether or not a code was found, so each frame starts from a fresh reader
            // state.
            reader.reset();
        }
        if (result != null) {
            // The rotated, cropped luminance is rendered as a thumbnail and sent along with the
            // result.
            int[] pixels = source.renderThumbnail();
            Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                    Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, bitmap}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // After success or quit, late messages are dropped, which also stops both loops from
        // re-requesting.
        if (!running) {
            return;
        }
        switch (message.what) {
            case AUTO_FOCUS:
                CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                break;
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                // Cleared before handleDecode so no further frame or focus request is made.
                running = false;
                Object[] decoded = (Object[]) message.obj;
                activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
                break;
            case DECODE_FAILED:
                // A frame without a code asks for the next frame, continuing the loop until a code
                // is found.
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
            default:
                break;
        }
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }

    /** Stops the preview and the decode thread; no message reaches the activity afterwards. */
    public void quit() {
        // Set first so anything already queued on this handler is ignored.
        running = false;
        CameraManager.get().stopPreview();
        decodeHandler.obtainMessage(QUIT).sendToTarget();
        try {
            // Waits at most half a second for the worker to finish its current frame.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Empties this handler's queue, including a focus result still waiting for its delay.
        removeCallbacksAndMessages(null);
    }
}
