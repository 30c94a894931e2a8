/*
 * Click listener that routes any click on the view it is set on to
 * PersonalCircleActivity.openFriendActivity.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.PersonalCircleActivity;

public final class PersonalCircleAvatarClickListener
        implements View.OnClickListener {
    private final PersonalCircleActivity activity;

    private PersonalCircleAvatarClickListener(PersonalCircleActivity personalCircleActivity) {
        this.activity = personalCircleActivity;
    }

    /**
     * The constructor is private, so callers get instances only through this factory, typed as
     * View.OnClickListener.
     */
    public static View.OnClickListener create(PersonalCircleActivity personalCircleActivity) {
        return new PersonalCircleAvatarClickListener(personalCircleActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view itself is passed on, so the activity can tell which view was tapped.
        this.activity.openFriendActivity(view);
    }
}
