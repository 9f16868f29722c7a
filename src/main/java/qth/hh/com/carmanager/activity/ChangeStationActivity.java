/*
 * Lists the sites a user can switch to and, when one is tapped, asks the server to move the user
 * to that site. getData reads the logged-in user from BaseApplication and then takes one of three
 * paths: with no user it closes the screen, for a visitor it fills the list locally with two
 * sample sites of id -1, and otherwise it creates the WebServer and loads all sites through
 * getAllSites into the adapter. Tapping a real site calls changeSite. Its success callback passes
 * the chosen site to the handler, which updates the stored user, saves it, posts a sticky
 * UserChangeEvent and finishes. The usersBean field is shared by the row renderer, the request
 * builders and the handler.
 */
package qth.hh.com.carmanager.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.StationBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.UserChangeEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

public class ChangeStationActivity extends BaseActivity implements OnRefreshLoadmoreListener {

	@BindView(R.id.recycleview)
	RecyclerView recycleview;
	@BindView(R.id.smartfreshlayout)
	SmartRefreshLayout smartfreshlayout;
	@BindView(R.id.fade_view)
	View fadeView;
	@BindView(R.id.title)
	TextView title;

	/**
	 * Assigned inside the setAdapter call in initView; the getAllSites callback replaces its rows
	 * and loadVistor appends to them.
	 */
	private BaseQuickAdapter baseQuickAdapter;

	/**
	 * Logged-in user read in getData; used when rows are drawn and when changeSite's parameters
	 * are built, and changed in place by the handler.
	 */
	private UsersBean usersBean;
	/**
	 * Created only on the non-visitor path of getData, so changeStation can rely on it only for
	 * users who loaded the server site list.
	 */
	private WebServer webServer;

	@Override
	protected void initView() {
		//沉浸式状态栏占位高度
		fadeView.post(new Runnable() {
			@Override
			public void run() {
				// This runs from fadeView.post, deferred until the view has layout params; the
				// cast needs fade_view's parent to be a LinearLayout, and the height becomes
				// whatever getStateBar3 returns.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fadeView.getLayoutParams();
				layoutParams.height = getStateBar3();
				fadeView.setLayoutParams(layoutParams);
			}
		});

		title.setText("切换站点");

		recycleview.setLayoutManager(new LinearLayoutManager(this));
		recycleview.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0F, Color.parseColor("#e6e6e6")));
		recycleview.setAdapter(baseQuickAdapter = new BaseQuickAdapter<StationBean.Model1Bean, BaseViewHolder>(R.layout.item_station) {
			@Override
			protected void convert(BaseViewHolder helper, StationBean.Model1Bean item) {
				//ID为-1的是游客站点
				if (item.getId() == -1) {
					// All visitor rows share id -1, so none can be matched by site; only the row
					// at position 0 gets the current marker. With the two visitor sample sites,
					// the first shows it and the second does not.
					if (helper.getAdapterPosition() == 0) {
						helper.setVisible(R.id.current_icon, true);
					} else {
						helper.setVisible(R.id.current_icon, false);
					}
				} else {
					if (usersBean != null) {
						// A real site is marked current when its id equals the user's SiteId, e.g.
						// SiteId 5 marks only the row whose id is 5.
						if (usersBean.getUser().getSiteId() == item.getId()) {
							helper.setVisible(R.id.current_icon, true);
						} else {
							helper.setVisible(R.id.current_icon, false);
						}
					} else {
						// Without a user no site can be current, so the row is also disabled.
						helper.setVisible(R.id.current_icon, false);
						helper.getConvertView().setEnabled(false);
					}
				}
				helper.setText(R.id.test, item.getSiteName());
				helper.setText(R.id.description, item.getSiteIntroduction());
			}
		});

		// Visitor rows are refused with a message before changeStation is reached, which matters
		// because changeStation uses webServer, and webServer is never created on the visitor
		// path.
		baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
			StationBean.Model1Bean item = (StationBean.Model1Bean) adapter.getData().get(position);
			if (item.getId() == -1) {
				show(ChangeStationActivity.this, "游客身份不可切换站点");
				return;
			}
			if (item != null) {
				changeStation(item);
			}
		});

		smartfreshlayout.setEnableAutoLoadmore(false);
		smartfreshlayout.setEnableLoadmore(false);

	}

	/**
	 * Sends the user's token and the chosen site id, as a decimal string, to changeSite. On
	 * success the site object goes to the handler in a message with what 17, and the handler does
	 * the local update; onError leaves everything unchanged.
	 */
	private void changeStation(final StationBean.Model1Bean model1Bean) {
		final HashMap<String, String> params = new HashMap<>();
		params.put("Token", usersBean.getToken());
		params.put("SiteId", model1Bean.getId() + "");
		webServer.changeSite(false, params, new ResultCallback() {

			@Override
			public void onSuccess(String result) {
				LogUtil.d(result);
				Message message = new Message();
				message.what = 17;
				message.obj = model1Bean;
				handler.sendMessage(message);
			}

			@Override
			public void onError(String result) {

			}
		});
	}

	@Override
	protected void getData() {
		usersBean = BaseApplication.getApp().getUsersBean();
		if (usersBean == null) {
			finish();
			return;
		}
		if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
			loadVistor();
			return;
		}
		webServer = new WebServer(ChangeStationActivity.this);
		HashMap<String, String> params = new HashMap<>();
		params.put("Token", usersBean.getToken());
		webServer.getAllSites(false, params, new ResultCallback() {
			@Override
			public void onError(String result) {
				// The refresh indicator is ended on both failure and success, so a pull-to-refresh
				// never stays spinning after a reply.
				if (smartfreshlayout.isRefreshing()) {
					smartfreshlayout.finishRefresh();
				}
			}

			@Override
			public void onSuccess(String result) {
				if (smartfreshlayout.isRefreshing()) {
					smartfreshlayout.finishRefresh();
				}
				StationBean stationBean = new Gson().fromJson(result, StationBean.class);
				// A missing Model1 list keeps the rows already shown instead of clearing them.
				if (stationBean.getModel1() != null) {
					baseQuickAdapter.setNewData(stationBean.getModel1());
				}
			}
		});
	}

	/**
	 * Builds the visitor list locally with no request. Both sample sites get id -1, which the row
	 * renderer and the click handler treat as visitor entries.
	 */
	private void loadVistor() {
		StationBean.Model1Bean m1 = new StationBean.Model1Bean();
		m1.setId(-1);
		m1.setSiteName("城东站点");
		m1.setSiteIntroduction("示例省示例市城东区示例路1号");

		StationBean.Model1Bean m2 = new StationBean.Model1Bean();
		m2.setId(-1);
		m2.setSiteName("城西站点");
		m2.setSiteIntroduction("示例省示例市城西区示例路2号");

		baseQuickAdapter.addData(m1);
		baseQuickAdapter.addData(m2);
	}

	@OnClick({R.id.recycleview, R.id.smartfreshlayout})
	public void onViewClicked(View view) {
		view.getId();
	}

	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {

	}

	/**
	 * Reruns the whole getData path, re-reading the user and, for non-visitors, fetching all sites
	 * again.
	 */
	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		getData();
	}

	/**
	 * Bound to the Looper of the thread that constructs the activity, so the user update and
	 * finish below run on that thread, whatever thread onSuccess ran on.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case 17:
					StationBean.Model1Bean model1Bean = (StationBean.Model1Bean) msg.obj;
					// The shared user object is changed in place, then stored in BaseApplication
					// and persisted under the USERBEAN key. The event is posted sticky so a
					// subscriber that registers later still receives it.
					usersBean.getUser().setSiteId(model1Bean.getId());
					usersBean.setSiteName(model1Bean.getSiteName());
					BaseApplication.getApp().setUsersBean(usersBean);
					SharedPreferencesUtil.putBean(getApplicationContext(), "USERBEAN", usersBean);
					EventBus.getDefault().postSticky(new UserChangeEvent(CodeManager.CHANGESTATION));
					finish();
					break;
			}
		}
	};

	@Override
	protected void loadData() {

	}

	@Override
	protected int setLayoutId() {
		return R.layout.station_layout;
	}
}
