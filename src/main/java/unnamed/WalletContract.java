/*
 * Defines the wallet screen's contract. The presenter loads the balance and withdraw records,
 * withdraws an amount, refreshes and pages. The view shows messages, the balance and account
 * detail lists.
 */
package unnamed;

import com.velronia.chat.bean.AccountDetailInfo;

import java.util.List;

/**
 * 钱包：余额、账户明细、提现
 */
public interface WalletContract {

    interface View extends BaseView {
        void showMessage(String message);

        void showBalance(double balance);

        void showAccountDetails(List<AccountDetailInfo> details);

        void appendAccountDetails(List<AccountDetailInfo> details);

        void stopLoading();

        /**
         * The three defaults forward to showAccountDetails, appendAccountDetails and stopLoading,
         * so callers may use either name.
         */
        default void showRecords(List<AccountDetailInfo> details) {
            showAccountDetails(details);
        }

        default void appendRecords(List<AccountDetailInfo> details) {
            appendAccountDetails(details);
        }

        default void stopRefreshing() {
            stopLoading();
        }
    }

    interface Presenter {
        void loadBalance();

        void loadWithdrawRecords();

        void withdraw(double amount);

        void refresh();

        void loadMore();
    }
}
