/*
 * RxJava Action1 that casts each emitted value to ResponseInfo and hands it to
 * QrCodeActivity.showQrcode.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.ui.activity.QrCodeActivity;
import rx.functions.Action1;

public final class QrCodeResponseCallback implements Action1 {
    private final QrCodeActivity activity;

    private QrCodeResponseCallback(QrCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    public static Action1 create(QrCodeActivity qrCodeActivity) {
        return new QrCodeResponseCallback(qrCodeActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast is unchecked. Emitting any type other than ResponseInfo into this action throws
        // ClassCastException.
        this.activity.showQrcode((ResponseInfo) obj);
    }
}
