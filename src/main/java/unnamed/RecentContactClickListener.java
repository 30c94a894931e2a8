package unnamed;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Opens the profile of the contact captured when the listener was made, not of whatever the
 * holder shows later.
 */
final class RecentContactClickListener implements View.OnClickListener {

    private final RecentContactViewHolder holder;
    private final RecentContact contact;

    private RecentContactClickListener(RecentContactViewHolder holder, RecentContact contact) {
        this.holder = holder;
        this.contact = contact;
    }

    public static View.OnClickListener create(RecentContactViewHolder holder, RecentContact contact) {
        return new RecentContactClickListener(holder, contact);
    }

    @Override
    public void onClick(View v) {
        holder.openProfile(contact, v);
    }
}
