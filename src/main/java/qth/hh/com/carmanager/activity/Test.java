/*
 * Builds a header screen in which a parallax image and the toolbar react to pull-to-refresh and to
 * scrolling. Pulling the refresh header moves the image down by half the pull distance and fades
 * the toolbar out. Scrolling the content over the first 170dp fades the image out and makes the
 * toolbar background opaque. The two listeners share mOffset and mScrollY, and the image's
 * translation is always mOffset minus mScrollY, so both effects add up.
 */
package qth.hh.com.carmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.util.StatusBarUtil;

public class Test extends BaseActivity {

    @BindView(R.id.stationName)
    TextView stationName;

    @BindView(R.id.relationship_attention)
    TextView relationshipAttention;
    @BindView(R.id.relationship_fans)
    TextView relationshipFans;
    @BindView(R.id.nickname)
    ButtonBarLayout nickname;
    @BindView(R.id.toggel_station)
    ButtonBarLayout toggelStation;
    @BindView(R.id.login_out)
    ButtonBarLayout loginOut;
    @BindView(R.id.panel_lyt)
    RelativeLayout panelLyt;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.fab_detail)
    FloatingActionButton fabDetail;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.avatar)
    GlideImageView avatar;
    @BindView(R.id.username)
    TextView username;
    /**
     * Half the header's pull offset, written by the refresh listener.
     */
    private int mOffset = 0;
    /**
     * The scroll position clamped to 0..h, written by the scroll listener; it is subtracted so the
     * image moves up with the content.
     */
    private int mScrollY = 0;

    @Override
    protected void initView() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No data is loaded; the refresh ends after a 3000 ms delay.
                refreshLayout.finishRefresh(3000);
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // For example, an offset of 200 gives mOffset 100; with no scroll the image moves
                // down 100px. A percent of 0.4 gives toolbar alpha 0.6, and any percent of 1 or
                // more gives 0.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int footerHeight, int extendHeight) {
                // Uses the same formula as pulling, so the image and toolbar follow the header
                // back as it springs closed.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Holds the previous position, so updates stop once the last position has reached h.
            int lastScrollY = 0;
            // The fade distance: 170dp converted to pixels, for example 510px at a density of 3.
            int h = DensityUtil.dp2px(170);
            // Masking with 0x00ffffff keeps the toolbar colour's RGB and drops its alpha, so an
            // alpha byte can be ORed in.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.title_bg) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The test uses the previous position, so a jump from 100 to 900 still runs once,
                // clamped to h, which leaves the header fully faded.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // With h at 510 and mScrollY at 255, the image alpha is 0.5 and the toolbar
                    // alpha byte is 255*255/510 = 127, about half opaque.
                    parallax.setAlpha(1 - mScrollY * 1f / h);
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    parallax.setTranslationY(mOffset - mScrollY);
                }
                // After a branch run this stores the clamped value, at most h. Scrolling back up
                // below h then resumes the updates on the next event.
                lastScrollY = scrollY;
            }
        });
        // The toolbar starts clear, and scrolling then supplies its background colour.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's annotated fields to its views.
        ButterKnife.bind(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }
}
