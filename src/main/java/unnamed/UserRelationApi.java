/*
 * Retrofit declaration of form-encoded POST endpoints for looking up other users and managing
 * relations with them. It covers fetching a profile, checking the blacklist, following or
 * blocking, fee lookup, hot-user search, reporting a user and sending the user's version. Each
 * method returns an RxJava Observable, and nothing is sent until it is subscribed to. Parameters
 * go out as form fields under the names given in their Field annotations.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Field names do not always match parameter names: isBlack sends blackId as scanUserId, the field
 * getUser also uses, and followUser sends focusUserId as passivityFocusId. Single results come
 * back in ResponseInfo, and the paged hot-user search comes back in ResponseListInfo, driven by
 * start and pageCount.
 */
public interface UserRelationApi{


    /**
     * 查看用户
     *
     * @param userId       用户ID
     * @param accessToken  令牌
     * @param scanUserId   被扫描用户Id
     * @return 用户信息
     */
    @FormUrlEncoded
    @POST("user/getUser")
    Observable<ResponseInfo<UserInfo>> getUser(@Field("userId") String userId,
                                                  @Field("accessToken") String accessToken,
                                                  @Field("scanUserId") String scanUserId);

    /**
     * 是否被拉入黑名单
     *
     * @param userId      用户ID
     * @param accessToken 令牌
     * @param blackId      黑名单Id
     * @return 是否在黑名单中
     */
    @FormUrlEncoded
    @POST("user/getblack")
    Observable<ResponseInfo<Boolean>> isBlack(@Field("userId") String userId,
                                                 @Field("accessToken") String accessToken,
                                                 @Field("scanUserId") String blackId);

    /**
     * 拉黑，关注
     *
     * @param userId      用户ID
     * @param accessToken 令牌
     * @param focusUserId  关注Id
     * @param action 操作
     * @return 响应信息
     */
    @FormUrlEncoded
    @POST("user/fousUser")
    Observable<ResponseInfo> followUser(@Field("userId") String userId,
                                                            @Field("accessToken") String accessToken,
                                                            @Field("passivityFocusId") String focusUserId,
                                                            @Field("action") String action);
    /**
     * 获取费用相关
     */
    @FormUrlEncoded
    @POST("user/getfee")
    Observable<ResponseInfo<Boolean>> getFee(@Field("activeFocusId") String activeFocusId,
                                          @Field("passivityFocusId") String passivityFocusId);

    /**
     *搜索热门用户
     */
    @FormUrlEncoded
    @POST("user/searchAllHotUser")
    Observable<ResponseListInfo<UserInfo>> searchHotUsers(@Field("userId") String userId,
                                                             @Field("accessToken") String accessToke,
                                                             @Field("keyWord") String keyWord,
                                                             @Field("start") int start,
                                                             @Field("pageCount") int pageCount
                                                            );


    /***
     * 举报用户
     * @param reportType   举报类型
     */
    @FormUrlEncoded
    @POST("user/report")
    Observable<ResponseInfo> reportUser(@Field("userId") String userId,
                                           @Field("accessToken") String accessToken,
                                           @Field("userReportId") String userReportId,
                                           @Field("reportType") int reportType
    );

    /**
     * 更新用户version
     */
    @FormUrlEncoded
    @POST("user/userVersion")
    Observable<ResponseInfo> updateUserVersion(@Field("userId") String userId,
                                                  @Field("userVersion") String version
    );
}
