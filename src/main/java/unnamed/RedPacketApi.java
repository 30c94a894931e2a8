/*
 * Retrofit service for red packets: listing the available skins and sending an amount to
 * scanUserId. getRedPacketSkins posts with no fields and so has no @FormUrlEncoded; sendRedPacket
 * sends the amount as a double form field.
 */
package unnamed;

import com.velronia.chat.bean.RedPacketInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface RedPacketApi {
    @POST(ApiPaths.FIND_RED_PACKET_SKINS)
    Observable<ResponseListInfo<RedPacketInfo>>getRedPacketSkins();

    @FormUrlEncoded
    @POST(ApiPaths.SEND_RED_PACKET)
    Observable<ResponseInfo> sendRedPacket(@Field("userId") String userId,
                                                    @Field("accessToken") String accessToken,
                                                    @Field("scanUserId") String scanUserId,
                                                    @Field("sendRedb") double redPacketMoney);
}
