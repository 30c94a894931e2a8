/*
 * Fills a user_info_item row from a UserInfo with avatar, nickname, job, verify badge and sex
 * icon; bind sets every view on each call, so a reused row carries nothing over.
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

public class UserViewHolder extends BaseViewHolder<UserInfo> {
    SimpleDraweeView avatar;
    TextView nickName;
    ImageView verifyIcon;
    ImageView sexIcon;
    TextView job;
    public UserViewHolder(ViewGroup container) {
        super(container, R.layout.user_info_item);
        avatar = findView(R.id.msg_avatar);
        job = findView(R.id.msg_job);
        nickName = findView(R.id.msg_nickname);
        sexIcon = findView(R.id.msg_sex_icon);
        verifyIcon = findView(R.id.msg_verify_icon);
    }

    @Override
    public void bind(UserInfo data) {
        super.bind(data);
        Uri uri = Uri.parse(data.getIconUrl());
        avatar.setImageURI(uri);
        nickName.setText(data.getNickName());
        // Unlike the job-notice row, no prefix is added here: a null or empty job shows only
        // shortcut_job.
        if(TextUtils.isEmpty(data.getJob())){
            job.setText(getContext().getResources().getString(R.string.shortcut_job));
        }else{
            job.setText(data.getJob());
        }
        // Only the exact string "1" shows the badge; INVISIBLE keeps its space.
        if(TextUtils.equals(data.getVerifyState(), "1")){
            verifyIcon.setVisibility(View.VISIBLE);
        }else{
            verifyIcon.setVisibility(View.INVISIBLE);
        }
        // "1" picks the male icon; every other value, null included, gets the female one.
        if(TextUtils.equals(data.getSex(), "1")) {
            sexIcon.setImageResource(R.drawable.sex_male_blue);
        }else{
            sexIcon.setImageResource(R.drawable.sex_female_red);
        }
    }
}
