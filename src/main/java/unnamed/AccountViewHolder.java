package unnamed;

import android.view.ViewGroup;

import com.velronia.chat.R;
import android.widget.TextView;

import com.velronia.chat.bean.AccountDetailInfo;

public class AccountViewHolder extends BaseViewHolder<AccountDetailInfo> {
    TextView payDesc = findView(R.id.pay_desc);
    TextView createDate = findView(R.id.create_date);
    TextView amount = findView(R.id.amount);

    public AccountViewHolder(ViewGroup parent) {
        super(parent, R.layout.account_notice_item);
    }

    @Override
    public void setData(AccountDetailInfo object) {
        super.setData(object);
        payDesc.setText(object.getPayDesc());
        createDate.setText(object.getCreateDate());
        // If neither count is positive, amount is left empty. If both are positive, the pay
        // branch overwrites, e.g. income 5 and pay 3 show -3.
        amount.setText("");
        if (object.getIncomeNum() > 0) {
            amount.setText("+" + object.getIncomeNum());
        }
        if (object.getPayNum() > 0) {
            amount.setText("-" + object.getPayNum());
        }
    }
}
