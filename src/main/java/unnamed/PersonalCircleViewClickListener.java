package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.PersonalCircleActivity;

public final class PersonalCircleViewClickListener
        implements View.OnClickListener {
    private final PersonalCircleActivity activity;

    private PersonalCircleViewClickListener(PersonalCircleActivity personalCircleActivity) {
        this.activity = personalCircleActivity;
    }

    public static View.OnClickListener create(PersonalCircleActivity personalCircleActivity) {
        return new PersonalCircleViewClickListener(personalCircleActivity);
    }

    /**
     * The clicked view goes to openFriendActivity; since this holds only the activity, one
     * instance can serve several views.
     */
    @Override
    public void onClick(View view) {
        this.activity.openFriendActivity(view);
    }
}
