package qth.hh.com.carmanager;

import android.app.Activity;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;

import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;

/** Setup shared by the job tests: a seeded user logged in as LoginActivity does it, and the settlement list as the home page asks for it. */
public final class JobTestSupport {
    private JobTestSupport() {
    }

    /** Logs in with the seeded password (123456) and stores the user in BaseApplication. */
    public static UsersBean login(String phone) throws Exception {
        enableBoundClicks();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("Phone", phone);
        hm.put("PassWord", "123456");
        UsersBean user = new Gson().fromJson(call(hm, true), UsersBean.class);
        BaseApplication.getApp().setUsersBean(user);
        return user;
    }

    /** True when the logged-in user's settlement list under this status filter (fragment0's SearchState) holds the order number. */
    public static boolean listed(int searchState, String orderNo) throws Exception {
        for (OrderBean.Model1Bean row : orders(searchState)) {
            if (orderNo.equals(row.getOrderNo())) return true;
        }
        return false;
    }

    /** The first page of the logged-in user's settlement list under this status filter, newest first. */
    public static List<OrderBean.Model1Bean> orders(int searchState) throws Exception {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("Token", ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken());
        hm.put("PageNo", "1");
        hm.put("SearchState", String.valueOf(searchState));
        return new Gson().fromJson(call(hm, false), OrderBean.class).getModel1();
    }

    /**
     * ButterKnife ignores bound clicks until a message on the main looper re-enables them; a click
     * that ended an earlier test left that message in a looper that has been reset since.
     */
    public static void enableBoundClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static String call(HashMap<String, String> hm, boolean login) throws Exception {
        TestBackend.SERVER.port();
        WebServer webServer = new WebServer(Robolectric.buildActivity(Activity.class).setup().get());
        String[] reply = new String[2];
        ResultCallback rc = new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onError(String e) {
                reply[1] = e;
            }
        };
        if (login) webServer.Login(true, hm, rc);
        else webServer.getCurrentOrder(true, hm, rc);
        TestBackend.idleUntil(() -> reply[0] != null || reply[1] != null);
        if (reply[1] != null) throw new AssertionError(reply[1]);
        return reply[0];
    }
}
