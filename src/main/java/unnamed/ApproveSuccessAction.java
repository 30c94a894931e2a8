/*
 * Success callback for the Weibo verify request: casts the emitted item to ResponseInfo and
 * forwards it to onApproveSuccess, so any other item type fails the cast.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class ApproveSuccessAction implements Action1{
    private final WeiboApprovePresenter presenter;

    private ApproveSuccessAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(WeiboApprovePresenter presenter){
        return new ApproveSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onApproveSuccess((ResponseInfo) o);
    }
}
