/*
 * Shows a list of posts as full-screen swipeable pages, one VideoFragment per item, starting at
 * the position passed in the launching intent. The intent's serialized TechBean is the shared
 * list. Each fragment reads its item by index from the public techBean field, so the adapter count
 * and the fragment lookup must use the same list. Selecting the last page asks the server for the
 * next page, appends it to listBeans, points techBean at that list and refreshes the adapter. All
 * videos are released when the activity is destroyed.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.TransForms.DepthPageTransformer;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.TechBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;

public class VideoActivity extends FragmentActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private DetailPagerAdapter detailPagerAdapter;

    /**
     * Public so each VideoFragment can look up its item by position; after the first successful
     * page load its list is the same object as listBeans.
     */
    public TechBean techBean;

    private int detailPosition;

    private WebServer webServer;
    private UsersBean usersBean;

    private ArrayList<TechBean.TechListBean> techListBeans;

    private String techType;

    /**
     * Page number sent with the next request; it starts from the intent's pageIndex extra, which
     * defaults to 1.
     */
    private int pageIndex = 1;

    /**
     * True while a next-page request is outstanding.
     */
    private boolean loading;

    /**
     * Collects every loaded item; it is seeded with the intent's items so later pages are appended
     * after them.
     */
    private List<TechBean.TechListBean> listBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        techType = intent.getStringExtra("techType");

        detailPosition = intent.getIntExtra("position", -1);

        techBean = (TechBean) intent.getSerializableExtra("data");

        listBeans.clear();
        // Requires the data extra: without it techBean is null and this line throws.
        listBeans.addAll(techBean.getTechList());

        pageIndex = intent.getIntExtra("pageIndex", 1);

        webServer = new WebServer(this);
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();

        setViewPager();
    }

    private void setViewPager() {
        detailPagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(detailPagerAdapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(new VideoActivity.OnFragmentPageChangeListener());
        viewPager.setCurrentItem(detailPosition);
    }

    /**
     * 每次滑动到最后一条条目，请求下一页
     */
    private class OnFragmentPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Fires only when the last page is selected, for example index 9 of 10 items;
            // requestData itself drops the call if a request is already in flight.
            if (i == techBean.getTechList().size() - 1) {
                requestData();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private void requestData() {
        // Without a user there is no paging. The loading flag keeps repeated swipes to the last
        // page from sending duplicate requests.
        if (usersBean == null || loading) {
            return;
        }
        loading = true;
        HashMap params = new HashMap<>();
        params.put("Token", usersBean.getToken() == null ? "" : usersBean.getToken());
        params.put("PageNo", "" + pageIndex);
        params.put("techType", "" + techType);
        webServer.getTechList(true, params, new ResultCallback() {
            @Override
            public void onError(String message) {
                // Cleared in both callbacks, so a later swipe to the last page can retry after
                // either outcome.
                loading = false;
                LogUtil.d(Thread.currentThread().getName() + "\n" + message);
            }

            @Override
            public void onSuccess(String json) {
                loading = false;
                Gson gson = new Gson();
                // This local shadows the field, which is why the merged list is stored through
                // VideoActivity.this below.
                TechBean techBean = gson.fromJson(json, TechBean.class);
                techListBeans = (ArrayList<TechBean.TechListBean>) techBean.getTechList();
                listBeans.addAll(techListBeans);
                VideoActivity.this.techBean.setTechList(listBeans);
                // Raises getCount, so pages for the new items become reachable; existing positions
                // are unchanged because items are only appended.
                detailPagerAdapter.notifyDataSetChanged();

                // 有数据请求下一页
                if (techListBeans.size() > 0) {
                    // Trace: PageNo 2 returning 8 items appends them and sets pageIndex to 3. An
                    // empty result leaves it at 2, so the next swipe to the end asks for page 2
                    // again.
                    pageIndex++;
                }
            }
        });
    }

    private class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Only the index is passed; the fragment reads its item back from techBean, so the
            // list must already hold that position.
            return VideoFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return techBean.getTechList() == null ? 0 : techBean.getTechList().size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static release, so no player keeps running once the pager is gone.
        JzvdStd.releaseAllVideos();
    }

}
