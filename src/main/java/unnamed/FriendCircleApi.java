/*
 * Retrofit service for the friend-circle feature: posting and deleting posts, comments, replies
 * and likes, plus paged list queries. Each method returns an RxJava Observable that performs its
 * request on subscription. Uploads are multipart: the named parts are prebuilt RequestBody values
 * and the unnamed MultipartBody.Part carries the file. All other calls are form-encoded. List
 * queries page with currentPage and pageSize, and results come wrapped in ResponseInfo or
 * ResponseListInfo.
 */
package unnamed;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.CommentsInfo;
import com.velronia.chat.bean.FriendCircleMessages;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface FriendCircleApi {
    /**
     * Retrofit sends a MultipartBody.Part as it is, so the unnamed part must be built with its own
     * form name and filename; named parts take their names from the annotation.
     */
    @Multipart
    @POST(ApiPaths.UPDATE_BACKGROUND)
    Observable<ResponseInfo<UserInfo>> updateBackground(@Part("userId")RequestBody userId,
                                                           @Part("background")RequestBody backgroundBody,
                                                           @Part MultipartBody.Part part);

    /** 发送朋友圈消息 */
    @Multipart
    @POST(ApiPaths.SEND_CIRCLE_MESSAGES)
    Observable<ResponseInfo> sendCircleMessage(
            @Part("userId")RequestBody userId,
                                                  @Part("messages")RequestBody messages,
                                                  @Part("picture")RequestBody picture,
                                                  @Part MultipartBody.Part part);
    /** 删除动态的所有评论&回复&点赞 */
    @FormUrlEncoded
    @POST(ApiPaths.DELETE_ALL_MESSAGES)
    Observable<ResponseInfo>deleteAllMessages(@Field("userId")String userId);
    /** 查询动态赞我的用户列表 */
    @FormUrlEncoded
    @POST(ApiPaths.FIND_ZAN_USERS)
    Observable<ResponseListInfo<UserInfo>> getZanUsers(@Field("messagesId")
                                                                  String messagesId,
                                                                  @Field("currentPage")int currentPage, @Field("pageSize")int pageSize);
    /**
     * Form-posts userId and messagesId to DELETE_CIRCLE; the response carries no typed payload.
     */
    @FormUrlEncoded
    @POST(ApiPaths.DELETE_CIRCLE)
    Observable<ResponseInfo>deleteCircle(@Field("userId")String userId,
                                            @Field("messagesId")String messagesId);
    /**
     * Sends otherUserId alongside userId, pages with currentPage and pageSize, and returns
     * CircleInfo items.
     */
    @FormUrlEncoded
    @POST(ApiPaths.FIND_ONE_CIRCLE)
    Observable<ResponseListInfo<CircleInfo>>getOneFriendCircle(@Field("otherUserId")
                                                                                  String otherUserId,
                                                                          @Field("userId")String userId,
                                                                          @Field("currentPage")int currentPage,
                                                                          @Field("pageSize")int pageSize
                                                                        );

    /**删除回复*/
    @FormUrlEncoded
    @POST(ApiPaths.DELETE_REPLY)
    Observable<ResponseInfo>deleteReply(@Field("pinglunId")String pinglunId,
                                                      @Field("huifuId")String huifuId,
                                                      @Field("messagesId")String messagesId);
    /**
     * Adds an entry to the post identified by messagesId and returns it as CommentsInfo, the same
     * model replyComment returns.
     */
    @FormUrlEncoded
    @POST(ApiPaths.COMMENT_CIRCLE)
    Observable<ResponseInfo<CommentsInfo>> commentCircle(@Field("messagesId")String messagesId,
                                                                    @Field("pinglunUserId")String pinglunUserId,
                                                                                @Field("userId")String userId,
                                                                                @Field("pinglun")String pinglun);
    /**
     * Sends huifuUserId and coverUserId as two separate user ids, together with userId and the
     * huifu text.
     */
    @FormUrlEncoded
    @POST(ApiPaths.REPLY_CIRCLE)
    Observable<ResponseInfo<CommentsInfo>> replyComment(@Field("messagesId")String messagesId,
                                                          @Field("huifuUserId")String huifuUserId,
                                                          @Field("coverUserId")String coverUserId,
                                                          @Field("userId")String userId,
                                                          @Field("huifu")String huifu);
    /**
     * Pages the entries of one post, keyed by messagesId.
     */
    @FormUrlEncoded
    @POST(ApiPaths.FIND_COMMENT_USERS)
    Observable<ResponseListInfo<CommentsInfo>> getCommentUsers(@Field("messagesId")String messagesId,
                                                                                                        @Field("currentPage")int currentPage,
                                                                                                @Field("pageSize")int pageSize);
    @FormUrlEncoded
    @POST
    Observable<ResponseInfo> postZanAction(@Url String url,@Field("messagesId")String messagesId,
                                              @Field("userId")String userId,@Field("zanUserId")String zanUserId);
    /**
     * Pages FriendCircleMessages for userId.
     */
    @FormUrlEncoded
    @POST(ApiPaths.FIND_ALL_MESSAGES)
    Observable<ResponseListInfo<FriendCircleMessages>> getAllMessages(@Field("userId")String userId, @Field("currentPage")int currentPage, @Field("pageSize")int pageSize);
    @FormUrlEncoded
    @POST(ApiPaths.FRIEND_CIRCLE)
    Observable<ResponseListInfo<CircleInfo>> getFriendCircle(@Field("userId")String userId,@
            Field("currentPage")int currentPage, @Field("pageSize")int pageSize);
    /**
     * Same fields and result type as getFriendCircle, but posted to RECOMMEND_CIRCLE.
     */
    @FormUrlEncoded
    @POST(ApiPaths.RECOMMEND_CIRCLE)
    Observable<ResponseListInfo<CircleInfo>> getRecommendCircle(@Field("userId")String userId, @Field("currentPage")int currentPage, @Field("pageSize")int pageSize);

}
