/*
 * Retrofit service for the start-up and sign-in flow. It covers fetching the start image, sending
 * and checking SMS codes, registering, and logging in by code, by device or through a third-party
 * account, plus downloading a file and fetching a QR code. login and loginByDevice post to the
 * same USER_LOGIN path and differ only in whether smsCode and smsId are sent. Registration and
 * third-party login are multipart because they carry a file part; the rest are form-encoded.
 */
package unnamed;

import com.velronia.chat.bean.LoginBgInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

public interface LoginApi {
    /**
     * Takes no parameters, but the common interceptor in RetrofitClient still appends its query
     * parameters to this GET.
     */
    @GET(ApiPaths.START_IMAGE)
    Observable<ResponseInfo<LoginBgInfo>> getStartImage();

    /**
     * Every text field is a RequestBody part, so callers must wrap their strings first; the
     * unnamed part carries the file with its own form name and filename.
     */
    @Multipart
    @POST(ApiPaths.USER_REGISTER)
    Observable<ResponseInfo<UserInfo>> registerUser(@Part("loginName") RequestBody loginName,
                                                       @Part("loginType") RequestBody loginType,
                                                       @Part("imei") RequestBody imei,
                                                       @Part("nickName") RequestBody nickName,
                                                       @Part("sex") RequestBody sex,
                                                       @Part("smsCode") RequestBody smsCode,
                                                       @Part("smsId") RequestBody smsId,
                                                       @Part("InvitationCode") RequestBody invitationCode,
                                                       @Part("headPic") RequestBody headPic,
                                                       @Part MultipartBody.Part part);


    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String downloadUrl);

    /**
     * Form-posts phoneNum and type; the result is typed as ResponseInfo<String>.
     */
    @FormUrlEncoded
    @POST(ApiPaths.SEND_SMS_CODE)
    Observable<ResponseInfo<String>> sendSmsCode(@Field("phoneNum") String phoneNum, @Field("type") String type);
    /**验证码检验*/
    @FormUrlEncoded
    @POST(ApiPaths.CHECK_USER_REGISTER)
    Observable<ResponseInfo>checkRegisterCode(@Field("loginName") String loginName,
                                                 @Field("loginType") String loginType,
                                                 @Field("smsCode") String smsCode,
                                                 @Field("smsId") String smsId);
    /**登录 */
    @FormUrlEncoded
    @POST(ApiPaths.USER_LOGIN)
    Observable<ResponseInfo<UserInfo>>login(@Field("loginName")String loginName,
                                               @Field("loginType")String loginType,
                                               @Field("smsCode")String smsCode,
                                               @Field("smsId")String smsId,
                                               @Field("imei")String imei,
                                               @Field("channelId")String channelId);
    /**
     * Posts to CHECK_THIRD, the path marked as possibly serving both third-party registration and
     * login. It sends the registerUser fields without smsCode and smsId, and adds openid and
     * channelId.
     */
    @Multipart
    @POST(ApiPaths.CHECK_THIRD)
    Observable<ResponseInfo<UserInfo>>loginThird(@Part("loginName") RequestBody loginName,
                                                    @Part("openid")RequestBody openid,
                                                    @Part("loginType")RequestBody loginType,
                                                    @Part("imei")RequestBody imei,
                                                    @Part("nickName")RequestBody nickName,
                                                    @Part("sex")RequestBody sex,
                                                    @Part("channelId") RequestBody channelId,
                                                    @Part("InvitationCode") RequestBody invitationCode,
                                                    @Part("headPic") RequestBody headPic,
                                                    @Part MultipartBody.Part part);
    /**第三方登陆注册验证码检验*/
    @FormUrlEncoded
    @POST(ApiPaths.CHECK_USER_REGISTER_THIRD)
    Observable<ResponseInfo>checkThirdRegistered(@Field("loginName") String loginName,
                                                    @Field("loginType") String loginType);
    /**登录 */
    @FormUrlEncoded
    @POST(ApiPaths.USER_LOGIN)
    Observable<ResponseInfo<UserInfo>>loginByDevice(@Field("loginName")String loginName,
                                                       @Field("loginType")String loginType,
                                                       @Field("imei")String imei,
                                                       @Field("channelId")String channelId);
    /**获取二维码 */
   @FormUrlEncoded
   @POST(ApiPaths.QR_CODE)
   Observable<ResponseInfo<UserInfo>>getQrCode(@Field("userId")String userId,
                                                  @Field("accessToken") String accessToken);
}
