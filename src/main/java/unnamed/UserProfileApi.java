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
    ApiObservable<ResponseInfo<UserInfo>> uploadHeadPic(
            @Part(value = "userId") FormPartBody userId,
            @Part(value = "accessToken") FormPartBody accessToken,
            @Part(value = "loginName") FormPartBody loginName,
            @Part(value = "headPic") FormPartBody headPicId,
            @Part MultipartBody.MultipartPart file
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
    ApiObservable<ResponseInfo<UserInfo>> modifyDetail(
            @Field("userId") String userId,
            @Field("accessToken") String accessToken,
            @Field("loginName") String loginName,
            @FieldMap Map<String, String> fieldMap);
}
