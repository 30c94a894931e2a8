/*
 * Adapts the photo picker's selection callback to PersonalCircleActivity by passing each selected
 * list to onImagePicked.
 */
package unnamed;

import com.velronia.chat.ui.activity.PersonalCircleActivity;

import java.util.ArrayList;

public final class PersonalCircleListCallback
        implements PhotoPickerManager.OnPhotosSelectedListener {
    private final PersonalCircleActivity activity;

    private PersonalCircleListCallback(PersonalCircleActivity personalCircleActivity) {
        this.activity = personalCircleActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; it returns the
     * listener interface type.
     */
    public static PhotoPickerManager.OnPhotosSelectedListener create(PersonalCircleActivity personalCircleActivity) {
        return new PersonalCircleListCallback(personalCircleActivity);
    }

    @Override
    public void onPhotosSelected(ArrayList arrayList) {
        // The raw list is forwarded unchanged, with no null or empty check here.
        this.activity.onImagePicked(arrayList);
    }
}
