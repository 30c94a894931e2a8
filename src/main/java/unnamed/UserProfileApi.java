package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Text fields go as separate form parts. The file part has no name here, so the part must carry
 * its own. headPicId is sent under the name "headPic".
 */
public interface UserProfileApi {

    /**
     * 修改头像
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @param loginName   登入名
     * @param headPicId   头像名
     * @param file        文件
     * @return 用户信息
     */
    @Multipart
    @POST("user/modifyimheadpic")
    Observable<ResponseInfo<UserInfo>> uploadHeadPic(
            @Part(value = "userId") RequestBody userId,
            @Part(value = "accessToken") RequestBody accessToken,
            @Part(value = "loginName") RequestBody loginName,
            @Part(value = "headPic") RequestBody headPicId,
            @Part MultipartBody.Part file
    );

    /**
     * 修改个人资料
     *
     * @param userId      用户Id
     * @param accessToken 令牌
     * @param loginName   登入名
     * @param fieldMap    其他字段
     * @return 用户信息
     */
    @FormUrlEncoded
    @POST("user/modifyDatil")
    Observable<ResponseInfo<UserInfo>> modifyDetail(
            @Field("userId") String userId,
            @Field("accessToken") String accessToken,
            @Field("loginName") String loginName,
            @FieldMap Map<String, String> fieldMap);
}
