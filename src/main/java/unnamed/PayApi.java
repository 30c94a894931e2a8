package unnamed;

import com.velronia.chat.bean.AccountDetailInfo;
import com.velronia.chat.bean.AliPayInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.WeChatPayInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 支付相关Api
 * </p>
 */
public interface PayApi {
    /** 账户明细*/
    @FormUrlEncoded
    @POST(ApiPaths.ACCOUNT_DETAILS)
    Observable<ResponseListInfo<AccountDetailInfo>> getAccountDetails(@Field("userId") String userId,
                                                                         @Field("currentPage") int currentPage,
                                                                         @Field("pageSize") int pageSize);
    /** 判断是否存在微信账号*/
    @FormUrlEncoded
    @POST(ApiPaths.WECHAT_CHECK_USER)
    Observable<ResponseInfo<Boolean>> checkWechatUser(@Field("userId") String userId,
                                                           @Field("accessToken") String accessToken);
    /** 微信支付*/
    @FormUrlEncoded
    @POST(ApiPaths.WECHAT_PAY)
    Observable<ResponseInfo<WeChatPayInfo>> createWechatPay(@Field("userId") String userId,
                                                          @Field("accessToken") String accessToken,
                                                          @Field("total_fee") double money);
    /** 支付宝支付*/
    @FormUrlEncoded
    @POST(ApiPaths.ALIPAY_PAY)
    Observable<ResponseInfo<AliPayInfo>> createAlipayPay(@Field("userId") String userId,
                                                              @Field("accessToken") String accessToken,
                                                              @Field("incomeNum") double money,
                                                            @Field("payType") String payType);
    /** 同一微信账户多个绑定*/
    @FormUrlEncoded
    @POST(ApiPaths.WECHAT_BINDING)
    Observable<ResponseInfo> bindWechat(@Field("userId") String userId,
                                                    @Field("accessToken") String accessToken,
                                                    @Field("unionid") String unionid);

    /**  微信发红包*/
    @FormUrlEncoded
    @POST(ApiPaths.WECHAT_SEND_RED_PACK)
    Observable<ResponseInfo> sendWechatRedPack(@Field("userId") String userId,
                                                    @Field("accessToken") String accessToken,
                                                    @Field("TiXianMoney") double money);
}
