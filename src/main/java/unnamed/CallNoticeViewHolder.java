/*
 * Chat bubble for CallAttachment messages: the single text view is looked up in bindViews and
 * filled from the attachment in bindData.
 */
package unnamed;

import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Bubble of a call notice: the call type and its length.
 */
public class CallNoticeViewHolder extends BaseChatHolder {
    private TextView callText;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_call_item;
    }

    @Override
    protected void bindViews() {
        callText = (TextView) findViewById(R.id.chat_call_text);
    }

    @Override
    protected void bindData() {
        CallAttachment attachment = (CallAttachment) message.getAttachment();
        // Only the VIDEO value gets the video label; every other call type, including unknown
        // ones, is labelled as a voice call.
        String type = attachment.getCallType() == AVChatType.VIDEO.getValue() ? "视频通话" : "语音通话";
        callText.setText(type + " " + TimeUtils.formatDuration(attachment.getDuration()));
    }
}
