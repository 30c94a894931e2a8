/*
 * Adapts the photo picker's selection callback to EditInformationActivity by handing each selected
 * list to its onImageSelected method.
 */
package unnamed;

import com.velronia.chat.ui.activity.EditInformationActivity;

import java.util.ArrayList;

public final class EditInformationCallback
        implements PhotoPickerManager.OnPhotosSelectedListener {
    private final EditInformationActivity activity;

    private EditInformationCallback(EditInformationActivity editInformationActivity) {
        this.activity = editInformationActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance, typed as the
     * listener interface.
     */
    public static PhotoPickerManager.OnPhotosSelectedListener create(EditInformationActivity editInformationActivity) {
        return new EditInformationCallback(editInformationActivity);
    }

    @Override
    public void onPhotosSelected(ArrayList arrayList) {
        // The raw list goes on unchanged, with no check for null or empty.
        this.activity.onImageSelected(arrayList);
    }
}
