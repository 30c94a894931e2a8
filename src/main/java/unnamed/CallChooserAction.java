package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.R;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;

/**
 * The call entry of the chat's "+" panel: CallPresenter offers video or voice with their prices,
 * checks the balance of a paid call, and the call screen starts with the minutes it allows.
 */
public class CallChooserAction extends SessionAction implements CallContract.CallView {
    private transient MaterialDialog loadingDialog;

    public CallChooserAction() {
        super(R.drawable.message_audio_chat_selector, R.string.input_panel_call);
    }

    @Override
    public void onClick() {
        new CallPresenter(this, getActivity()).startCall(getAccount());
    }

    @Override
    public void showLoading() {
        loadingDialog = DialogFactory.createProgressDialog(getActivity(), R.string.app_loading);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startCall(int minutes, int callType) {
        AVChatActivity.launch(getActivity(), getAccount(), callType, AVChatActivity.FROM_OUTGOING, minutes);
    }
}
