/*
 * Fills a user_info_item_job_notice row from a UserInfo with avatar, nickname, job line, notice
 * text, verify badge and sex icon. The views are looked up once in the constructor, and bind
 * overwrites every one of them on each call, so a reused row carries nothing over from its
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

public class UserJobNoticeViewHolder extends BaseViewHolder<UserInfo> {
    SimpleDraweeView avatar;
    TextView nickName;
    ImageView verifyIcon;
    ImageView sexIcon;
    TextView job;
    TextView noticeWord;
    public UserJobNoticeViewHolder(ViewGroup container) {
        super(container, R.layout.user_info_item_job_notice);
        avatar = (SimpleDraweeView)findView(R.id.msg_avatar);
        job = (TextView)findView(R.id.msg_job);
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
        if(TextUtils.isEmpty(data.getJob())){
            // The job line is always the job_prefix string followed by the job, or by shortcut_job
            // when the job is null or empty.
            job.setText(getContext().getResources().getString(R.string.job_prefix) + getContext().getResources().getString(R.string.shortcut_job));
        }else{
            job.setText(getContext().getResources().getString(R.string.job_prefix) + data.getJob());
        }
        if(TextUtils.isEmpty(data.getNoticeWord())) {
            noticeWord.setText(getContext().getString(R.string.friend_add_notice));
        }else{
            noticeWord.setText(data.getNoticeWord());
        }
        // Only the exact string "1" shows the badge; INVISIBLE rather than GONE keeps its space,
        // so the row layout does not shift.
        if(TextUtils.equals(data.getVerifyState(), "1")){
            verifyIcon.setVisibility(View.VISIBLE);
        }else{
            verifyIcon.setVisibility(View.INVISIBLE);
        }
        // Only "1" picks the male icon; any other value, null or empty included, gets the female
        // icon.
        if(TextUtils.equals(data.getSex(), "1")) {
            sexIcon.setImageResource(R.drawable.sex_male_blue);
        }else{
            sexIcon.setImageResource(R.drawable.sex_female_red);
        }
    }
}
