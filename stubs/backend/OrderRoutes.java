// Stand-in backend: settlements, bookings, pick-up quotes, their photos, videos and voice clips, parts stock-out and payment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.StandInServer.Req;

import static backend.Store.*;

final class OrderRoutes {
    /** SearchState (list filter) to the OrderStatus values it selects; 0 selects all. */
    private static final int[][] SEARCH = {{}, {0}, {1}, {2}, {3}, {}, {6}, {5}, {7, 8}, {9}};
    private final Store st;

    OrderRoutes(Store st) {
        this.st = st;
    }

    void register(StandInServer s) {
        s.on("/api/Order/GetCurrentOrder", this::orders);
        s.on("/api/Order/GetNoReadSettlementNumber", r -> o("Result", unread(r.user())));
        s.on("/api/Order/GetSettlementInfo_New", r -> detail(r, "SettlementId"));
        s.on("/api/Order/PickUpGetSelettment", r -> detail(r, "Id"));
        s.on("/api/Order/PostSettlement", this::post);
        s.on("/api/Order/GetPrintSettlement", r -> o("Result", String.valueOf(num(st.access(r.user(), r.i("SettlementId")), "PrintCount"))));
        s.on("/api/Order/PrintSettlement", this::printed);
        s.on("/api/Order/AddEvaluate", this::evaluate);
        s.on("/api/Order/DeductedFraction", this::deduct);
        s.on("/api/Order/GetPayMoney", r -> pay(r, false));
        s.on("/api/Order/GetPayInfo", r -> pay(r, true));
        s.on("/api/Order/GetBookingOrder_New", r -> draft(r.user(), "book"));
        s.on("/api/Order/GetNewSettlement", r -> draft(r.user(), "pickdraft"));
        s.on("/api/Order/BookingOrder", this::book);
        s.on("/api/Order/GetBookingOrderList", this::bookings);
        s.on("/api/Order/BookToSettlement", this::bookToSettlement);
        s.on("/api/Order/UpLoadGpsInfo", this::gps);
        s.on("/api/Order/ConvertNewSettlement", this::convertPickUp);
        s.on("/api/Order/PickUpItemAdd", this::addItem);
        s.on("/api/Order/PickUpItemDelete", r -> deleteRow(r, "_Items", "ItemId", "项目不存在"));
        s.on("/api/Order/PickUpPartAdd", this::addPart);
        s.on("/api/Order/PickUpPartDelete", r -> deleteRow(r, "_Parts", "PartId", "配件不存在"));
        s.on("/api/Order/PickUpManHourNeedPay", r -> fees(r, "ManHourFeeRece", "NeedPay"));
        s.on("/api/Order/PickUpPartNeedPay", r -> fees(r, "AccessoriesCostRece", "NeedPay"));
        s.on("/api/Order/PickUpManage", r -> fees(r, "PartsManagementFee", "PartsManagementFee", "Taxation", "Taxation", "OtherFee", "OtherFee"));
        s.on("/api/Order/PickUpSum", r -> fees(r, "TotalRenminbi", "SumRMB", "Discount", "Discount"));
        s.on("/api/Order/SureNewSelettment", this::customerConfirms);
        s.on("/api/Order/CheckSelettment", this::captainChecks);
        s.on("/api/Order/UpLoadSettlementImage", this::image);
        s.on("/api/Order/UpLoadSettlementFile", this::video);
        s.on("/api/Order/DeleteSettlementImage", r -> deleteMedia(r, false));
        s.on("/api/Order/MarkPic", this::mark);
        s.on("/api/Order/UploadVoice", this::voice);
        s.on("/api/Order/EditVoiceListen", r -> o("Result", set(voiceOf(r), "IsListen", true)));
        s.on("/api/Order/DeleteVoice", this::deleteVoice);
        s.on("/api/Order/UpLoadRepairPartFile", this::partMedia);
        s.on("/api/Order/DeleteRepairPartImage", r -> deleteMedia(r, true));
        s.on("/api/RepairItem/GetRepairBarCode", this::partsByCode);
        s.on("/api/RepairItem/ShareOutOfStock", this::stockOut);
    }

    private static String set(JsonObject j, String k, Object v) {
        put(j, k, v);
        return String.valueOf(v);
    }

    private static int status(JsonObject s) {
        return num(s, "OrderStatus");
    }

    private List<JsonObject> visible(JsonObject u) {
        return where(st.settlements, s -> "order".equals(str(s, "_Kind")) && !bool(s, "IsDelete") && sees(u, s));
    }

    private int unread(JsonObject u) {
        int n = 0;
        for (JsonObject s : visible(u)) if (!has(list(s, "_ReadBy"), num(u, "Id"))) n++;
        return n;
    }

    // ---------------------------------------------------------------- settlements

    private JsonObject orders(Req r) {
        JsonObject u = r.user();
        int search = r.i("SearchState");
        String kw = r.s("SearchInfo", r.s("Search", "")), from = r.s("StartTime", ""), to = r.s("EndTime", "");
        String plate = r.s("CarPlate", ""), company = r.s("CompanyName", "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : visible(u)) {
            boolean ok = search == 0;
            for (int v : search > 0 && search < SEARCH.length ? SEARCH[search] : new int[0]) ok |= status(s) == v;
            String day = String.valueOf(str(s, "CreateTime")).substring(0, 10);
            if (!ok || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!contains(s, plate, "LicensePlateNumber") || !contains(s, company, "CompanyName")) continue;
            if (contains(s, kw, "OrderNo", "LicensePlateNumber", "CompanyName", "Phone", "CarPickerName")) l.add(s);
        }
        l.sort(newest("Id"));
        JsonArray a = new JsonArray();
        for (JsonObject s : page(l, r.i("PageNo"), 10)) a.add(st.settlementOut(s, u));
        return o("Model1", a);
    }

    private static boolean contains(JsonObject s, String kw, String... keys) {
        if (kw.isEmpty()) return true;
        for (String k : keys) if (String.valueOf(str(s, k)).contains(kw)) return true;
        return false;
    }

    private JsonObject detail(Req r, String idKey) {
        JsonObject u = r.user(), s = st.access(u, r.i(idKey));
        st.markRead(s, u);
        return st.detail(s, u);
    }

    /** Staff hand a repaired settlement (在修) to the customer for confirmation (待确认). */
    private JsonObject post(Req r) {
        JsonObject u = r.user(), s = st.access(u, r.i("SettlementId"));
        if (!staff(u)) throw new Refused("只有员工可以提交结算单");
        if (status(s) != 0) throw new Refused("只有在修的结算单可以提交");
        s.getAsJsonObject("_CarInfo").addProperty("Factorytime", now());
        s.addProperty("OrderStatus", 1);
        st.touched(s, u);
        return o("Result", 1);
    }

    private JsonObject printed(Req r) {
        JsonObject s = st.access(r.user(), r.i("SettlementId"));
        s.addProperty("PrintCount", num(s, "PrintCount") + 1);
        return o("Result", String.valueOf(num(s, "PrintCount")));
    }

    /** The customer signs off a 待确认 settlement: it becomes 待付款, the customer earns points, the staff get score entries. */
    private JsonObject evaluate(Req r) {
        JsonObject u = r.user(), s = st.settlement(r.i("SettlementId"));
        if (num(s, "UserId") != num(u, "Id")) throw new Refused("只有车主可以评价");
        if (status(s) != 1) throw new Refused("该结算单当前不能评价");
        int id = num(s, "Id");
        if (st.ofType(id, 3).isEmpty()) throw new Refused("请先签字确认");
        s.add("_Evaluate", o("Id", st.id(), "SettlementId", id, "ServiceAttitudeLevel", r.i("ServiceAttitudeLevel"),
                "TechnicalLevel", r.i("TechnicalLevel"), "PriceLevel", r.i("PriceLevel"), "Content", r.s("EvaluateContent", "")));
        s.addProperty("OrderStatus", 2);
        st.touched(s, u);
        int points = 10;
        u.addProperty("score", num(u, "score") + points);
        Set<Integer> workers = new HashSet<>();
        if (num(s, "_PickerId") > 0) workers.add(num(s, "_PickerId"));
        for (JsonObject m : st.mediaOf(id, m -> true)) workers.add(num(m, "_Owner"));
        for (JsonObject v : where(st.voices, v -> num(v, "_Target") == id)) workers.add(num(v, "_Owner"));
        JsonArray scores = list(s, "_Scores");
        for (int w : workers) {
            JsonObject staff = st.user(w);
            if (staff == null || !staff(staff) || find(scores, "UserId", w) != null) continue;
            scores.add(o("Id", String.valueOf(st.id()), "SettlementId", String.valueOf(id), "FullScore", "10", "CurrentScore", "10",
                    "UserType", String.valueOf(type(staff)), "UserName", str(staff, "UserName"), "UserId", String.valueOf(w),
                    "CreateTime", now(), "IsDelete", "false", "Cache", "false"));
        }
        return o("Result", String.valueOf(points));
    }

    private JsonObject deduct(Req r) {
        JsonObject u = r.user();
        if (type(u) != 6) throw new Refused("只有制单员可以扣分");
        int pct = r.i("ReducePercentage");
        if (pct < 0 || pct > 100) throw new Refused("扣分比例应在0-100之间");
        for (JsonObject s : rows(st.settlements))
            for (JsonObject sc : rows(list(s, "_Scores")))
                if (num(sc, "Id") == r.i("ScoreSettlementId")) {
                    double cur = money(str(sc, "FullScore")) * (100 - pct) / 100;
                    sc.addProperty("CurrentScore", cur == Math.rint(cur) ? String.valueOf((int) cur) : fmt(cur));
                    return o("Result", str(sc, "CurrentScore"));
                }
        throw new Refused("评分记录不存在");
    }

    /**
     * GetPayMoney sums what the chosen 待付款 settlements cost; GetPayInfo opens a WeChat prepay order for them and
     * returns its PayReq parameters. Nothing is paid until the provider's notice (paid) arrives.
     */
    private JsonObject pay(Req r, boolean prepay) {
        JsonObject u = r.user();
        List<JsonObject> l = new ArrayList<>();
        double sum = 0;
        for (String x : r.need("SettlementId", "请选择结算单").split(",")) {
            if (x.trim().isEmpty()) continue;
            JsonObject s = st.settlement(Integer.parseInt(x.trim()));
            if (num(s, "UserId") != num(u, "Id")) throw new Refused("无权操作该结算单");
            if (status(s) != 2) throw new Refused("结算单" + str(s, "OrderNo") + "不是待付款状态");
            l.add(s);
            sum += money(str(s, "TotalRenminbi"));
        }
        if (!prepay) {
            JsonArray a = new JsonArray();
            for (JsonObject s : l)
                a.add(o("Id", num(s, "Id"), "OrderNo", str(s, "OrderNo"), "LicensePlateNumber", str(s, "LicensePlateNumber"),
                        "TotalRenminbi", str(s, "TotalRenminbi")));
            return o("Result", fmt(sum), "Model1", a);
        }
        int id = st.id();
        String payNo = st.orderNo("PAY", id), ids = r.s("SettlementId").replaceAll(",+$", "");
        JsonObject info = o("Id", id, "OrderNo", payNo, "SettlementListId", ids, "PayType", r.s("PayType", "WeChat"), "CreateTime", now());
        for (JsonObject s : l) s.add("_Prepay", info);
        // Unlike WeChat Pay, where the prepayid comes back from the unified-order call to its
        // servers, this stub makes one up from the pay number without contacting the service. The
        // sign keeps WeChat's APP-payment form: sorted key=value pairs joined by &, then key=,
        // hashed with MD5 and upper-cased. It uses a fixed key, though, and the appid and
        // partnerid are fixed strings.
        JsonObject req = o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + payNo, "package", "Sign=WXPay",
                "noncestr", Integer.toHexString(id * 7919), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (String k : new java.util.TreeSet<>(req.keySet())) signed.append(k).append('=').append(str(req, k)).append('&');
        req.addProperty("sign", md5(signed + "key=stand-in").toUpperCase(java.util.Locale.ROOT));
        req.addProperty("total", fmt(sum));
        return o("Result", payNo, "Model1", req);
    }

    /** The provider's notice that the prepay order of these settlements (ids joined with commas) was paid: each becomes 已完成 with the pay record. */
    static boolean paid(Store st, String ids) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject info = null;
        for (String x : ids.split(",")) {
            JsonObject s = find(st.settlements, "Id", Integer.parseInt(x.trim()));
            JsonObject p = s == null || num(s, "OrderStatus") != 2 ? null : s.getAsJsonObject("_Prepay");
            if (p == null || info != null && !str(info, "OrderNo").equals(str(p, "OrderNo"))) return false;
            info = p;
            l.add(s);
        }
        if (info == null || !str(info, "SettlementListId").replace(" ", "").equals(ids.replace(" ", ""))) return false;
        info.addProperty("PayTime", now());
        for (JsonObject s : l) {
            s.remove("_Prepay");
            s.add("_PayInfo", info);
            s.addProperty("OrderStatus", 3);
            s.addProperty("ParentPayOrderNo", str(info, "OrderNo"));
            st.touched(s, st.user(num(s, "UserId")));
        }
        return true;
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- bookings and pick-up drafts

    private JsonObject findDraft(JsonObject u, String kind) {
        for (JsonObject s : rows(st.settlements))
            if (kind.equals(str(s, "_Kind")) && !bool(s, "IsSumbit") && !bool(s, "IsDelete")
                    && num(s, kind.equals("book") ? "UserId" : "_PickerId") == num(u, "Id")) return s;
        return null;
    }

    private JsonObject draft(JsonObject u, String kind) {
        if (kind.equals("book") ? type(u) != 1 && !staff(u) : !staff(u)) throw new Refused(kind.equals("book") ? "当前账号不能预约报修" : "只有员工可以接车");
        JsonObject s = findDraft(u, kind);
        return st.bookOrder(s == null ? st.newSettlement(kind, u) : s, u);
    }

    private JsonObject book(Req r) {
        JsonObject u = r.user(), s = findDraft(u, "book");
        if (s == null) throw new Refused("预约单不存在，请重新进入");
        String plate = r.need("LicensePlateNumber", "请输入车牌号");
        String phone = r.s("Phone", str(u, "MobilePhone"));
        if (!phone.matches("1\\d{10}")) throw new Refused("请输入正确的手机号码");
        JsonObject site = st.site(r.s("SiteId") == null ? num(u, "SiteId") : r.i("SiteId"));
        if (site == null) throw new Refused("请选择站点");
        JsonObject owner = st.byPhone(phone);
        int id = num(s, "Id");
        put(s, "LicensePlateNumber", plate);
        put(s, "Phone", phone);
        put(s, "SiteId", num(site, "Id"));
        put(s, "CompanyName", owner == null ? "" : str(owner, "CompanyName"));
        put(s, "IsSumbit", true);
        put(s, "OrderNo", st.orderNo("YY", id));
        put(s, "CreateTime", now());
        if (type(u) == 1) st.addPlate(u, plate, null);
        return o("Result", str(s, "OrderNo"));
    }

    private JsonObject bookings(Req r) {
        JsonObject u = r.user();
        List<JsonObject> l = where(st.settlements, s -> "book".equals(str(s, "_Kind")) && bool(s, "IsSumbit") && !bool(s, "IsDelete")
                && (num(s, "UserId") == num(u, "Id") || type(u) != 1 && num(s, "SiteId") == num(u, "SiteId")));
        l.sort(newest("Id"));
        JsonArray a = new JsonArray();
        for (JsonObject s : l) a.add(st.bookOrder(s, u));
        return o("Model1", a);
    }

    /** A captain turns a booking into a work settlement (status 7) for the customer with the booking's phone. */
    private JsonObject bookToSettlement(Req r) {
        JsonObject u = r.user(), s = st.access(u, r.i("SettlementId"));
        if (!captain(u)) throw new Refused("只有站长可以转为结算单");
        if (!"book".equals(str(s, "_Kind")) || !bool(s, "IsSumbit")) throw new Refused("预约单不存在或已转为结算单");
        JsonObject c = st.byPhone(str(s, "Phone"));
        if (c != null && type(c) == 1) {
            s.addProperty("UserId", num(c, "Id"));
            s.getAsJsonObject("_CarInfo").addProperty("ContactsPerson", str(c, "UserName"));
        }
        toOrder(s, u, 7);
        return o("Result", str(s, "OrderNo"));
    }

    private void toOrder(JsonObject s, JsonObject picker, int status) {
        s.addProperty("_Kind", "order");
        s.addProperty("OrderStatus", status);
        s.addProperty("OrderNo", st.orderNo("JS", num(s, "Id")));
        s.addProperty("CarPickerName", str(picker, "UserName"));
        s.addProperty("_PickerId", num(picker, "Id"));
        s.addProperty("CreateTime", now());
        s.addProperty("IsSumbit", true);
        s.getAsJsonObject("_CarInfo").addProperty("Entertime", now());
        st.touched(s, picker);
    }

    private JsonObject gps(Req r) {
        JsonObject s = st.access(r.user(), r.i("SettlementId"));
        String lng = r.need("longitude", "定位失败"), lat = r.need("latitude", "定位失败");
        s.addProperty("CurrentAddress", lng + "," + lat + "," + r.s("GpsName", "").replace(",", "，"));
        return o("Result", str(s, "CurrentAddress"));
    }

    /** The staff member's pick-up draft becomes a settlement in 接车中 (status 8) for the customer with this phone, with the plate of its licence picture (else the customer's). */
    private JsonObject convertPickUp(Req r) {
        JsonObject u = r.user(), s = findDraft(u, "pickdraft");
        if (s == null) throw new Refused("接车单不存在，请重新进入");
        int id = num(s, "Id");
        if (st.ofType(id, 5).isEmpty() || st.ofType(id, 6).isEmpty() || st.ofType(id, 8).isEmpty())
            throw new Refused("请先上传行驶证、里程表和车辆铭牌照片");
        String phone = r.s("Phone", "");
        if (!phone.matches("1\\d{10}")) throw new Refused("请输入正确的手机号码");
        JsonObject site = st.site(r.s("SiteId") == null ? num(u, "SiteId") : r.i("SiteId"));
        if (site == null) throw new Refused("请选择站点");
        JsonObject c = st.byPhone(phone);
        if (c == null) c = st.newCustomer(phone);
        List<String> plates = st.plates(c);
        String plate = str(s, "LicensePlateNumber");
        if (plate == null || plate.isEmpty()) plate = str(c, "LicensePlateNumber");
        put(s, "UserId", num(c, "Id"));
        put(s, "Phone", phone);
        put(s, "SiteId", num(site, "Id"));
        put(s, "CompanyName", str(c, "CompanyName"));
        put(s, "LicensePlateNumber", plate != null && !plate.isEmpty() ? plate : plates.isEmpty() ? "" : plates.get(0));
        s.getAsJsonObject("_CarInfo").addProperty("ContactsPerson", str(c, "UserName"));
        toOrder(s, u, 8);
        return o("Result", str(s, "OrderNo"));
    }

    /** A pick-up quote the staff may still edit. */
    private JsonObject quote(Req r, JsonObject u) {
        JsonObject s = st.access(u, r.i("SettlementId"));
        if (!staff(u)) throw new Refused("无权修改报价");
        if ("true".equals(str(s, "IsSure"))) throw new Refused("客户已确认，不能再修改");
        return s;
    }

    private JsonObject addItem(Req r) {
        JsonObject s = quote(r, r.user());
        String name = r.need("ItemName", "请输入项目名称");
        list(s, "_Items").add(o("Id", st.id(), "ItemNo", r.s("ItemNo", ""), "ItemName", name,
                "ManHourFee", fmt(money(r.s("ManHourFee"))), "SettlementId", num(s, "Id")));
        st.recompute(s);
        return o("Model1", pubAll(rows(list(s, "_Items"))));
    }

    private JsonObject addPart(Req r) {
        JsonObject s = quote(r, r.user());
        String name = r.need("PartName", "请输入配件名称");
        int n = r.i("Number");
        if (n < 1) throw new Refused("数量不能小于1");
        double price = money(r.s("UnitPrice"));
        list(s, "_Parts").add(o("Id", st.id(), "PartNo", r.s("PartNo", ""), "PartName", name, "Unit", r.s("Unit", ""),
                "Number", String.valueOf(n), "UnitPrice", fmt(price), "Money", fmt(price * n), "SettlementId", String.valueOf(num(s, "Id")),
                "IsOutOfStock", false, "_Code", r.s("PartNo", "")));
        st.recompute(s);
        return o("Model1", st.parts(s, false));
    }

    private JsonObject deleteRow(Req r, String table, String idKey, String missing) {
        JsonObject s = quote(r, r.user());
        JsonObject row = find(list(s, table), "Id", r.i(idKey));
        if (row == null) throw new Refused(missing);
        remove(list(s, table), row);
        st.recompute(s);
        return o();
    }

    /** Sets CarInfo fee fields (pairs of CarInfo key and form key); the customer pays total - discount + fees. */
    private JsonObject fees(Req r, String... pairs) {
        JsonObject s = quote(r, r.user()), c = s.getAsJsonObject("_CarInfo");
        for (int i = 0; i < pairs.length; i += 2) c.addProperty(pairs[i], fmt(money(r.need(pairs[i + 1], "请输入金额"))));
        double pay = money(str(c, "TotalRenminbi")) - money(str(c, "Discount")) + money(str(c, "PartsManagementFee"))
                + money(str(c, "Taxation")) + money(str(c, "OtherFee"));
        s.addProperty("TotalRenminbi", fmt(pay));
        return o("Result", fmt(pay));
    }

    private JsonObject customerConfirms(Req r) {
        JsonObject u = r.user(), s = st.settlement(r.i("Id"));
        if (num(s, "UserId") != num(u, "Id")) throw new Refused("只有车主可以确认");
        if (status(s) != 7 && status(s) != 8) throw new Refused("该单据当前不能确认");
        s.addProperty("IsSure", "true");
        s.addProperty("OrderStatus", 9);
        st.touched(s, u);
        return o();
    }

    private JsonObject captainChecks(Req r) {
        JsonObject u = r.user(), s = st.access(u, r.s("Id") != null ? r.i("Id") : r.i("SettlementId"));
        if (!captain(u)) throw new Refused("只有站长可以核对");
        if (status(s) != 9) throw new Refused("该单据不是待核对状态");
        s.addProperty("OrderStatus", 0);
        st.touched(s, u);
        return o();
    }

    // ---------------------------------------------------------------- photos, videos, voice

    private JsonObject addMedia(int sid, int part, JsonObject u, int type, String pic, String video) {
        JsonObject m = o("Id", st.id(), "Pic", pic == null ? "" : pic, "PicType", type, "SettlementId", sid, "IsVideo", video != null,
                "VideoUrl", video == null ? "" : video, "IsMarker", false, "ModelName", "ImgModel", "_Owner", num(u, "Id"), "_Part", part);
        st.media.add(m);
        return o("Model1", pub(m), "Result", 0);
    }

    private JsonObject image(Req r) {
        JsonObject u = r.user(), s = st.access(u, r.i("SettlementId"));
        int type = r.i("ImageType"), id = num(s, "Id");
        String url = st.saveB64(r.need("ImageBase64", "图片不能为空"));
        if (type == 5 || type == 6 || type == 8) for (JsonObject m : st.ofType(id, type)) remove(st.media, m);
        // A draft (booking or pick-up) takes the plate read from its licence picture.
        String plate = type == 5 && !bool(s, "IsSumbit") ? st.plateOn(url) : null;
        if (plate != null) put(s, "LicensePlateNumber", plate);
        return addMedia(id, 0, u, type, url, null);
    }

    private JsonObject video(Req r) {
        JsonObject u = r.user(), s = st.access(u, r.i("ID"));
        if (r.file == null) throw new Refused("视频文件不能为空");
        int type = r.b("IsBookOrder") ? 1 : r.i("ImageType") == 7 ? 7 : type(u) == 1 ? 1 : 2;
        return addMedia(num(s, "Id"), 0, u, type, st.saveB64(r.s("ImageBase64")), st.save(r.file, r.fileName));
    }

    private JsonObject partMedia(Req r) {
        JsonObject u = r.user();
        for (JsonObject s : rows(st.settlements))
            for (JsonObject p : rows(list(s, "_Parts")))
                if (num(p, "Id") == r.i("RepairPartId")) {
                    st.access(u, num(s, "Id"));
                    String pic = st.saveB64(r.s("ImageBase64"));
                    if (pic == null && r.file == null) throw new Refused("图片不能为空");
                    return addMedia(num(s, "Id"), num(p, "Id"), u, 4, pic, r.file == null ? null : st.save(r.file, r.fileName));
                }
        throw new Refused("配件不存在");
    }

    private JsonObject deleteMedia(Req r, boolean part) {
        JsonObject u = r.user();
        JsonObject m = find(st.media, "Id", r.i("Id"));
        if (m == null || (num(m, "_Part") != 0) != part) throw new Refused("图片不存在");
        st.access(u, num(m, "SettlementId"));
        if (num(m, "_Owner") != num(u, "Id") && !staff(u)) throw new Refused("只能删除自己上传的图片");
        remove(st.media, m);
        return o();
    }

    private JsonObject mark(Req r) {
        JsonObject u = r.user();
        if (!staff(u)) throw new Refused("无权标记");
        JsonObject row = r.b("IsPic") ? find(st.media, "Id", r.i("Id")) : find(st.voices, "voiceId", r.i("Id"));
        if (row == null) throw new Refused("记录不存在");
        row.addProperty("IsMarker", r.b("IsMarker"));
        return o();
    }

    private JsonObject voice(Req r) {
        JsonObject u = r.user();
        int target = r.i("SettlementId");
        JsonObject d = find(st.deliveries, "Id", target);
        if (d != null) {
            if (!st.seesDelivery(u, d)) throw new Refused("无权操作该订单");
        } else st.access(u, target);
        if (r.file == null) throw new Refused("录音文件不能为空");
        if (r.i("TotalTime") < 1) throw new Refused("录音时间太短");
        JsonObject v = o("voiceId", st.id(), "path", st.save(r.file, r.fileName), "Time", r.i("TotalTime"), "IsListen", false,
                "IsMarker", false, "_Owner", num(u, "Id"), "_Type", r.s("voicetype") == null ? 1 : r.i("voicetype"), "_Target", target);
        st.voices.add(v);
        return o("Model1", pub(v));
    }

    private JsonObject voiceOf(Req r) {
        r.user();
        JsonObject v = find(st.voices, "voiceId", r.i("VoiceId"));
        if (v == null) throw new Refused("录音不存在");
        return v;
    }

    private JsonObject deleteVoice(Req r) {
        JsonObject v = voiceOf(r);
        if (num(v, "_Owner") != num(r.user(), "Id")) throw new Refused("只能删除自己的录音");
        remove(st.voices, v);
        return o();
    }

    // ---------------------------------------------------------------- parts by QR code

    private JsonObject partsByCode(Req r) {
        String code = r.need("RepairItemCode", "二维码无效");
        JsonObject s = st.settlement(r.i("SettlementId"));
        JsonArray a = new JsonArray();
        for (JsonObject p : rows(list(s, "_Parts")))
            if (code.equals(str(p, "_Code")) || code.equals(str(p, "PartNo"))) a.add(st.partOut(p));
        if (a.size() == 0) throw new Refused("未找到该配件信息");
        return o("Model1", a);
    }

    private JsonObject stockOut(Req r) {
        int n = 0;
        for (String x : r.s("OutOfStockID", "").split(",")) {
            if (x.trim().isEmpty()) continue;
            for (JsonObject s : rows(st.settlements))
                for (JsonObject p : rows(list(s, "_Parts")))
                    if (String.valueOf(num(p, "Id")).equals(x.trim())) {
                        p.addProperty("IsOutOfStock", true);
                        n++;
                    }
        }
        if (n == 0) throw new Refused("请选择要出库的配件");
        return o("Result", n);
    }
}
