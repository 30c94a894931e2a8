/*
 * Binds a comment row: avatar, time, verify and sex icons, and text chosen by type. Type 0 is a
 * plain comment shown under the commenter's name. Type 1 is a reply shown as "回复 name text", where
 * the name opens that user's personal circle and the reply text posts the row position on the
 * EventBus. An avatar tap goes through CommentClickListener back to openFriendProfile, which opens
 * FriendActivity and posts "start_animate".
 */
package unnamed;

import com.velronia.chat.R;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.bean.CommentsInfo;
import com.velronia.chat.ui.activity.FriendActivity;
import com.velronia.chat.ui.activity.PersonalCircleActivity;

import org.simple.eventbus.EventBus;

public class CommentViewHolder extends BaseViewHolder<CommentsInfo> {
    SimpleDraweeView avatar = findView(R.id.avatar);
    TextView date = findView(R.id.date);
    TextView nickName = findView(R.id.nick_name);
    ImageView sexIcon = findView(R.id.sex_icon);
    TextView content = findView(R.id.content);
    ImageView verifyIcon = findView(R.id.verify_icon);

    public CommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.comment_item);
    }


    @Override
    public void setData(CommentsInfo object) {
        super.setData(object);
        // TextUtils.isEmpty is true for null too, so a missing icon becomes "" before parsing.
        Uri uri = Uri.parse(TextUtils.isEmpty(object.getIcon()) ? "" : object.getIcon());
        avatar.setImageURI(uri);
        // Type 0 names the commenter; every other type names the replier.
        nickName.setText(object.getType() == 0 ? object.getCommentNickName() : object.getReplyNickName());
        date.setText(DateUtil.formatTime(object.getCreateDate()));
        if (TextUtils.equals(object.getVerifyState(), "1")) {
            verifyIcon.setVisibility(View.VISIBLE);
        } else {
            verifyIcon.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.equals(object.getSex(), "1")) {
            sexIcon.setImageResource(R.drawable.man);
        } else {
            sexIcon.setImageResource(R.drawable.woman);
        }
        avatar.setOnClickListener(CommentClickListener.create(CommentViewHolder.this, object));
        bindContent(object);
    }


    void openFriendProfile(CommentsInfo object, View view) {
        Intent intent = new Intent(getContext(), FriendActivity.class);
        // The extra key is spelled "tagetId"; the id follows the same type rule as the nickname,
        // so the profile opened belongs to the name shown.
        intent.putExtra("tagetId", object.getType() == 0 ? object.getCommentUserId() : object.getReplyUserId());
        getContext().startActivity(intent);
        // Posted after startActivity, with an empty string as the event and "start_animate" as the
        // tag.
        EventBus.getDefault().post("", "start_animate");
    }

    private void bindContent(final CommentsInfo object) {
        // Only types 0 and 1 set the content text here.
        switch (object.getType()) {
            case 0:
                content.setText(object.getComments());
                break;
            case 1:
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        TextView textView = (TextView) widget;
                        // LinkMovementMethod selects the tapped span's range before calling
                        // onClick, so this selection is the tapped nickname.
                        CharSequence text = textView.getText().subSequence(textView.getSelectionStart(),
                                textView.getSelectionEnd());
                        openPersonalCircle(object, text.toString());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Not calling super skips the default link colour and underline, so the
                        // name keeps the ForegroundColorSpan colour.
                        ds.setUnderlineText(false);
                    }
                };

                ClickableSpan commentSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The row's data position is the event; the tag is
                        // "circle_detail_comment_click".
                        EventBus.getDefault().post(getDataPosition(), "circle_detail_comment_click");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };

                SpannableStringBuilder sb = new SpannableStringBuilder();
                // "回复" is two characters plus a space, so the other user's name starts at index 3;
                // for name "Amy" the name spans cover 3 to 6.
                sb.append(String.format("回复 %1$s %2$s", object.getAnotherNickName(), object.getReply()));
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#4c4c4c")), 3, 3 + object.getAnotherNickName().length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sb.setSpan(span, 3, 3 + object.getAnotherNickName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // This span runs from just after the last space to the end; for "回复 Amy ok" it
                // covers "ok".
                sb.setSpan(commentSpan, sb.toString().lastIndexOf(" ") + 1, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                content.setText(sb);
                // Without LinkMovementMethod the ClickableSpans receive no taps.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                break;

        }
    }

    private void openPersonalCircle(CommentsInfo object, String text) {
        String userId = "";
        // The tapped name is checked against commenter, replier, then other user; the first match
        // wins, so if two share a name the earlier id is used.
        if (TextUtils.equals(text, object.getCommentNickName())) {
            userId = object.getCommentUserId();
        } else if (TextUtils.equals(text, object.getReplyNickName())) {
            userId = object.getReplyUserId();
        } else if (TextUtils.equals(text, object.getAnotherNickName())) {
            userId = object.getAnotherUserId();
        }

        // No name match leaves userId empty, and then nothing opens.
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(getContext(), PersonalCircleActivity.class);
            intent.putExtra("user_id", userId);
            getContext().startActivity(intent);
        }
    }

}
