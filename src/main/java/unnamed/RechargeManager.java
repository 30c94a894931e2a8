/*
 * Runs a top-up payment flow from one shared object. showDialog asks for an amount, and
 * validateAmount re-parses it on each edit, rounds it to cents and stores it in the amount field.
 * The positive button then pays through Alipay and the negative one through WeChat. Each path
 * first asks the server for an order through PayApi on an IO thread and handles the reply on the
 * main thread. Alipay then runs its SDK on a background thread and shows a toast with the result,
 * while WeChat builds a PayReq from the server fields and hands it to the WeChat app. The context
 * kept by showDialog is used by every later step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.R;

import com.alipay.sdk.app.PayTask;
import com.velronia.chat.bean.AliPayInfo;
import com.velronia.chat.bean.PayResult;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.bean.WeChatPayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Observable;

public class RechargeManager implements MaterialDialog.SingleButtonCallback {
    private static RechargeManager instance;
    /**
     * Set by the latest showDialog call and used for user prefs, toasts, analytics and the SDKs
     * until the next dialog replaces it.
     */
    private Context context;
    /**
     * Written on every input change and read when a button is pressed, so the payment always uses
     * the last validated value.
     */
    private double amount;
    /**
     * Holds the network request subscriptions; created on first use by addSubscription.
     */
    private CompositeSubscription subscription;

    public static RechargeManager getInstance() {
        if (instance == null) {
            synchronized (RechargeManager.class) {
                if (instance == null) {
                    instance = new RechargeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private RechargeManager() {
    }


    /**
     * alwaysCallInputCallback makes validateAmount run on every keystroke, not only on submit.
     */
    public void showDialog(final Context context) {
        this.context = context;
        new MaterialDialog.Builder(context)
                .title(R.string.recharge_dialog_title)
                .positiveText(R.string.amount_empty_hint)
                .negativeText(R.string.pay_cancel)
                .widgetColorRes(R.color.black)
                .positiveColorRes(R.color.black)
                .negativeColorRes(R.color.black)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .alwaysCallInputCallback()
                .input("", "", false, (dialog, input) -> validateAmount(context, dialog, input))
                .onPositive(this)
                .onNegative(this)
                .show();
    }

    void validateAmount(Context context, MaterialDialog dialog, CharSequence input) {
        // Example: ".5" becomes "0.5" before parsing.
        if (input.toString().startsWith(".")) {
            input = "0" + input;
        }
        // 保留两位小数并四舍五入
        amount = new BigDecimal(input.length() > 0 ? input.toString() : "0")
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        // Example: "0.004" rounds to 0.00, which is below 0.01, so both buttons are disabled;
        // empty text parses as 0 but skips this branch.
        if (input.length() > 0 && amount < 0.01) {
            dialog.getInputEditText().setError(context.getString(R.string.amount_invalid_min_hint));
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
            dialog.getActionButton(DialogAction.NEGATIVE).setEnabled(false);
        } else {
            // In this branch only the negative (WeChat) button is toggled, enabled exactly when
            // text is present.
            dialog.getActionButton(DialogAction.NEGATIVE).setEnabled(input.length() > 0);
        }
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Both buttons read the amount field, so a payment uses whatever the last input callback
        // stored.
        switch (which) {
            case POSITIVE:
                payWithAliPay(amount);
                break;
            case NEGATIVE:
                payWithWeChat(amount);
                break;
            default:
                break;
        }
    }

    /**
     * User id and token come from stored prefs for the current context; the final "1" is passed
     * through as given.
     */
    private void payWithAliPay(double amount) {
        UserInfo userInfo = UserPrefs.getUserInfo(context);
        addSubscription(RetrofitClient.getInstance()
                .createService(PayApi.class)
                .createAlipayPay(userInfo.getUserId(), userInfo.getAccessToken(), amount, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAliPayResponse, this::handleAliPayError));
    }

    void handleAliPayResponse(ResponseInfo responseInfo) {
        // The response object is cast to AliPayInfo, and its sign is the order string handed to
        // the Alipay SDK.
        requestAliPayOrder(((AliPayInfo) responseInfo.getObject()).getSign());
        AnalyticsTracker.onEvent(context, "ali_pay_count");
    }

    void handleAliPayError(Throwable throwable) {
        Logger.d(getClass(), "aliPay:{}", throwable.getMessage());
    }

    /**
     * Public, unlike the Alipay path, but it still needs a context from showDialog to read user
     * info.
     */
    public void payWithWeChat(double amount) {
        UserInfo userInfo = UserPrefs.getUserInfo(context);
        addSubscription(RetrofitClient.getInstance()
                .createService(PayApi.class)
                .createWechatPay(userInfo.getUserId(), userInfo.getAccessToken(), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleWeChatResponse, this::handleWeChatError));
    }

    void handleWeChatResponse(ResponseInfo responseInfo) {
        // The response object is cast to WeChatPayInfo, whose fields fill the payment request.
        sendWeChatPayRequest((WeChatPayInfo) responseInfo.getObject());
        AnalyticsTracker.onEvent(context, "wechat_pay_count");
    }

    void handleWeChatError(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
    }

    /**
     * 在后台线程调用支付宝支付，并在主线程显示支付结果
     */
    private void requestAliPayOrder(String sign) {
        Observable.create(emitter -> {
            runAliPaySdk(sign, emitter);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObject -> showPayResult((PayResult) resultObject), this::handleOrderError);
    }

    /**
     * 启动支付宝客户端，进行支付
     */
    void runAliPaySdk(String sign, Subscriber emitter) {
        // With a non-Activity context nothing is emitted, so no result toast appears.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> resultMap = alipay.payV2(sign, true);
            emitter.onNext(new PayResult(resultMap));
        }
    }

    void showPayResult(PayResult payResult) {
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showToast(context, R.string.alipay_success);
        } else {
            ToastUtils.showToast(context, R.string.alipay_fail);
        }
    }

    /**
     * Only logs; the user gets no toast when the order call fails.
     */
    void handleOrderError(Throwable throwable) {
        Logger.d(getClass(), "setOrderInfo:{}", throwable.getMessage());
    }

    private void sendWeChatPayRequest(WeChatPayInfo info) {
        // The same id is used both to create the API object and to register it before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        // Every request field except extData is copied from the server's order reply, including
        // the signature.
        request.appId = info.getAppid();
        request.partnerId = info.getMch_id();
        request.prepayId = info.getPrepayid();
        request.nonceStr = info.getNonce_str();
        request.timeStamp = info.getTimestamp();
        request.packageValue = info.getPackage_id();
        request.sign = info.getSign();
        request.extData = "app data";
        api.sendReq(request);
    }

    /**
     * Cancels every subscription added so far through addSubscription.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * The composite is created lazily so callers never need to check it for null.
     */
    private void addSubscription(Subscription s) {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        subscription.add(s);
    }
}
