/*
 * Fills a call-record chat bubble with one line built from the message's call attachment: video or
 * voice call, followed by its duration when the call succeeded, or marked as missed.
 */
package unnamed;

import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

/**
 * Bubble of a call record: the call type, and its length or that it was missed.
 */
public class AvChatRecordViewHolder extends BaseChatHolder {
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
        // The cast requires that this holder is bound only to messages carrying a call attachment;
        // any other attachment throws ClassCastException.
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String type = attachment.getType() == AVChatType.VIDEO ? "视频通话" : "语音通话";
        if (attachment.getState() == AVChatRecordState.Success) {
            callText.setText(type + " " + TimeUtils.formatDuration(attachment.getDuration()));
        } else if (attachment.getState() == AVChatRecordState.Missed) {
            callText.setText("未接" + type);
        } else {
            // Any other record state shows the call type alone.
            callText.setText(type);
        }
    }
}
