/*
 * Shared constants for the app: integer codes for login roles, picker groups, photo pickers and
 * activity or handler messages, string keys for intents, preferences and broadcasts, and fixed
 * label arrays for status filter tabs. Each group is its own number space, so the same value can
 * mean different things in different groups. A receiver has to know which group a code comes from
 * before it can read the number.
 */
package qth.hh.com.carmanager.base;

public class CodeManager {

    public static String CHANGESTATION = "change_station";
    public static final int COMMONRESULT = 0;
    //登录时选择身份
    public static final int CUSTOMER = 1;
    public static final int STAFF = 2;
    public static final int CAPTAIN = 3;
    public static final int VISTOR = 4;
    public static final int SENDER = 5;
    public static final int TABLEMAKER = 6;
    public static final int BUSSINESSMAN = 7;
    //登录返回
    public static final String USERBEAN = "USERBEAN";
    public static final String ISBUSSINESS = "ISBUSSINESS";
    //个人信息改变
    public static final String INFOUPDATE = "USERINFOUPDATE";
    public static final String SPLASH = "SPLASH";
    public static final String POINTSCHANGE = "PointsChange";
    public final static String addscore = "add";
    public final static String decutscore = "decut";
    public final static String scorerefresh = "scorerefresh";
    public static final String linknum = "phonenum";
    //版本号
    public static final String OPENFLAG = "Version";
    public final static String MillSeconds = "1";
    public final static String Seconds = "0";
    public static final String IS_READ = "isRead";
    //车牌选择
    public static final int licensegroup = 1;
    public final static int vehiclegroup = 2;
    public final static int milegroup = 3;
    public final static int problemgroup = 4;
    //Gride形图片选择
    public final static int PHOTO = 1;
    public final static int USERPHOTO = 2;
    public static final int PARTSPHOTO = 3;
    public static final int PARTSVEDIOS = 4;
    //点检表内的上传
    public static final int PARTCOMMUNICATEPHOTO = 5;
    public static final int UPDATEPHOTOS = 16;
    public static final int UPDATEVEDIOS = 17;
    //蓝牙
    public static final int BLUETOOTH_REQUEST_CODE = 1;
    public static final int UPDATE_STANDARD_DETAIL = 5;
    public static final int PRINT = 21;
    public static final int QUESTIONCHANGED = 22;
    public static final int QUESTION = 21;

    public static final int Recored = 23;
    public static final int Refresh = 17;
    /**
     * 详情问题 贴图
     */
    public final static int UPDATE_IMAGE_LIST = 18;

    public final static int SCAN_REQUEST = 33;
    public final static int UPDATE_ORDER_TIME = 19;
    public final static int OPEN_IMG_DETAIL = 32;
    public final static int UPDATE_DETAIL_PROBLEM_IMAGES = 33;
    public final static int UPDATE_DETAIL_STAFFBS = 34;

    //    service
    public final static int GET_TASK_DEATIL = 20;
    public final static int LOAD_PROBLEMS = 22;
    public final static int START_LOCATE_SERVICE = 102;

    public final static String TASK_CHANNEL = "CHANNEL_CHECK";
    /**
     * Button labels for taking the selected tasks or all tasks at once.
     */
    public final static String TAKE_SELECT = "领取任务";
    public final static String TAKE_ALL = "全部领取";

    public static final int UPDATE_DETAIL_PROBLEM = 50;
    public static final int upload = 38;
    public static final int uploadstart = 39;
    public static final int uploadend = 40;
    public static final int uploadpart = 48;
    public static final int UPLOADFILE = 24;
    public static final int UPLOADFILE_VIDEO = 25;

    public static final int Bindphone = 34;
    public static final int Bindphoneresult = 35;
    public static final int AppointResult = 36;
    public static final int TurnAppointResult = 37;
    public static final int SIGN = 17;
    /**
     * 指令
     */
    public static final String CONNECTED = "Connect";
    public static final String DISCONNECTED = "DisConnect";
    public static final String ADDCAR = "ADDCAR";

    public static final int OPENVIDEO = 41;
    public static final int Sure = 49;
    /**
     * Order status tab labels: index 0 is the all entry (全部) and the rest are single states in
     * display order.
     */
    public static final String[] listItems = {"全部", "接车中", "在修", "出库完成", "待核对", "完工", "待确认", "待付款", "已完成"};
    /**
     * A second, shorter tab label set that also starts with the all entry; it is not final, so
     * code can assign another array to it.
     */
    public static String[] listItemsII = {"全部", "待处理", "待确认", "待发货", "待收货"};

    /**
     * TASK_ALL is TASK_TYPE1, TASK_TYPE2 and TASK_TYPE3 joined by commas, giving "0,1,2".
     */
    public static final String TASK_ALL = "0,1,2";
    public static final String TASK_TYPE1 = "0";
    public static final String TASK_TYPE2 = "1";
    public static final String TASK_TYPE3 = "2";

}
