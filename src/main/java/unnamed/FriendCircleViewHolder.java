/*
 * Binds one friend-circle notice row: the actor's avatar, name, time, verify and sex icons, then a
 * reply, comment or like, and either a picture or the original message text. The action is chosen
 * in a fixed order, reply first, then comment, then like, by which user id is non-empty. An avatar
 * tap goes through FriendCircleClickListener to openFriendProfile, which uses the same order to
 * pick whose FriendActivity to open and posts "start_animate".
 */
package unnamed;

import com.velronia.chat.R;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.bean.FriendCircleMessages;
import com.velronia.chat.ui.activity.FriendActivity;

import org.simple.eventbus.EventBus;

public class FriendCircleViewHolder extends BaseViewHolder<FriendCircleMessages> {
    SimpleDraweeView avatar = findView(R.id.avatar);
    TextView nickName = findView(R.id.nick_name);
    ImageView sexIcon = findView(R.id.sex_icon);
    ImageView verifyIcon = findView(R.id.verify_icon);
    TextView content = findView(R.id.content);
    TextView date = findView(R.id.date);
    TextView message = findView(R.id.message);
    SimpleDraweeView pictureView = findView(R.id.picture_view);
    ImageView likeIcon = findView(R.id.like_icon);

    public FriendCircleViewHolder(ViewGroup parent) {
        super(parent, R.layout.friend_circle_item);
    }


    @Override
    public void setData(FriendCircleMessages object) {
        super.setData(object);
        // TextUtils.isEmpty is true for null, so a missing icon URL becomes "" before parsing.
        Uri uri = Uri.parse(TextUtils.isEmpty(object.getIconUrl()) ? "" : object.getIconUrl());
        avatar.setImageURI(uri);
        nickName.setText(object.getNickName());
        date.setText(DateUtil.formatTime(object.getCreateDate()));
        // Only the string "1" shows the verify badge; any other value, null included, hides it and
        // keeps its space.
        if (TextUtils.equals(object.getVerifyState(), "1")) {
            verifyIcon.setVisibility(View.VISIBLE);
        } else {
            verifyIcon.setVisibility(View.INVISIBLE);
        }
        // Sex "1" picks the man drawable; every other value picks woman.
        if (TextUtils.equals(object.getSex(), "1")) {
            sexIcon.setImageResource(R.drawable.man);
        } else {
            sexIcon.setImageResource(R.drawable.woman);
        }
        likeIcon.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        // A reply wins over a comment and a comment over a like; for cNickName "Amy" and huifu
        // "hi" the text reads "回复Amy:hi".
        if (!TextUtils.isEmpty(object.getHuifuUserId())) {
            content.setText("回复" + object.getcNickName() + ":" + object.getHuifu());
        } else if (!TextUtils.isEmpty(object.getPinglunUserId())) {
            content.setText(object.getPinglun());
        } else if (!TextUtils.isEmpty(object.getZanUserId())) {
            // A like shows the icon in place of the text; the lines above reset both for the other
            // branches of a recycled row.
            likeIcon.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
        // A picture hides the text message, and no picture hides the picture view. Each branch
        // shows its own view again, as a recycled row may have hidden it.
        if (!TextUtils.isEmpty(object.getPicturesUrl())) {
            message.setVisibility(View.INVISIBLE);
            pictureView.setVisibility(View.VISIBLE);
            Uri pictureUri = Uri.parse(object.getPicturesUrl());
            pictureView.setImageURI(pictureUri);
        } else {
            pictureView.setVisibility(View.INVISIBLE);
            message.setVisibility(View.VISIBLE);
            message.setText(object.getMessages());
        }
        // A new listener on each bind ties a recycled row's avatar to the message it now shows.
        avatar.setOnClickListener(FriendCircleClickListener.create(FriendCircleViewHolder.this, object));
    }

    void openFriendProfile(FriendCircleMessages messages, View view) {
        // Same order as in setData, so the profile opened belongs to the action shown; if all
        // three ids are empty, the tap does nothing.
        if (!TextUtils.isEmpty(messages.getHuifuUserId())) {
            openFriendActivity(messages.getHuifuUserId());
        } else if (!TextUtils.isEmpty(messages.getPinglunUserId())) {
            openFriendActivity(messages.getPinglunUserId());
        } else if (!TextUtils.isEmpty(messages.getZanUserId())) {
            openFriendActivity(messages.getZanUserId());
        }
    }

    private void openFriendActivity(String tagetId) {
        Intent intent = new Intent(getContext(), FriendActivity.class);
        intent.putExtra("tagetId", tagetId);
        getContext().startActivity(intent);
        // Posted after startActivity, with an empty string as the event and "start_animate" as the
        // tag.
        EventBus.getDefault().post("", "start_animate");
    }

}
