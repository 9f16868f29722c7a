/*
 * Shows the signed-in user's profile header and a menu list whose rows depend on the user type,
 * and refreshes both from the server. initView takes the user from the application object, creates
 * the WebServer and registers for EventBus events; init then wires the refresh, the list and the
 * row clicks. lazyLoad calls getData, which sends a missing user to login, fills a fixed visitor
 * header, or fills the role's header and fetches points through GetScore, whose callbacks rebuild
 * the menu. A UserChangeEvent runs updateInfo, which stores the fresh user and re-runs getData
 * through the handler. usersBean and score are shared by all these paths.
 */
package qth.hh.com.carmanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.GlideImageView;
import com.sunfusheng.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.LocateService;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.activity.AdviceActivity;
import qth.hh.com.carmanager.activity.CarManagerActivity;
import qth.hh.com.carmanager.activity.ChangeStationActivity;
import qth.hh.com.carmanager.activity.CoinCenterActivity;
import qth.hh.com.carmanager.activity.CommitUserInfoActivity;
import qth.hh.com.carmanager.activity.CustomManageActivity;
import qth.hh.com.carmanager.activity.LoginActivity;
import qth.hh.com.carmanager.activity.PickActivity;
import qth.hh.com.carmanager.activity.SettingActivity;
import qth.hh.com.carmanager.activity.ShareActivity;
import qth.hh.com.carmanager.activity.UserInfoActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.TitleBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.UserChangeEvent;
import qth.hh.com.carmanager.http.FastJsonUtil;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.util.StatusBarUtil;
import qth.hh.com.carmanager.util.Utils;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.NoLastBottomDivider;

public class fragment2 extends BaseFragment {

    /**
     * titles and res are parallel arrays: entry i of one goes with entry i of the other.
     * initSettinMenu uses that same index to decide which rows to skip and that row 4 carries the
     * points label. The click listener maps a title back to its index. Reordering one array
     * without the other pairs rows with the wrong icons and rules.
     */
    private final static String titles[] = {"我的结算单","车辆管理","客户管理","推荐客户" ,"积分商城","设置"};
    private final static int res[] = {R.mipmap.bill_list,R.mipmap.huanweicheguanli,R.mipmap.custom_manage,R.mipmap.share,R.mipmap.icon_coin, R.mipmap.setting};

    /**
     * Assigned in init; initSettinMenu calls setNewData on it, so init has to run before any menu
     * rebuild.
     */
    private BaseQuickAdapter adapter;

    /**
     * Null means no one is logged in, and getData then routes to the login page. GetScore and
     * updateInfo reload it from the application before each request.
     */
    private UsersBean usersBean;//用户信息
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.panel_lyt)
    RelativeLayout panelLyt;
    @BindView(R.id.toolbar_avatar)
    GlideImageView toolbarAvatar;

    @BindView(R.id.avatar)
    GlideImageView avatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.relationship_attention)
    TextView relationshipAttention;
    @BindView(R.id.staffLayout)
    LinearLayout staffLayout;
    @BindView(R.id.customlayout)
    LinearLayout customLayout;
    @BindView(R.id.relationship_fans)
    TextView relationshipFans;
    @BindView(R.id.jobname)
    TextView jobname;
    @BindView(R.id.carnum)
    TextView carnum;
    @BindView(R.id.stafftype)
    TextView stafftype;
    @BindView(R.id.staffname)
    TextView staffname;
    @BindView(R.id.staffphone)
    TextView staffphone;
    @BindView(R.id.stationName)
    TextView stationName;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.edit)
    GlideImageView edit;
    @BindView(R.id.tstationName)
    TextView tStationName;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.buttonBarLayout0)
    ButtonBarLayout buttonBarLayout0;
    @BindView(R.id.toggel_station)
    ButtonBarLayout toggelStation;
    @BindView(R.id.nickname)
    ButtonBarLayout nickname;
    @BindView(R.id.icon)
    GlideImageView icon;
    @BindView(R.id.type)
    ButtonBarLayout type;
    @BindView(R.id.advice)
    TextView advice;

    private int mScrollY;
    private int mOffset;
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.fade_view)
    View fadeview;
    @BindView(R.id.login_out)
    ButtonBarLayout loginOut;
    @BindView(R.id.name)
    TextView name;

    /**
     * Last points value from the server. It is 0 until the first successful fetch, reset to 0 on a
     * failed fetch, and raised to 0 if negative when the menu is built.
     */
    private int score=0;//产品积分

    /**
     * Created in initView; both GetScore and updateInfo send their requests through it.
     */
    private WebServer webServer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * The register call pairs with the unregister in onDestroy. Because the UserChangeEvent
     * subscription is sticky, the last such event posted before registration is delivered right
     * away.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Logger.d(" fragment2.initView");
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        webServer = new WebServer(getActivity());
        EventBus.getDefault().register(this);

        // init touches the bound views, so the binding done in onCreateView has to be in place by
        // now.
        init();

    }


    /**
     * Sets up the immersive status bar and the list. It does not fill the menu; rows appear only
     * when initSettinMenu runs.
     */
    protected void init() {
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), toolbar);
        // Posting defers the resize until the view is attached, so its layout params exist. The
        // height then comes from getStateBar3.
        fadeview.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fadeview.getLayoutParams();
                layoutParams.height = getStateBar3();
                fadeview.setLayoutParams(layoutParams);
            }
        });

        // A pull runs GetScore(true). Both GetScore callbacks stop the spinner, so a failed
        // request does not leave it spinning.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                GetScore(true);
            }
        });

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new NoLastBottomDivider(getContext(), 1, Color.parseColor("#e6e6e6")));
        // Each item_setting row shows the title, the icon as a background and the points text,
        // which is empty except on the points row.
        list.setAdapter(adapter = new BaseQuickAdapter<TitleBean, BaseViewHolder>(R.layout.item_setting) {
            @Override
            protected void convert(BaseViewHolder holder, TitleBean item) {
                holder.setText(R.id.txt, item.getName());
                holder.setBackgroundRes(R.id.icon, item.getRes());
                holder.setText(R.id.tv_productScore,item.getCoinnum());
            }
        });

        // The row is matched by its title text, not its position, because initSettinMenu skips
        // rows per user type. For a customer, row 2 is skipped, so position 2 holds titles[3],
        // which maps to index 3 and opens ShareActivity. A title that matches no case leaves index
        // at -1, and nothing opens.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String item = ((TitleBean) adapter.getItem(position)).getName();
                int index=-1;
                switch (item){
                    case "车辆管理":
                        index=1;
                        break;
                    case "客户管理":
                        index=2;
                        break;
                    case "推荐客户":
                        index=3;
                        break;
                    case "设置":
                        index=5;
                        break;
                    case "我的结算单":
                        index=0;
                        break;
                    case "积分商城":
                        index=4;
                        break;
                }
                switch (index){

                    case 1:
                        startActivity(new Intent(getContext(), CarManagerActivity.class));
                        break;
                    case 2:
                        Intent intent = new Intent(getContext(), CustomManageActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                         intent = new Intent(getContext(), ShareActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                         intent = new Intent(getContext(), CoinCenterActivity.class);
                        Logger.d("+传递分数："+score);
                        // Passes the current int score, which is 0 if no fetch has succeeded yet.
                        intent.putExtra("score",score);
                        startActivity(intent);
                        break;

                    case 5:
                        intent = new Intent(getContext(), SettingActivity.class);
                        startActivity(intent);
                        break;
                    case 0:
                        intent = new Intent(getContext(), PickActivity.class);
                        startActivity(intent);
                        break;

                }

            }
        });
    }



    /**
     * Rebuilds the whole menu from titles and replaces the adapter data. Called after every points
     * fetch, whether it succeeds or fails, and for a visitor, who fetches none.
     */
    private void initSettinMenu() {
        List<TitleBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Visitors do not see row 0.
            if (i == 0 && usersBean.getUser().getUserType()==CodeManager.VISTOR) continue;//游客不看结算单
            // Customers and visitors do not see row 2.
            if (i == 2 && (usersBean.getUser().getUserType()==CodeManager.CUSTOMER || usersBean.getUser().getUserType()==CodeManager.VISTOR)) continue;//客户及游客不看客户管理
            // Captains, staff, table makers and businessmen do not see row 1. So a staff user gets
            // rows 0, 2, 3, 4 and 5, and a visitor gets rows 1, 3, 4 and 5.
            if (i == 1 && (usersBean.getUser().getUserType()==CodeManager.CAPTAIN || usersBean.getUser().getUserType()==CodeManager.STAFF  || usersBean.getUser().getUserType()==CodeManager.TABLEMAKER || usersBean.getUser().getUserType()==CodeManager.BUSSINESSMAN)) continue;//客户经理不看车辆管理
            TitleBean titleBean = new TitleBean();
            titleBean.setName(titles[i]);
            titleBean.setRes(res[i]);
            // Only row 4 shows points. A negative score is written back to the field as 0, so the
            // next extra passed to the points center is also 0.
            if(i==4){
                Logger.d("title获取的值+："+score);
                if(score<=0)score=0;
                titleBean.setCoinnum(score+"积分");
            }else{
                titleBean.setCoinnum("");
            }

            list.add(titleBean);
        }
        // Replaces the adapter's whole list, so repeated rebuilds never add duplicate rows.
        adapter.setNewData(list);
    }

    /**
     * Chooses what to show from the cached usersBean. It runs on lazy load and again after
     * updateInfo stores a fresh user.
     */
    protected void getData() {

        Logger.i("fragment2  getData");

        // Starts the login page and finishes the hosting activity. The early return keeps the
        // lines below from reading the null user.
        if(usersBean==null) {//用户信息为空，切未进行过登录，退出并结束当前页面跳转到登录页面
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            return;
        }

        if(usersBean.getUser().getUserType()==CodeManager.VISTOR){//游客
            loadVistor();

        }else{
            // The header is filled at once from cached data. The menu waits for GetScore's
            // callback, since only initSettinMenu fills it.
            loadData();
            GetScore(false);
        }
    }

    /**
     * Fills the customer-style panel with fixed visitor labels and the default avatar cropped to a
     * circle. It builds the menu at once, because visitors fetch no points.
     */
    private void loadVistor() {
        edit.setVisibility(View.GONE);
        toggelStation.setVisibility(View.VISIBLE);
        buttonBarLayout.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.user);
        staffLayout.setVisibility(View.GONE);
        customLayout.setVisibility(View.VISIBLE);
        username.setText("游客");
        relationshipAttention.setText("18888888888");
        relationshipFans.setText("示例单位");

        name.setText("游客：游客身份");//title名字及职位
        //站点信息不显示
        buttonBarLayout.setVisibility(View.GONE);
        toggelStation.setVisibility(View.GONE);

        stafftype.setText("游客");
        avatar.getImageLoader().load(R.mipmap.user_default_icon,R.mipmap.user_default_icon,new CircleTransformation());
        initSettinMenu();

    }

    /**
     * Both the "USERINFOUPDATE" message and CodeManager.CHANGESTATION lead to the same reload of
     * the user; any other message is ignored.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event) {
        if(event.getMsg().equals("USERINFOUPDATE"))updateInfo();
        else if(event.getMsg().equals(CodeManager.CHANGESTATION))updateInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent event) {
        // Only "scorerefresh" triggers a points fetch. It passes false, the same as the fetch in
        // getData, unlike the pull-to-refresh path.
        if (event.getMessage().equals("scorerefresh")){
            GetScore(false);
        }
    }


    /**
     * Sends the token, or an empty string when there is no user, to updateUserInfo. On success it
     * parses the "Model1" node into a UserBean with Gson and keeps only its score; the stored user
     * is left untouched. Both callbacks rebuild the menu.
     */
    private void GetScore(boolean refresh){
        HashMap<String, String> params = new HashMap<>();
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        params.put("Token", usersBean==null?"":usersBean.getToken());
        webServer.updateUserInfo(refresh,params, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                String Model1 = FastJsonUtil.getNoteString(data, "Model1");
                UsersBean.UserBean userBean = gson.fromJson(Model1, UsersBean.UserBean.class);
                score=userBean.getScore();
                Logger.d("获取数据+:"+score);
                initSettinMenu();
                // refreshLayout is null once ButterKnife unbinds the views, so the check skips the
                // spinner after the view is destroyed.
                if(refreshLayout!=null&&refreshLayout.isRefreshing())refreshLayout.finishRefresh();
            }
            @Override
            public void onError(String msg) {
                score=0;
                initSettinMenu();
                if(refreshLayout!=null&&refreshLayout.isRefreshing())refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Reloads the user from the server. On success it stores the user in preferences under
     * "USERBEAN" and in the application, copies the score, then asks the handler to redraw
     * everything. A failed request changes nothing on screen.
     */
    private void updateInfo() {

        HashMap<String, String> params = new HashMap<>();
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        params.put("Token", usersBean==null?"":usersBean.getToken());
        webServer.updateUserInfo(false,params, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // A reply that comes after the fragment has left its activity is dropped.
                if(getContext()==null)return;

                LogUtil.d(data);

                Gson gson = new Gson();
                String Model1 = FastJsonUtil.getNoteString(data, "Model1");
                UsersBean.UserBean userBean = gson.fromJson(Model1, UsersBean.UserBean.class);
                // Swaps only the inner user record; the rest of usersBean, such as the token and
                // site name, keeps its cached values.
                usersBean.setUser(userBean);
                SharedPreferencesUtil.putBean(getContext().getApplicationContext(), "USERBEAN", usersBean);

                BaseApplication.getApp().setUsersBean(usersBean);
                score=usersBean.getUser().getScore();
                Logger.d("获取数据+:"+score);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Only message 0 is handled; it runs getData on the thread that created this handler, while
     * the views are bound.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null refreshLayout means the views are unbound, so the redraw is skipped.
                    if(refreshLayout!=null)getData();
                    break;
            }
        }
    };


    /**
     * Customers, staff and the types UserRemote.isCaptain accepts each get their own header. Any
     * other non-visitor type leaves the header as it was.
     */
    protected void loadData() {

        int usertype = usersBean.getUser().getUserType();
        if (usertype == CodeManager.CUSTOMER) {//客户
            loadCustomerLayout();


        } else if (usertype == CodeManager.STAFF) {//员工
            loadStaffLayout();
        } else if (UserRemote.isCaptain(usertype)) {
            LogUtil.d("个人界面"+UserRemote.isCaptain(usertype));
            loadCaptainLayout();
        }

    }

    /**
     * Shows the staff panel and the station controls. The site name is set in two places, the
     * panel and the toolbar, and the avatar falls back to the captain default image.
     */
    private void loadCaptainLayout() {
        toggelStation.setVisibility(View.VISIBLE);
        buttonBarLayout.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.capital);
        staffLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);
        name.setText("站长：" + usersBean.getUser().getUserName());
        staffname.setText(usersBean.getUser().getUserName());
        staffphone.setText(usersBean.getUser().getMobilePhone());
        stationName.setText(usersBean.getSiteName());
        tStationName.setText(usersBean.getSiteName());

        stafftype.setText(usersBean.getUser().getJobTitle());

        avatar.loadCircle(usersBean.getUser().getUserImage(),R.mipmap.capital_default_icon);
    }

    /**
     * Same layout as the captain header, with the staff icon, the "staff：" prefix and the staff
     * default avatar.
     */
    private void loadStaffLayout() {
        toggelStation.setVisibility(View.VISIBLE);
        buttonBarLayout.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.mipmap.staff);
        staffLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);
        name.setText("staff：" + usersBean.getUser().getUserName());
        staffname.setText(usersBean.getUser().getUserName());
        staffphone.setText(usersBean.getUser().getMobilePhone());
        stationName.setText(usersBean.getSiteName());
        tStationName.setText(usersBean.getSiteName());
        stafftype.setText(usersBean.getUser().getJobTitle());
        avatar.loadCircle(usersBean.getUser().getUserImage(),R.mipmap.staff_default_icon);

    }

    /**
     * Hides both station controls, since customers cannot switch stations. The customer panel
     * shows phone, company, job title and license plate.
     */
    private void loadCustomerLayout() {
        toggelStation.setVisibility(View.GONE);
        buttonBarLayout.setVisibility(View.GONE);
        icon.setBackgroundResource(R.mipmap.user);
        customLayout.setVisibility(View.VISIBLE);
        staffLayout.setVisibility(View.GONE);

        name.setText(usersBean.getUser().getUserName());
        username.setText(usersBean.getUser().getUserName());
        relationshipAttention.setText(usersBean.getUser().getMobilePhone());
        relationshipFans.setText(usersBean.getUser().getCompanyName());
        avatar.loadCircle(usersBean.getUser().getUserImage(),R.mipmap.user_default_icon);
        jobname.setText(usersBean.getUser().getJobTitle());
        carnum.setText(usersBean.getUser().getLicensePlateNumber());
    }


    /**
     * ButterKnife binds these seven view ids to this one handler.
     */
    @OnClick({R.id.advice,R.id.avatar, R.id.toggel_station, R.id.login_out,R.id.nickname,R.id.buttonBarLayout,R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advice:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
            case R.id.avatar:
                if(usersBean.getUser().getUserType()==CodeManager.VISTOR) return;//游客不可修改
                // isIsFull picks the page: the info page when the profile data is complete, the
                // form page when it is not.
                if (usersBean.isIsFull()) {//已经完成信息采集   进入信息页面
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {//未完成信息采集  进入添加页面
                    startActivity(new Intent(getActivity(), CommitUserInfoActivity.class));
                }
                break;
            case R.id.nickname:
                if(usersBean.getUser().getUserType()==CodeManager.VISTOR) return;//游客不可修改
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.toggel_station:
            // Both ids open the station change page.
            case R.id.buttonBarLayout:
                startActivity(new Intent(getActivity(), ChangeStationActivity.class));
                break;
            case R.id.type:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.login_out:
                loginout();
                break;
        }

    }



    /**
     * Built on the first logout request and reused after that; onDestroy drops it.
     */
    CommonPopupWindow commonPopupWindow;

    /**
     * Asks for confirmation in a full-screen popup before clearing the session.
     */
    private void loginout() {


        if (commonPopupWindow == null) {
            commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setAnimationStyle(R.style.load_pop_style)
                    .setOutsideTouchable(false)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(R.layout.login_out)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                        @Override
                        public void getChildView(View view, int layoutResId) {

                            // Note the crossed ids: the view with id item1 only closes the popup,
                            // while the view with id item0 performs the logout.
                            View item0 = view.findViewById(R.id.item1);
                            item0.setOnClickListener(v -> commonPopupWindow.dismiss());
                            View item1 = view.findViewById(R.id.item0);
                            // Logout clears the stored "USERBEAN" and the application user, so a
                            // later getData sends the user to login. It then opens the login page,
                            // closes the popup, stops LocateService if its class name shows it
                            // running, and finishes the host activity.
                            item1.setOnClickListener(v -> {
                                SharedPreferencesUtil.remove(getContext().getApplicationContext(),"USERBEAN");
                                BaseApplication.getApp().setUsersBean(null);
                                startActivity(new Intent(getContext(), LoginActivity.class));
                                commonPopupWindow.dismiss();

                                if(Utils.isServiceRunning(getContext(),"qth.hh.com.carmanager.LocateService")){
                                    getActivity().stopService(new Intent(getActivity(), LocateService.class));
                                }
                                ((Activity)getContext()).finish();

                            });
                        }
                    })
                    .setBackGroundLevel(0.2f)//0.0f-1.0f（全透明-全不透明）
                    .create();
        }
        // Shows the popup only if it is not already up. It first sets the activity window's alpha
        // to 0.2, then centers the popup over the decor view.
        if (!commonPopupWindow.isShowing()) {

            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.2f;
            getActivity().getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        }
    }

    /**
     * Unregistering pairs with the registration in initView, so events stop arriving once the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        commonPopupWindow=null;
    }


    /**
     * Binds the views to the layout the base class inflates, and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The base class inflates this layout for the fragment.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_bak;
    }

    /**
     * The single entry into getData from the base class's lazy loading.
     */
    @Override
    protected void lazyLoad() {
        Logger.d("fragment2 lazyLoad");
        getData();
    }

}
