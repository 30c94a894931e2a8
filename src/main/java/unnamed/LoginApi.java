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

public interface LoginApi {
    @GET(ApiPaths.START_IMAGE)
    chs<ResponseInfo<LoginBgInfo>> getStartImage();

    @Multipart
    @POST(ApiPaths.USER_REGISTER)
    chs<ResponseInfo<UserInfo>> registerUser(@Part("loginName") cfd loginName,
                                                       @Part("loginType") cfd loginType,
                                                       @Part("imei") cfd imei,
                                                       @Part("nickName") cfd nickName,
                                                       @Part("sex") cfd sex,
                                                       @Part("smsCode") cfd smsCode,
                                                       @Part("smsId") cfd smsId,
                                                       @Part("InvitationCode") cfd invitationCode,
                                                       @Part("headPic") cfd headPic,
                                                       @Part cey.b part);


    @GET
    @Streaming
    chs<cff> downloadFile(@Url String downloadUrl);

    @FormUrlEncoded
    @POST(ApiPaths.SEND_SMS_CODE)
    chs<ResponseInfo<String>> sendSmsCode(@Field("phoneNum") String phoneNum, @Field("type") String type);
    /**验证码检验*/
    @FormUrlEncoded
    @POST(ApiPaths.CHECK_USER_REGISTER)
    chs<ResponseInfo>checkRegisterCode(@Field("loginName") String loginName,
                                                 @Field("loginType") String loginType,
                                                 @Field("smsCode") String smsCode,
                                                 @Field("smsId") String smsId);
    /**登录 */
    @FormUrlEncoded
    @POST(ApiPaths.USER_LOGIN)
    chs<ResponseInfo<UserInfo>>login(@Field("loginName")String loginName,
                                               @Field("loginType")String loginType,
                                               @Field("smsCode")String smsCode,
                                               @Field("smsId")String smsId,
                                               @Field("imei")String imei,
                                               @Field("channelId")String channelId);
    @Multipart
    @POST(ApiPaths.CHECK_THIRD)
    chs<ResponseInfo<UserInfo>>loginThird(@Part("loginName") cfd loginName,
                                                    @Part("openid")cfd openid,
                                                    @Part("loginType")cfd loginType,
                                                    @Part("imei")cfd imei,
                                                    @Part("nickName")cfd nickName,
                                                    @Part("sex")cfd sex,
                                                    @Part("channelId") cfd channelId,
                                                    @Part("InvitationCode") cfd invitationCode,
                                                    @Part("headPic") cfd headPic,
                                                    @Part cey.b part);
    /**第三方登陆注册验证码检验*/
    @FormUrlEncoded
    @POST(ApiPaths.CHECK_USER_REGISTER_THIRD)
    chs<ResponseInfo>checkThirdRegistered(@Field("loginName") String loginName,
                                                    @Field("loginType") String loginType);
    /**登录 */
    @FormUrlEncoded
    @POST(ApiPaths.USER_LOGIN)
    chs<ResponseInfo<UserInfo>>loginByDevice(@Field("loginName")String loginName,
                                                       @Field("loginType")String loginType,
                                                       @Field("imei")String imei,
                                                       @Field("channelId")String channelId);
    /**获取二维码 */
   @FormUrlEncoded
   @POST(ApiPaths.QR_CODE)
   chs<ResponseInfo<UserInfo>>getQrCode(@Field("userId")String userId,
                                                  @Field("accessToken") String accessToken);
}
