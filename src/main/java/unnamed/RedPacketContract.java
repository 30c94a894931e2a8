package unnamed;

import com.velronia.chat.bean.RedPacketInfo;

import java.util.List;

/**
 * Red packet screen: skin grid, amount and message, and the send with its balance check.
 */
public interface RedPacketContract {

    interface View {
        void showRedPackets(List<RedPacketInfo> packets);

        String getAmount();

        String getMessage();

        void setMessage(String message);

        void showBalanceNotEnough();

        void showErrorDialog();

        void showHint(String hint);

        void showLoading();

        void hideLoading();

        void showToast(String message);
    }

    interface Presenter {
        void onSelectPacket(int position);

        void confirm();
    }
}
