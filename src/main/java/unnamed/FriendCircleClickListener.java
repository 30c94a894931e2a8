/*
 * Click listener for a friend-circle row's avatar. It holds the row's holder and message, both
 * captured at bind time, and passes each tap back to FriendCircleViewHolder.openFriendProfile.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.bean.FriendCircleMessages;

final class FriendCircleClickListener implements View.OnClickListener {

    private final FriendCircleViewHolder holder;
    private final FriendCircleMessages messages;

    private FriendCircleClickListener(FriendCircleViewHolder holder, FriendCircleMessages info) {
        this.holder = holder;
        this.messages = info;
    }

    public static View.OnClickListener create(FriendCircleViewHolder holder, FriendCircleMessages info) {
        return new FriendCircleClickListener(holder, info);
    }

    @Override
    public void onClick(View view) {
        // The tapped view is passed along; openFriendProfile picks the user from the message.
        holder.openFriendProfile(messages, view);
    }

}
