/*
 * Saves the voice, video and letter prices the user sets. Each setter reads the user id and token
 * from UserManager and calls the matching UserSettingsApi method on the io scheduler. It observes
 * the result on the main thread and registers the subscription with addSubscription. The response
 * and error action classes pass results back to the package-private onSaved and onError handlers.
 * A success stores the price in the locally saved user info; an error only logs it.
 */
package unnamed;

import android.app.Activity;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceSettingPresenter extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {


    public PriceSettingPresenter(SettingContract.SettingView baseView, Activity activity) {
        super();
        // Binds the view and activity, which every handler later needs through activity for
        // UserManager and PreferenceHelper.
        attachView(baseView, activity);
    }

    @Override
    public void setVoicePrice(final double num) {
        String userId = UserManager.getUserInfo(activity).getUserId();
        String token = UserManager.getUserInfo(activity).getAccessToken();

        Subscription subscription = ApiManager.getInstance()
                .createService(UserSettingsApi.class)
                .setVoiceNum(userId, token, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VoicePriceResponseAction.create(this, num), VoicePriceErrorAction.create(this));

        // Registering the subscription lets the base presenter hold it with the others it tracks.
        addSubscription(subscription);

    }

    /**
     * Writes the price into the stored user info and saves it back. Later reads through
     * UserManager.getUserInfo therefore see the new value.
     */
    void onVoicePriceSaved(double price, ResponseInfo info) {
        // Only voice price changes increment the "change_voice_price_count" counter; the video and
        // letter handlers do not.
        PreferenceHelper.record(activity, "change_voice_price_count");
        UserInfo userInfo = UserManager.getUserInfo(activity);
        userInfo.setVoiceNum(price);
        UserManager.saveUserInfo(activity, userInfo);
    }

    /**
     * The stored voice price stays as it was, because only onVoicePriceSaved writes it.
     */
    void onVoicePriceError(Throwable throwable) {

        Logger.d(this.getClass(), throwable.getMessage());
    }

    /**
     * 设置视频价格
     * @param num
     */
    @Override
    public void setVideoPrice(final double num) {


        String userId = UserManager.getUserInfo(activity).getUserId();
        String accessToken = UserManager.getUserInfo(activity).getAccessToken();
        Subscription videoPrice = ApiManager.getInstance()
                .createService(UserSettingsApi.class)
                .setVideoNum(userId, accessToken, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VideoPriceResponseAction.create(this, num), VideoPriceErrorAction.create(this));

        addSubscription(videoPrice);

    }

    void onVideoPriceError(Throwable throwable) {
        Logger.d(this.getClass(), throwable.getMessage());
    }

    /**
     * Same write-back as the voice handler, on the video price field, with no counter recorded.
     */
    void onVideoPriceSaved(double price, ResponseInfo responseInfo) {
        UserInfo userinfo = UserManager.getUserInfo(activity);
        userinfo.setVideoNum(price);
        UserManager.saveUserInfo(activity, userinfo);

    }



    /**
     * Follows the same path as setVoicePrice, ending in onLetterPriceSaved or onLetterPriceError.
     */
    @Override
    public void setLetterPrice(final double num) {
        String userId = UserManager.getUserInfo(activity).getUserId();
        String accessToken = UserManager.getUserInfo(activity).getAccessToken();
        Subscription letterPrice = ApiManager.getInstance()
                .createService(UserSettingsApi.class)
                .setLetterNum(userId, accessToken, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LetterPriceResponseAction.create(this, num), LetterPriceErrorAction.create(this));
        addSubscription(letterPrice);
    }

    void onLetterPriceSaved(double price, ResponseInfo letterPrice) {
        UserInfo userInfo = UserManager.getUserInfo(activity);
        userInfo.setLetterNum(price);
        UserManager.saveUserInfo(activity, userInfo);
    }



    void onLetterPriceError(Throwable throwable) {
        Logger.d(this.getClass(), throwable.getMessage());
    }

}
