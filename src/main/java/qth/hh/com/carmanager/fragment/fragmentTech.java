/*
 * Shows a tabbed list of technology pages whose tabs come from the server. lazyLoad reads the
 * current user and requests the title list. The success callback then builds a leading catch-all
 * tab plus one child page per returned title, and attaches the pager adapter and the
 * MagicIndicator tab strip. Until that response arrives, the pager has no adapter and titles stays
 * null. The menu icon opens UploadVideoActivity, and the status-bar spacer's height is set once
 * layout has run.
 */
package qth.hh.com.carmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.UploadVideoActivity;
import qth.hh.com.carmanager.adapter.TabViewpagerAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.bean.TechTitleBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;

public class fragmentTech extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magicindicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.child_viewpager)
    ViewPager childViewpager;
    private ArrayList fragmentList = new ArrayList<>();
    /**
     * titles is null until initTitles runs. The tab strip's adapter reads it, so
     * initMagicIndicator is only called after titles has been assigned.
     */
    List<String> titles;
    private WebServer webServer;
    private UsersBean usersBean;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setFadeStatus(fadeView);
        webServer = new WebServer(getContext());
    }

    @Override
    protected void lazyLoad() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        getTitleList();

    }

    private void getTitleList() {
        HashMap<String, String> map = new HashMap<>();
        // With no signed-in user an empty token is sent, so the request is still made.
        map.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.getTechTitles(false, map, new ResultCallback() {
            @Override
            public void onError(String info) {
                // A failure only shows the message; the pager and the tab strip are left as they
                // were.
                show(getContext(),info);
            }

            @Override
            public void onSuccess(String result) {
                TechTitleBean techTitleBean = new Gson().fromJson(result, TechTitleBean.class);
                initTitles(techTitleBean);
            }
        });
    }

    private void initTitles(TechTitleBean techTitleBean) {
        List<TechTitleBean.Model1Bean> titleList = techTitleBean.getModel1();
        // Both lists are reset before the null check, so a response without model1 leaves no
        // titles and no pages, and the pager's adapter is not replaced.
        fragmentList.clear();
        titles = new ArrayList<>();
        if (titleList == null) {
            return;
        }
        // The loop runs one extra time for the leading tab. For two server entries with ids 7 and
        // 9, it produces three tabs whose pages get "0", "7" and "9", and each title sits at the
        // same index as its page.
        for (int i = 0; i < titleList.size() + 1; i++) {
            if (i == 0) {
                titles.add("全部");
                fragmentList.add(Technology_ChildFragment.newInstance("0"));
            } else {
                titles.add(titleList.get(i - 1).getTypeName());
                fragmentList.add(Technology_ChildFragment.newInstance(titleList.get(i - 1).getId() + ""));
            }

        }
        // The adapter is set only after both lists are complete, because it takes fragmentList as
        // its page source.
        childViewpager.setAdapter(new TabViewpagerAdapter(getChildFragmentManager(), fragmentList));
        childViewpager.setOffscreenPageLimit(1);
        initMagicIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(13);
                // Adjust mode is not set, so the strip scrolls, and the 50-pixel side padding sets
                // each tab's width around its text.
                simplePagerTitleView.setPadding(50, 0, 50, 0);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                // The normal and selected colours are both black, so the bezier indicator is the
                // only cue to which tab is selected.
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        childViewpager.setCurrentItem(i);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#ff4a42"));
                indicator.setMaxCircleRadius(3);

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, childViewpager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void setFadeStatus(final View fadeView) {
        // The change is posted so that it runs after the view is attached and has layout
        // parameters. The cast requires fade_view to sit in a RelativeLayout, and otherwise throws
        // ClassCastException.
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fadeView.getLayoutParams();
                layoutParams.height = getStateBar3();
                fadeView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_tech;
    }
    @OnClick({R.id.menuicon})
    public void onViewClicked(View view) {
       // The id check limits the handler to menuicon, even though it receives whichever view was
       // clicked.
       if (view.getId()==R.id.menuicon){
           startActivity(new Intent(getContext(), UploadVideoActivity.class));
       }
    }
}
