/*
 * Sends every request the app makes to its HTTP server by joining the fixed base URL with an
 * endpoint path and handing it to one WebHelper shared across the process. Most methods call
 * webHelper.post with an integer tag, the caller's needshow flag, this instance's LoadingDialog, a
 * parameter map and a ResultCallback. A few methods use postFile for file uploads, postSync for
 * image uploads, or a post overload with no map. The constructor must run before any request
 * method, because it is what fills the static webHelper. destroyRequestAll and destroyBySign
 * cancel requests through the same helper's call server.
 */
package qth.hh.com.carmanager.http;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

/**
 * 统一的http请求类
 */

public class WebServer {
    private static final String baseurl = System.getProperty("carmanager.server", "https://api.example");
    /**
     * Named endpoint paths. They all begin with a slash and are appended to baseurl with no
     * separator added, so baseurl must not end in a slash.
     */
    private static final String getallsites = "/api/User/GetAllSite";
    private static final String yzm = "/api/Login/SendEmail";
    private static final String modifyName = "/api/User/ChangeUserInfo";
    private static final String authlogin = "/api/Login/Login_New";
    private static final String endStaffLoad = "/api/User/EndStaffLoad";
    /**
     * Static, so every WebServer instance uses the same helper. It stays null until the first
     * constructor call, and methods that use it without a null check throw a NullPointerException
     * before then.
     */
    private static WebHelper webHelper;
    /**
     * One dialog per WebServer, built from the constructor's context. Methods that pass
     * customDialog without calling setMessage do not reset its text.
     */
    private LoadingDialog customDialog;

    /**
     * Builds the dialog with its default loading text, then makes sure the shared helper exists.
     * Request methods depend on both fields being set here.
     */
    public WebServer(Context context) {
        this.customDialog = new LoadingDialog(context).setMessage("玩命加载中...");
        initWebhelper();
    }

    /**
     * Fetches WebHelper.getInstance() only while the static field is null. Later instances reuse
     * the helper that is already stored.
     */
    private void initWebhelper() {
        if (webHelper == null) {
            webHelper = WebHelper.getInstance();
        }
    }

    /***********************************
     * 停止请求
     *********************************/
    public void destroyRequestAll() {
        // The null check makes cancelling a no-op when no WebServer has been constructed yet.
        // Without it, the call would throw.
        if (webHelper != null) {
            webHelper.getCallServer().cancelAll();
        }
    }

    /**
     * Passes the caller's sign object straight to cancelBySign, so only requests matched to that
     * object by the call server are cancelled.
     */
    public void destroyBySign(Object sign) {
        if (webHelper != null) {
            webHelper.getCallServer().cancelBySign(sign);
        }
    }

    /****************************************
     * 请求接口
     ******************************************/
    //获取站点
    public void getAllSites(boolean needshow, HashMap hm, ResultCallback rc) {
        // The second argument is the request tag. Across the post and postFile calls in this class
        // the tags run from 1 to 93 with no repeats. Tag 11 is unused, because upLoadImg goes
        // through postSync, which takes no tag.
        webHelper.post(baseurl + getallsites, 1, needshow, customDialog, hm, rc);
    }

    //获取验证码
    public void getYzm(boolean needshow, HashMap hm, ResultCallback rc) {
        // Tag 2. The dialog is passed with whatever text it currently holds; only the caller's
        // needshow flag decides whether it is shown.
        webHelper.post(baseurl + yzm, 2, needshow, customDialog, hm, rc);
    }

    //修改姓名
    public void editName(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + modifyName, 3, needshow, customDialog, hm, rc);
    }

    //登录
    public void Login(boolean needshow, HashMap hm, ResultCallback rc) {
        // Passes the result of setMessage on the dialog, so this login request carries its own
        // text rather than the default loading text.
        webHelper.post(baseurl + authlogin, 4, needshow, customDialog.setMessage("正在登录..."), hm, rc);
    }

    //签到
    public void sign(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/SignIn", 5, needshow, customDialog, hm, rc);
    }

    //更改站点
    public void changeSite(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/SetUserSite", 6, needshow, customDialog, hm, rc);
    }

    //提交结算单
    public void postOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PostSettlement", 7, needshow, customDialog, hm, rc);
    }

    //查询结算单
    public void getCurrentOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/GetCurrentOrder", 8, needshow, customDialog, hm, rc);
    }

    //获取结算单详情
    public void getOrderDetail(boolean needshow, HashMap hm, ResultCallback rc) {
        // Like Login, replaces the dialog text before passing the dialog on. The caller's needshow
        // flag still controls display.
        webHelper.post(baseurl + "/api/Order/GetSettlementInfo_New", 9, needshow, customDialog.setMessage("获取数据中"), hm, rc);
    }

    //上传打印次数
    public void postPrintCount(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PrintSettlement", 10, needshow, customDialog, hm, rc);
    }

    //上传图片
    public void upLoadImg(boolean needshow, HashMap hm, ResultCallback rc) {
        // Goes through postSync with only the URL, map and callback. The needshow argument is not
        // forwarded, and no tag or dialog is given.
        webHelper.postSync(baseurl + "/api/Order/UpLoadSettlementImage", hm, rc);
    }


    //删除图片
    public void deleteImg(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/DeleteSettlementImage", 12, needshow, customDialog.setMessage("请稍候..."), hm, rc);
    }

    //车主评价
    public void evaluate(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/AddEvaluate", 13, needshow, customDialog.setMessage("正在提交..."), hm, rc);
    }

    //更新用户信息
    public void updateUserInfo(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/GetUserInfo", 14, needshow, customDialog, hm, rc);
    }

    //获取打印次数
    public void getPrintCount(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/GetPrintSettlement", 15, needshow, customDialog, hm, rc);
    }

    //意见反馈
    public void sendFeedBack(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/SetFeedback", 16, needshow, customDialog.setMessage("正在提交..."), hm, rc);
    }


    //员工路线上传开始
    public void startUploadStaffRoad(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/StartStaffLoad", 17, needshow, customDialog, hm, rc);
    }

    //员工路线上传结束
    public void endUploadStaffRoad(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/EndStaffLoad", 18, needshow, customDialog, hm, rc);
    }

    //获取客户信息
    public void getCustomList(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/CustomerList", 19, needshow, customDialog, hm, rc);
    }

    //获取车牌号
    public void getAllCarPlate(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/GetAllCarPlate", 20, needshow, customDialog, hm, rc);
    }

    //预约下单
    public void bookingOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/BookingOrder", 21, needshow, customDialog, hm, rc);
    }

    //获取轮播图
    public void getBannerList(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/RotationChartInfo", 22, needshow, customDialog, hm, rc);
    }

    //上传结算单文件
    public void upLoadFile(HashMap hm, File file, ResultCallback rc) {
        // The upload always passes false for the display flag and has no needshow parameter. It
        // sends the File alongside the map through postFile with tag 23.
        webHelper.postFile(baseurl + "/api/Order/UpLoadSettlementFile", 23, false, customDialog, hm, file, rc);
    }

    //获取预约列表
    public void getBookingOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/GetBookingOrder_New", 24, needshow, customDialog, hm, rc);
    }

    //获取预约单
    public void editPass(boolean needshow, HashMap hm, ResultCallback rc) {
        // Posts to GetBookingOrder, not to the GetBookingOrder_New path used by getBookingOrder,
        // under its own tag 25.
        webHelper.post(baseurl + "/api/Order/GetBookingOrder", 25, needshow, customDialog, hm, rc);
    }

    //配件调拨 获取单子列表
    public void createDeliveryOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/GetMyDeliveryInfo", 26, needshow, customDialog, hm, rc);
    }

    //配件调拨 上传文件
    public void upLoadDeliveryFile(HashMap hm, File file, ResultCallback rc) {
        // Uses the same UpLoadDeliveryFile path as upLoadDeliveryImg below, but here the File goes
        // through postFile with tag 27 and the display flag fixed at false.
        webHelper.postFile(baseurl + "/api/Delivery/UpLoadDeliveryFile", 27, false, customDialog, hm, file, rc);
    }

    //配件调拨 上传图片
    public void upLoadDeliveryImg(boolean needshow, HashMap hm, ResultCallback rc) {
        // Same endpoint as upLoadDeliveryFile, but sent with postSync from the map alone. needshow
        // is ignored and no tag or dialog is passed.
        webHelper.postSync(baseurl + "/api/Delivery/UpLoadDeliveryFile", hm, rc);
    }

    //配件调拨 提交调拨单
    public void submitDelivery(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/SubmmitDelivery", 28, needshow, customDialog, hm, rc);
    }

    //配件调拨 删除图片
    public void deleteDeliveryImg(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/DeleteImageInfo", 29, needshow, customDialog.setMessage("请稍后..."), hm, rc);
    }

    //配件调拨 修改数量
    public void changeAmount(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/ChangeDetailNumber", 30, needshow, customDialog, hm, rc);
    }

    //获取配件调拨列表
    public void getDeliveryList(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/GetCurrentDelivery", 31, needshow, customDialog, hm, rc);
    }

    //提交配件调拨
    public void submitDistribution(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/SubmmitDistribution", 32, needshow, customDialog, hm, rc);
    }

    //取消配件调拨
    public void cancelOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/CancelledDelivery", 33, needshow, customDialog, hm, rc);
    }

    //确认配件调拨
    public void confirmOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/ConfirmDelivery", 34, needshow, customDialog, hm, rc);
    }

    //配件调拨 发货
    public void deliveryOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/DeliverGoods", 35, needshow, customDialog, hm, rc);
    }

    //配件调拨收货
    public void receptOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/ReceivingGoods", 36, needshow, customDialog, hm, rc);
    }

    //获取配件调拨详情
    public void getDetail(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/GetDeliveryDetail", 37, needshow, customDialog, hm, rc);
    }

    //查询付款信息
    public void getPayInfo(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/GetPayInfo", 38, needshow, customDialog, hm, rc);
    }

    //提交配件编码
    public void requestCode(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/RepairItem/GetRepairBarCode", 39, needshow, customDialog.setMessage("正在请求数据"), hm, rc);
    }

    //上传配件图片
    public void upLoadPartFile(HashMap hm, File file, ResultCallback rc) {
        // Sends a File to UpLoadRepairPartFile through postFile with tag 40. The display flag is
        // fixed at false.
        webHelper.postFile(baseurl + "/api/Order/UpLoadRepairPartFile", 40, false, customDialog, hm, file, rc);
    }

    //上传配件图
    public void upLoadPartImage(boolean needshow, HashMap hm, ResultCallback rc) {
        // Reaches the same UpLoadRepairPartFile endpoint as upLoadPartFile through plain post with
        // tag 41. It passes false in place of the caller's needshow.
        webHelper.post(baseurl + "/api/Order/UpLoadRepairPartFile", 41, false, customDialog, hm, rc);
    }

    //删除配件图片
    public void deletePartImage(boolean needshow, HashMap hm, ResultCallback rc) {
        // Also passes a literal false, so the caller's needshow has no effect on this delete
        // request.
        webHelper.post(baseurl + "/api/Order/DeleteRepairPartImage", 42, false, customDialog, hm, rc);
    }

    //配件出库
    public void outStorage(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/RepairItem/ShareOutOfStock", 43, needshow, customDialog.setMessage("正在请求出库"), hm, rc);
    }

    //声音文件上传
    public void uploadRaw(boolean needshow, HashMap hm, File file, ResultCallback rc) {
        // The only postFile call here that forwards the caller's needshow. It also sets the dialog
        // text before passing it.
        webHelper.postFile(baseurl + "/api/Order/UploadVoice", 44, needshow, customDialog.setMessage("正在上传"), hm, file, rc);
    }

    //修改录音收听状态
    public void setListen(boolean needshow, HashMap hm, ResultCallback rc) {
        // Passes the dialog after setting its text to an empty string, so if it is shown it
        // carries no message.
        webHelper.post(baseurl + "/api/Order/EditVoiceListen", 45, needshow, customDialog.setMessage(""), hm, rc);
    }

    //获取预约单列表
    public void getBookingOrderList(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/GetBookingOrderList", 46, needshow, customDialog.setMessage("正在请求数据"), hm, rc);
    }

    //删除录音
    public void deleteVoice(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/DeleteVoice", 47, needshow, customDialog, hm, rc);
    }

    //上传设备token
    public void SetDeviceToken(boolean needshow, HashMap hm, ResultCallback rc) {
        // Sends the device token in the map under tag 48, using the dialog with its current text.
        webHelper.post(baseurl + "/api/User/SetDeviceToken", 48, needshow, customDialog, hm, rc);
    }

    //获取未读结算单数
    public void GetNoReadSettlementNumber(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/GetNoReadSettlementNumber", 49, needshow, customDialog, hm, rc);
    }

    //获取未读配件单数
    public void GetNoReadDeliveryNumber(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/GetNoReadDeliveryNumber", 50, needshow, customDialog, hm, rc);
    }

    //上传备注
    public void UploadRemark(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/ChangeRemark", 51, needshow, customDialog, hm, rc);
    }

    //获取积分中心数据
    public void GetCoinCenterList(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Score/ExchangeList", 52, needshow, customDialog, hm, rc);
    }

    //获取用户的积分记录
    public void GetUserCoinRecord(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Score/GetUserScoreLog", 53, needshow, customDialog, hm, rc);
    }

    //兑换积分
    public void ExchangeCoin(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Score/ExchangeScore", 54, needshow, customDialog, hm, rc);
    }

    //弹幕上传
    public void UpLoadBarrage(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Barrage/UpLoadBarrage", 55, needshow, customDialog, hm, rc);
    }

    //获取当天发送的弹幕
    public void GetTodayBarrage(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Barrage/GetTodayBarrage", 56, needshow, customDialog, hm, rc);
    }

    //获取支付金额
    public void GetPayMoney(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/GetPayMoney", 57, needshow, customDialog, hm, rc);
    }

    //识别行驶证
    public void setMobileVehicleLicense(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/SetMobileVehicleLicense", 58, needshow, customDialog.setMessage("识别中"), hm, rc);
    }

    //获取技术交流列表
    public void getTechList(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Technology/GetTechList", 59, needshow, customDialog, hm, rc);
    }

    //为技术交流添加资源
    public void UpLoadTechnologyFile(boolean needshow, HashMap hm, ResultCallback rc) {
        // One of three methods that post to UpLoadTechnologyFile. This one sends only the map with
        // tag 60, uploadTechFile sends a File with tag 66, and uploadTechFileNoVideo sends only
        // the map with tag 91.
        webHelper.post(baseurl + "/api/Technology/UpLoadTechnologyFile", 60, needshow, customDialog, hm, rc);
    }

    //技术交流点赞
    public void Setthumbsup(boolean needshow, HashMap hm, ResultCallback rc) {
        // Same Setthumbsup path as agree below, but with tag 61 instead of 72, so callbacks can
        // tell the two callers apart by tag.
        webHelper.post(baseurl + "/api/Technology/Setthumbsup", 61, needshow, customDialog, hm, rc);
    }

    //技术交流打赏
    public void ThumbsupOther(boolean needshow, HashMap hm, ResultCallback rc) {
        // Shares the ThumbsupOther path with reward, using tag 62 here and 73 there.
        webHelper.post(baseurl + "/api/Technology/ThumbsupOther", 62, needshow, customDialog, hm, rc);
    }

    //微信登录
    public void wechatLogin(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Login/WechatLogin", 63, needshow, customDialog, hm, rc);
    }

    //绑定手机号
    public void bindPhone(HashMap hm, ResultCallback rc) {
        // Has no needshow parameter and always passes false, like uploadLocation and turnbill
        // below.
        webHelper.post(baseurl + "/api/Login/BindPhone", 64, false, customDialog, hm, rc);
    }

    //上传经纬度
    public void uploadLocation(HashMap hm, ResultCallback rc) {
        // Sends the map under tag 65 with display fixed at false.
        webHelper.post(baseurl + "/api/Order/UpLoadGpsInfo", 65, false, customDialog, hm, rc);
    }

    //为技术交流添加资源
    public void uploadTechFile(HashMap hm, boolean needshow, File file, ResultCallback rc) {
        // Parameter order is map, needshow, file, which differs from the file methods above. The
        // File goes through postFile with tag 66.
        webHelper.postFile(baseurl + "/api/Technology/UpLoadTechnologyFile", 66, needshow, customDialog, hm, file, rc);
    }

    //把预约单转为结算单
    public void turnbill(HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/BookToSettlement", 67, false, customDialog, hm, rc);
    }

    //获取结算单
    public void getSettlement(HashMap hm, boolean needshow, ResultCallback rc) {
        // Takes the map before needshow, the reverse of most methods here. Callers must pass the
        // arguments in that order.
        webHelper.post(baseurl + "/api/Order/GetNewSettlement", 68, needshow, customDialog, hm, rc);
    }

    //取车转修
    public void createPickOrder(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/ConvertNewSettlement", 69, needshow, customDialog, hm, rc);
    }

    //获取取车单信息
    public void getPickOrderDetail(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PickUpGetSelettment", 70, needshow, customDialog, hm, rc);
    }


    //标记图片
    public void mark(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/MarkPic", 71, needshow, customDialog, hm, rc);
    }

    //给别人分享的技术点赞
    public void agree(boolean needshow, HashMap hm, ResultCallback rc) {
        // Posts to the same Setthumbsup endpoint as the method at tag 61. Only the tag, 72,
        // differs.
        webHelper.post(baseurl + "/api/Technology/Setthumbsup", 72, needshow, customDialog, hm, rc);
    }

    //给别人分享的技术打赏
    public void reward(boolean needshow, HashMap hm, ResultCallback rc) {
        // Same ThumbsupOther endpoint as tag 62, sent under tag 73.
        webHelper.post(baseurl + "/api/Technology/ThumbsupOther", 73, needshow, customDialog, hm, rc);
    }

    //取车单添加项目
    public void addRepairs(boolean needshow, HashMap hm, ResultCallback rc) {
        // The PickUp* methods from here to updateRepairsFee each set a short dialog text and use
        // their own tags, 74 through 79.
        webHelper.post(baseurl + "/api/Order/PickUpItemAdd", 74, needshow, customDialog.setMessage("新增数据"), hm, rc);
    }

    //取车单添加配件
    public void addParts(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PickUpPartAdd", 75, needshow, customDialog.setMessage("新增数据"), hm, rc);
    }


    //配件删除
    public void deletePart(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PickUpPartDelete", 76, needshow, customDialog.setMessage("删除数据"), hm, rc);
    }

    //项目删除
    public void deleteRepairs(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PickUpItemDelete", 77, needshow, customDialog.setMessage("删除数据"), hm, rc);
    }

    //修改配件费用
    public void updatePartsFee(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PickUpPartNeedPay", 78, needshow, customDialog.setMessage("更新数据"), hm, rc);
    }

    //修改工时费用
    public void updateRepairsFee(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PickUpManHourNeedPay", 79, needshow, customDialog.setMessage("更新数据"), hm, rc);
    }

    //获取急件类型
    public void getCrashs(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Delivery/GetUserUrgentType", 80, needshow, customDialog.setMessage("正在加载中..."), hm, rc);
    }

    //修改管理费
    public void editManageFee(boolean needshow, HashMap hm, ResultCallback rc) {
        // Tag 81, with the same update text as the other fee changes.
        webHelper.post(baseurl + "/api/Order/PickUpManage", 81, needshow, customDialog.setMessage("更新数据"), hm, rc);
    }

    //修改合计
    public void saveToatal(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/PickUpSum", 82, needshow, customDialog.setMessage("更新数据"), hm, rc);
    }

    //确认取车单数据
    public void emsurePickCarData(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/SureNewSelettment", 83, needshow, customDialog.setMessage("确认数据"), hm, rc);
    }

    //扣除积分
    public void decutPoints(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/DeductedFraction", 84, needshow, customDialog.setMessage("执行中"), hm, rc);
    }

    //获取技术交流类型
    public void getTechTitles(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Technology/GetTechTypeList", 85, needshow, customDialog.setMessage("获取参数"), hm, rc);
    }

    //提交取车单
    public void surePickSettlement(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Order/CheckSelettment", 86, needshow, customDialog.setMessage("提交请求"), hm, rc);
    }

    //登记车辆
    public void addUserCar(boolean needshow, HashMap hm, ResultCallback rc) {
        // Posts to AddUserCar under tag 87 with the text changed first. addUserManagerCar reaches
        // the same path under tag 93 and leaves the dialog text as it stands.
        webHelper.post(baseurl + "/api/User/AddUserCar", 87, needshow, customDialog.setMessage("识别中"), hm, rc);
    }

    //删除车牌
    public void deleteCarPlate(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/User/DeleteCarPlate", 88, needshow, customDialog.setMessage("提交请求"), hm, rc);
    }

    //获取技术交流标签
    public void getTechTagList(boolean needshow, HashMap hm, ResultCallback rc) {
        webHelper.post(baseurl + "/api/Technology/GetTechTagList", 89, needshow, customDialog.setMessage("正在加载..."), hm, rc);
    }

    //启动页地址
    public void getStartPageUrl(boolean needshow, ResultCallback rc) {
        // Uses a post overload that takes no parameter map. This is the only request in the class
        // sent without caller parameters.
        webHelper.post(baseurl + "/api/User/GetStartPageUrl", 90, needshow, customDialog, rc);
    }

    //上传技术交流文件 不上传视频
    public void uploadTechFileNoVideo(HashMap hm, boolean needshow, ResultCallback rc) {
        // Sends the map only, with no File, under tag 91 to the same endpoint uploadTechFile uses
        // for files.
        webHelper.post(baseurl + "/api/Technology/UpLoadTechnologyFile", 91, needshow, customDialog, hm, rc);
    }

    //查询个人车辆行驶证
    public void getUserCarLicense(HashMap hm, boolean needshow, ResultCallback rc) {
        // Map-first order like getSettlement. The path segment begins with a lowercase letter,
        // unlike the other User paths.
        webHelper.post(baseurl + "/api/User/getUserCarLicense", 92, needshow, customDialog, hm, rc);
    }

    //添加个人车辆
    public void addUserManagerCar(HashMap hm, boolean needshow, ResultCallback rc) {
        // Same AddUserCar endpoint as addUserCar, but with tag 93 and no setMessage call.
        webHelper.post(baseurl + "/api/User/AddUserCar", 93, needshow, customDialog, hm, rc);
    }

    /*********************************
     * 公共参数处理，目前原样返回
     *********************************/
    private HashMap addParams(HashMap params) {
        return params;
    }
}
