/*
 * Shows an order screen as a ViewPager of five child pages, one per fixed tab title, with a
 * MagicIndicator tab strip above the pager. initView fills the page list and creates the
 * WebServer. lazyLoad then attaches the pager adapter and builds the tab strip from that list, so
 * it depends on initView having run first. The toolbar's right button requests a delivery order
 * for the current user and opens PlaceOrderActivity with the returned data, and the floating
 * button opens CheckShopActivity.
 */
package qth.hh.com.carmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.CheckShopActivity;
import qth.hh.com.carmanager.activity.PlaceOrderActivity;
import qth.hh.com.carmanager.adapter.TabViewpagerAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;

public class fragment3 extends BaseFragment  {

    Unbinder unbinder;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.child_viewpager)
    ViewPager childViewpager;

    @BindView(R.id.magicindicator)
    MagicIndicator magicIndicator;
    /**
     * Holds the child pages in tab order. A page's index here must match its title's index in
     * titles, since the pager and the tab strip share the same positions.
     */
    private ArrayList fragmentList = new ArrayList<>();
    private static final String[] titles = new String[]{"全部", "待处理", "待确认", "待发货", "待收货"};
    @BindView(R.id.floatbutton)
    ImageView floatbutton;
    private UsersBean usersBean;
    private WebServer webServer;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Logger.i("fragment3 initView");
        setFadeStatus(fadeView);
        // The list is cleared first so that running initView again does not append a second set of
        // five pages.
        fragmentList.clear();
        for (int i = 0; i < titles.length; i++) {
            // Each child page receives its tab index as a string, so the pages get "0" through
            // "4".
            fragmentList.add(ChildFragemnt.newInstance(i+""));
        }
        webServer = new WebServer(getContext());
        // The click lambda uses webServer, which is created on the line above, so the button never
        // finds it unset.
        toolbar.findViewById(R.id.right).setOnClickListener(v -> createOrder());
    }






    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the five titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(12);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#e60012"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index, and ViewPagerHelper.bind
                        // below carries pager movement back to the strip, so the two stay in step.
                        childViewpager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator bezierPagerIndicator = new BezierPagerIndicator(context);
                bezierPagerIndicator.setColors(Color.parseColor("#e60012"));
                bezierPagerIndicator.setMaxCircleRadius(5);
                bezierPagerIndicator.setYOffset(5);
                return bezierPagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, childViewpager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class returns the root view fills the @BindView fields and
        // the floatbutton click handler; the Unbinder is kept so that onDestroyView can release
        // them.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment3;
    }

    @Override
    protected void lazyLoad() {
        childViewpager.setAdapter(new TabViewpagerAdapter(getChildFragmentManager(), fragmentList));
        // One page on each side of the current page is kept alive, so neighbouring pages are not
        // rebuilt on every swipe.
        childViewpager.setOffscreenPageLimit(1);
        initMagicIndicator();
        Logger.d("fragment3 lazyload");
    }

    @OnClick(R.id.floatbutton)
    public void onClick() {
        startActivity(new Intent(getContext(), CheckShopActivity.class));
    }


    private void createOrder() {

        // The signed-in user is read on each click rather than cached; with no user the method
        // returns before any request is made.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        webServer.createDeliveryOrder(false, map, new ResultCallback() {
            @Override
            public void onError(String info) {
                Logger.d(info);
            }

            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                // The response is parsed as a DeliveryBean, and PlaceOrderActivity is opened only
                // when model1 is present; otherwise the success only shows up in the log.
                DeliveryBean deliveryBean = new Gson().fromJson(result, DeliveryBean.class);
                if (deliveryBean.getModel1() != null) {
                    Intent toPlaceOrder = new Intent(getActivity(), PlaceOrderActivity.class);
                    toPlaceOrder.putExtra("data", deliveryBean.getModel1());
                    startActivity(toPlaceOrder);
                }
            }
        });

    }


}
