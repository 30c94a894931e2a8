package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.PersonalCircleActivity;

public final class PersonalCircleCoverClickListener
        implements View.OnClickListener {
    private final PersonalCircleActivity activity;

    private PersonalCircleCoverClickListener(PersonalCircleActivity personalCircleActivity) {
        this.activity = personalCircleActivity;
    }

    public static View.OnClickListener create(PersonalCircleActivity personalCircleActivity) {
        return new PersonalCircleCoverClickListener(personalCircleActivity);
    }

    /**
     * Delegates to onCoverClick; while it is registered, the view keeps this listener, and with
     * it the activity, reachable.
     */
    @Override
    public void onClick(View view) {
        this.activity.onCoverClick(view);
    }
}
