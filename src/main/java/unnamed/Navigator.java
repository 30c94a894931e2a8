package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.velronia.chat.base.BaseActivity;

/**
 * Leads from a screen that needs money to the wallet, where the user recharges.
 */
public class Navigator {

    private static final String WALLET = "com.velronia.chat.ui.activity.WalletActivity";
    private static final Navigator INSTANCE = new Navigator();

    public static Navigator getInstance() {
        return INSTANCE;
    }

    public void navigate(Activity activity) {
        BaseActivity.startActivity(activity, new Intent().setClassName(activity, WALLET));
    }
}
