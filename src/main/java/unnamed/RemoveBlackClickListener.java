/*
 * Click listener for a blocked user's remove button that holds one UserInfo and broadcasts it on
 * the default EventBus.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.bean.UserInfo;

import org.simple.eventbus.EventBus;

final class RemoveBlackClickListener implements View.OnClickListener {

    private final UserInfo user;

    private RemoveBlackClickListener(UserInfo userInfo) {
        user = userInfo;
    }

    public static View.OnClickListener create(UserInfo user) {
        return new RemoveBlackClickListener(user);
    }

    @Override
    public void onClick(View view) {
        // The user object itself is the event and "remove_black_list" is the tag, so subscribers
        // for that tag receive it.
        EventBus.getDefault().post(user, "remove_black_list");
    }

}
