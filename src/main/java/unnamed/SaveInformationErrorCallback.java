/*
 * RxJava Action1 that casts its argument to Throwable and passes it to
 * SaveInformationActivity.onSaveError.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.ui.activity.SaveInformationActivity;

public final class SaveInformationErrorCallback
        implements Action1 {
    private final SaveInformationActivity activity;

    private SaveInformationErrorCallback(SaveInformationActivity saveInformationActivity) {
        this.activity = saveInformationActivity;
    }

    public static Action1 create(SaveInformationActivity saveInformationActivity) {
        // Private constructor plus factory: the callback exists only as an Action1.
        return new SaveInformationErrorCallback(saveInformationActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes use as an error callback. A non-Throwable argument throws
        // ClassCastException.
        this.activity.onSaveError((Throwable) obj);
    }
}
