/*
 * Supplies the text layout, looks up its text view and fills it with the message content through
 * MessageTextUtils.
 */
package unnamed;

import android.widget.TextView;

/**
 * Bubble of a text message.
 */
public class TextChatHolder extends BaseChatHolder {
    private TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_text_item;
    }

    @Override
    protected void bindViews() {
        // bindData writes to this field, so bindViews has to run first.
        textView = (TextView) findViewById(R.id.chat_text);
    }

    @Override
    protected void bindData() {
        MessageTextUtils.setText(context, textView, message.getContent(), 0);
    }
}
