/*
 * Decodes a QR code from an image file and reports the result through a callback on the calling
 * thread. It first reads only the image bounds to choose a power-of-two sample size that brings
 * the longer side to at most MAX_SIDE. It then decodes the scaled bitmap and passes its pixels to
 * ZXing's QRCodeReader. An unreadable bitmap or a failed decode ends in onDecodeFailed, while a
 * file that cannot be opened throws IOException to the caller.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from an image file, such as a picture chosen from the album.
 */
public final class QrImageDecoder {
    /**
     * Upper bound in pixels for the longer side of the bitmap handed to the decoder.
     */
    private static final int MAX_SIDE = 800;

    private QrImageDecoder() {
    }

    public interface DecodeCallback {
        void onDecodeSuccess(Bitmap bitmap, String result);

        void onDecodeFailed();
    }

    public static void decode(String imagePath, DecodeCallback callback) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
        // size can be picked before the real decode.
        options.inJustDecodeBounds = true;
        read(imagePath, options);
        int sampleSize = 1;
        // Doubles until the longer side fits. A 3000x2000 image goes 3000 > 800, then 1500 > 800,
        // then 750, so the sample size ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = read(imagePath, options);
        // decodeStream returns null when the file is not an image it can read.
        if (bitmap == null) {
            callback.onDecodeFailed();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // TRY_HARDER spends more time searching the image, and CHARACTER_SET reads the payload as
        // UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            callback.onDecodeFailed();
            return;
        }
        // The scaled bitmap is passed along with the decoded text.
        callback.onDecodeSuccess(bitmap, result.getText());
    }

    /**
     * Opens a new stream for each of the two passes and closes it in finally, even when decoding
     * throws.
     */
    private static Bitmap read(String imagePath, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(imagePath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
