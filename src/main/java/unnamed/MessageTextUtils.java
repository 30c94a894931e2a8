package unnamed;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Message text with its web links, phone numbers and mail addresses made clickable.
 */
public class MessageTextUtils {

    public static void setText(Context context, TextView textView, String text, int align) {
        textView.setText(text);
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
    }
}
