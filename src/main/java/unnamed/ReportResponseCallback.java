/*
 * RxJava Action1 that casts each emitted value to ResponseInfo and passes it to
 * ReportActivity.onReportSuccess.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.ui.activity.ReportActivity;
import rx.functions.Action1;

public final class ReportResponseCallback implements Action1 {
    private final ReportActivity activity;

    private ReportResponseCallback(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    public static Action1 create(ReportActivity reportActivity) {
        return new ReportResponseCallback(reportActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast is unchecked. Any emitted value that is not a ResponseInfo throws
        // ClassCastException before the activity is reached.
        this.activity.onReportSuccess((ResponseInfo) obj);
    }
}
