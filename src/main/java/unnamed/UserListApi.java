/*
 * Retrofit service for paged user lists: friends, follows and fans. All three are GETs whose
 * arguments fill the {…} segments of their path template, so each @Path name must match a
 * placeholder in the constant. getFocusList and getFanList also take beScanUserId, while
 * getFriendsAll has no such segment.
 */
package unnamed;

import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * start and pageCount are inserted as plain path segments, e.g. start 20 and pageCount 10 end the
 * path with /20/10.
 */
public interface UserListApi {

    /**好友列表 */
    @GET(ApiPaths.FRIENDS_ALL)
    Observable<ResponseListInfo<UserInfo>> getFriendsAll(@Path("userId") String userId, @Path("accessToken") String accessToken,
                                                            @Path("start") int start, @Path("pageCount") int pageCount);

    /**关注列表 */
    @GET(ApiPaths.FOCUS_LIST)
    Observable<ResponseListInfo<UserInfo>> getFocusList(@Path("userId") String userId, @Path("accessToken") String accessToken, @Path("beScanUserId") String beScanUserId,
                                                           @Path("start") int start, @Path("pageCount") int pageCount);

    /**粉丝列表 */
    @GET(ApiPaths.FAN_LIST)
    Observable<ResponseListInfo<UserInfo>> getFanList(@Path("userId") String userId, @Path("accessToken") String accessToken,
                                                         @Path("beScanUserId") String beScanUserId, @Path("start") int start, @Path("pageCount") int pageCount);
}
