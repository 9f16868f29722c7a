/*
 * Shows a collapsing header above a list of bill rows; each row opens a bill detail screen. The
 * header image, toolbar and title bars react both to pull-to-refresh and to scrolling. Two
 * listeners set in initView share mScrollY and mOffset. The refresh listener updates the pull
 * offset, the scroll listener updates the clamped scroll position, and each one recomputes the
 * header image's translation from both. A click on the progress bar goes through onViewClicked and
 * puts the rotation drawable on it.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.util.StatusBarUtil;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

public class MainActivity1bak extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.stationName)
    TextView stationName;
    @BindView(R.id.toggel_station)
    ButtonBarLayout toggelStation;
    @BindView(R.id.login_out)
    ButtonBarLayout loginOut;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.icon)
    GlideImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.panel_lyt)
    RelativeLayout panelLyt;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Scroll position clamped to 0..scrollRange by the scroll listener; the refresh listener reads
     * it so pulling keeps the current scroll shift.
     */
    private int mScrollY;
    /**
     * Half of the refresh header's current pull offset; the scroll listener reads it so scrolling
     * keeps the pull shift.
     */
    private int mOffset;
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.nickname)
    ButtonBarLayout nickname;
    @BindView(R.id.relationship_attention) TextView relationshipAttention;
    @BindView(R.id.relationship_fans) TextView relationshipFans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.buttonBarLayout0)
    ButtonBarLayout buttonBarLayout0;
    @BindView(R.id.toolbar_avatar)
    GlideImageView toolbarAvatar;
    @BindView(R.id.avatar)
    GlideImageView avatar;
    @BindView(R.id.refresh)
    ProgressBar refresh;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_bak;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh 3000 ms later; nothing is reloaded here.
                refreshLayout.finishRefresh(3000);
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {
                // The image moves half as far as the header is pulled and up by the scroll
                // position: offset 200 with mScrollY 50 gives translationY 100 - 50 = 50.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
                // percent is the pull fraction and can go past 1; the min keeps alpha at or above
                // 0, so 0.4 gives 0.6 and anything from 1 up hides the toolbar.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {
                // Same mapping as while pulling, so the image and toolbar follow the header as it
                // springs back.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int previousScrollY = 0;
            // 150 dp in pixels; every fade below is complete once the scroll reaches this.
            private int scrollRange = DensityUtil.dp2px(150);
            // Keeps only the RGB bits of the title colour; each scroll step ORs in its own alpha
            // byte below.
            private int backgroundColor = ContextCompat.getColor(getApplicationContext(), R.color.title_bg) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Updates run only while the previously recorded position lies inside the range.
                // The event that first crosses it is clamped to scrollRange and applied, which
                // gives the fully faded state. Later events are skipped until the recorded
                // position is below the range again.
                if (previousScrollY < scrollRange) {
                    scrollY = Math.min(scrollRange, scrollY);
                    mScrollY = scrollY > scrollRange ? scrollRange : scrollY;

                    // With a 450 px range (150 dp at density 3), scrollY 225 gives the title bars
                    // alpha 0.5 and the image alpha 1 - 0.5 = 0.5.
                    buttonBarLayout.setAlpha(mScrollY * 1f / scrollRange);
                    buttonBarLayout0.setAlpha(mScrollY * 1f / scrollRange);
                    parallax.setAlpha(1 - mScrollY * 1f / scrollRange);
                    // 225 * 255 / 450 = 127 by integer division; shifted into the top byte as 0x7F
                    // and ORed with the RGB, so the toolbar goes from transparent to the opaque
                    // title colour.
                    toolbar.setBackgroundColor((((mScrollY * 255 / scrollRange) << 24) | backgroundColor));

                    parallax.setTranslationY(mOffset - mScrollY);
                }

                // Records the clamped value when the branch ran and the raw value otherwise.
                previousScrollY = scrollY;
            }
        });

        // Matches the scroll-0 state, since no scroll event arrives before the user scrolls.
        buttonBarLayout.setAlpha(0);
        buttonBarLayout0.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        recycleview.setLayoutManager(new LinearLayoutManager(MainActivity1bak.this));
        // The colour #00ffffff has zero alpha, so the spacing is transparent.
        recycleview.addItemDecoration(new mDividerItemBottomDecoration(MainActivity1bak.this, 5, Color.parseColor("#00ffffff")));
        // convert fills in nothing, so each row shows item_bill as inflated.
        recycleview.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bill) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        });
        // Four identical entries, so the list shows four rows.
        adapter.addData("1");
        adapter.addData("1");
        adapter.addData("1");
        adapter.addData("1");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens BillDetailActivity; neither position nor item is passed on.
                startActivity(new Intent(MainActivity1bak.this,BillDetailActivity.class));
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Raw-typed handle to the list adapter; initView assigns it.
     */
    private BaseQuickAdapter adapter;

    /**
     * Reached through the binding's debounced click listener on the progress bar.
     */
    @OnClick(R.id.refresh)
    public void onViewClicked() {
        startRefresh();
    }

    public void startRefresh() {
        // Sets both the indeterminate and the progress drawable, so the rotation image shows in
        // either mode.
        refresh.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotation));
        refresh.setProgressDrawable(getResources().getDrawable(R.drawable.rotation));
    }

    public void stopRefresh() {
        refresh.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotation));
        refresh.setProgressDrawable(getResources().getDrawable(R.drawable.rotation));
    }
}
