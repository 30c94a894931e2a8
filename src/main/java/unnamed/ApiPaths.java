/*
 * Holds the endpoint paths shared by the Retrofit service interfaces as compile-time constants, so
 * annotation values such as @POST(ApiPaths.GET_USER) can refer to them. Most are relative paths
 * that RetrofitClient resolves against BASE_URL, while the two policy URLs are absolute. Paths
 * containing {name} segments are templates. The placeholder names in those templates must match
 * the @Path names of the methods that use them.
 */
package unnamed;

public class ApiPaths {
    /** 支付宝支付 */
    public static final String ALIPAY_PAY = "alipayHongRen";
    /** 微信支付 */
    public static final String WECHAT_PAY = "wechatPay";
    /** 账户明细 */
    public static final String ACCOUNT_DETAILS = "detailsInfo";
    /** 查询私信 */
    public static final String PRIVATE_LETTER = "Privateletter";
    /** 同一微信账户多个绑定 */
    public static final String WECHAT_BINDING = "wechart/BindingApp";
    /** 微信发红包 */
    public static final String WECHAT_SEND_RED_PACK = "wx/trade/wxRed/sendRedPack";
    /** 判断是否存在微信账号 **/
    public static final String WECHAT_CHECK_USER = "user/wechart/CheckUser";
    /** 是否是最新语音通话开关 */
    public static final String MODIFY_VOICE_ON = "user/modifyVoiceOn";
    /** 是否是最新视频通话开关 */
    public static final String MODIFY_VIDEO_ON = "user/modifyVideoOn";
    /** 发送朋友圈消息 */
    public static final String SEND_CIRCLE_MESSAGES = "sendFriendCircleMessages";
    /** 查询动态赞我的用户列表 */
    public static final String FIND_ZAN_USERS = "findZanUsers";
    /** 隐私政策url */
    public static final String PRIVACY_POLICY_URL = "http://chat.example/serviceIm/app/yinsi.html";
    /** 服务条款url */
    public static final String SERVICE_TERMS_URL = "http://chat.example/serviceIm/app/fuwu.html";

    /** 获取朋友圈动态 */
    public static final String FRIEND_CIRCLE = "friendCircle";
    /** 查找单个朋友圈信息 */
    public static final String FIND_ONE_CIRCLE = "findOneFriendCircle";
    /** 获取官方推荐 */
    public static final String RECOMMEND_CIRCLE = "recommendFriendCircle1";
    /** 查询动态评论列表 */
    public static final String FIND_COMMENT_USERS = "findPinglunUsers";
    /** 删除动态的所有评论&回复&点赞 */
    public static final String DELETE_ALL_MESSAGES = "deleteAllMessages";
    /** 评论 */
    public static final String COMMENT_CIRCLE = "plFriendCircle";
    /** 回复 */
    public static final String REPLY_CIRCLE = "hfFriendCircle";
    /** 获取动态消息列表 */
    public static final String FIND_ALL_MESSAGES = "findAllMessages";
    /** 点赞 */
    public static final String LIKE_CIRCLE = "zanFriendCircle1";
    /** 取消点赞 */
    public static final String REMOVE_LIKE_CIRCLE = "removeZanFriendCircle";
    /** 删除回复 */
    public static final String DELETE_REPLY = "deleteHfFriendCircle";

    /**
     * Posted by FriendCircleApi.deleteCircle with the form fields userId and messagesId.
     */
    public static final String DELETE_CIRCLE = "deleteFriendCircle";

    /**
     * Multipart target of FriendCircleApi.updateBackground, which sends userId and background
     * parts plus one file part and expects the updated UserInfo back.
     */
    public static final String UPDATE_BACKGROUND = "updateBackground";

    /**
     * Root for every relative path here; RetrofitClient uses it only when the system property
     * app.base.url is unset. It ends with a slash, which Retrofit requires of a base URL. The
     * relative paths have no leading slash, so they are appended below the base path rather than
     * replacing it.
     */
    public static final String BASE_URL = "https://chat.example/serviceIm/im/";

    /** 获取启动页图片 */
    public static final String START_IMAGE = "app/startImg";

    /** 获取红包样式 */
    public static final String FIND_RED_PACKET_SKINS = "findRedPacketSkin";
    /** 发送红包 */
    public static final String SEND_RED_PACKET = "pay/sendRed";


    /** 查询黑名单 */
    public static final String GET_BLACK_STATUS = "user/getblack";
    /** 版本更新 */
    public static final String USER_VERSION = "user/userVersion";
    /**
     * Used by UserApi.getPrivateLetterHour with userId, accessToken and tarUserId; unlike most
     * user paths it has no user/ prefix, so it resolves directly under the base URL.
     */
    public static final String PRIVATE_LETTER_HOUR = "Privateletterhour";
    /** 校验发送权限 */
    public static final String CHECK_SEND_USER = "checkSendUser";
    /** 获取短信验证码 */
    public static final String SEND_SMS_CODE = "sendSmsCode/Variablecode";
    /**验证码检验*/
    public static final String CHECK_USER_REGISTER="user/CheckUserregister";
    //第三方登录验证码检验
    public static final String CHECK_USER_REGISTER_THIRD = "user/CheckUserregisterThird";
    /**获取用户信息 */
    public static final String GET_USER="user/getUser";
    /**关注列表 */
    public static final String FOCUS_LIST="user/focuslist/{userId}/{accessToken}/{beScanUserId}/{start}/{pageCount}";
    /**粉丝列表 */
    public static final String FAN_LIST="user/fanslist/{userId}/{accessToken}/{beScanUserId}/{start}/{pageCount}";
    /**探索-》红人榜 */
    public static final String EXPLORE_TOP="user/findExploretop/{userId}/{accessToken}/{start}/{pageCount}";
    /**好友列表 */
    public static final String FRIENDS_ALL="user/FriendsAll/{userId}/{accessToken}/{start}/{pageCount}";
    /**注册 */
    public static final String USER_REGISTER="user/userregister";
    /**第三方的注册、登陆有可能是同一接口checkThird*/
    public static final String CHECK_THIRD="user/checkThird";
    /** 登录*/
    public static final String USER_LOGIN="user/userlogin";
    /**个人信息修改*/
    public static final String MODIFY_DETAIL="user/modifyDatil";
     /** 头像修改*/
     public static final String MODIFY_HEAD_PIC="user/modifyimheadpic";
     /**二维码生成*/
     public static final String QR_CODE="user/QRcode";
     /** 查询热门用户*/
     public static final String SEARCH_HOT_USERS="user/searchAllHotUser";
     /** 关注用户*/
     public static final String FOLLOW_USER="user/fousUser";
     public static final String GET_FEE="user/getfee";
     /** modifySettingVoice*/
     public static final String MODIFY_SETTING_VOICE="user/modifySettingVoice";
     /**modifySettingVideo*/
     public static final String MODIFY_SETTING_VIDEO="user/modifySettingVideo";
     /**modifyLetter*/
     public static final String MODIFY_LETTER="user/modifyLetter";
     /** 黑名单用户信息*/
     public static final String BLACK_USER_ALL="user/BlackUserAll/{userId}/{accessToken}/{ScanUserId}/{start}/{pageCount}";
     /**Blacklist*/
     public static final String BLACKLIST="user/Blacklist";
    /**WeiboVitify*/
    public static final String WEIBO_VERIFY="user/WeiboVitify";
    /**weibo bing*/
    public static final String WEIBO_BIND="user/weibobing";
    /**举报*/
    public static final String REPORT="user/report";
}
