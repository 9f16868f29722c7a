/*
 * Drives the home screen's technical-exchange tab end to end under Robolectric. It covers browsing
 * shares by category, the video viewer with its likes and rewards, and publishing a new share.
 * Helpers chain together: techTab opens StartActivity and keeps it in home, tab waits until the
 * chosen category page has a bound list, and row and tapShare find and tap a share and capture the
 * intent it started. watchScreen replays that intent through a Parcel before opening
 * VideoActivity. A test that registers this instance with EventBus gets each NewMesgEvent stored
 * in posted, and most waits go through idleUntil so that backend replies are handled before any
 * assertion runs.
 */
package qth.hh.com.carmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.pickPicture;
import static qth.hh.com.carmanager.JobTestSupport.popup;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.JobTestSupport.video;
import static qth.hh.com.carmanager.JobTestSupport.wheels;
import static qth.hh.com.carmanager.JobTestSupport.withText;
import static qth.hh.com.carmanager.TestBackend.awaitReplies;
import static qth.hh.com.carmanager.TestBackend.idle;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.StartActivity;
import qth.hh.com.carmanager.activity.TecTopicActivity;
import qth.hh.com.carmanager.activity.UploadVideoActivity;
import qth.hh.com.carmanager.activity.VideoActivity;
import qth.hh.com.carmanager.activity.VideoPreviewActivity;
import qth.hh.com.carmanager.adapter.TechAdapter;
import qth.hh.com.carmanager.bean.TechBean;
import qth.hh.com.carmanager.event.NewMesgEvent;

/** The technology exchange tab (技术交流) of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TechJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /**
     * Set by techTab and null before it runs; tests reuse it after leaving the home screen to
     * check that its lists were refreshed.
     */
    private StartActivity home;
    /**
     * Only filled once a test has registered this instance with EventBus; each new event replaces
     * the previous one, so assertions read it right after the action that should post.
     */
    private NewMesgEvent posted;

    /**
     * EventBus calls this for every NewMesgEvent posted while this instance is registered.
     */
    @Subscribe
    public void onEvent(NewMesgEvent event) {
        posted = event;
    }

    /** The home screen with the user on its 技术交流 tab (tab_two). */
    private StartActivity techTab() {
        // A null intent opens the home screen as a plain launch.
        home = open(StartActivity.class, null);
        click(home.findViewById(R.id.tab_two));
        return home;
    }

    /** Taps the category tab of that name and returns its list once loaded. */
    private static RecyclerView tab(FragmentActivity host, String name) throws Exception {
        // Category tabs appear only after their list has been loaded, so tapping before they exist
        // would find nothing.
        idleUntil(() -> withText(host.findViewById(R.id.magicindicator), name) != null);
        click(withText(host.findViewById(R.id.magicindicator), name));
        ViewPager pages = host.findViewById(R.id.child_viewpager);
        // All three conditions are needed: the page's view must exist, the adapter must hold data
        // and row 0 must be bound, or callers' findViewHolderForAdapterPosition(0) could return
        // null; a category with no shares would never pass this wait.
        idleUntil(() -> {
            View page = current(pages).getView();
            RecyclerView list = page == null ? null : page.findViewById(R.id.recyclerView);
            return list != null && !((TechAdapter) list.getAdapter()).getData().isEmpty() && list.findViewHolderForAdapterPosition(0) != null;
        });
        // Read again here rather than kept from the lambda, so the caller gets the list of the
        // page that is showing now.
        return current(pages).getView().findViewById(R.id.recyclerView);
    }

    private static Fragment current(ViewPager pages) {
        // Asks the pager's adapter for the item at the current position and casts it to Fragment,
        // so this only works while the pager is fed by a fragment adapter.
        return (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
    }

    /** The row of the share of that title, scrolled into view. */
    private static View row(RecyclerView list, String title) {
        // A linear scan of the adapter's data; with duplicate titles the first match wins.
        List<TechBean.TechListBean> shown = ((TechAdapter) list.getAdapter()).getData();
        for (int i = 0; i < shown.size(); i++) {
            if (title.equals(shown.get(i).getTitle())) {
                // Scrolling and then idling lets layout bind the row; an off-screen row would have
                // no view holder and the lookup below would return null.
                list.scrollToPosition(i);
                idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Fails the test at once instead of returning null, which would otherwise surface later as
        // an unclear NullPointerException.
        throw new AssertionError(title + " not listed");
    }

    /** Taps the share of that title; returns what the list started. */
    private static Intent tapShare(FragmentActivity host, RecyclerView list, String title) {
        click(row(list, title));
        // Takes the intent off the shadow's queue of started activities, so a second call returns
        // the next one or null.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The page VideoActivity shows. */
    private static View page(VideoActivity watch) {
        // The viewer holds its shares in a pager, and the current page is the one opened from the
        // list.
        return current(watch.findViewById(R.id.viewPager)).getView();
    }

    /**
     * Taps the reward label and waits until the latest popup is showing and holds the score field,
     * so that an older or unrelated popup is not taken for the reward one.
     */
    private static PopupWindow rewardPopup(View page) throws Exception {
        click(page.findViewById(R.id.lb_ds));
        idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_myScore) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** VideoActivity started with the intent as the system delivers it: a parcelled copy. */
    private static VideoActivity watchScreen(Intent intent) {
        // The round trip gives the activity its own deserialized copy of the extras, so two
        // screens opened from one intent do not share a TechBean object with each other or with
        // the list.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; reading from the write position would yield nothing.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is returned to the pool only after the copy has been read out of it.
        parcel.recycle();
        return open(VideoActivity.class, delivered);
    }

    /**
     * Logs in as the given user, then opens the share of that title from that category in the
     * viewer.
     */
    private VideoActivity watch(String phone, String category, String title) throws Exception {
        JobTestSupport.login(phone);
        StartActivity start = techTab();
        return watchScreen(tapShare(start, tab(start, category), title));
    }

    @Test
    public void browseSharesByCategory() throws Exception {
        JobTestSupport.login("13800000001");
        StartActivity start = techTab();
        RecyclerView all = tab(start, "全部");
        ArrayList<String> titles = new ArrayList<>();
        for (TechBean.TechListBean share : ((TechAdapter) all.getAdapter()).getData()) titles.add(share.getTitle());
        // Checks only the relative order of three known titles in the 全部 tab, so other shares may
        // sit between them.
        assertTrue(titles.indexOf("雾灯不亮怎么办") >= 0);
        assertTrue(titles.indexOf("雾灯不亮怎么办") < titles.indexOf("变速箱油多久换一次"));
        assertTrue(titles.indexOf("变速箱油多久换一次") < titles.indexOf("冷车启动抖动的排查"));

        RecyclerView gearbox = tab(start, "变速箱");
        // The 变速箱 tab is filtered down to its single share.
        assertEquals(1, gearbox.getAdapter().getItemCount());
        Intent watch = tapShare(start, gearbox, "变速箱油多久换一次");
        assertEquals(VideoActivity.class.getName(), watch.getComponent().getClassName());
        // The viewer receives the category type, the row's index within the filtered list (0 here)
        // and the list data itself.
        assertEquals("2", watch.getStringExtra("techType"));
        assertEquals(0, watch.getIntExtra("position", -1));
        assertEquals("赵站长", ((TechBean) watch.getSerializableExtra("data")).getTechList().get(0).getUserName());
    }

    @Test
    public void watchLikeAndRewardTheAuthor() throws Exception {
        // Logging in as the author first records their score before anyone rewards them; the next
        // call switches the session to the viewer.
        int authorScore = JobTestSupport.login("13800000002").getScore();
        VideoActivity watch = watch("13800000003", "发动机", "冷车启动抖动的排查");
        View page = page(watch);
        assertEquals("王师傅", text(page, R.id.name));
        int likes = Integer.parseInt(text(page, R.id.lb_dz_amount));
        // Registered before the like, so the refresh event the like posts is caught.
        EventBus.getDefault().register(this);

        click(page.findViewById(R.id.dz_layout));
        // The count label must rise by one, e.g. from "4" to "5".
        idleUntil(() -> text(page, R.id.lb_dz_amount).equals("" + (likes + 1)));
        assertEquals("refreshVideo", posted.getMessage());
        RecyclerView engine = tab(home, "发动机");
        // After refreshVideo, the engine list on the home screen shows the same raised count on
        // the share's row.
        idleUntil(() -> text(row(engine, "冷车启动抖动的排查"), R.id.tv_star).equals("" + (likes + 1)));

        PopupWindow reward = rewardPopup(page);
        // The viewer's own score as shown in the popup, read before spending.
        int score = Integer.parseInt(text(reward.getContentView(), R.id.tv_myScore));
        ((EditText) reward.getContentView().findViewById(R.id.et_inputScore)).setText("20");
        click(reward.getContentView().findViewById(R.id.ib_submit));
        idleUntil(() -> "已经收到您的打赏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("scorerefresh", posted.getMessage());
        assertEquals(20, posted.getNumber());
        // Reopening the popup shows the lowered score, e.g. 100 after spending 20 shows "80".
        assertEquals("" + (score - 20), text(rewardPopup(page).getContentView(), R.id.tv_myScore));
        // Logging back in as the author shows the 20 points credited to them.
        assertEquals(authorScore + 20, JobTestSupport.login("13800000002").getScore());
    }

    @Test
    public void rewardIsRefusedWhenPointsAreShort() throws Exception {
        View page = page(watch("13800000001", "变速箱", "变速箱油多久换一次"));
        PopupWindow reward = rewardPopup(page);
        String score = text(reward.getContentView(), R.id.tv_myScore);
        // Nothing typed: the submit is ignored and the popup stays.
        click(reward.getContentView().findViewById(R.id.ib_submit));
        assertTrue(reward.isShowing());
        ((EditText) reward.getContentView().findViewById(R.id.et_inputScore)).setText("" + (Integer.parseInt(score) + 1));
        click(reward.getContentView().findViewById(R.id.ib_submit));
        idleUntil(() -> "当前积分不足，无法打赏".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal closes the popup, and reopening it shows the score untouched.
        assertFalse(reward.isShowing());
        assertEquals(score, text(rewardPopup(page).getContentView(), R.id.tv_myScore));
    }

    @Test
    public void aLikeIsCountedOncePerUserAndASecondTapTakesItBack() throws Exception {
        JobTestSupport.login("13800000011");
        StartActivity start = techTab();
        Intent intent = tapShare(start, tab(start, "变速箱"), "变速箱油多久换一次");
        // Both screens come from the same intent but each gets its own parcelled copy, so the
        // stale one never sees the like made on the first.
        View first = page(watchScreen(intent));
        View stale = page(watchScreen(intent));
        int likes = Integer.parseInt(text(first, R.id.lb_dz_amount));

        click(first.findViewById(R.id.dz_layout));
        idleUntil(() -> text(first, R.id.lb_dz_amount).equals("" + (likes + 1)));
        click(stale.findViewById(R.id.dz_layout));
        // The wait relies on dz_layout being enabled again once the tap on the stale screen has
        // been handled.
        idleUntil(() -> stale.findViewById(R.id.dz_layout).isEnabled());
        // The stale screen's tap does not add a second like, since this user has already liked the
        // share.
        assertEquals("" + (likes + 1), text(stale, R.id.lb_dz_amount));
        click(stale.findViewById(R.id.dz_layout));
        // Another tap takes the like back and the count returns to its starting value.
        idleUntil(() -> text(stale, R.id.lb_dz_amount).equals("" + likes));
    }

    private UploadVideoActivity publishScreen(String phone) throws Exception {
        JobTestSupport.login(phone);
        StartActivity start = techTab();
        // The menu tap is made only once the categories have loaded, as the 电路 tab shows.
        idleUntil(() -> withText(start.findViewById(R.id.magicindicator), "电路") != null);
        click(start.findViewById(R.id.menuicon));
        Intent intent = shadowOf(start).getNextStartedActivity();
        UploadVideoActivity upload = open(UploadVideoActivity.class, intent);
        awaitReplies(); // the topics and the categories
        return upload;
    }

    /**
     * Opens the category wheel on the page content, turns the first wheel to the given index and
     * confirms with 确定; in these tests index 2 gives 电路.
     */
    private static void chooseCategory(UploadVideoActivity upload, int index) {
        click(upload.findViewById(R.id.ll_chooseCategory));
        View content = upload.findViewById(android.R.id.content);
        wheels(content).get(0).setValue(index);
        click(withText(content, "确定"));
    }

    @Test
    public void publishAShareWithPicturesAndAVideo() throws Exception {
        // Granted up front so that the photo and video choices go straight on to their pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadVideoActivity upload = publishScreen("13800000002");
        ((EditText) upload.findViewById(R.id.et_title)).setText("离合器打滑的判断");
        ((EditText) upload.findViewById(R.id.et_content)).setText("拉手刹三挡起步，不熄火就是打滑。");
        assertEquals("14", text(upload.getWindow().getDecorView(), R.id.tv_textNumber));

        click(upload.findViewById(R.id.cl_chooseTopic));
        // The topic chooser is started for a result; its intent is opened by hand and its result
        // code is handed back with null data.
        ShadowActivity.IntentForResult topics = shadowOf(upload).getNextStartedActivityForResult();
        TecTopicActivity chooser = open(TecTopicActivity.class, topics.intent);
        RecyclerView tags = chooser.findViewById(R.id.rv_topic);
        idle();
        // Row 1 of the topic list is the topic that the assertion below expects to see on the
        // upload screen.
        click(tags.findViewHolderForAdapterPosition(1).itemView);
        click(chooser.findViewById(R.id.tv_edit));
        assertTrue(chooser.isFinishing());
        shadowOf(upload).receiveResult(topics.intent, shadowOf(chooser).getResultCode(), null);
        assertEquals("故障排查", text(upload.getWindow().getDecorView(), R.id.tv_topicTitle));

        chooseCategory(upload, 2);
        assertEquals("电路", text(upload.getWindow().getDecorView(), R.id.tv_selectText));

        RecyclerView pictures = upload.findViewById(R.id.rv_image);
        // Taps the first child view of the first row of the picture grid to open the source popup.
        click(((ViewGroup) pictures.findViewHolderForAdapterPosition(0).itemView).getChildAt(0));
        click(popup().findViewById(R.id.photo));
        pickPicture(upload);
        // A picked picture raises the adapter's item count from one to two.
        idleUntil(() -> pictures.getAdapter().getItemCount() == 2);

        click(upload.findViewById(R.id.giv_video));
        click(popup().findViewById(R.id.pop_text2));
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        // The request code the upload screen uses for the media picker.
        assertEquals(188, picker.requestCode);
        LocalMedia video = new LocalMedia();
        video.setPath(video(upload).getPath());
        video.setAndroidQToPath(video.getPath());
        // The picker's reply is built with PictureSelector's own result helper, holding one
        // LocalMedia whose path and Android Q path both point to the test video file.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(video))));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.video_play_icon).getVisibility());

        // Registered just before submitting, so the refresh event posted after publishing is
        // caught.
        EventBus.getDefault().register(this);
        click(upload.findViewById(R.id.tv_submit));
        idleUntil(upload::isFinishing);
        assertEquals("refreshVideo", posted.getMessage());
        RecyclerView circuits = tab(home, "电路");
        // The new share must show at the top of the 电路 list, with its play icon visible since it
        // carries a video.
        idleUntil(() -> text(circuits.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title).equals("离合器打滑的判断"));
        assertEquals(View.VISIBLE, circuits.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play).getVisibility());
        // Reading the share back from the extras of the viewer intent checks the stored topic, the
        // single picture and the author.
        TechBean.TechListBean share = ((TechBean) tapShare(home, circuits, "离合器打滑的判断").getSerializableExtra("data")).getTechList().get(0);
        assertEquals(Collections.singletonList("故障排查"), share.getTagList());
        assertEquals(1, share.getPicList().size());
        assertEquals("王师傅", share.getUserName());
    }

    @Test
    public void theCategoryRowWaitsForTheCategoryList() throws Exception {
        JobTestSupport.login("13800000002");
        StartActivity start = techTab();
        idleUntil(() -> withText(start.findViewById(R.id.magicindicator), "电路") != null);
        click(start.findViewById(R.id.menuicon));
        // Tapped at once: the main looper has not yet run, so no reply (the category list) has been handled.
        ActivityController<UploadVideoActivity> screen = Robolectric.buildActivity(UploadVideoActivity.class, shadowOf(start).getNextStartedActivity()).create().start().resume();
        screen.get().findViewById(R.id.ll_chooseCategory).performClick();
        UploadVideoActivity upload = screen.visible().get();
        // Once the replies are in, choosing a category must still work despite the early tap.
        awaitReplies();
        chooseCategory(upload, 2);
        assertEquals("电路", text(upload.getWindow().getDecorView(), R.id.tv_selectText));
    }

    @Test
    public void publishingIsRefusedWithoutContentTitleCategoryOrMedia() throws Exception {
        UploadVideoActivity upload = publishScreen("13800000001");
        // Each empty field is refused in turn, in this order: content, title, category and then
        // media, each with its own toast.
        click(upload.findViewById(R.id.tv_submit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_content)).setText("保险丝盒在方向盘下方。");
        click(upload.findViewById(R.id.tv_submit));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_title)).setText("保险丝的位置");
        click(upload.findViewById(R.id.tv_submit));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        chooseCategory(upload, 0);
        click(upload.findViewById(R.id.tv_submit));
        assertEquals("视频和图片必须上传一个!", ShadowToast.getTextOfLatestToast());
        // Still open after all four refusals.
        assertFalse(upload.isFinishing());

        // A recorded video alone is enough; the recorder's file is handed back as VideoPreviewActivity does.
        click(upload.findViewById(R.id.giv_video));
        // The record option starts VideoPreviewActivity for a result; the test answers with a
        // videoPath extra, as that screen does.
        click(popup().findViewById(R.id.pop_text1));
        ShadowActivity.IntentForResult record = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(VideoPreviewActivity.class.getName(), record.intent.getComponent().getClassName());
        shadowOf(upload).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("videoPath", video(upload).getAbsolutePath()));
        click(upload.findViewById(R.id.tv_submit));
        // A recorded video with no pictures is enough for the upload screen to finish.
        idleUntil(upload::isFinishing);
    }
}
