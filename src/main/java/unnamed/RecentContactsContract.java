/*
 * Declares the recent conversations list view and its presenter. The view shows the contacts, a
 * no-more flag, a network-broken flag, loading state and messages. The presenter acts on a contact
 * by its position in that list.
 */
package unnamed;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Recent conversations list (MsgFragment) and its presenter.
 */
public interface RecentContactsContract {

    interface View {
        void showRecentContacts(List<RecentContact> contacts);

        void showNoMore(boolean noMore);

        void showNetworkBroken(boolean broken);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);
    }

    interface Presenter {
        void openChat(int position);

        boolean isStickTop(int position);

        void toggleStickTop(int position);

        void deleteContact(int position);
    }
}
