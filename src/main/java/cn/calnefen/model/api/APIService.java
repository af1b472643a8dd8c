package cn.calnefen.model.api;

import cn.calnefen.model.bean.ActivityBean;
import cn.calnefen.model.bean.AdsBean;
import cn.calnefen.model.bean.CloudHostListBean;
import cn.calnefen.model.bean.InformationBean;
import cn.calnefen.model.bean.MessageListBane;
import cn.calnefen.model.bean.MyOrder;
import cn.calnefen.model.bean.OrderBean;
import cn.calnefen.model.bean.OrderDetailsBean;
import cn.calnefen.model.bean.PageListBean;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.PlanFileBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.model.bean.WeChatPayBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit 所有API请求的集合接口
 */

public interface APIService {

    /**
     * 获取滚动广告
     * @return 被观察者对象
     */
    @POST("app/rollingAds.html")
    Observable<ResponseBean<List<AdsBean>>> getAds();

    /**
     * 获取登录信息
     * @param mobile    手机号
     * @param loginType 登录方式
     * @param password  密码
     * @param verifyCode 短信验证码
     * @return 带有个人信息的被观察者对象
     */
    @FormUrlEncoded
    @POST("app/login.html")
    Observable<ResponseBean<PersonalBean>> toLogin(@Field("mobile")String mobile,
                                                   @Field("loginType")String loginType,
                                                   @Field("password")String password,
                                                   @Field("verifyCode")String verifyCode);

    /**
     * 获取短信验证码
     * @param mobile  手机号
     * @param sendType  类型
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/sendVerifyCode.html")
    Observable<ResponseBean<String>> sendVerifyCode(@Field("mobile")String mobile,
                                                    @Field("sendType")String sendType);

    /**
     * 用户注册
     * @param mobile    手机号
     * @param verifyCode 验证码
     * @param password  注册密码
     * @return 带有个人信息的被观察者对象
     */
    @FormUrlEncoded
    @POST("app/register.html")
    Observable<ResponseBean<PersonalBean>> registerUser(@Field("mobile")String mobile,
                                                        @Field("verifyCode")String verifyCode,
                                                        @Field("password")String password);

    /**
     * 修改密码
     * @param mobile    手机号
     * @param verifyCode 验证码
     * @param password  新密码
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/editPwd.html")
    Observable<ResponseBean<String>> changePwd(@Field("mobile")String mobile,
                                               @Field("verifyCode")String verifyCode,
                                               @Field("password")String password);

    /**
     * 编辑用户信息
     * @param editType 编辑类型
     * @param editValue 对应上面的值
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/editUserInfo.html")
    Observable<ResponseBean<String>> updateUserInfo(@Field("editType")String editType,
                                                    @Field("editValue")String editValue) ;

    /**
     * 获取个人信息详情
     * @return 带有用户对象的信息
     */
    @POST("app/getUserInfo.html")
    Observable<ResponseBean<PersonalBean>> getPersonalInfo();

    /**
     * 上传文件
     * @param map  要上传的文件集合
     * @param uploadType 上传类型
     * @param layoutType 排版类型
     * @param zoomPage 缩放页
     * @return 带有上传结果的被观察者对象
     */
    @Multipart
    @POST("app/uploadFile.html")
    Observable<ResponseBean<UploadFileBean>> uploadFile(
            @PartMap Map<String, RequestBody> map,
            @Part("uploadType") RequestBody uploadType,
            @Part("layoutType") RequestBody layoutType,
            @Part("zoomPage") RequestBody zoomPage
    );

    /**
     * 获取备打印列表
     * @param printType 打印类型
     * @return 备打印列表
     */
    @FormUrlEncoded
    @POST("app/getPlanPFList.html")
    Observable<ResponseBean<List<PlanFileBean>>> getPlanPFList(@Field("printType")String printType);

    /**
     * 编辑备打印信息
     * @param fileId 要操作的文件ID
     * @param operType 操作类型
     * @param printNum 打印份数
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("app/editPFInfo.html")
    Observable<ResponseBean<String>> editPFInfo(@Field("fileId")String fileId,
                                                @Field("operType")String operType,
                                                @Field("printNum")String printNum);

    /**
     * 提交订单
     * @param orderType  订单类型
     * @param fileId 备打印列表中的 ID
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/submitOrder.html")
    Observable<ResponseBean<OrderBean>> submitOrder(@Field("orderType")String orderType,
                                                    @Field("fileId")String fileId);

    /**
     * 获取我的订单
     * @param page 页码
     * @param orderStatus 订单状态
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/orderList.html")
    Observable<ResponseBean<PageListBean<MyOrder>>> getOrders(@Field("page")int page,
                                                              @Field("orderStatus")String orderStatus);

    /**
     * 订单详情
     * @param orderNum 订单号
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/orderDetail.html")
    Observable<ResponseBean<OrderDetailsBean>> getOrderDetails(@Field("orderNum")String orderNum);

    /**
     * 申请退款
     * @param orderNum 订单号
     * @param refundReason 退款原因
     * @param refundPic 退款图片
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/orderRefund.html")
    Observable<ResponseBean<String>> applyRefund(@Field("orderNum")String orderNum,
                                                 @Field("refundReason")String refundReason,
                                                 @Field("refundPic")String refundPic);

    /**
     * 删除订单
     * @param orderNum 订单号
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/orderDelete.html")
    Observable<ResponseBean<String>> delOrder(@Field("orderNum")String orderNum);

    /**
     * 支付宝支付打包订单
     * @param orderNum 订单号
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/aliPay/packingOrder.html")
    Observable<ResponseBean<String>> packingAlipayOrder(@Field("orderNum")String orderNum);

    /**
     * 微信支付打包订单
     * @param orderNum 订单
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/wxPay/packingOrder.html")
    Observable<ResponseBean<WeChatPayBean>> packingWechatOrder(@Field("orderNum")String orderNum);

    /**
     * 获取活动信息
     * @return 被观察者对象
     */
    @POST("assets/Activity.html")
    Observable<ResponseBean<List<ActivityBean>>> getActivityInfo();

    /**
     * 获取消息列表
     * @param type 消息类型
     * @param page 页码
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/messageList.html")
    Observable<ResponseBean<MessageListBane>> getMessageList(@Field("type") String type,
                                                             @Field("page") String page);

    /**
     * 获取资讯列表
     * @return 被观察者对象
     */
    @POST("assets/Consultation.html")
    Observable<ResponseBean<List<InformationBean>>> getInformation();

    /**
     * 退出登录接口
     * @return  被观察者对象
     */
    @POST("app/logout.html")
    Observable<ResponseBean<String>> loginOut();

    /**
     * 查看附近云打印主机
     * @param lng 地图坐标经度
     * @param lat 地图坐标纬度
     * @return 被观察者对象
     */
    @FormUrlEncoded
    @POST("app/cloudHostList.html")
    Observable<ResponseBean<List<CloudHostListBean>>> getcloudHostList(@Field("lng")double lng,
                                                                       @Field("lat")double lat);

    /**
     * 下载指定的文件资源
     * @param fileUrl 文件地址
     * @return 输入流Rx流
     */
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
