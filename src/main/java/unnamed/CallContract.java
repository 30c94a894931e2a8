package unnamed;

/**
 * The call-type chooser: CallPresenter checks both users and the balance, the view starts the call.
 */
public interface CallContract {

    interface CallView {
        void showLoading();

        void hideLoading();

        /**
         * @param minutes  minutes the balance allows, -1 for a free call
         * @param callType AVChatType value
         */
        void startCall(int minutes, int callType);
    }

    interface CallPresenterContract {
        void startCall(String receiverId);
    }
}
