/*
 * Pairs a presenter that authorizes or revokes with a view that shows messages, toasts and each
 * step's result code.
 */
package unnamed;

/**
 * 微博认证：认证与取消认证
 */
public interface WeiboApproveContract {

    interface View extends BaseView {
        void showMessage(String message);

        void showToast(String message);

        void showAuthorizeResult(String code);

        void showRevokeResult(String code);

        /**
         * The two defaults forward to the authorize and the revoke result methods respectively.
         */
        default void showApproveResult(String code) {
            showAuthorizeResult(code);
        }

        default void showApproveState(String code) {
            showRevokeResult(code);
        }
    }

    interface Presenter {
        void authorize();

        void revoke();
    }
}
