/*
 * Binds one blocked user's row: avatar from the icon URL, nickname, job line, notice word, verify
 * and sex icons, and a remove button. Tapping the button posts the shown UserInfo on the default
 * EventBus with the tag "remove_black_list".
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velronia.chat.R;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.bean.UserInfo;

public class BlackListUserHolder extends BaseViewHolder<UserInfo> {

    /**
     * Field initializers run only after the super(parent, layout) call returns, so each findView
     * runs once BaseViewHolder's constructor has been given user_black_item.
     */
    SimpleDraweeView avatar = findView(R.id.avatar);
    TextView job = findView(R.id.job);
    TextView nickName = findView(R.id.nick_name);
    ImageView sexIcon = findView(R.id.sex_icon);
    TextView noticeWord = findView(R.id.notice_word);
    ImageView verifyIcon = findView(R.id.verify_icon);
    TextView removeBlackButton = findView(R.id.remove_black_button);

    public BlackListUserHolder(ViewGroup parent) {
        super(parent, R.layout.user_black_item);
    }


    @Override
    public void setData(UserInfo object) {
        super.setData(object);
        Uri uri = Uri.parse(object.getIconUrl());
        avatar.setImageURI(uri);
        nickName.setText(object.getNickName());
        if (TextUtils.isEmpty(object.getJob())) {
            // An empty or null job still shows the job label, followed by the job_none text.
            job.setText(getContext().getResources().getString(R.string.job) + getContext().getResources().getString(R.string.job_none));
        } else {
            job.setText(getContext().getResources().getString(R.string.job) + object.getJob());
        }
        if (TextUtils.isEmpty(object.getNoticeWord())) {
            // An empty or null notice word falls back to the notice_word string resource.
            noticeWord.setText(getContext().getResources().getString(R.string.notice_word));
        } else {
            noticeWord.setText(object.getNoticeWord());
        }
        // Only the exact string "1" shows the badge; null or any other value hides it with
        // INVISIBLE, which keeps its space.
        if (TextUtils.equals(object.getVerifyState(), "1")) {
            verifyIcon.setVisibility(View.VISIBLE);
        } else {
            verifyIcon.setVisibility(View.INVISIBLE);
        }
        // Sex "1" picks the man drawable; every other value, null included, picks woman.
        if (TextUtils.equals(object.getSex(), "1")) {
            sexIcon.setImageResource(R.drawable.man);
        } else {
            sexIcon.setImageResource(R.drawable.woman);
        }
        // A new listener on each bind keeps a recycled row's button tied to the user it now shows.
        removeBlackButton.setOnClickListener(RemoveBlackClickListener.create(object));
    }

}
