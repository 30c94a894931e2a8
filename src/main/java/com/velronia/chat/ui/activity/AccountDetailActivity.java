/*
 * Shows one account record passed in the starting Intent. It reads an AccountDetailInfo, writes
 * its description, date, fee and balance change into five labels, and adds "元" to each amount.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.AccountDetailInfo;

public class AccountDetailActivity extends BaseSwipeBackActivity {

    private AccountDetailInfo accountDetail;

    @BindView(R.id.tv_account_detail_des)
    TextView tvAccountDetailDes;
    @BindView(R.id.tv_account_detail_money)
    TextView tvAccountDetailMoney;
    @BindView(R.id.tv_account_detail_fee)
    TextView tvAccountDetailFee;//手续费
    @BindView(R.id.tv_account_detail_money_change)
    TextView tvAccountDetailMoneyChange;//账户余额变化
    @BindView(R.id.tv_account_detail_money_date)
    TextView tvAccountDetailMoneyDate;//日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);

        setTitleBar(getResources().getString(R.string.detail), true);

        // The Intent must carry an AccountDetailInfo under "accountDetail". If it is missing, the
        // cast yields null and the getter calls below throw.
        accountDetail = (AccountDetailInfo) getIntent().getSerializableExtra("accountDetail");
        tvAccountDetailDes.setText(accountDetail.getPayDesc());
        tvAccountDetailMoneyDate.setText(accountDetail.getCreateDate());
        tvAccountDetailFee.setText(accountDetail.getCounterFee() + "元");
        // This is only a default. The income and pay checks at the end may overwrite it.
        tvAccountDetailMoneyChange.setText(accountDetail.getAccountChanges() + "元");

        // For business type 5 the main amount is the account change. Otherwise it is built from
        // fee, income and pay. If all three getters return numbers, + adds them before the suffix
        // is joined, so fee 0.5, income 0 and pay 10 give "10.5元".
        if (accountDetail.getBusinessType() == 5) {
            tvAccountDetailMoney.setText(accountDetail.getAccountChanges() + "元");
        } else {
            tvAccountDetailMoney.setText(accountDetail.getCounterFee() + accountDetail.getIncomeNum() + accountDetail.getPayNum() + "元");
        }

        // When income and pay are both positive, pay is written last and wins. For example, income
        // 3 and pay 8 give "8元".
        if (accountDetail.getIncomeNum() > 0)
            tvAccountDetailMoneyChange.setText(accountDetail.getIncomeNum() + "元");
        if (accountDetail.getPayNum() > 0)
            tvAccountDetailMoneyChange.setText(accountDetail.getPayNum() + "元");
    }
}
