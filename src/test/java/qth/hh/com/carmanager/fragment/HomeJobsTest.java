/*
 * Drives the home tab, fragment0 in StartActivity, for staff, captain, full and partial customers
 * and a visitor, against the test backend. Helpers act as a user: home() logs in, opens the screen
 * and awaits its first replies. choose, search, pickDate, pullUp and pullDown each do a gesture
 * and then await replies, so assertions see lists the server has already answered. rows and ids
 * read adapter data. row lays the list out to reach real item views. drawn records the text custom
 * views draw through an overriding Canvas.
 */
package qth.hh.com.carmanager.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.close;
import static qth.hh.com.carmanager.JobTestSupport.fix;
import static qth.hh.com.carmanager.JobTestSupport.fragment;
import static qth.hh.com.carmanager.JobTestSupport.menuRow;
import static qth.hh.com.carmanager.JobTestSupport.mine;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.popup;
import static qth.hh.com.carmanager.JobTestSupport.reply;
import static qth.hh.com.carmanager.JobTestSupport.wheels;
import static qth.hh.com.carmanager.JobTestSupport.withText;
import static qth.hh.com.carmanager.TestBackend.SERVER;
import static qth.hh.com.carmanager.TestBackend.awaitReplies;
import static qth.hh.com.carmanager.TestBackend.idle;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;
import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.LocateService;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.BillDetailActivity;
import qth.hh.com.carmanager.activity.CheckPickCarDetailActivity;
import qth.hh.com.carmanager.activity.LoginActivity;
import qth.hh.com.carmanager.activity.PayActivity;
import qth.hh.com.carmanager.activity.PickActivity;
import qth.hh.com.carmanager.activity.PickupCarActivity;
import qth.hh.com.carmanager.activity.StartActivity;
import qth.hh.com.carmanager.activity.WaitCheckActivity;
import qth.hh.com.carmanager.adapter.BillAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.view.DanMaKuSendDialog;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;
import qth.hh.com.carmanager.wxapi.WXPayEntryActivity;

/**
 * The home tab (fragment0 in StartActivity) with its order list, pay mode, duty service,
 * barrage, banner and push token, and "my settlements" (PickActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Backend fixture users for the three roles used most. Other tests name their users inline.
     */
    private static final String STAFF = "13800000002", CAPTAIN = "13800000003", CUSTOMER = "13800000013";

    /**
     * Gives each test a fresh application state, so logins, stored tokens and started services do
     * not carry over between tests.
     */
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    // ---------------------------------------------------------------- order list

    @Test
    public void staffPagesFiltersSearchesAndOpensAnUnreadOrder() throws Exception {
        fragment0 home = home(STAFF);
        // The first page holds 10 orders, and the badge must already count unread ones before
        // paging starts.
        idleUntil(() -> rows(home).size() == 10 && badge(home.getActivity()) > 0);
        assertEquals("接车单", text(home, R.id.text1));
        assertEquals("维修工:王师傅", text(home, R.id.name));
        // Pulling up past the end appends the next page to the ten rows already shown.
        pullUp(home);
        idleUntil(() -> rows(home).size() > 10);
        List<OrderBean.Model1Bean> all = rows(home);
        assertEquals(106, all.get(all.size() - 1).getId());
        // Each order's creation time is not later than the one before, across the page boundary
        // too, so the merged list stays newest first.
        for (int i = 1; i < all.size(); i++) assertTrue(all.get(i).getCreateTime().compareTo(all.get(i - 1).getCreateTime()) <= 0);

        choose(home.getView().findViewById(R.id.popup_textview), "完工");
        // allMatch alone would pass on an empty list, so the list must also be non-empty.
        idleUntil(() -> !rows(home).isEmpty() && rows(home).stream().allMatch(o -> o.getOrderStatus() == 6));

        // Resetting the filter first keeps the search from being combined with the finished-status
        // filter.
        choose(home.getView().findViewById(R.id.popup_textview), "全部");
        search(home.getView(), "浙C11111");
        idleUntil(() -> ids(home).equals(Arrays.asList(114, 112)));
        // The unread count is read before the tap, so the drop by one can be checked afterwards.
        int unread = badge(home.getActivity());
        // Row 1 is order 112, which starts unread.
        assertFalse(rows(home).get(1).isRead());
        View item = row(home.getView(), 1);
        // Opening the order marks it read, which the white card and the lower badge below confirm.
        click(item);
        Intent open = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("112", open.getStringExtra("SettlementId"));
        // The card colour changes on the row already on screen, without a refresh.
        assertEquals(Color.WHITE, ((CardView) item.findViewById(R.id.cv_cardBg)).getCardBackgroundColor().getDefaultColor());
        assertEquals(unread - 1, badge(home.getActivity()));
    }

    @Test
    public void tapOpensTheScreenForTheOrdersStatusAndTheUsersRole() throws Exception {
        fragment0 staff = home(STAFF);
        search(staff.getView(), "浙C");
        // The keyword "浙C" matches four orders, listed newest id first.
        idleUntil(() -> ids(staff).equals(Arrays.asList(115, 114, 113, 112)));
        // Rows 0, 1 and 2, orders 115, 114 and 113, each open a different screen, chosen by the
        // order's status.
        String[] expected = {CheckPickCarDetailActivity.class.getName(), WaitCheckActivity.class.getName(), BillDetailActivity.class.getName()};
        for (int i = 0; i < expected.length; i++) {
            click(row(staff.getView(), i));
            Intent open = shadowOf(staff.getActivity()).getNextStartedActivity();
            assertEquals(expected[i], open.getComponent().getClassName());
            // Ids here go down by one per row, so row i carries 115 - i.
            assertEquals(String.valueOf(115 - i), open.getStringExtra("SettlementId"));
        }
        // The staff home is closed before the captain's login opens a new one.
        close(staff.getActivity());

        fragment0 captain = home(CAPTAIN);
        assertEquals("结算单", text(captain, R.id.text1));
        search(captain.getView(), "浙C22222");
        idleUntil(() -> ids(captain).equals(Arrays.asList(115, 113)));
        click(row(captain.getView(), 0));
        // The same order 115 opens PickupCarActivity for the captain, where staff got
        // CheckPickCarDetailActivity, so the screen depends on role as well as status.
        assertEquals(PickupCarActivity.class.getName(), shadowOf(captain.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customersSeeNoDutyOrBarrageAndAnIncompleteProfileHidesPaymentFilters() throws Exception {
        fragment0 full = home(CUSTOMER);
        idleUntil(() -> !rows(full).isEmpty());
        // The customer with a full profile is offered 9 filter labels. The partial one below gets
        // 7, without the payment labels.
        assertEquals(9, popupItems(full.getView().findViewById(R.id.popup_textview)).size());
        close(full.getActivity());

        fragment0 partial = home("13800000011");
        idleUntil(() -> !rows(partial).isEmpty());
        List<String> items = popupItems(partial.getView().findViewById(R.id.popup_textview));
        assertEquals(Arrays.asList("全部", "接车中", "在修", "出库完成", "待核对", "完工", "待确认"), items);
        assertEquals("结算单", text(partial, R.id.text1));
        for (int id : new int[]{R.id.work_btn1, R.id.tv_danmubtn, R.id.danmaku_view}) {
            // Duty, barrage button and barrage view are all hidden for this customer.
            assertEquals(View.GONE, partial.getView().findViewById(id).getVisibility());
        }
        // No service start was queued, so no location service was started for this customer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void visitorSeesOneSampleOrderAndNoFilter() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.vistor));
        fragment0 home = fragment(open(StartActivity.class, shadowOf(login).getNextStartedActivity()), fragment0.class);
        // No one logs in here, so the looper is advanced a second instead of awaiting replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rows(home).size());
        // The single sample row carries no order number.
        assertNull(rows(home).get(0).getOrderNo());
        assertEquals("游客:游客", text(home, R.id.name));
        assertEquals(View.GONE, home.getView().findViewById(R.id.popup_textview).getVisibility());
        // The filter and the date range are hidden for a visitor.
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_calendar).getVisibility());
    }

    @Test
    public void dateRangeListsOrdersMadeInItAndRefusesAnEndBeforeTheStart() throws Exception {
        fragment0 home = home(CUSTOMER);
        // This customer's unfiltered list holds four orders.
        idleUntil(() -> rows(home).size() == 4);
        pickDate(home, R.id.tv_calender_from, 2024, 5, 10);
        pickDate(home, R.id.tv_calender_to, 2024, 5, 11);
        // Orders 114 and 113 fall within 10 to 11 May.
        idleUntil(() -> ids(home).equals(Arrays.asList(114, 113)));
        assertEquals("2024-05-11", text(home, R.id.tv_calender_to));

        // An end date before the start date is refused with a toast. The field keeps its earlier
        // date and the list is left as it was.
        pickDate(home, R.id.tv_calender_to, 2024, 5, 1);
        assertEquals("结束时间不允许在开始时间之前,查询无效", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-05-11", text(home, R.id.tv_calender_to));
        assertEquals(Arrays.asList(114, 113), ids(home));
    }

    // ---------------------------------------------------------------- my settlements

    @Test
    public void mySettlementsAndTheSettlementsOfOneCarOrCompany() throws Exception {
        fragment0 home = home(CUSTOMER);
        FragmentActivity host = home.getActivity();
        // The "mine" tab row for the user's settlements opens PickActivity.
        click(menuRow(mine((StartActivity) host), "我的结算单"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PickActivity.class.getName(), intent.getComponent().getClassName());
        PickActivity mySettlements = open(PickActivity.class, intent);
        assertEquals("我的结算单", ((TextView) mySettlements.findViewById(R.id.title)).getText().toString());
        idleUntil(() -> ids(mySettlements.findViewById(R.id.recycleview)).equals(Arrays.asList(115, 114, 113, 112)));
        choose(mySettlements.findViewById(R.id.popup_textview), "待核对");
        // Only 114 is in the status chosen by this label.
        idleUntil(() -> ids(mySettlements.findViewById(R.id.recycleview)).equals(Arrays.asList(114)));

        // Logging in as the captain inside the same test lets the settlement screen below show its
        // car and company links.
        JobTestSupport.login(CAPTAIN);
        BillDetailActivity bill = open(BillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class).putExtra("SettlementId", "112"));
        idleUntil(() -> "浙C11111".equals(((TextView) bill.findViewById(R.id.carnum)).getText().toString()));
        click(bill.findViewById(R.id.carnum));
        // Tapping the plate opens PickActivity titled with the plate and listing only that car's
        // settlements.
        PickActivity car = open(PickActivity.class, shadowOf(bill).getNextStartedActivity());
        assertEquals("浙C11111", ((TextView) car.findViewById(R.id.title)).getText().toString());
        idleUntil(() -> ids(car.findViewById(R.id.recycleview)).equals(Arrays.asList(114, 112)));
        // Tapping the company name on the same bill opens a third PickActivity, listing the
        // company's settlements.
        click(bill.findViewById(R.id.companyname));
        PickActivity company = open(PickActivity.class, shadowOf(bill).getNextStartedActivity());
        idleUntil(() -> ids(company.findViewById(R.id.recycleview)).equals(Arrays.asList(115, 114, 113, 112)));
    }

    // ---------------------------------------------------------------- pay mode

    @Test
    public void customerPaysTheChosenSettlementsFromTheList() throws Exception {
        fragment0 home = home(CUSTOMER);
        View v = home.getView();
        idleUntil(() -> !rows(home).isEmpty());
        // The pay button stays hidden until the unpaid filter is chosen.
        assertEquals(View.GONE, v.findViewById(R.id.pay_list).getVisibility());
        choose(v.findViewById(R.id.popup_textview), "待付款");
        idleUntil(() -> ids(home).equals(Arrays.asList(113, 112)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.pay_list).getVisibility());

        click(v.findViewById(R.id.pay_list));
        assertEquals(View.VISIBLE, v.findViewById(R.id.pay_layout).getVisibility());
        // In pay mode each row shows a checkbox.
        assertEquals(View.VISIBLE, row(v, 0).findViewById(R.id.checkbox).getVisibility());
        // Paying with nothing chosen shows a toast and starts nothing.
        click(v.findViewById(R.id.pay_btn));
        assertEquals("请选择结算单子", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());

        click(v.findViewById(R.id.select_all));
        // Select-all totals both listed settlements, shown with a yuan sign and two decimals.
        assertEquals("¥500.50", text(home, R.id.tv_payTotal));
        // Cancelling pay mode and entering it again starts from nothing chosen.
        click(v.findViewById(R.id.cancel));
        click(v.findViewById(R.id.pay_list));
        // The toast shadow is reset so the next toast check cannot pass on the earlier one.
        ShadowToast.reset();
        click(v.findViewById(R.id.pay_btn));
        assertEquals("请选择结算单子", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
        click(v.findViewById(R.id.select_all));
        assertEquals("¥500.50", text(home, R.id.tv_payTotal));
        // In the WeChat SDK's codes, -2 is a cancel by the user and 0 is success. Cancelling
        // leaves pay mode and the list as they were, while success closes pay mode and empties the
        // unpaid list.
        for (int attempt : new int[]{-2, 0}) {
            click(v.findViewById(R.id.pay_btn));
            Intent payIntent = shadowOf(home.getActivity()).getNextStartedActivity();
            assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
            // The chosen ids are joined by commas in list order.
            assertEquals("113,112", payIntent.getStringExtra("SettlementId"));
            PayActivity pay = open(PayActivity.class, payIntent);
            // The pay button is disabled until the pay screen has loaded.
            idleUntil(() -> pay.findViewById(R.id.btn_pay).isEnabled());
            click(pay.findViewById(R.id.btn_pay));
            // Under Robolectric the WeChat app is not installed, so the pay screen only shows a
            // toast. The result is then handed to WXPayEntryActivity by hand.
            idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
            // For the success case, the backend is told the payment happened first, so the
            // refreshed list no longer contains those settlements.
            if (attempt == 0) assertTrue(SERVER.confirmPayment("113,112"));
            PayResp resp = new PayResp();
            resp.errCode = attempt;
            // onResp is called directly, as the SDK would deliver a pay result.
            Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
            idle();
            if (attempt == -2) {
                assertEquals(View.VISIBLE, v.findViewById(R.id.pay_layout).getVisibility());
                assertEquals(Arrays.asList(113, 112), ids(home));
            }
        }
        assertEquals(View.GONE, v.findViewById(R.id.pay_layout).getVisibility());
        idleUntil(() -> rows(home).isEmpty());
    }

    // ---------------------------------------------------------------- duty and route

    @Test
    public void staffOnDutyUploadsTheRouteEveryFiveMetresUntilClockingOut() throws Exception {
        fragment0 home = home(STAFF);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records the start request. The test then builds LocateService from that
        // intent and runs its start command itself.
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LocateService.class.getName(), start.getComponent().getClassName());
        ServiceController<LocateService> service = Robolectric.buildService(LocateService.class, start).create().startCommand(0, 1);
        assertEquals("上班", text(home, R.id.flag));
        // The duty button shows as selected while on duty.
        assertTrue(home.getView().findViewById(R.id.work_btn1).isSelected());

        fixAfterScanSpan(30.27000, 120.13000);
        // The route is stored as "lat,lng" strings with trailing zeros dropped.
        idleUntil(() -> Arrays.asList("30.27,120.13").equals(SERVER.route(STAFF)));
        fixAfterScanSpan(30.27001, 120.13001); // about 1.4 m away: not sent
        fixAfterScanSpan(30.27050, 120.13000); // about 55 m away
        // Only the far fix is added, so two points are held.
        idleUntil(() -> SERVER.route(STAFF).size() == 2);
        assertEquals("30.2705,120.13", SERVER.route(STAFF).get(1));

        // Clocking out stops the service, and the server then holds no route for the user.
        click(home.getView().findViewById(R.id.work_btn1));
        assertEquals(LocateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A stopService call is only recorded, so the test destroys the service itself.
        service.destroy();
        assertEquals("下班", text(home, R.id.flag));
        idleUntil(() -> SERVER.route(STAFF) == null);
    }

    @Test
    public void withoutTheLocationPermissionDutyDoesNotStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are denied before the home opens, so its duty start has to ask for them.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        fragment0 home = home(STAFF);
        // The permission request appears as a started activity, which the test opens and then
        // answers.
        idleUntil(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent ask = shadowOf(home.getActivity()).getNextStartedActivity();
        Activity system = open(ask);
        ShadowActivity.PermissionsRequest request = shadowOf(system).getLastRequestedPermission();
        // Every requested permission is answered as denied.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        system.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idleUntil(() -> "无定位权限,上班开启失败".equals(ShadowToast.getTextOfLatestToast()));
        // Refusal leaves no service started, and the flag stays off duty.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("下班", text(home, R.id.flag));
    }

    // ---------------------------------------------------------------- barrage

    @Test
    public void barrageShowsTodaysMessagesAndSendsTheUsersOwn() throws Exception {
        fragment0 home = home(STAFF);
        View danmaku = home.getView().findViewById(R.id.danmaku_view);
        // Three seconds of looper time let the barrage draw today's messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(drawn(danmaku).keySet().containsAll(Arrays.asList("杭州西湖站:今天接车5台", "杭州西湖站:配件已到货")));

        click(home.getView().findViewById(R.id.tv_danmubtn));
        DanMaKuSendDialog dialog = (DanMaKuSendDialog) ShadowDialog.getLatestDialog();
        // Sending empty text leaves the dialog open.
        click(dialog.findViewById(R.id.danmaku_send));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.danmaku_edit)).setText(" 下午有雨 ");
        click(dialog.findViewById(R.id.danmaku_send));
        assertFalse(dialog.isShowing());
        assertEquals(Integer.valueOf(Color.RED), drawn(danmaku).get("我：下午有雨"));

        // A refresh fetches the messages again, and the sent one now comes back under the
        // station's name.
        pullDown(home);
        idleUntil(() -> {
            // Each poll advances the looper half a second, so the barrage keeps drawing while the
            // test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return drawn(danmaku).containsKey("杭州西湖站:下午有雨");
        });
    }

    // ---------------------------------------------------------------- banner

    @Test
    public void bannerTurnsThroughTheServersImages() throws Exception {
        fragment0 home = home(CUSTOMER);
        ViewGroup banner = home.getView().findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The server supplies two images, so the pager gets two pages.
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals(0, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds the banner has turned to its second page on its own.
        assertEquals(1, pages.getCurrentItem());
    }

    // ---------------------------------------------------------------- push token

    @Test
    public void homeSendsThisInstallsPushTokenOncePerLoginAndShowsPushedMessages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        fragment0 home = home("13800000011");
        String token = ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken();
        // The user token is stored locally once the home has sent the push token, so the test
        // waits on that.
        idleUntil(() -> token.equals(SharedPreferencesUtil.get(app, "UserToken", "")));
        String registered = (String) SharedPreferencesUtil.get(app, "deviceToken", "");
        assertFalse(registered.isEmpty());
        // The token stored on the device and the one the server returns match.
        assertEquals(registered, deviceTokenOnServer());

        // A message from the push service shows the new-message button.
        View newMessage = home.getView().findViewById(R.id.btn_newMessage);
        assertEquals(View.GONE, newMessage.getVisibility());
        // receive delivers a message as the push service would.
        PushAgent.getInstance(app).receive("您有新的订单");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, newMessage.getVisibility());
        close(home.getActivity());

        // Changing the local push token and opening the home again for the same user leaves the
        // server's copy unchanged.
        SharedPreferencesUtil.put(app, "deviceToken", "dt-second");
        fragment0 again = home("13800000011");
        idleUntil(() -> !rows(again).isEmpty());
        assertEquals(registered, deviceTokenOnServer());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and opens the home screen on its first tab, once its first page has come. */
    private static fragment0 home(String phone) throws Exception {
        // Logs in first, because StartActivity builds the tab from the stored user.
        JobTestSupport.login(phone);
        fragment0 home = fragment(open(StartActivity.class, null), fragment0.class);
        // Waits for the first page's replies, so callers see loaded data.
        awaitReplies();
        return home;
    }

    private static String text(Fragment f, int id) {
        return JobTestSupport.text(f.getView(), id);
    }

    private static List<OrderBean.Model1Bean> rows(fragment0 home) {
        // Reads the adapter's data, including rows that are not on screen.
        return ((BillAdapter) ((RecyclerView) home.getView().findViewById(R.id.recycleview)).getAdapter()).getData();
    }

    private static List<Integer> ids(fragment0 home) {
        return ids((RecyclerView) home.getView().findViewById(R.id.recycleview));
    }

    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // Ids come in display order, so tests can compare whole sequences.
        for (OrderBean.Model1Bean o : ((BillAdapter) list.getAdapter()).getData()) ids.add(o.getId());
        return ids;
    }

    /** The row as laid out on screen. */
    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recycleview);
        // Robolectric does not lay views out by itself. Without this step the view holder would be
        // null.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View v) {
        // 720 px exactly across and up to 20000 px down, so every row fits and gets bound.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static void clickText(RecyclerView list, String text) {
        layout(list);
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view whose text matches, and findContainingItemView climbs from it to
        // its row.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(list.findContainingItemView(found.get(0)));
    }

    private static List<String> popupItems(PopupWindowTextView popup) {
        // Opens the popup, reads its labels from the adapter, then taps again to close it, so the
        // next step starts with the popup closed.
        click(popup);
        RecyclerView items = popup().findViewById(R.id.list);
        List<String> labels = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData()) labels.add((String) o);
        click(popup);
        return labels;
    }

    /** Opens the status filter, taps the label and waits for the list it asks for (the user waits for it before the next step). */
    private static void choose(PopupWindowTextView popup, String label) throws Exception {
        click(popup);
        // popup() gives the popup now open, which the first tap created.
        clickText(popup().findViewById(R.id.list), label);
        awaitReplies();
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void search(View page, String keyword) throws Exception {
        EditText edit = page.findViewById(R.id.search_edit);
        edit.setText(keyword);
        // onEditorAction with the search action runs the box's listener, as the keyboard key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies();
    }

    /** Taps the date field, turns the wheels to the date and confirms. */
    private static void pickDate(fragment0 home, int field, int year, int month, int day) throws Exception {
        click(home.getView().findViewById(field));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = wheels(panel);
        // The wheels run year, month, day, and months count from 1, so 5 with day 11 shows as
        // "2024-05-11".
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        click(withText(panel, "确定"));
        awaitReplies();
    }

    /** Scrolls the list to its end and pulls it up (load the next page). */
    private static void pullUp(fragment0 home) throws Exception {
        NestedScrollView scroll = home.getView().findViewById(R.id.scrollView);
        // The list is scrolled to its end first, so the drag below acts as loading more.
        scroll.fullScroll(View.FOCUS_DOWN);
        drag(home.getView().findViewById(R.id.smartfreshlayout), -600);
        awaitReplies();
    }

    /** Pulls the list down from its top (refresh). */
    private static void pullDown(fragment0 home) throws Exception {
        drag(home.getView().findViewById(R.id.smartfreshlayout), 600);
        awaitReplies();
    }

    private static void drag(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 700;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves, 20 ms apart, split dy evenly. For dy 600, y goes 800, 900, up to 1300.
        for (int i = 1; i <= 6; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 6f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the gesture's posted work before the caller awaits replies.
        idle();
    }

    /** The number the badge on the nav's first item shows (0 when hidden). */
    private static int badge(Activity home) {
        // The first child of the navigation bar holds the items, and its first child is the first
        // item, where the badge view is added.
        ViewGroup item = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.navigation)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof QBadgeView) {
                // The first drawn text is taken as the count. A badge that draws nothing counts 0.
                for (String s : drawn(item.getChildAt(i)).keySet()) return Integer.parseInt(s);
                return 0;
            }
        }
        return 0;
    }

    /** The texts the view draws now, with the colour each is drawn in. */
    private static Map<String, Integer> drawn(View v) {
        Map<String, Integer> texts = new LinkedHashMap<>();
        // Only this drawText overload is captured, so text drawn through the other overloads is
        // missed.
        v.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // The LinkedHashMap keeps drawing order, and a text drawn twice keeps its last
                // colour.
                texts.put(text, paint.getColor());
            }
        });
        return texts;
    }

    /** A GPS fix, five seconds after the last (the service's scan span). */
    private static void fixAfterScanSpan(double lat, double lng) {
        // Advancing five seconds lets the service's next scan fall due before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(lat, lng);
    }

    /** The push token the server holds for the logged-in user, as the user-info call returns it. */
    private static String deviceTokenOnServer() throws Exception {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("Token", ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken());
        // reply waits for the user-info call's raw reply, which Gson parses for the push token.
        return new Gson().fromJson(reply((web, rc) -> web.updateUserInfo(true, hm, rc)), UsersBean.class).getUser().getDeviceToken();
    }
}
