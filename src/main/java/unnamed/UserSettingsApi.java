package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * getBlackUsers puts every argument, accessToken included, into the URL path. Segment names such
 * as "ScanUserId" must match the template exactly, case included.
 */
public interface UserSettingsApi {

    /**
     * 获取黑名单列表
     *
     * @param userId       用户Id
     * @param accessToken  令牌
     * @param scanUserId   扫描者Id
     * @param listStart    分页开始位置
     * @param listPageSize 分页长度
     * @return 用户信息
     */
    @GET("user/BlackUserAll/{userId}/{accessToken}/{ScanUserId}/{start}/{pageCount}")
    Observable<ResponseListInfo<UserInfo>> getBlackUsers(@Path("userId") String userId,
                                                            @Path("accessToken") String accessToken,
                                                            @Path("ScanUserId") String scanUserId,
                                                            @Path("start") int listStart,
                                                            @Path("pageCount") int listPageSize);

    /**
     * 更新黑名单
     *
     * @param userId            用户Id
     * @param accessToken       令牌
     * @param passivityBlackId  黑名单Id
     * @param relationType 关系类型
     * @param token             token
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/Blacklist")
    Observable<ResponseInfo> updateBlacklist(@Field("userId") String userId,
                                                @Field("accessToken") String accessToken,
                                                @Field("passivityBlackId") String passivityBlackId,
                                                @Field("relationType") int relationType,
                                                @Field("token") int token);

    /**
     * 绑定微博
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/weibobing")
    Observable<ResponseInfo> bindWeibo(@Field("userId") String userId,
                                          @Field("accessToken") String accessToken);

    /**
     * 校验微博
     *
     * @param userId           用户Id
     * @param accessToken      令牌
     * @param weiboVerifyType 微博认证类型
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/WeiboVitify")
    Observable<ResponseInfo> verifyWeibo(@Field("userId") String userId,
                                            @Field("accessToken") String accessToken,
                                            @Field("weiboVerifyType") String weiboVerifyType);


    /**
     * 设置视频开关
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @param videoSwitch 视频聊天开关
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/modifyVideoOn")
    Observable<ResponseInfo> setVideoSwitch(@Field("userId") String userId,
                                               @Field("accessToken") String accessToken,
                                               @Field("VideoSwitch") int videoSwitch);

    /**
     * 设置语音聊天开关
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @param voiceSwitch 语音聊天开关
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/modifyVoiceOn")
    Observable<ResponseInfo> setVoiceSwitch(@Field("userId") String userId,
                                               @Field("accessToken") String accessToken,
                                               @Field("VoiceSwitch") int voiceSwitch);

    /**
     * 设置视频价格
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @param videoNum    视频聊天价格
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/modifySettingVideo")
    Observable<ResponseInfo> setVideoNum(@Field("userId") String userId,
                                            @Field("accessToken") String accessToken,
                                            @Field("videoNum") Double videoNum);

    /**
     * 设置语音价格
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @param voiceNum    语音聊天价格
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/modifySettingVoice")
    Observable<ResponseInfo> setVoiceNum(@Field("userId") String userId,
                                            @Field("accessToken") String accessToken,
                                            @Field("voiceNum") Double voiceNum);

    /**
     * 设置私信价格
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @param letterNum    私信价格
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/modifyLetter")
    Observable<ResponseInfo> setLetterNum(@Field("userId") String userId,
                                            @Field("accessToken") String accessToken,
                                            @Field("letterNum") Double letterNum);
}
