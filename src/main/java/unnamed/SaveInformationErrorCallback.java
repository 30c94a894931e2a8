package unnamed;

import com.velronia.chat.ui.activity.SaveInformationActivity;

public final class SaveInformationErrorCallback
        implements ciu {
    private final SaveInformationActivity activity;

    private SaveInformationErrorCallback(SaveInformationActivity saveInformationActivity) {
        this.activity = saveInformationActivity;
    }

    public static ciu create(SaveInformationActivity saveInformationActivity) {
        return new SaveInformationErrorCallback(saveInformationActivity);
    }

    /**
     * Failure result of the save request; the value is cast to Throwable and handed to
     * onSaveError.
     */
    @Override
    public void call(Object obj) {
        this.activity.onSaveError((Throwable) obj);
    }
}
