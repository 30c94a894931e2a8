/*
 * RxJava Action1 that casts its argument to Throwable and hands it to QrCodeActivity.showError.
 */
package unnamed;

import com.velronia.chat.ui.activity.QrCodeActivity;
import rx.functions.Action1;

public final class QrCodeErrorCallback implements Action1 {
    private final QrCodeActivity activity;

    private QrCodeErrorCallback(QrCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    public static Action1 create(QrCodeActivity qrCodeActivity) {
        return new QrCodeErrorCallback(qrCodeActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes this is used as an error callback. Passing a non-Throwable value throws
        // ClassCastException.
        this.activity.showError((Throwable) obj);
    }
}
