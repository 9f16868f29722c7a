/*
 * Drives the home order list: it fetches orders from WebServer one page at a time and shows them
 * with a banner, a scrolling comment overlay, a state filter popup, keyword search, a date range
 * search and a batch-pay mode for customers. lazyLoad loads the banner and calls getData, which
 * builds the role-specific header and calls requestData. requestData turns orderState, keyWord,
 * startTime/endTime and pageIndex into request parameters, and setData then replaces or appends
 * adapter rows and advances pageIndex. isDateSearch and keyWord record which kind of query
 * onLoadmore must repeat. badgeNum follows the server's unread count and is republished as a
 * sticky BadageEvent. init must run before any request, because it creates webServer and the
 * adapter and registers with EventBus; onDestroy unregisters.
 */
package qth.hh.com.carmanager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sunfusheng.GlideImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.LocateService;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.activity.BillDetailActivity;
import qth.hh.com.carmanager.activity.CheckPickCarDetailActivity;
import qth.hh.com.carmanager.activity.PayActivity;
import qth.hh.com.carmanager.activity.PickupCarActivity;
import qth.hh.com.carmanager.activity.WaitCheckActivity;
import qth.hh.com.carmanager.adapter.BillAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.OnItemClickListner;
import qth.hh.com.carmanager.bean.BadgeBean;
import qth.hh.com.carmanager.bean.BannerBean;
import qth.hh.com.carmanager.bean.DanmaBean;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.BadageEvent;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.ServiceRunningEvent;
import qth.hh.com.carmanager.event.UserChangeEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.util.StatusBarUtil;
import qth.hh.com.carmanager.view.DanMaKuSendDialog;
import qth.hh.com.carmanager.view.MyBannerView;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.wedgit.MSearchView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

/**
 * SmartRefreshLayout calls onRefresh and onLoadmore here, because initSmartRefreshLayout registers
 * this fragment as its listener.
 */
public class fragment0 extends BaseFragment  implements OnRefreshLoadmoreListener {
    private WebServer webServer;
    private BillAdapter adapter;
    /**
     * Running sum of TotalRenminbi over the orders selected in pay mode. Checkbox clicks change it
     * by one amount at a time, and selectAllOrders recomputes it from zero.
     */
    private float payTotalMoney=0 ;
    /**
     * Number of the next page to request. requestData resets it to 1 on refresh, and setData
     * increments it after each page that is not null.
     */
    private int pageIndex=1;
    /**
     * Expected page size. setData turns load-more on only when a page has exactly this many rows:
     * 10 rows means another page may follow, while 7 rows means this was the last page.
     */
    private int pageNum=10;
    /**
     * Holds the ButterKnife binding created in onCreateView.
     */
    Unbinder unbinder;


    /**
     * Unread order count. requestData sets it from the server, an "orderMeg" BadageEvent raises
     * it, and opening an unread row lowers it and reposts it as "orderNum".
     */
    private int badgeNum;
    private BottomNavigationView bottomNavigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    MyBannerView banner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.work_btn1)
    ImageView workBtn1;
    @BindView(R.id.icon)
    GlideImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.flag)
    TextView flag;
    @BindView(R.id.buttonBarLayout0)
    ButtonBarLayout buttonBarLayout0;
    @BindView(R.id.buttonBarLayout1)
    ButtonBarLayout buttonBarLayout1;
    @BindView(R.id.searcheView)
    MSearchView searcheView;
    @BindView(R.id.popup_textview)
    PopupWindowTextView popupTextview;
    @BindView(R.id.btn_newMessage)
    Button btn_newMessage;
    @BindView(R.id.tv_danmubtn)
    TextView tv_danmubtn;
    @BindView(R.id.danmaku_view)
    DanmakuView danmakuView;
    @BindView(R.id.tv_calender_from)
    TextView tv_calender_from;
    @BindView(R.id.tv_calender_to)
    TextView tv_calender_to;
    @BindView(R.id.ll_calendar)
    LinearLayout ll_calender;
    @BindView(R.id.work_icon)
    GlideImageView workIcon;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.pay_list)
    ButtonBarLayout payList;
    @BindView(R.id.select_all)
    CheckBox selectAll;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.tv_payTotal)
    TextView tv_payTotal;
    @BindView(R.id.iv_block)
    Button iv_block;

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;

    /**
     * A new dialog is created on every tap of tv_danmubtn, so each one has its own listeners.
     */
    private DanMaKuSendDialog danMaKuSendDialog;
    /**
     * Latest text typed into the send dialog, or null when the text is empty. The send handler
     * does nothing while it is null.
     */
    private String danmaText;
    /**
     * Logged-in user from BaseApplication, read in init. Every role check and every Token
     * parameter below goes through it.
     */
    UsersBean usersBean;
    /*弹幕*/
    private DanmakuContext danmakuContext;
    private  BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * 是否显示弹幕
     */
    private boolean showDanmaku;

    /**
     * Delay offset in milliseconds for comments loaded from the server. Each addDanmaku call adds
     * 1100 so the items enter one after another, and requestData resets it to 0 before it reloads
     * them.
     */
    private int danmuTime=0;

    /**
     * Last parsed GetTodayBarrage response.
     */
    private DanmaBean danmaBean;

    /*日历日期选择*/
    private boolean isDateSearch=false;
    /**
     * Bounds of the date range. initDate sets both to the current moment, and the picker replaces
     * them and compares them.
     */
    private Date datefrom;
    private Date dateto;

    /**
     * yyyy-MM-dd strings sent as StartTime and EndTime when requestData runs with requestType 1.
     */
    private String startTime;
    private String endTime;
    /**
     * Picker dialog title, set on each createCustomDatePicker call before the builder reads it.
     */
    private String timeTitle;

    /**
     * Most recent page of orders from getCurrentOrder.
     */
    private ArrayList<OrderBean.Model1Bean> model1Beans;

    /**
     * Search text. When it is non-empty, onLoadmore keeps sending it as SearchInfo. The state
     * popup and onRefresh clear it.
     */
    private String keyWord;
    /**
     * SearchState code sent with requestType 0 queries. It starts at 0, and the popup sets it from
     * the chosen label.
     */
    private int orderState;
    /**
     * Adapter position of the row opened last. An "OrderChange" NewMesgEvent updates the status of
     * this row.
     */
    private int orderPosition;

    /**
     * Shared by both unread-count callbacks in requestData, so it holds whichever response was
     * parsed last.
     */
    private BadgeBean badgeBean;

    /**
     * All setup for the inflated view happens in init.
     */
    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        Logger.i(" fragment0.initView ");
        init();
    }

    /**
     * 数据初始化
     */
    protected void init(){

        // Read first, because the menu build, the role branches and every request after this
        // dereference usersBean.
        usersBean=((UsersBean)BaseApplication.getApp().getUsersBean());
        // Makes the status bar immersive and pads the toolbar so its content sits below the status
        // bar.
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(),toolbar);
        // Gives fadeView the height of the status bar.
        setFadeStatus(fadeView);
        orderState=0;//首次加载状态为全部


        // Load-more starts disabled here. setData turns it on once a full page has arrived.
        initSmartRefreshLayout();

        // Creates the adapter, which the popup, the pay buttons and setData use later.
        initRecyclerView();

        initAppBarLayout();

        // Created before initDanmuKu, because that view's prepared callback calls getDanma, which
        // goes through webServer.
        webServer = new WebServer(getContext());

        // Starts with no date range chosen and placeholder labels on both date fields.
        initDate();

        initDanmuKu();

        tv_danmubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pauses the overlay while the dialog is open. Sending or dismissing the dialog
                // resumes it.
                if(danmakuView!=null&&danmakuView.isPrepared()){
                    danmakuView.pause();
                }

                danMaKuSendDialog=new DanMaKuSendDialog(getContext());
                danMaKuSendDialog.setmOnEditTextChangeListener(new DanMaKuSendDialog.OnEditTextChangeListener() {
                    @Override
                    public void OnEditTextChangeListener(String danmaText) {

                        // Stores an empty string as null, so a send tap with no text is ignored.
                        if(danmaText.equals("") || danmaText == null){
                            fragment0.this.danmaText = null;
                        }else {
                            fragment0.this.danmaText = danmaText;
                        }
                    }
                });
                danMaKuSendDialog.setSendOnClickListener(new DanMaKuSendDialog.SendOnClickListener() {
                    @Override
                    public void onClick() {
                        if(danmaText!=null){
                            // Shows the user's own line at once, in red with the "我：" prefix. The
                            // upload that follows is not awaited.
                            addMyDanmaku("我："+danmaText);

                            uploadDanma(danmaText);
                            danMaKuSendDialog.dismiss();

                            // Resumes only an overlay that is prepared and actually paused. A
                            // release in onDestroyView leaves danmakuView null, and the null check
                            // skips it.
                            if(danmakuView!=null&&danmakuView.isPrepared()&&danmakuView.isPaused()){
                                danmakuView.resume();
                            }
                        }
                    }
                });
                // Also resumes playback when the dialog closes without a send.
                danMaKuSendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(danmakuView!=null&&danmakuView.isPrepared()&&danmakuView.isPaused()){
                            danmakuView.resume();
                        }
                    }
                });
                danMaKuSendDialog.show();

            }
        });
        // Menu labels for the state popup, taken from CodeManager.listItems in order.
        ArrayList<String> list=new ArrayList<>();
        /**
         * 根据角色添加菜单
         * 客户(非完整权限):不添加下标为7和8的菜单
         * 其他角色:添加全部菜单
         */

        for (int i = 0; i < CodeManager.listItems.length; i++) {
            // A customer without full rights gets every item except indices 7 and 8. Every other
            // user gets the whole list.
            if(usersBean.getUser().getUserType()==CodeManager.CUSTOMER&&!usersBean.isIsFull()){
                if(i!=7&&i!=8){
                    list.add(CodeManager.listItems[i]);
                }
            }else{
                list.add(CodeManager.listItems[i]);
            }
        }

        popupTextview.setRightBackGround(R.drawable.selector_down_list_menu);
        popupTextview.setItemsData(list);
        popupTextview.setListner(new OnItemClickListner() {
            @Override
            public void onClick( ArrayList<String> datas,int position) {

                //如果处于结算单处理状态
                if(payLayout.getVisibility()==View.VISIBLE){
                    // Leaves pay mode before switching filters, so the selection checkboxes
                    // disappear along with the pay bar.
                    adapter.setPayMode(false);
                    payLayout.setVisibility(View.GONE);
                }
                // Maps the chosen label to a SearchState code; for example, "待付款" sets 3. A label
                // that matches no case keeps the previous orderState.
                switch (datas.get(position)){
                    case "全部":
                        orderState=0;
                        break;
                    case "待确认":
                        orderState=2;
                        break;
                    case "待付款":
                        orderState=3;
                        break;
                    case "已完成":
                        orderState=4;
                        break;
                    case "完工":
                        orderState=6;
                        break;
                    case "出库完成":
                        orderState=7;
                        break;
                    case "在修":
                        orderState=1;
                        break;
                    case "接车中":
                        orderState=8;
                        break;
                    case "待核对":
                        orderState=9;
                        break;
                }

                isDateSearch=false;//置为false
                initDate();//everyTime 把日期的记录的开始和结束都清除
                // With the keyword cleared, neither this request nor later load-more requests send
                // SearchInfo.
                keyWord="";
                // Reloads page 1 as a plain requestType 0 query with the new orderState.
                requestData(true,false,0);

                // Only customers see the pay entry, and only while the "待付款" filter is active.
                if(usersBean.getUser().getUserType()==CodeManager.CUSTOMER){
                if(datas.get(position).equals("待付款")){
                    payList.setVisibility(View.VISIBLE);
                }else payList.setVisibility(View.GONE);
                }
            }
        });
        btn_newMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-message button runs the full pull-to-refresh path: banner, page 1,
                // cleared keyword and cleared dates.
                onRefresh(smartfreshlayout);
            }
        });
        tv_calender_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true edits the start date, false edits the end date.
                createCustomDatePicker(true);
            }
        });
        tv_calender_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createCustomDatePicker(false);
            }
        });
        searcheView.setEditSubmitListner(new MSearchView.EditSubmitListner() {
            @Override
            public void submit(String str) {
                show(getActivity(),str);
                // A keyword search leaves date mode and reloads page 1 with SearchInfo set.
                // onLoadmore later sees the non-empty keyWord and keeps sending it.
                keyWord=str;
                isDateSearch=false;
                requestData(true,true,0);
            }
        });

        //注册
        EventBus.getDefault().register(fragment0.this);
    }


    //加载轮播
    private void loadBanner() {
        // Sends an empty parameter map. The parsed BannerBean goes to handler with what 0, which
        // fills and starts the banner. On error nothing happens, so the current banner stays.
        HashMap<String,String> hashMap=new HashMap<>();
        webServer.getBannerList(true, hashMap, new ResultCallback() {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onSuccess(String response) {

                Gson gson=new Gson();
                BannerBean bean=gson.fromJson(response,BannerBean.class);
                Message message=new Message();
                message.what=0;
                message.obj=bean;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * 司机切站，刷新列表数据
     * @param message
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent message) {
        // The subscription is sticky, so a CHANGESTATION event posted before init registered still
        // arrives at registration and causes a full refresh.
        if (message.getMsg().equals(CodeManager.CHANGESTATION)) {
            onRefresh(smartfreshlayout);
        }
    }


    /**
     * 接收消息角标event
     * @param message
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(BadageEvent message) {

        // Only "orderMeg" messages count. They show the new-message button and raise badgeNum
        // locally; the next requestData replaces badgeNum with the server count.
        if(message.getMessage().equals("orderMeg")){
            //订单消息
            btn_newMessage.setVisibility(View.VISIBLE);
            badgeNum++;
        }
    }

    /**
     * 接收司机标识event
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceRunningEvent message) {
        // Copies the LocateService running state onto the work toggle. onViewClicked reads
        // workBtn1's selected state to choose between starting and stopping.
        if(message.isRunning()){
            //开启服务
            Logger.d("正在运行");
            workBtn1.setSelected(true);
            flag.setText("上班");
            workIcon.setBackgroundResource(R.mipmap.working1);
        }else {
            workBtn1.setSelected(false);
            flag.setText("下班");
            workIcon.setBackgroundResource(R.mipmap.finish_work1);
            Logger.d("service销毁");
            //结束接单,服务销毁
            if(UserRemote.isStaff(usersBean.getUser().getUserType())){
                stopWorking();
            }

        }
    }

    /**
     * 接收订单信息
     * @param newMesgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvnet(NewMesgEvent newMesgEvent){
        //订单状态改变
        if(newMesgEvent.getMessage().equals("OrderChange")){
          ((OrderBean.Model1Bean)adapter.getData().get(orderPosition)).setOrderStatus(newMesgEvent.getNumber());
          // Redraws only the row at orderPosition after giving it the status number carried by the
          // event.
          adapter.notifyItemChanged(orderPosition);
        }else  if(newMesgEvent.getMessage().equals("payResult")){
            // A payResult with number 0 leaves pay mode, hides the pay bar and iv_block, and
            // reloads page 1.
            if (newMesgEvent.getNumber()==0){
                adapter.setPayMode(false);
                payLayout.setVisibility(View.GONE);
                iv_block.setVisibility(View.GONE);
                requestData(true,false,0);


            }
        }
    }

    /**
     * 停止接单
     */
    private void stopWorking(){
        // Sends only the Token to endUploadStaffRoad. The response is only logged, and errors are
        // ignored.
        HashMap<String,String> map=new HashMap<>();
        map.put("Token",usersBean.getToken());
        webServer.endUploadStaffRoad(true, map, new ResultCallback() {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onSuccess(String response) {
              Logger.d(response);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call at the end of init.
        EventBus.getDefault().unregister(fragment0.this);
        if(null!=webServer){
            webServer.destroyBySign(22);
            webServer.destroyBySign(8);
        }
    }

    @Override
    public void setFadeStatus(View fadeView) {
        // Deferred with post, so the height change runs after the view has been laid out. fadeView
        // is expected to sit in a RelativeLayout, because the cast requires
        // RelativeLayout.LayoutParams.
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)fadeView.getLayoutParams();
                layoutParams.height= getStateBar3();
                fadeView.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Handles only what 0: the BannerBean that loadBanner posted. It sets the banner images from
     * getModel1 and starts the banner.
     */
    private  Handler handler=new Handler(){

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if(msg.what==0){
                BannerBean bean=(BannerBean)msg.obj;
                banner.setImages(bean.getModel1());
                banner.start();
            }
        }
    };



    /**
     * 监听toolbar颜色
     */
    private void initAppBarLayout(){
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // Fraction of the app bar that is collapsed, from 0 when fully expanded to 1 when
                // fully collapsed. For example, an offset of -150 in a 300 px range gives alpha
                // 0.5. At offset 0 the toolbar is hidden completely.
                float sum=1.0f*Math.abs(i)/appBarLayout.getTotalScrollRange();

                if(i==0){
                    toolbar.setVisibility(View.GONE);
                }else {
                    toolbar.setVisibility(View.VISIBLE);
                }
                toolbar.setAlpha(sum);

            }
        });
    }



    private void initSmartRefreshLayout(){
        // Pull-to-refresh is always on. Load-more and auto load-more start off, and setData
        // enables load-more after a full page.
        smartfreshlayout.setEnableRefresh(true);
        smartfreshlayout.setEnableFooterTranslationContent(false);
        smartfreshlayout.setEnableAutoLoadmore(false);
        smartfreshlayout.setEnableLoadmore(false);
        // Makes onRefresh and onLoadmore below the targets of the layout's gestures.
        smartfreshlayout.setOnRefreshLoadmoreListener(fragment0.this);
    }


    private void initRecyclerView(){
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView and app bar.
        recycleview.setNestedScrollingEnabled(false);

        // A 5-unit divider in a fully transparent color (alpha 00), so it only adds space between
        // cards.
        recycleview.addItemDecoration(new mDividerItemBottomDecoration(getContext(),5,Color.parseColor("#00ffffff")));
        adapter=new BillAdapter(R.layout.item_bill);
        recycleview.setAdapter(adapter);

        // The layout named empty is shown whenever the adapter has no rows.
        adapter.setEmptyView(R.layout.empty,recycleview);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Opening an unread row turns its card white at once, lowers badgeNum and reposts
               // it as a sticky "orderNum" event. A row that is already read leaves the count
               // unchanged.
               OrderBean.Model1Bean bean =(OrderBean.Model1Bean)adapter.getData().get(position);
               if(!bean.isRead()){

                   ((CardView)view.findViewById(R.id.cv_cardBg)).setCardBackgroundColor(Color.WHITE);
                   badgeNum--;
                   EventBus.getDefault().postSticky(new BadageEvent("orderNum",badgeNum));

               }
                // Stored so a later "OrderChange" event can update this row after the detail
                // screen changes its status.
                orderPosition=position;
                push2OrderDetail(bean);
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the checkbox child is handled. It flips the order's select flag and adds or
                // subtracts its amount. Selecting 12.50 and 7.25 shows "¥19.75", and deselecting
                // 12.50 then leaves "¥7.25". A TotalRenminbi that does not parse as a number
                // throws NumberFormatException.
                if(view.getId()==R.id.checkbox){
                    OrderBean.Model1Bean bean=(OrderBean.Model1Bean)adapter.getItem(position);
                    bean.setSelect(!bean.isSelect());
                    view.setSelected(bean.isSelect());

                    float oneTotalMoney=Float.valueOf(bean.getTotalRenminbi());
                    if(bean.isSelect()){
                        payTotalMoney=payTotalMoney+oneTotalMoney;
                    }else {
                        payTotalMoney=payTotalMoney-oneTotalMoney;
                    }
                   if(payTotalMoney!=0){
                       DecimalFormat decimalFormat=new DecimalFormat("#0.00");
                       tv_payTotal.setText("¥"+decimalFormat.format(payTotalMoney));
                   }else {
                       tv_payTotal.setText("¥0.00");
                   }
                }
            }
        });
    }


    /**
     * Chooses the detail screen by order status. Statuses 0 to 6 open BillDetailActivity, and 7
     * and 8 open PickupCarActivity for captains and CheckPickCarDetailActivity for everyone else.
     * Status 9 opens WaitCheckActivity for a result under CodeManager.Sure, which onActivityResult
     * handles. Any other status opens nothing. Every screen receives the id as the string extra
     * "SettlementId".
     */
    private void push2OrderDetail(OrderBean.Model1Bean bean){
        switch (bean.getOrderStatus()){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Intent intent=new Intent(getContext(), BillDetailActivity.class);
                intent.putExtra("SettlementId",""+bean.getId());
                startActivity(intent);
                break;
            case 8:
            case 7:

                if(UserRemote.isCaptain(usersBean.getUser().getUserType())){
                    Intent intent1=new Intent(getContext(), PickupCarActivity.class);
                    intent1.putExtra("SettlementId",""+bean.getId());
                    startActivity(intent1);
                }else {
                    Intent intent2=new Intent(getContext(), CheckPickCarDetailActivity.class);
                    intent2.putExtra("SettlementId",""+bean.getId());
                    startActivity(intent2);
                }
                break;
            case 9:
                Intent intent3=new Intent(getContext(), WaitCheckActivity.class);
                intent3.putExtra("SettlementId",""+bean.getId());
                startActivityForResult(intent3,CodeManager.Sure);
                break;
        }
    }
    /**
     * 弹幕部分
     */

    private void initDanmuKu(){
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(5);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // Both right-to-left scrolling items and items fixed at the top are entered in the overlap
        // map passed to preventOverlapping.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
         danmakuContext=DanmakuContext.create();
        // Turns off merging of duplicate items, scales text by 1.2, allows up to 8 scrolling
        // lines, speeds scrolling by 1.8, and draws each item through BackgroundCacheStuffer, with
        // mCacheStufferAdapter releasing spanned text.
        danmakuContext.setDuplicateMergingEnabled(false)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .setScrollSpeedFactor(1.8f)
                .setCacheStuffer(new BackgroundCacheStuffer(getContext()), mCacheStufferAdapter) // 图文混排使用SpannedCacheStuffer
                .preventOverlapping(overlappingEnablePair);
        if (danmakuView != null) {
            // The parser yields an empty Danmakus, so the view starts with nothing. Every item
            // arrives later through addDanmaku or addMyDanmaku.
            BaseDanmakuParser parser =getDefaultDanmakuParser();
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {

                    // Playback starts once the view reports prepared, and only then are today's
                    // items fetched. That way getDanma adds them to a running timeline.
                    danmakuView.start();
                    getDanma();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {

                }
            });
            // prepared() above is called when this preparation finishes.
            danmakuView.prepare(parser, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);
        }

    }
    /**
     * prepareDrawing does nothing. releaseResource replaces spanned text with an empty string when
     * an item is released.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 重要:清理含有ImageSpan的text中的一些占用内存的资源 例如drawable
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    protected void getData(){
        // Visitors get a placeholder screen and no request. Every other role gets its role UI and
        // a first page as a plain state query.
        if(usersBean.getUser().getUserType()==CodeManager.VISTOR){
            loadVistor();
        }else {
            Logger.e("当前角色"+usersBean.getUser().getUserType());
            loadData();
            isDateSearch=false;
            requestData(true,false,0);
        }
    }

    /**
     * 根据角色加载不同UI
     */
    protected void loadData() {


        // CAPTAIN and TABLEMAKER have no statements of their own and fall through to BUSSINESSMAN,
        // so all three get loadCaptain. A role that matches no case gets no role-specific header,
        // but the device-token check below still runs.
        switch (usersBean.getUser().getUserType()){
            case CodeManager.CAPTAIN:
            case CodeManager.TABLEMAKER:
            //todo 完善司机的信息
            case CodeManager.BUSSINESSMAN:
                loadCaptain();
                break;
            case CodeManager.STAFF:
                loadStaff();
                break;
            case CodeManager.CUSTOMER:
                loadCustom();
                tv_danmubtn.setVisibility(View.GONE);
                break;
        }

        /**
         * 本地保存的Token与当前Token不同时
         * 更新DeviceToken
         */
        if(!((String) SharedPreferencesUtil.get(getContext(),"UserToken",
                "UserToken")).equals(usersBean.getToken())){
            Logger.d("发送DeviceToken+++");
            String deviceToken=(String)SharedPreferencesUtil.get(getContext(),"deviceToken","");
            HashMap<String,String > map=new HashMap<>();
            map.put("DeviceToken",deviceToken);
            map.put("Token",usersBean.getToken());
            webServer.SetDeviceToken(true, map, new ResultCallback() {
                @Override
                public void onError(String e) {
                }

                @Override
                public void onSuccess(String response) {
                    SharedPreferencesUtil.put(getContext(),"UserToken",
                            usersBean.getToken());
                }
            });
        }
    }

    /**
     * 获取当天的弹幕
     */
    private void getDanma(){
        // Sends an empty Token when usersBean is null. Each returned item becomes
        // "siteName:content" through addDanmaku. An empty list adds nothing, and errors are
        // ignored.
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("Token",usersBean==null?"":usersBean.getToken());
        webServer.GetTodayBarrage(true, hashMap, new ResultCallback() {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onSuccess(String response) {
                Gson gson=new Gson();
                 danmaBean=gson.fromJson(response,DanmaBean.class);

                 if(!danmaBean.getModel1().isEmpty()){
                     for (int i = 0; i < danmaBean.getModel1().size(); i++) {
                         String siteName=danmaBean.getModel1().get(i).getSiteName();
                         addDanmaku(siteName+":"+danmaBean.getModel1().get(i).getContent());
                     }
                 }

            }
        });


    }
    /**
     * 发送弹幕
     * @param danma
     */
    private void uploadDanma(String danma){
        // Sends the raw text without the "我：" prefix. The response and any error are ignored.
        HashMap<String,String> map=new HashMap<>();
        map.put("Content",danma);
        map.put("Token",usersBean.getToken());
       webServer.UpLoadBarrage(true, map, new ResultCallback() {
           @Override
           public void onError(String e) {
           }

           @Override
           public void onSuccess(String response) {

           }
       });
    }

    /**
     * Does nothing when the factory returns null or the view has been released. Each call adds
     * 1100 ms to danmuTime before stamping the time, so with the clock at 5000 three items get
     * 6100, 7200 and 8300.
     */
    private void addDanmaku(String danma) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text=danma;
        danmaku.padding = 5;
        danmaku.textSize = sp2px(13);
        danmaku.priority = 1;
        danmaku.textColor=Color.BLACK;
        danmuTime=danmuTime+1100;
        danmaku.setTime(danmakuView.getCurrentTime() +danmuTime);
        danmakuView.addDanmaku(danmaku);
    }
    /**
     * Differs from addDanmaku in two ways: the text is red, and the time is the current one, so
     * the line appears at once without changing danmuTime.
     */
    private void addMyDanmaku(String danma) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text=danma;
        danmaku.padding = 5;
        danmaku.textSize = sp2px(13);
        danmaku.priority = 1;
        danmaku.textColor=Color.RED;
        danmaku.setTime(danmakuView.getCurrentTime() );
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Scales by the font scaledDensity and rounds by adding 0.5 before truncating. For example, 13
     * at 2.75 gives 35.75 + 0.5 = 36.25, which becomes 36.
     */
    public int sp2px(float pxValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue * fontScale + 0.5f);
    }

    /**
     * Returns a new parser whose parse yields an empty Danmakus, so the overlay starts with no
     * items.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser(){
        BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
        return danmakuParser;
    }


    /**
     * Draws each item on a translucent white pill with a red outline and no text stroke. The three
     * Paint objects are fields, so every draw reuses them and only resets their settings.
     */
    public static class BackgroundCacheStuffer extends SpannedCacheStuffer {
        // 通过扩展SimpleTextCacheStuffer或SpannedCacheStuffer个性化你的弹幕样式
        Paint fillPaint=new Paint();
        Paint strokePaint=new Paint();
        Paint borderPaint=new Paint();
        Context context;
        public BackgroundCacheStuffer(Context ctx) {
            context=ctx;
        }

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // Sets padding to 7 dp, replacing the 5 set in addDanmaku, before super.measure. The
            // measured paintWidth and paintHeight then include room for the pill.
            danmaku.padding = dp2px(7 );  // 在背景绘制模式下增加padding
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
            // 禁用描边绘制
        }


        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {




            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.TRANSPARENT);
            canvas.drawRect(new RectF(
                    left,
                    top,
                    left + danmaku.paintWidth,
                    top + danmaku.paintHeight),
                    borderPaint);

            // White at alpha 150 out of 255, so the fill shows what lies behind it.
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.WHITE);
            fillPaint.setAlpha(150);
            fillPaint.setAntiAlias(true);


            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.RED);

            // Inset 2 px on each side and 5 dp at top and bottom. A 100 dp corner radius is more
            // than half the height, so the ends are drawn as full semicircles. Fill and outline
            // share one rectangle.
            RectF rect=new RectF(left+2,top+dp2px(5),left+danmaku.paintWidth-2,top+danmaku.paintHeight-dp2px(5));
            canvas.drawRoundRect(
                    rect,dp2px(100),dp2px(100)
                    ,fillPaint);
            canvas.drawRoundRect(
                    rect,dp2px(100),dp2px(100)
                    ,strokePaint);
            canvas.save();
        }

        /**
         * Converts dp with display density and rounds by adding 0.5; for example, 7 dp at density
         * 2.0 gives 14.5, which becomes 14.
         */
        public int dp2px(float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }


    }
    private void initDate(){
       // Both fields point to the same Date. The placeholder label matters, because the end picker
       // checks for "请选择" to decide whether a start date was chosen.
       dateto=datefrom=new Date();
        tv_calender_from.setText("—请选择—");
        tv_calender_to.setText("—请选择—");
    }

    private void createCustomDatePicker(boolean isDateBegin) {


        // The picker opens on the current start or end value, depending on which label was tapped.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is the 1st of February 2000.
        startDate.set(2000, 1, 1);
        //endDate可以自定义设置自定义
        Calendar endDate = Calendar.getInstance();//系统当前时间
        // Today's year, month and day in GMT+8 become the upper bound. set(y, m, d) does not touch
        // the time-of-day fields.
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        endDate.set(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DATE));


        if (isDateBegin) {

            selectedDate.setTime(datefrom);
            timeTitle="开始时间";
        } else {

            selectedDate.setTime(dateto);
            timeTitle="结束时间";
        }

        TimePickerView timePickerView= new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a start date stores it and resets the end label to the placeholder.
                // Only choosing an end date runs the search, so the user must pick the end again.
                if (isDateBegin) {
                    datefrom=date;
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                    startTime=simpleDateFormat.format(date);
                    tv_calender_from.setText(startTime);
                    tv_calender_to.setText("—请选择—");
                } else {//如果用户没有选择开始时间就选择的结束时间，默认的开始时间为 2000年1月1日
                    if(tv_calender_from.getText().toString().indexOf("请选择")!=-1){
                        try {
                            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
                            datefrom=df.parse("2000-01-01");
                            startTime="2000-01-01";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // The end is stored before the comparison, so the check below compares against
                    // the new end date.
                    dateto= date;

                    // An end before the start shows a toast, resets dateto to the current moment
                    // and sends no request. The end label keeps its previous text.
                    if(datefrom.getTime()>dateto.getTime()){
                        Toast.makeText(getContext(),"结束时间不允许在开始时间之前,查询无效",Toast.LENGTH_SHORT).show();
                        dateto= new Date();
                    }else {
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                        endTime=simpleDateFormat.format(date);
                        tv_calender_to.setText(endTime);
                        // Date query (requestType 1) from page 1. It sets isDateSearch, so
                        // load-more continues the date query.
                        requestData(true,false,1);
                    }


                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setTitleText(timeTitle)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.RED)
                .setTitleBgColor(Color.parseColor("#F5F5F5"))
                .setOutSideColor(Color.parseColor("#EBEBEB"))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        // The builder used isDialog(true), so the picker lives in a dialog. Its container is
        // stretched to full width and pinned to the bottom.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // Shows the dialog with the bottom slide animation and a light dim set above.
        mDialog.show();


    }
    /**
     * 游客登陆
     */
    private void loadVistor() {
        // Visitors lose the work toggle, the filter popup, the overlay and the date bar. One empty
        // placeholder order is added so the list is not blank.
        workBtn1.setVisibility(View.GONE);
        buttonBarLayout1.setVisibility(View.GONE);
        icon.setBackgroundResource(R.mipmap.user);
        name.setText("游客:游客");
        text1.setText("结算单");
        adapter.addData(new OrderBean.Model1Bean());
        popupTextview.setVisibility(View.GONE);
        tv_danmubtn.setVisibility(View.GONE);
        danmakuView.setVisibility(View.GONE);
        ll_calender.setVisibility(View.GONE);
    }

    /**
     * 司机登陆
     */
    private void loadCaptain() {
        // The header reads "jobTitle:userName". checkPermission runs at once, so a captain's load
        // starts LocateService as soon as location access is granted.
        workBtn1.setVisibility(View.VISIBLE);
        buttonBarLayout1.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.capital);
        name.setText(usersBean.getUser().getJobTitle()+":"+usersBean.getUser().getUserName());
        tv_danmubtn.setVisibility(View.VISIBLE);
        danmakuView.setVisibility(View.VISIBLE);
        ll_calender.setVisibility(View.VISIBLE);
        text1.setText("结算单");
        checkPermission();
    }

    /**
     * 工作人员登陆
     */
    private void loadStaff() {
        // Same as loadCaptain except for the staff icon and the "接车单" title.
        workBtn1.setVisibility(View.VISIBLE);
        buttonBarLayout1.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.staff);
        name.setText(usersBean.getUser().getJobTitle()+":"+usersBean.getUser().getUserName());
        tv_danmubtn.setVisibility(View.VISIBLE);
        danmakuView.setVisibility(View.VISIBLE);
        ll_calender.setVisibility(View.VISIBLE);
        text1.setText("接车单");
        checkPermission();
    }


    /**
     * The result comes back as a ServiceRunningEvent, which switches the work toggle and label.
     */
    private void startWork(){
        Intent intent=new Intent(getActivity(), LocateService.class);
        getActivity().startService(intent);
    }
    /**
     * Asks for the location permission group. If granted it starts LocateService; if denied it
     * only shows a message and does not start work.
     */
    private void checkPermission(){
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> startWork())
                .onDenied(permissions->show(getContext(),"无定位权限,上班开启失败"))
                .start();
    }

    /**
     * 客户登陆
     */
    private void loadCustom() {
        // Customers see the date bar but no work toggle and no overlay, and the header shows only
        // the user name.
        workBtn1.setVisibility(View.GONE);
        buttonBarLayout1.setVisibility(View.GONE);
        icon.setBackgroundResource(R.mipmap.user);
        name.setText(usersBean.getUser().getUserName());
        tv_danmubtn.setVisibility(View.GONE);
        danmakuView.setVisibility(View.GONE);
        ll_calender.setVisibility(View.VISIBLE);
        text1.setText("结算单");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        unbinder=ButterKnife.bind(fragment0.this,super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Repeats the kind of query that produced the list: a date query, then a keyword query,
        // then a plain state query. None of them resets pageIndex.
        if(isDateSearch){
            requestData(false,true,1);
        }else if(keyWord!=null&&!"".equals(keyWord)){
            requestData(false,true,0);
        }else requestData(false,false,0);
    }

    /**
     * Visitors only stop the refresh indicator. Otherwise page 1 is used when isRefresh is true,
     * and setData's pageIndex is used for load-more. Type 0 sends state, page and an optional
     * keyword and clears isDateSearch; type 1 sends the date range with SearchState 0 and sets
     * isDateSearch. Every call also refetches both unread counts and reloads the overlay,
     * load-more included.
     */
    private void requestData(boolean isRefresh, boolean isKeyWord, int requestType) {

        HashMap map=new HashMap<>();
        if(usersBean.getUser().getUserType()==CodeManager.VISTOR){
            smartfreshlayout.finishRefresh();
            return;
        }
        if(isRefresh) pageIndex=1;
        if(requestType==0){
            isDateSearch=false;
            map.put("PageNo",""+pageIndex);
            map.put("Token",usersBean.getToken());
            map.put("SearchState",""+orderState);
            // The keyword goes out only when the caller sets isKeyWord; a state change from the
            // popup clears it.
            if(isKeyWord) if(keyWord!=null) map.put("SearchInfo",keyWord);
            Logger.d("+++SearchState："+orderState);
        }else if(requestType==1){
            // The raw HashMap takes this value as an Integer, while the other values are strings.
            map.put("SearchState",0);

            map.put("StartTime",startTime);
            map.put("EndTime",endTime);
            map.put("Token",usersBean.getToken());
            map.put("PageNo",""+pageIndex);
            isDateSearch=true;
        }
        LogUtil.d("首页参数"+new Gson().toJson(map));
        webServer.getCurrentOrder(false, map, new ResultCallback() {
            @Override
            public void onError(String e) {
                // Stops whichever indicator this request started, refresh or load-more.
                if(isRefresh){
                    smartfreshlayout.finishRefresh();
                }else smartfreshlayout.finishLoadmore();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.json(response);
                if(isRefresh){
                    smartfreshlayout.finishRefresh();
                }else smartfreshlayout.finishLoadmore();
                Gson gson=new Gson();
                OrderBean orderBean=gson.fromJson(response,OrderBean.class);
                // Keeps the page in model1Beans and passes it to setData.
                setData(model1Beans=(ArrayList<OrderBean.Model1Bean>)orderBean.getModel1(),isRefresh);
            }
        });

        /*获取气泡消息数量结算单*/
        HashMap<String ,String > hashMap=new HashMap<>();
        hashMap.put("Token",usersBean.getToken());
        // Asks for the unread settlement count. An error posts 0. A success parses the result as
        // an int, posts it as "orderNum" and hides the new-message button. A result that is not
        // numeric throws NumberFormatException.
        webServer.GetNoReadSettlementNumber(true, hashMap, new ResultCallback() {
            @Override
            public void onError(String e) {
                EventBus.getDefault().postSticky(new BadageEvent("orderNum",0));
            }

            @Override
            public void onSuccess(String response) {
                Logger.d("气泡消息"+response);
                 Gson gson=new Gson();
                badgeBean=gson.fromJson(response,BadgeBean.class);
                badgeNum=Integer.valueOf(badgeBean.getResult());
                EventBus.getDefault().postSticky(new BadageEvent("orderNum",badgeNum));
                if(btn_newMessage.getVisibility()==View.VISIBLE){
                    btn_newMessage.setVisibility(View.GONE);
                }
            }
        });

        /*获取气泡消息数量维修订单*/
        HashMap<String ,String > hashMap2=new HashMap<>();
        hashMap2.put("Token",usersBean.getToken());
        // Posts the unread repair count as a sticky "repairNum" event. Errors post nothing.
        webServer.GetNoReadDeliveryNumber(true, hashMap2, new ResultCallback() {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onSuccess(String response) {
                Logger.d("订货消息"+response);
                Gson gson=new Gson();
                badgeBean=gson.fromJson(response,BadgeBean.class);
                EventBus.getDefault().postSticky(new BadageEvent("repairNum",Integer.valueOf(badgeBean.getResult())));
            }
        });

        //清除弹幕加载所有弹幕，清除数据从新赋值
        danmakuView.removeAllDanmakus(true);
        // After the overlay is cleared, the restarted offset makes the refetched items again enter
        // 1100 ms apart from the current time.
        danmuTime=0;
        getDanma();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
         // Pull-to-refresh reloads the banner and page 1 as a plain state query with the current
         // orderState, then clears the date range and its labels.
         loadBanner();

        keyWord="";
        isDateSearch=false;
        requestData(true,false,0);
        initDate();//everyTime 把日期的记录的开始和结束都清除
    }

    /**
     * A null list turns load-more off and leaves the rows and pageIndex as they were. Otherwise a
     * refresh of 10 rows sets pageIndex to 2 and turns load-more on, and a following page of 4
     * rows is appended, sets pageIndex to 3 and turns load-more off. An empty refresh clears the
     * list and shows the empty view.
     */
    private void setData(ArrayList<OrderBean.Model1Bean> model1Beans,boolean isRefresh) {
        if(model1Beans==null){
            smartfreshlayout.setEnableLoadmore(false);
            return;
        }
        pageIndex++;
        if(isRefresh) {
            adapter.setNewData(model1Beans);
            if(btn_newMessage.getVisibility()==View.VISIBLE){
                btn_newMessage.setVisibility(View.GONE);
            }
        }else adapter.addData(model1Beans);
        if(model1Beans.size()==pageNum){
            smartfreshlayout.setEnableLoadmore(true);
        }else{
            smartfreshlayout.setEnableLoadmore(false);
        }
    }


    @OnClick({R.id.flag,R.id.text1,R.id.work_btn1,R.id.select_all,R.id.cancel,R.id.pay_btn,R.id.pay_list,R.id.tv_danmubtn})
    public void onViewClicked(View view) {
        // The flag label and the work button share one toggle. When not selected, it asks for
        // location permission and starts the service; when selected, it stops the service. The
        // visible state changes only when the ServiceRunningEvent arrives.
        switch (view.getId()){
            case R.id.flag:
            case R.id.work_btn1:
                //改变服务运行状态
                if(!workBtn1.isSelected()){
                    checkPermission();
                }else {
                    Intent intent=new Intent(getActivity(), LocateService.class);
                    getActivity().stopService(intent);
                }
                break;
            case R.id.text1:
                //接车或结算单
                searcheView.showAnimation(searcheView);
                break;
            case R.id.select_all:
                payTotalMoney=0;
                // isSelect alternates on each tap: true selects every loaded order and false
                // clears them. It tracks only these taps and entering pay mode, not the checkbox
                // state or individual item clicks.
                if(isSelect){
                selectAllOrders(true);
                }else {
                selectAllOrders(false);
                }
                // Redraws every row so the checkboxes match the select flags.
                adapter.notifyDataSetChanged();
                break;
            case R.id.pay_list:
                // Entering pay mode clears all selections, which also sets isSelect to true, so
                // the next select-all tap selects everything. It shows the pay bar, a zero total
                // and iv_block.
                adapter.setPayMode(true);
                payLayout.setVisibility(View.VISIBLE);
                selectAllOrders(false);
                adapter.notifyDataSetChanged();
                tv_payTotal.setText("¥0.00");
                iv_block.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                adapter.setPayMode(false);
                payLayout.setVisibility(View.GONE);
                iv_block.setVisibility(View.GONE);
                break;
            case R.id.pay_btn:
                // Rebuilt on every pay tap. Each createBill call rescans the adapter's select
                // flags.
                payOrderId="";
                Intent payIntent=new Intent(getContext(), PayActivity.class);

                // With nothing selected it shows a message and stops. One order passes its id
                // alone. Several orders pass their ids joined by commas in list order, so ids 12,
                // 15 and 20 give "12,15,20".
                if(createBill().size()==0){
                  show(getActivity(),"请选择结算单子");
                  return;
                }
                if(createBill().size()==1){
                    payIntent.putExtra("SettlementId",String.valueOf(createBill().get(0).getId()));
                }else {
                    for (int i = 0; i < createBill().size(); i++) {
                        if(i==0){
                            payOrderId=payOrderId+createBill().get(i).getId();
                        }else if(i>=1&&i<createBill().size()){
                            payOrderId=payOrderId+",";
                            payOrderId=payOrderId+createBill().get(i).getId();
                        }
                    }

                    payIntent.putExtra("SettlementId", payOrderId);
                }
                startActivity(payIntent);

                // Posted without sticky. This fragment's own NewMesgEvent handler reacts only to
                // "OrderChange" and "payResult", so "payMode" changes nothing here.
                EventBus.getDefault().post(new NewMesgEvent("payMode",0));
                break;
        }
    }

    private String payOrderId="";
    /**
     * 批量结算
     * @return
     */
    private ArrayList<OrderBean.Model1Bean> createBill() {
        // Collects the selected orders in adapter order. The result is empty when nothing is
        // selected.
        ArrayList<OrderBean.Model1Bean> orderList=new ArrayList<>();
        for (OrderBean.Model1Bean orderbean : adapter.getData()) {

            if(orderbean.isSelect()){
                orderList.add(orderbean);
            }

        }
        return orderList;
    }

    /**
     * Starts true, so the first select-all tap selects everything. selectAllOrders flips it after
     * each run.
     */
    private boolean isSelect=true;
    /**
     * 全选或全部取消
     * @param selectAll
     */
    private void selectAllOrders(boolean selectAll) {
        // Recomputes the total from zero. Selecting all adds every amount and writes the label on
        // each pass, so the label ends at the full sum. Clearing leaves the total at 0, so the
        // label shows "¥0.00".
        payTotalMoney=0;
        if(selectAll){
           // Iterates every loaded order in the adapter, the same list createBill reads.
           for (OrderBean.Model1Bean orderbean : adapter.getData()) {
               orderbean.setSelect(true);
               payTotalMoney=payTotalMoney+Float.valueOf(orderbean.getTotalRenminbi());
               DecimalFormat decimalFormat=new DecimalFormat("#0.00");
               tv_payTotal.setText("¥"+decimalFormat.format(payTotalMoney));
           }
           isSelect=false;
        }else {
           for (OrderBean.Model1Bean orderbean : adapter.getData()) {
               orderbean.setSelect(false);
           }

            DecimalFormat decimalFormat=new DecimalFormat("#0.00");
            tv_payTotal.setText("¥"+decimalFormat.format(payTotalMoney));
           isSelect=true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes an overlay that is still paused, for example one paused by the send dialog
        // before the fragment was left.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After release the field is null. The add methods and the dialog handlers check for null,
        // so they do nothing once the view is gone.
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout that every @BindView field above is looked up in.
        return R.layout.home_activity;
    }

    @Override
    protected void lazyLoad() {
        // First data load: the banner, then role-based setup and page 1 through getData.
        loadBanner();
        getData();
        Logger.d("fragment 0 lazyLoad");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(resultCode+"");
        // Sure matches the code used for status 9 in push2OrderDetail. Any result other than
        // RESULT_CANCELED reloads page 1.
        if(requestCode==CodeManager.Sure){
            if(resultCode!=Activity.RESULT_CANCELED){
                requestData(true,false,0);
            }
        }
    }
}
