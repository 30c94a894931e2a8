/*
 * Shows a wallet screen with a balance, a paged list of account entries and a recharge flow chosen
 * from a bottom sheet. The presenter supplies the data: onResume asks it to refresh, and
 * showBalance, showAccountDetails, appendAccountDetails and stopLoading put its results on screen.
 * loadMore requests the next page when the adapter reaches its end. accountDetails mirrors the
 * adapter rows so a tapped position maps back to its AccountDetailInfo. The amount dialog rounds
 * its input into inputAmount through validateAmountInput, and onRechargeConfirm passes that value
 * to presenter.withdraw.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.AccountDetailInfo;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountAdapter;
import unnamed.AccountDetailAdapter;
import com.cocosw.bottomsheet.BottomSheet;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.DialogFactory;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.RechargeManager;
import unnamed.SnackbarHelper;
import unnamed.WalletContract;
import unnamed.WalletItemClickListener;
import unnamed.RechargeCancelListener;
import unnamed.RechargeConfirmListener;
import unnamed.WalletPresenter;
import unnamed.WalletTextListener;
import unnamed.WalletViewClickListener;

public class WalletActivity extends BaseSwipeBackActivity<WalletContract.Presenter> implements MenuItem
        .OnMenuItemClickListener, View.OnClickListener, AccountAdapter.LoadMoreListener, WalletContract.View {

    private BottomSheet actionSheet;
    /**
     * Last amount typed in the amount dialog, rounded to a whole number by validateAmountInput and
     * read by onRechargeConfirm.
     */
    private double inputAmount;
    private double balanceAmount;
    private MaterialDialog progressDialog;
    private AccountDetailAdapter adapter;
    /**
     * Holds the same entries as the adapter in the same order, so openAccountDetail can index it
     * by position. showAccountDetails replaces it and appendAccountDetails extends it.
     */
    private List<AccountDetailInfo> accountDetails;

    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.tv_balance) TextView mTvBalance;
    @BindView(R.id.recycler_view) EasyRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        toolbarTitle.setText(getResources().getString(R.string.string_title_wallet));
        accountDetails = new ArrayList<>();
        // The presenter must exist before onResume, which triggers the first load.
        presenter = new WalletPresenter(this, this);
        setupRecyclerView();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so balance and entries are fetched again after
        // returning from another screen.
        presenter.refresh();
    }

    private void setupRecyclerView() {
        adapter = new AccountDetailAdapter(this);
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setErrorView(R.layout.view_error);
        // Passing this as the LoadMoreListener makes the adapter call loadMore when its progress
        // footer comes into view.
        adapter.setMoreView(R.layout.view_progress, this);
        adapter.setNoMoreView(R.layout.view_nomore);
        // listener(this) routes the sheet's menu items to onMenuItemClick.
        actionSheet = new BottomSheet.Builder(this, R.style.RDSDialogStyle)
                .sheet(R.menu.menu_account_recharge)
                .listener(this)
                .build();
    }

    private void bindListeners() {
        adapter.setItemClickListener(WalletItemClickListener.create(this));
        // The error and no-more footer callbacks both resume the adapter's paging.
        adapter.setErrorView(R.layout.view_error_footer, new AccountAdapter.SearchListCallback() {
            @Override
            public void onError() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMore() {
                adapter.resumeMore();
            }
        });
        mRecyclerView.getErrorView().setOnClickListener(WalletViewClickListener.create(this));
    }

    /**
     * Sends the entry at this position in accountDetails as the "accountDetail" extra. The
     * position must fall inside that list, or get throws.
     */
    public void openAccountDetail(int position) {
        Intent intent = new Intent(this, AccountDetailActivity.class);
        intent.putExtra("accountDetail", accountDetails.get(position));
        BaseActivity.openActivity(this, intent);
    }

    /**
     * Shows the list's progress view and reloads from the first page through refresh.
     */
    public void onRetryClick(View view) {
        mRecyclerView.showProgress();
        presenter.refresh();
    }

    @OnClick({R.id.goBack, R.id.btn_account_recharge}) @Override public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.btn_account_recharge:
                actionSheet.show();
                break;
        }
    }

    /**
     * action_alipay_recharge hands off to RechargeManager's dialog, while action_wechat_recharge
     * opens the local amount dialog. Returning false leaves the click unconsumed.
     */
    @Override public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_alipay_recharge:
                RechargeManager.getInstance().showDialog(this);
                break;
            case R.id.action_wechat_recharge:
                showRechargeDialog();
                break;
        }
        return false;
    }

    @Override
    public void showLoading() {
        // The first call only builds the dialog through DialogFactory. Later calls show that same
        // instance again after hideLoading has dismissed it.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this, R.string.string_loading_text);
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        SnackbarHelper.show(
                findViewById(R.id.lyt_wallet), message, getResources().getColor(R.color.colorTipMessage),
                getResources().getColor(R.color.white));
    }

    @Override
    public void showBalance(double balance) {
        // Concatenates the raw double after the yuan sign, so 12.5 shows as ¥12.5 and 10 shows as
        // ¥10.0, with no fixed number of decimals.
        mTvBalance.setText("¥" + balance);
    }

    @Override
    public void showAccountDetails(List<AccountDetailInfo> details) {
        accountDetails = details;
        adapter.clear();
        // A first page with fewer than 10 entries, for example 7, gets empty header and footer
        // views. A page of 10 or more gets none.
        if (details != null && details.size() < 10) {
            addFooterViews();
        }

        adapter.addAll(details);
        // The progress view is hidden directly once the rows are in place.
        mRecyclerView.getProgressView().setVisibility(View.GONE);
    }

    /**
     * Adds two empty header views and one empty footer view around the rows. Only the first header
     * is passed this as a second argument.
     */
    public void addFooterViews() {
        final View headerView = new View(this);
        adapter.addHeader(headerView, this);

        View footerView = new View(this);
        adapter.addFooter(footerView);

        View headView = new View(this);
        adapter.addHeader(headView);

    }

    @Override public void appendAccountDetails(List<AccountDetailInfo> details) {
        // Keeps accountDetails in step with the adapter, so appended rows still resolve in
        // openAccountDetail.
        accountDetails.addAll(details);
        adapter.addAll(details);
    }

    @Override
    public void stopLoading() {
        // A failed load switches the whole list to the error view whose click handler was set in
        // bindListeners.
        mRecyclerView.showError();
    }

    @Override public void loadMore() {
        presenter.loadMore();
    }

    private void showRechargeDialog() {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.string_title_rechargeAmount))
                .content(getResources().getString(R.string.string_title_rechargeAmount_tips))
                .positiveText(getResources().getString(R.string.string_dialog_btn_rechargeConfirm))
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .alwaysCallInputCallback()
                .input(getResources().getString(R.string.string_account_balance_edittext), "", false,
                       WalletTextListener.create(this)
                ).onPositive(RechargeConfirmListener.create(this))
                .onNegative(RechargeCancelListener.create(this))
                .show();
    }

    public void validateAmountInput(MaterialDialog dialog, CharSequence input) {
        // Empty input is treated as 0. The value is rounded half-up to an integer, so 12.5 becomes
        // 13 and 200.4 becomes 200.
        BigDecimal amount = new BigDecimal(input.length() > 0 ? input.toString() : "0")
                .setScale(0, BigDecimal.ROUND_HALF_UP);
        inputAmount = amount.doubleValue();
        // A rounded amount over 200, such as 250, or a non-empty input that rounds to 0 or less,
        // such as "0", sets an error on the field and disables the confirm button. Empty input
        // leaves inputAmount at 0 and shows no error.
        if (inputAmount > 200) {
            dialog.getInputEditText()
                  .setError(getResources().getString(R.string.string_rechargeAmount_max));
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        } else if (inputAmount <= 0 && input.length() > 0) {
            dialog.getInputEditText()
                  .setError(getResources().getString(R.string.string_rechargeAmount_min));
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        }
    }

    public void onRechargeConfirm(MaterialDialog dialog, DialogAction which) {
        // Uses inputAmount as last stored by validateAmountInput, not the dialog's current text.
        presenter.withdraw(inputAmount);
    }

    public void showCancelTip(MaterialDialog dialog, DialogAction which) {
        SnackbarHelper.showError(
                findViewById(R.id.lyt_wallet),
                getResources().getString(R.string.string_account_rechargeCancel),
                getResources().getColor(R.color.colorTipMessage),
                getResources().getColor(R.color.white)
        );
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so flows that the Umeng SDK started from
        // this activity can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
