/*
 * Adapts the photo picker's selection callback to PublishCircleActivity by passing each selected
 * list to onImagePicked.
 */
package unnamed;

import com.velronia.chat.ui.activity.PublishCircleActivity;

import java.util.ArrayList;

public final class PublishCircleListCallback
        implements PhotoPickerManager.OnPhotosSelectedListener {
    private final PublishCircleActivity activity;

    private PublishCircleListCallback(PublishCircleActivity publishCircleActivity) {
        this.activity = publishCircleActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; callers see the
     * listener interface.
     */
    public static PhotoPickerManager.OnPhotosSelectedListener create(PublishCircleActivity publishCircleActivity) {
        return new PublishCircleListCallback(publishCircleActivity);
    }

    @Override
    public void onPhotosSelected(ArrayList arrayList) {
        // The raw list is forwarded unchanged, with no null or empty check here.
        this.activity.onImagePicked(arrayList);
    }
}
