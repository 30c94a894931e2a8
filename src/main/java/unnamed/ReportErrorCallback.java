/*
 * RxJava Action1 that casts its argument to Throwable and passes it to
 * ReportActivity.onReportError.
 */
package unnamed;

import com.velronia.chat.ui.activity.ReportActivity;
import rx.functions.Action1;

public final class ReportErrorCallback implements Action1 {
    private final ReportActivity activity;

    private ReportErrorCallback(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    public static Action1 create(ReportActivity reportActivity) {
        return new ReportErrorCallback(reportActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes this serves as an error callback. Any non-Throwable value throws
        // ClassCastException.
        this.activity.onReportError((Throwable) obj);
    }
}
