/*
 * Adapts the photo picker's selection callback to EditUserInfoActivity by handing each selected
 * list to onHeadImagePicked.
 */
package unnamed;

import com.velronia.chat.ui.activity.EditUserInfoActivity;

import java.util.ArrayList;

public final class EditUserInfoCallback
        implements PhotoPickerManager.OnPhotosSelectedListener {
    private final EditUserInfoActivity activity;

    private EditUserInfoCallback(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    /**
     * The constructor is private, so this factory is the only way in; callers see only the
     * listener interface.
     */
    public static PhotoPickerManager.OnPhotosSelectedListener create(EditUserInfoActivity editUserInfoActivity) {
        return new EditUserInfoCallback(editUserInfoActivity);
    }

    @Override
    public void onPhotosSelected(ArrayList arrayList) {
        // The raw list is forwarded as received, with no check for null or empty.
        this.activity.onHeadImagePicked(arrayList);
    }
}
