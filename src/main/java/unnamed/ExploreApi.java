/*
 * Retrofit service for the paged explore ranking: a GET whose userId, accessToken, start and
 * pageCount fill the EXPLORE_TOP path template.
 */
package unnamed;

import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ExploreApi {
    /**探索-》红人榜 */
    @GET(ApiPaths.EXPLORE_TOP)
    Observable<ResponseListInfo<UserInfo>> getExploreTop(@Path("userId") String userId, @Path("accessToken") String accessToken, @Path("start") int start, @Path("pageCount") int pageCount);

}
