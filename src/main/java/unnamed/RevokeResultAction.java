/*
 * Success callback for the bindWeibo request sent by revoke: casts the result to ResponseInfo and
 * calls showResult, which displays its code and a toast.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class RevokeResultAction implements Action1{
    private final WeiboApprovePresenter presenter;

    private RevokeResultAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(WeiboApprovePresenter presenter){
        return new RevokeResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.showResult((ResponseInfo) o);
    }
}
