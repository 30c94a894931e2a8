/*
 * Handles the chat options sheet for one user. Reporting opens the report screen directly, while
 * deleting the friend and clearing history first ask for confirmation through
 * ChatLauncher.showConfirmDialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.velronia.chat.ui.activity.ReportActivity;

final class ChatMenuClickListener implements MenuItem.OnMenuItemClickListener {

    private final Context context;
    private final String userId;

    private ChatMenuClickListener(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public static MenuItem.OnMenuItemClickListener create(Context context, String userId) {
        return new ChatMenuClickListener(context, userId);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.report_id:
                Intent intent = new Intent(context, ReportActivity.class);
                // The report screen receives the user id under the key reportId.
                intent.putExtra("reportId", userId);
                context.startActivity(intent);
                break;
            case R.id.friend_delete_id:
                ChatLauncher.showConfirmDialog(context, ChatLauncher.ACTION_FRIEND_DELETE, R.string.friend_delete, R.string.friend_delete_summary, userId);
                break;
            case R.id.history_clear_id:
                ChatLauncher.showConfirmDialog(context, ChatLauncher.ACTION_HISTORY_CLEAR, 0, R.string.history_clear_summary, userId);
                break;
        }

        // Returns false for every item, handled or not, so the menu framework treats the click as
        // not consumed.
        return false;
    }

}
