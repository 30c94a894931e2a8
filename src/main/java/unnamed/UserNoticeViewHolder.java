/*
 * Fills a user_info_item_notice row from a UserInfo with avatar, nickname, notice text, verify
 * badge and sex icon; bind sets every view on each call, so a reused row keeps nothing from its
 * previous user.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;
import com.velronia.chat.bean.UserInfo;

public class UserNoticeViewHolder extends BaseViewHolder<UserInfo> {
    SimpleDraweeView avatar;
    TextView nickName;
    ImageView verifyIcon;
    ImageView sexIcon;
    TextView noticeWord;
    public UserNoticeViewHolder(ViewGroup container) {
        super(container, R.layout.user_info_item_notice);
        avatar = (SimpleDraweeView)findView(R.id.msg_avatar);
        nickName = (TextView) findView(R.id.msg_nickname);
        sexIcon = (ImageView) findView(R.id.msg_sex_icon);
        noticeWord = (TextView) findView(R.id.msg_notice_word);
        verifyIcon = (ImageView) findView(R.id.msg_verify_icon);
    }

    @Override
    public void bind(UserInfo data) {
        super.bind(data);
        Uri uri = Uri.parse(data.getIconUrl());
        avatar.setImageURI(uri);
        nickName.setText(data.getNickName());
        // A null or empty notice word falls back to the friend_add_notice string.
        if(TextUtils.isEmpty(data.getNoticeWord())){
            noticeWord.setText(getContext().getResources().getString(R.string.friend_add_notice));
        }else{
            noticeWord.setText(data.getNoticeWord());
        }
        // Only the exact string "1" shows the badge; INVISIBLE keeps its space, so the row does
        // not shift.
        if(TextUtils.equals(data.getVerifyState(), "1")){
            verifyIcon.setVisibility(View.VISIBLE);
        }else{
            verifyIcon.setVisibility(View.INVISIBLE);
        }
        // Only "1" gives the male icon; anything else, null included, gives the female one.
        if(TextUtils.equals(data.getSex(), "1")) {
            sexIcon.setImageResource(R.drawable.sex_male_blue);
        }else{
            sexIcon.setImageResource(R.drawable.sex_female_red);
        }
    }
}
