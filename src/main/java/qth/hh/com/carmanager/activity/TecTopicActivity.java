/*
 * Lists technical topics as a list of rows in which each row toggles a selection mark. The rows
 * come from the TecTopicBean returned by UploadVideoActivity.getInstance(). A click flips the
 * item's select flag and shows or hides its tick icon at the same time. The edit text closes the
 * screen and keeps the flags. Back, from the system or the toolbar, clears every flag in that
 * bean's list.
 */
package qth.hh.com.carmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.TecTopicBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

/**
 * 选择话题
 */
public class TecTopicActivity extends BaseActivity {

    private WebServer webServer;
    private UsersBean usersBean;
    /**
     * Taken from UploadVideoActivity's instance; its getModel1 list is the adapter data, and its
     * select flags are changed here.
     */
    private TecTopicBean tecTopicBean;
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tec_topic;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        // The toolbar's navigation icon goes through onBackPressed, so it also clears all
        // selections.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        webServer = new WebServer(this);
        // Needs the UploadVideoActivity instance to exist; it must be read before
        // initRecyclerView, which uses it.
        tecTopicBean = UploadVideoActivity.getInstance().getTecTopicBean();

        initRecyclerView();
    }

    //适配状态栏
    @Override
    protected void setFadeStatus(View fadeView) {
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fadeView.getLayoutParams();
                layoutParams.height = getStateBar3();
                fadeView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    private void initRecyclerView() {
        rvTopic.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1f-thick divider in #e5e5e5 under each row.
        rvTopic.addItemDecoration(new mDividerItemBottomDecoration(this, 1f, Color.parseColor("#e5e5e5")));
        baseQuickAdapter = new BaseQuickAdapter<TecTopicBean.Model1Bean, BaseViewHolder>(R.layout.item_topic_select) {
            @Override
            protected void convert(BaseViewHolder helper, TecTopicBean.Model1Bean item) {
                helper.setText(R.id.tv_topic, item.getTagName());
                ImageView iv = helper.getView(R.id.iv_select);
                // Both branches set the visibility, because recycled rows would otherwise keep the
                // tick icon from an earlier item.
                if (item.getSelect()) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        };
        rvTopic.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updating the icon in the clicked row and the flag together avoids a rebind;
                // convert reads the same flag if the row is redrawn later.
                ImageView imageView = view.findViewById(R.id.iv_select);
                TecTopicBean.Model1Bean item = (TecTopicBean.Model1Bean) adapter.getData().get(position);
                if (item.getSelect()) {
                    imageView.setVisibility(View.GONE);
                    item.setSelect(false);

                } else {
                    imageView.setVisibility(View.VISIBLE);
                    item.setSelect(true);
                }
            }
        });
        // The model list is handed to the adapter, so a click changes the list's own items.
        baseQuickAdapter.setNewData(tecTopicBean.getModel1());


    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // finish skips onBackPressed, so leaving here keeps the ticked topics selected.
            case R.id.tv_edit:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling and unticks every item, so backing out discards any
        // selection.
        for (int i = 0; i < tecTopicBean.getModel1().size(); i++) {
            tecTopicBean.getModel1().get(i).setSelect(false);
        }
    }
}
