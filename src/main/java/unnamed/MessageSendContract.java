/*
 * Declares how the chat screen and its presenter cooperate on sending. The presenter sends,
 * resends or marks messages as failed. The view sends with a callback, refreshes one message, and
 * shows a low-balance notice, a send prompt or price text.
 */
package unnamed;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Chat screen and the paid-letter checks run before each message is sent.
 */
public interface MessageSendContract {

    interface View {
        void sendWithCallback(IMMessage message, RequestCallback<Void> callback);

        void refreshMessage(IMMessage message);

        void showInsufficientBalance();

        void showSendPrompt(IMMessage message);

        void showPriceText(String text);
    }

    interface Presenter {
        void sendMessage(IMMessage message);

        void resendMessage(IMMessage message);

        void markSendFailed(IMMessage message);

        void sendTextMessage(String sessionId);
    }
}
