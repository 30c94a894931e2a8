/*
 * Retrofit service for checks between the current user and another user: fetching a profile, and
 * querying private-letter access, block status, send permission and the one-hour paid state. Every
 * method form-posts userId, and all but getUser add accessToken. The other user goes in scanUserId
 * or tarUserId depending on the endpoint, so the field name must match the endpoint.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Apart from getUser's UserInfo, only getBlackStatus has a typed payload, a Boolean; the other
 * three return an untyped ResponseInfo.
 */
public interface UserApi {
    /**获取用户信息 */
    @FormUrlEncoded
    @POST(ApiPaths.GET_USER)
    Observable<ResponseInfo<UserInfo>>getUser(@Field("userId") String userId,@Field("scanUserId") String scanUserId);
    /**私信*/
    @FormUrlEncoded
    @POST(ApiPaths.PRIVATE_LETTER)
    Observable<ResponseInfo>getPrivateLetter(@Field("userId") String userId,
                                                @Field("accessToken") String accessToken,
                                                @Field("scanUserId") String scanUserId);
    /**
     *查询黑名单
     *
     */
    @FormUrlEncoded
    @POST(ApiPaths.GET_BLACK_STATUS)
    Observable<ResponseInfo<Boolean>> getBlackStatus(@Field("userId")String userId,
                                                        @Field("accessToken")String accessToken,
                                                        @Field("scanUserId")String scanUserId);
    /**
     *校验发送权限
     *
     */
    @FormUrlEncoded
    @POST(ApiPaths.CHECK_SEND_USER)
    Observable<ResponseInfo> checkSendUser(@Field("userId") String userId,
                                              @Field("accessToken") String accessToken,
                                              @Field("tarUserId") String tarUserId);
    /*
    *获取1小时内已付费用户
    * */
    @FormUrlEncoded
    @POST(ApiPaths.PRIVATE_LETTER_HOUR)
    Observable<ResponseInfo> getPrivateLetterHour(@Field("userId") String userId,
                                                     @Field("accessToken") String accessToken,
                                                     @Field("tarUserId") String tarUserId);
}
