/*
 * RxJava Action1 that casts each emitted value to ResponseInfo and passes it to
 * SaveInformationActivity.onSaveSuccess.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.ui.activity.SaveInformationActivity;

public final class SaveInformationResponseCallback implements Action1 {
    private final SaveInformationActivity activity;

    private SaveInformationResponseCallback(SaveInformationActivity saveInformationActivity) {
        this.activity = saveInformationActivity;
    }

    public static Action1 create(SaveInformationActivity saveInformationActivity) {
        // The constructor is private, so instances come only from this factory, typed as a raw
        // Action1.
        return new SaveInformationResponseCallback(saveInformationActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast is unchecked. Any value that is not a ResponseInfo throws ClassCastException
        // here.
        this.activity.onSaveSuccess((ResponseInfo) obj);
    }
}
