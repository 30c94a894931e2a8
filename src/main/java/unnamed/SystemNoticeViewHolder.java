/*
 * Shows a system notice in the chat. bindData takes the message text, or the remote extension's
 * content entry when that text is empty, falling back to a fixed placeholder. showContent then
 * renders the result with clickable links.
 */
package unnamed;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.Map;

/**
 * 聊天界面的系统信息展示
 */
public class SystemNoticeViewHolder extends BaseChatHolder {

    protected TextView contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_system_notice_item;
    }

    @Override
    protected void bindViews() {
        contentView = (TextView) rootView.findViewById(R.id.nim_message_item_notification_label);
    }

    @Override
    protected void bindData() {
        // The placeholder remains when the text is empty and the extension is null or lacks a
        // content entry.
        String content = "未知通知提醒";

        if (TextUtils.isEmpty(message.getContent())) {
            Map<String, Object> ext = message.getRemoteExtension();
            if (ext != null && ext.get("content") != null) {
                content = (String) ext.get("content");
            }
        } else {
            content = message.getContent();
        }

        showContent(content);
    }

    private void showContent(String content) {
        MessageTextUtils.setText(context,contentView,content,0);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean allowsLinks() {
        return true;
    }
}
