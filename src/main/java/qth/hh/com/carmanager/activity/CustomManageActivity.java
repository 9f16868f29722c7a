/*
 * Shows the signed-in user's customer list. initView sets up the status bar fade and the title,
 * and builds a one-column RecyclerView with a divider and an inline adapter. getData then fetches
 * the list with the stored session token and hands the parsed model list to that adapter. Paging
 * is switched off on the refresh layout, so one request fills the whole list. getData needs
 * initView to have run first, because it uses webServer and the adapter, and it sends nothing when
 * no user is stored in the application.
 */
package qth.hh.com.carmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.GlideImageView;

import java.util.HashMap;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.CustomBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

public class CustomManageActivity extends BaseActivity {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    private WebServer webServer;
    private UsersBean usersBean;
    /**
     * Raw-typed handle to the list adapter, assigned inside initView's setAdapter call so that
     * getData can swap in fresh rows once the request returns.
     */
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_manage;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        title.setText("客户管理");
        webServer = new WebServer(this);
        // Both load-more switches are off, and loadData is empty, so nothing here ever asks for a
        // second page.
        smartfreshlayout.setEnableLoadmore(false);
        smartfreshlayout.setEnableAutoLoadmore(false);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1-unit light grey divider below each row.
        recycleview.addItemDecoration(new mDividerItemBottomDecoration(this,1, Color.parseColor("#e6e6e6")));
        // Each row binds one CustomBean.Model1Bean into item_costom: a round avatar with the
        // default user icon as its second argument, then name, mobile phone and company name.
        recycleview.setAdapter(baseQuickAdapter = new BaseQuickAdapter<CustomBean.Model1Bean,BaseViewHolder>(R.layout.item_costom) {
            @Override
            protected void convert(BaseViewHolder helper, CustomBean.Model1Bean item) {
                GlideImageView avatar = (GlideImageView) helper.getView(R.id.avatar);
                avatar.loadCircle(item.getUserImage(),R.mipmap.user_default_icon);
                helper.setText(R.id.name,item.getUserName());
                helper.setText(R.id.phone,item.getMobilePhone());
                helper.setText(R.id.address,item.getCompanyName());
            }
        });
    }

    @Override
    protected void getData() {
        // The session user comes from the application object; null means nobody is signed in, so
        // no request is sent and the list stays as it was.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if(usersBean == null)
            return;
        HashMap<String,String> map = new HashMap<>();
        // The token is the only parameter; no page number or page size is sent.
        map.put("Token", usersBean.getToken());
        webServer.getCustomList(true, map, new ResultCallback() {
            @Override
            public void onError(String response) {

            }

            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                CustomBean customBean = new Gson().fromJson(response,CustomBean.class);
                // setNewData replaces the adapter's rows rather than appending, so calling getData
                // again does not duplicate customers.
                baseQuickAdapter.setNewData(customBean.getModel1());
            }
        });
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields above to views in the inflated layout through the matching
        // binding class.
        ButterKnife.bind(this);
    }
}
