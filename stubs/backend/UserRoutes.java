// Stand-in backend: sign-in (SMS code, password, WeChat), profile, sites, cars, staff tracking, banner and splash.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import backend.StandInServer.Req;

import static backend.Store.*;

final class UserRoutes {
    private final Store st;

    UserRoutes(Store st) {
        this.st = st;
    }

    void register(StandInServer s) {
        s.on("/api/Login/SendEmail", this::sendCode);
        s.on("/api/Login/Login_New", this::login);
        s.on("/api/Login/WechatLogin", this::wechatLogin);
        s.on("/api/Login/BindPhone", this::bindPhone);
        s.on("/api/Order/GetBookingOrder", this::changePassword);
        s.on("/api/User/GetUserInfo", this::userInfo);
        s.on("/api/User/ChangeUserInfo", this::changeUserInfo);
        s.on("/api/User/SignIn", this::signIn);
        s.on("/api/User/SetFeedback", this::feedback);
        s.on("/api/User/GetAllSite", r -> o("Model1", pubAll(where(st.sites, x -> !bool(x, "IsDelete")))));
        s.on("/api/User/SetUserSite", this::setSite);
        s.on("/api/User/CustomerList", this::customers);
        s.on("/api/User/GetAllCarPlate", r -> o("Model1", st.plates(r.user())));
        s.on("/api/User/DeleteCarPlate", this::deletePlates);
        s.on("/api/User/AddUserCar", this::addCar);
        s.on("/api/User/getUserCarLicense", this::carLicences);
        s.on("/api/User/SetMobileVehicleLicense", this::readLicence);
        s.on("/api/User/StartStaffLoad", this::startRoute);
        s.on("/api/User/EndStaffLoad", r -> o("Result", set(r.user(), "_OnDuty", false)));
        s.on("/api/User/SetDeviceToken", r -> o("Result", set(r.user(), "DeviceToken", r.need("DeviceToken", "DeviceToken不能为空"))));
        s.on("/api/User/RotationChartInfo", r -> o("Model1", pubAll(rows(st.banners))));
        s.on("/api/User/GetStartPageUrl", r -> o("Result", st.splash));
    }

    private static String set(JsonObject u, String k, Object v) {
        put(u, k, v);
        return String.valueOf(v);
    }

    private static String phone(Req r, String key) {
        String p = r.s(key, "");
        if (!p.matches("1\\d{10}")) throw new Refused("请输入正确的手机号码");
        return p;
    }

    private JsonObject sendCode(Req r) {
        String phone = phone(r, "Phone");
        int len = 4 + st.rnd.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < len; i++) code.append(st.rnd.nextInt(10));
        st.codes.put(phone, code.toString());
        st.sent.put(phone, code.toString());
        return o("Result", "验证码已发送");
    }

    private JsonObject login(Req r) {
        String phone = r.need("Phone", "手机号不能为空");
        JsonObject u = st.byPhone(phone);
        if (r.s("MailCode") != null) {
            st.checkCode(phone, r.s("MailCode"));
            if (u == null) u = st.newCustomer(phone(r, "Phone"));
        } else {
            String pwd = r.need("PassWord", "请输入密码");
            if (u == null || !pwd.equals(str(u, "Password"))) throw new Refused("手机号或密码错误");
        }
        return st.loginReply(u);
    }

    private JsonObject account(Req r) {
        String openId = r.need("OpenId", "微信授权失败"), token = r.s("AccessToken");
        for (JsonObject a : rows(st.wechat))
            if (openId.equals(str(a, "OpenId")) && str(a, "AccessToken").equals(token)) return a;
        throw new Refused("微信授权失败，请重试");
    }

    private JsonObject wechatLogin(Req r) {
        JsonObject a = account(r);
        JsonObject u = st.user(num(a, "UserId"));
        if (u == null) return o("NotBindPhone", true);
        u.addProperty("WechatOperId", str(a, "OpenId"));
        return st.loginReply(u);
    }

    private JsonObject bindPhone(Req r) {
        JsonObject a = account(r);
        String phone = phone(r, "Phone");
        st.checkCode(phone, r.s("Code"));
        JsonObject u = st.byPhone(phone);
        if (u == null) u = st.newCustomer(phone);
        a.addProperty("UserId", num(u, "Id"));
        u.addProperty("WechatOperId", str(a, "OpenId"));
        return st.loginReply(u);
    }

    private JsonObject changePassword(Req r) {
        JsonObject u = r.user();
        String phone = phone(r, "PhoneNumber");
        if (!phone.equals(str(u, "MobilePhone"))) throw new Refused("请输入本账号绑定的手机号");
        String pwd = r.need("PassWord", "请输入密码");
        if (pwd.length() < 6 || pwd.length() > 18) throw new Refused("密码长度为6-18位");
        if (!pwd.equals(r.s("EnterPassWord"))) throw new Refused("两次输入的密码不一致");
        st.checkCode(phone, r.s("Code"));
        u.addProperty("Password", pwd);
        return o();
    }

    private JsonObject userInfo(Req r) {
        JsonObject u = r.user(), reply = st.loginReply(u);
        reply.add("Model1", reply.get("User"));
        return reply;
    }

    private JsonObject changeUserInfo(Req r) {
        JsonObject u = r.user();
        String name = r.s("UserName");
        if (name != null && name.length() > 11) throw new Refused("姓名不能超过11个字");
        for (String k : new String[]{"UserName", "CompanyName", "JobTitle"}) if (r.s(k) != null) u.addProperty(k, r.s(k));
        String plate = r.s("LicensePlateNumber", "");
        if (!plate.isEmpty()) {
            u.addProperty("LicensePlateNumber", plate);
            st.addPlate(u, plate, str(u, "VehicleLicenseImage"));
        }
        String avatar = st.saveB64(r.s("UserImage"));
        if (avatar != null) u.addProperty("UserImage", avatar);
        List<String> pics = st.saveList(r.s("ImageList"));
        if (!pics.isEmpty()) u.addProperty("PicList", String.join(",", pics));
        u.addProperty("_IsFull", true);
        return o("Model1", pub(u));
    }

    private JsonObject signIn(Req r) {
        JsonObject u = r.user();
        if (today().equals(str(u, "_SignDate"))) throw new Refused("今天已经签到过了");
        u.addProperty("_SignDate", today());
        u.addProperty("score", num(u, "score") + 5);
        return o("Result", 5);
    }

    private JsonObject feedback(Req r) {
        String content = r.need("Content", "请输入反馈内容");
        JsonObject u = st.byToken(r.s("Token"));
        st.feedback.add(o("Id", st.id(), "Content", content, "IsAnonymous", r.b("IsAnonymous"),
                "UserId", u == null || r.b("IsAnonymous") ? 0 : num(u, "Id"), "CreateTime", now()));
        return o();
    }

    private JsonObject setSite(Req r) {
        JsonObject u = r.user(), site = st.site(r.i("SiteId"));
        if (site == null || bool(site, "IsDelete")) throw new Refused("站点不存在");
        u.addProperty("SiteId", num(site, "Id"));
        return o("Result", str(site, "SiteName"));
    }

    private JsonObject customers(Req r) {
        JsonObject u = r.user();
        if (!staff(u)) throw new Refused("无权查看客户列表");
        return o("Model1", pubAll(where(st.users, c -> type(c) == 1 && !bool(c, "IsDelete") && num(c, "SiteId") == num(u, "SiteId"))));
    }

    private JsonObject deletePlates(Req r) {
        JsonObject u = r.user();
        JsonArray cars = list(u, "_Cars");
        for (String p : r.need("CarPlateList", "请选择要删除的车辆").split(","))
            for (JsonObject c : rows(cars)) if (p.trim().equals(str(c, "LicensePlateNumber"))) remove(cars, c);
        if (!st.plates(u).contains(str(u, "LicensePlateNumber")))
            u.addProperty("LicensePlateNumber", cars.size() == 0 ? "" : st.plates(u).get(0));
        return o("Model1", st.plates(u));
    }

    private JsonObject addCar(Req r) {
        JsonObject u = r.user();
        String plate = r.s("LicensePlateNumber", r.s("CarPlate", r.s("CarNumber", "")));
        if (plate.isEmpty()) throw new Refused("请输入车牌号");
        if (st.plates(u).contains(plate)) throw new Refused("该车辆已登记");
        String img = st.saveB64(r.s("ImageBase64"));
        st.addPlate(u, plate, img);
        if (img != null) u.addProperty("VehicleLicenseImage", img);
        return o("Model1", st.plates(u));
    }

    private JsonObject carLicences(Req r) {
        JsonObject u = r.user();
        return o("Model1", pubAll(rows(list(u, "_Cars"))), "Result", str(u, "VehicleLicenseImage"));
    }

    /** Reads the plate from a licence photo (Store.plateOn); the photo is kept as the user's licence image. */
    private JsonObject readLicence(Req r) {
        JsonObject u = r.user();
        String img = st.saveB64(r.need("ImageBase64", "请上传行驶证照片"));
        u.addProperty("VehicleLicenseImage", img);
        String plate = st.plateOn(img);
        if (plate == null) throw new Refused("未能识别行驶证，请手动填写车牌号");
        return o("Result", plate);
    }

    private JsonObject startRoute(Req r) {
        JsonObject u = r.user();
        if (!staff(u)) throw new Refused("只有员工可以上传路线");
        if (!bool(u, "_OnDuty")) u.add("_Route", new JsonArray());
        list(u, "_Route").add(o("Point", r.need("IpAddress", "位置不能为空"), "Time", now()));
        u.addProperty("_OnDuty", true);
        return o();
    }
}
