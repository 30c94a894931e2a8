/*
 * Shows the recent-contacts list with a scan button in the header. onCreate builds the
 * RecentContactsPresenter, the list adapter and a footer view; onViewCreated attaches them to the
 * recycler view, after which the presenter drives the screen through showRecentContacts,
 * showNoMore and showNetworkBroken. Tapping a row asks the presenter to open that chat, and a long
 * press opens a menu whose entries depend on whether the row is stuck to the top. On the first
 * visible pass a one-step highlight guide points at the scan button until a preference records
 * that it was seen.
 */
package com.velronia.chat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.ui.activity.CaptureActivity;
import com.velronia.chat.utils.BarUtils;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import unnamed.AdapterCallbacks;
import unnamed.AnalyticsTracker;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.HighlightGuide;
import unnamed.HighlightGuideBuilder;
import unnamed.InflatingViewFactory;
import unnamed.MsgFragmentItemListener;
import unnamed.MsgFragmentRunnable;
import unnamed.ScanGuideComponent;
import unnamed.RecentContactViewHolder;
import unnamed.RecentContactsContract;
import unnamed.RecentContactsPresenter;
import unnamed.UserPrefs;

import com.afollestad.materialdialogs.MaterialDialog;

public class MsgFragment extends BaseFragment<RecentContactsContract.Presenter>
        implements AdapterCallbacks.ItemClickListener, AdapterCallbacks.ItemLongClickListener, RecentContactsContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.rcv_recent_contacts)
    EasyRecyclerView mRcvRecentContacts;
    public static final String TITLE_KEY = "title";
    private RecentContactAdapter adapter;
    /**
     * Single footer instance that showNoMore adds and removes, so the adapter never holds more
     * than one copy.
     */
    private InflatingViewFactory footerView;
    private String title;

    public MsgFragment() {
    }

    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
        }
        // Presenter, adapter and footer are created before onViewCreated, which attaches the
        // adapter and registers the click listeners on it.
        presenter = new RecentContactsPresenter(this, getActivity());
        adapter = new RecentContactAdapter(getActivity());
        footerView = new InflatingViewFactory(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle.setText(title);
        mRcvRecentContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvRecentContacts.setAdapterWithProgress(adapter);
        // The fragment itself receives row taps and long presses, passing the row position on to
        // the presenter.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The guide is shown only until the user has gone through it once
        if (!UserPrefs.isMgsGuideView(getActivity())) {
            // Posting to mIvScan defers the runnable until the scan button is attached and laid
            // out.
            mIvScan.post(MsgFragmentRunnable.create(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static MsgFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Highlights the scan button and blocks touches outside it until the guide is dismissed.
     */
    public void showScanGuide(){
        HighlightGuideBuilder viewTarget = new HighlightGuideBuilder();
        viewTarget.setTargetView(mIvScan).setAlpha(150).setHighlightStyle(1)
                .setOverlayTarget(false).setOutsideTouchable(false);
        viewTarget.setOnVisibilityChangedListener(new HighlightGuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The seen flag is written on dismiss, so leaving while the guide is still up
                // shows it again on the next first visible pass.
                UserPrefs.setMgsGuideView(getActivity(), true);
                BarUtils.refreshStatusBar(getActivity());

            }
        });
        viewTarget.addComponent(new ScanGuideComponent());

        final HighlightGuide orbitMenu = viewTarget.createGuide();
        orbitMenu.setCheckLocationInWindow(true);
        orbitMenu.show(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @OnClick(R.id.iv_scan)
    public void onClick() {
        // Counts the tap under the event name capture_count before CaptureActivity opens.
        AnalyticsTracker.onEvent(getActivity(), "capture_count");
        BaseActivity.launchActivity(getActivity() , CaptureActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showRecentContacts(List<RecentContact> msgFromEntities) {
        // Each call replaces the whole list rather than merging, so the presenter must pass the
        // complete set every time.
        adapter.clear();
        adapter.addAll(msgFromEntities);
    }

    @Override
    public void showNoMore(boolean noMore) {

        // The footer count keeps at most one footer: noMore true with count 0 adds it, noMore
        // false with count 1 removes it, and any other pair, such as a second true, changes
        // nothing.
        if (noMore && adapter.getFooterCount() == 0) {
            adapter.addFooter(footerView);
        } else if (!noMore && adapter.getFooterCount() == 1) {
            adapter.removeFooter(footerView);
        }

    }

    @Override
    public void showNetworkBroken(boolean broken) {
        // getView() is non-null only while the fragment's view exists, so this must be called
        // between onViewCreated and the view's destruction.
        getView().findViewById(R.id.tv_network_broken).setVisibility(broken ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        presenter.openChat(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // The entries come from top_message when the row is already stuck to the top and from
        // untop_message otherwise, so the same first slot can read as either action.
        new MaterialDialog.Builder(getActivity())
                .items(presenter.isStickTop(position) ? R.array.top_message : R.array.untop_message)
                .itemsCallback(MsgFragmentItemListener.create(this, position))
                .show();

        return false;
    }

    /**
     * Takes the dialog, item view, index and text that a list-dialog selection carries, plus the
     * row position that was long-pressed.
     */
    public void onContactActionSelected(int position, MaterialDialog dialog, View itemView, int index, CharSequence text) {
        // Index 0 toggles the stick-top state and index 1 deletes the contact; any other index
        // does nothing.
        switch (index) {
            case 0:
                presenter.toggleStickTop(position);
                break;
            case 1:
                presenter.deleteContact(position);
                break;
        }
    }

    /**
     * Non-static inner class, so each instance holds a reference to this fragment; every row is a
     * RecentContactViewHolder built from the parent.
     */
    class RecentContactAdapter extends AdapterCallbacks<RecentContact> {

        public RecentContactAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new RecentContactViewHolder(parent);
        }
    }


}
