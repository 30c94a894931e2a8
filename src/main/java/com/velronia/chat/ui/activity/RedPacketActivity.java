/*
 * Screen for sending a red packet. The user enters an amount and a message in a header shown above
 * a three-column grid of red packet items. RedPacketPresenter is built with the session id from
 * the starting intent and works with this activity through the RedPacketContract.View methods
 * implemented here. Each edit of the amount field runs afterTextChanged, which limits input to two
 * decimals and enables the send button only for amounts from 0.01 to 1000. The send button opens a
 * confirmation dialog, onDialogConfirm hands over to the presenter, and grid taps go to the
 * presenter by position.
 */
package com.velronia.chat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.RedPacketInfo;

import java.util.List;

import unnamed.AdapterCallbacks;
import unnamed.DimenUtil;
import unnamed.FixedViewFactory;
import unnamed.KeyboardUtil;
import unnamed.Navigator;
import unnamed.RedPacketAdapter;
import unnamed.RedPacketClickListener;
import unnamed.RedPacketRechargeClickListener;
import unnamed.RedPacketContract;
import unnamed.RedPacketErrorClickListener;
import unnamed.RedPacketPresenter;
import unnamed.SnackbarHelper;

public class RedPacketActivity extends BaseSwipeBackActivity<RedPacketContract.Presenter> implements
        TextWatcher, AdapterCallbacks.ItemClickListener, RedPacketContract.View {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;

    @BindView(R.id.rcv_skin)
    EasyRecyclerView mRcvSkin;

    @BindView(R.id.btn_send)
    Button mBtnSend;

    /**
     * The amount and message inputs live in this header, not in the bound layout, so they are
     * looked up by hand after it is inflated.
     */
    View headerView;
    TextInputEditText amountInput;
    TextInputEditText messageInput;

    private RedPacketAdapter adapter;

    /**
     * Built once in onCreate and reused; the show and hide methods check isShowing, so repeated
     * calls never stack copies of the same dialog.
     */
    private MaterialDialog errorDialog;
    private MaterialDialog loadingDialog;

    /**
     * The sessionId extra must be supplied here, because onCreate passes it to the presenter
     * unchecked.
     */
    public static void startForResult(Activity activity, int requestCode, String sessionId) {
        Intent intent = new Intent();
        intent.setClass(activity, RedPacketActivity.class);
        intent.putExtra("sessionId", sessionId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket);
        unbinder = ButterKnife.bind(this);

        // Inflated with no parent, so it gets layout params only when the adapter adds it as a
        // header.
        headerView = getLayoutInflater().inflate(R.layout.layout_single_packet_face, null);
        amountInput = (TextInputEditText) headerView.findViewById(R.id.et_input_amount);
        messageInput = (TextInputEditText) headerView.findViewById(R.id.et_message);

        amountInput.addTextChangedListener(this);

        // Stays disabled until afterTextChanged sees a valid amount, since the field starts empty.
        mBtnSend.setEnabled(false);

        loadingDialog = new MaterialDialog.Builder(this).title(R.string.red_packet_loading)
                .progress(true, 0)
                .backgroundColorRes(R.color.white)
                .cancelable(false)
                .build();

        // 红包发送失败
        errorDialog = new MaterialDialog.Builder(this).title(R.string.red_packet_send_error)
                .content(getResources().getString(R.string.send_fail))
                .positiveText(getResources().getString(R.string.retry))
                .positiveColorRes(R.color.white)
                .negativeColorRes(R.color.blue_red)
                .onPositive(RedPacketErrorClickListener.create(this))
                .build();

        mToolbarTitle.setText(R.string.red_packet);
        adapter = new RedPacketAdapter(this);
        adapter.addHeader(new FixedViewFactory(headerView));
        adapter.setOnItemClickListener(this);
        presenter = new RedPacketPresenter(this, this, getIntent().getStringExtra("sessionId"));
        // Three columns; the span lookup comes from the adapter, given the same count, so the
        // adapter decides each position's span, the header's included.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(3));
        mRcvSkin.setLayoutManager(manager);
        mRcvSkin.setAdapterWithProgress(adapter);
        // 8 dp spacing with start padding on, while edge and header/footer padding are off.
        SpaceDecoration spaceItemDecoration = new SpaceDecoration(DimenUtil.dp2px(8.0F));
        spaceItemDecoration.setPaddingEdgeSide(false);
        spaceItemDecoration.setPaddingStart(true);
        spaceItemDecoration.setPaddingHeaderFooter(false);
        mRcvSkin.addItemDecoration(spaceItemDecoration);
        // Tapping the header area outside the inputs dismisses the soft keyboard.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(RedPacketActivity.this);
            }
        });
    }

    /**
     * Has the parameters of a dialog button callback but ignores them and only asks Navigator to
     * navigate from this activity.
     */
    public void onRechargeConfirm(MaterialDialog dialog, DialogAction dialogButton) {
        Navigator.getInstance().navigate(this);
    }

    @OnClick({R.id.toolbar_back, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            // A new confirmation dialog is built for each tap. Nothing is sent from here; the
            // positive button's listener handles the next step.
            case R.id.btn_send:
                // 发送面对面红包

                new MaterialDialog.Builder(this).title(R.string.send_red_packet_title)
                        .content(R.string.send_red_packet)
                        .positiveText(R.string.send_red_packet_content)
                        .positiveColorRes(R.color.white)
                        .negativeColorRes(R.color.blue_red)
                        .onPositive(RedPacketClickListener.create(this))
                        .show();
                break;

            default:
                break;
        }
    }

    /**
     * Ignores the dialog arguments and hands the send step to the presenter.
     */
    public void onDialogConfirm(MaterialDialog dialog, DialogAction dialogButton) {
        presenter.confirm();
    }

    @Override
    public String getAmount() {
        // Normalises the typed amount step by step. For example, "01.50" loses its trailing zero
        // to give "01.5", then its leading zero to give "1.5". "0.50" becomes "0.5", then ".5",
        // and the last step turns it back into "0.5".
        String amount = amountInput.getText().toString();

        // 去除小数点后多余的0
        if (amount.contains(".")) {
            // Trailing zeros are trimmed only when a dot is present, so "100" keeps its zeros.
            // "2.00" becomes "2.", and the dot is removed two steps later.
            amount = amount.replaceAll("0+?$", "");
        }

        // 去除多余的0（保证第一个数为非0）
        amount = amount.replaceFirst("^0*", "");

        // 去除最后一位多余的 .
        amount = amount.replaceAll("[.]$", "");

        // 第一个数为小数点的处理
        return amount.replaceFirst("^[.]", "0.");
    }

    @Override
    public String getMessage() {
        return messageInput.getText().toString();
    }

    @Override
    public void showRedPackets(List<RedPacketInfo> packets) {
        // Clears before adding, so each call replaces the whole list rather than appending.
        adapter.clear();
        adapter.addAll(packets);
    }

    @Override
    public void showErrorDialog() {
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    @Override
    public void setMessage(String message) {
        messageInput.setText(message);
    }

    @Override
    public void showBalanceNotEnough() {
        // Offers a recharge action whose listener is created with this activity; the cancel button
        // just closes the dialog.
        new MaterialDialog.Builder(this).content(R.string.red_packet_balance_not_enough)
                .positiveText(R.string.red_packet_recharge)
                .negativeText(R.string.im_dialog_cancel)
                .onPositive(RedPacketRechargeClickListener.create(this))
                .show();
    }

    @Override
    public void showHint(String hint) {
        messageInput.setHint(hint);
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        // Looks up the activity_main view at call time and uses it as the snackbar anchor.
        SnackbarHelper.showSnackbar(findViewById(R.id.activity_main),
                message,
                getResources().getColor(R.color.primary_text_inverse),
                getResources().getColor(R.color.white));
    }

    @Override
    public void onItemClick(int position) {
        presenter.onSelectPacket(position);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made to s below run this watcher again, so the next pass sees the corrected text.
        final String value = s.toString();

        final int i = value.indexOf(".");
        // Typing "." first gives ".", which becomes "0." so the parse below sees a number. With
        // "1.234" the dot is at index 1 and three digits follow it, so the character at index 4 is
        // deleted, leaving "1.23".
        if (i == 0) {
            // 第一个数为小数点的处理
            s.insert(0, "0");
        } else if (i > 0 && value.length() - i - 1 > 2) {
            // 小数点后保留两位小数
            s.delete(i + 3, i + 4);
        }

        final String amount = s.toString();
        if (!TextUtils.isEmpty(amount)) {
            // Parsed from the already corrected text, so "0." reads as 0.
            final double money = Double.parseDouble(amount);
            // The range is inclusive: 0.01 and 1000 enable sending, while "0.00" or "1000.01"
            // disable it and set the matching error below.
            boolean isEnable = !TextUtils.isEmpty(amount) && money >= 0.01 && money <= 1000;
            mBtnSend.setEnabled(isEnable);

            if (money < 0.01) {
                amountInput.setError(getResources().getString(R.string.hint_money_min));
            }

            if (money > 1000) {
                amountInput.setError(getResources().getString(R.string.hint_money_max));
            }
        } else {
            // An empty field disables sending without setting an error.
            mBtnSend.setEnabled(false);
        }
    }
}
