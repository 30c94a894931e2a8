package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.ui.activity.ReportActivity;

public final class ReportResponseCallback implements ciu {
    private final ReportActivity activity;

    private ReportResponseCallback(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    public static ciu create(ReportActivity reportActivity) {
        return new ReportResponseCallback(reportActivity);
    }

    /**
     * Success path of the report request; the Object must be a ResponseInfo, otherwise the cast
     * throws.
     */
    @Override
    public void call(Object obj) {
        this.activity.onReportSuccess((ResponseInfo) obj);
    }
}
