// Stand-in backend state: every table in memory as Gson trees, seeded from /backend/seed.json; keys starting with "_" stay on the server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

final class Store {
    /** A refused request: answered with Success=false and this text as Error. */
    static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    final String base;
    final JsonArray users, sites, wechat, settlements, media, voices, deliveries, techTypes, techTags, techPosts,
            exchangeItems, exchangeLog, banners, barrages, urgentTypes, warehouses, warehouseParts, feedback;
    String splash;
    final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Random rnd = new SecureRandom();
    private int next = 1000;

    Store(String base) {
        this.base = base;
        JsonObject seed;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json is not readable on the classpath", e);
        }
        resolve(seed);
        users = seed.getAsJsonArray("users");
        sites = seed.getAsJsonArray("sites");
        wechat = seed.getAsJsonArray("wechat");
        settlements = seed.getAsJsonArray("settlements");
        media = seed.getAsJsonArray("media");
        voices = seed.getAsJsonArray("voices");
        deliveries = seed.getAsJsonArray("deliveries");
        techTypes = seed.getAsJsonArray("techTypes");
        techTags = seed.getAsJsonArray("techTags");
        techPosts = seed.getAsJsonArray("techPosts");
        exchangeItems = seed.getAsJsonArray("exchangeItems");
        exchangeLog = seed.getAsJsonArray("exchangeLog");
        banners = seed.getAsJsonArray("banners");
        barrages = seed.getAsJsonArray("barrages");
        urgentTypes = seed.getAsJsonArray("urgentTypes");
        warehouses = seed.getAsJsonArray("warehouses");
        warehouseParts = seed.getAsJsonArray("warehouseParts");
        feedback = new JsonArray();
        splash = str(seed, "splash");
        for (JsonObject b : rows(barrages)) if (!b.has("CreateDate")) b.addProperty("CreateDate", now());
        for (JsonObject u : rows(users)) fill(u, blankUser(num(u, "Id")));
        for (JsonObject x : rows(settlements)) fill(x, blankSettlement(num(x, "Id")));
        for (JsonObject m : rows(media)) fill(m, o("IsVideo", false, "VideoUrl", "", "IsMarker", false, "ModelName", "ImgModel", "_Part", 0));
        for (JsonObject v : rows(voices)) fill(v, o("IsListen", false, "IsMarker", false, "_Type", 1));
        for (JsonObject d : rows(deliveries)) {
            fill(d, o("DeliveryerId", "0", "Remark", "", "EvaluateContent", "", "EvaluateLevel", 0, "IsDelete", false, "Urgent", "",
                    "ModelName", "Delivery", "_ReadBy", new JsonArray(), "_Rows", new JsonArray()));
            for (JsonObject r : rows(list(d, "_Rows"))) {
                fill(r, o("DeliveryId", num(d, "Id"), "Number", 1, "IsDelivery", false, "Remark", "", "_Side", "user", "VideoImageList", new JsonArray()));
                for (JsonObject m : rows(list(r, "VideoImageList"))) fill(m, o("Video", "", "IsVideo", false, "DetailId", num(r, "Id")));
            }
        }
        for (JsonObject p : rows(techPosts)) fill(p, o("VideoUrl", "", "IsVideo", false, "isRead", false, "IsDelete", false, "_Likes", new JsonArray()));
    }

    /** Seed strings "/files/NAME" become URLs on this server; their content is made here (PNG or silent WAV). */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            String name = e.getAsString().substring(7);
            if (!files.containsKey(name)) files.put(name, name.endsWith(".wav") ? wav() : png(name.hashCode()));
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        if (v == null) j.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) j.add(k, (JsonElement) v);
        else if (v instanceof Number) j.addProperty(k, (Number) v);
        else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
        else if (v instanceof Collection) j.add(k, arr((Collection<?>) v));
        else j.addProperty(k, v.toString());
    }

    static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        for (Object x : c) a.add(x instanceof JsonElement ? (JsonElement) x
                : x instanceof Number ? new JsonPrimitive((Number) x) : new JsonPrimitive(String.valueOf(x)));
        return a;
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject j, String k) {
        JsonElement e = j.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException x) {
            return (int) money(e.getAsString());
        }
    }

    static boolean bool(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray list(JsonObject j, String k) {
        if (!j.has(k) || !j.get(k).isJsonArray()) j.add(k, new JsonArray());
        return j.getAsJsonArray(k);
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> where(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject j : rows(a)) if (p.test(j)) l.add(j);
        return l;
    }

    static JsonObject find(JsonArray a, String key, int id) {
        for (JsonObject j : rows(a)) if (num(j, key) == id) return j;
        return null;
    }

    static boolean has(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static void remove(JsonArray a, JsonObject row) {
        for (int i = 0; i < a.size(); i++) if (a.get(i) == row) a.remove(i--);
    }

    /** A copy without the server-only keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        return pubE(o).getAsJsonObject();
    }

    private static JsonElement pubE(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
                if (!m.getKey().startsWith("_")) r.add(m.getKey(), pubE(m.getValue()));
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) r.add(pubE(x));
            return r;
        }
        return e;
    }

    static JsonArray pubAll(Collection<JsonObject> c) {
        JsonArray a = new JsonArray();
        for (JsonObject j : c) a.add(pub(j));
        return a;
    }

    static <T> List<T> page(List<T> l, int pageNo, int size) {
        int from = Math.max(pageNo, 1) * size - size;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** Newest first by CreateTime, then by the given id key. */
    static Comparator<JsonObject> newest(String idKey) {
        return (a, b) -> {
            int c = String.valueOf(str(b, "CreateTime")).compareTo(String.valueOf(str(a, "CreateTime")));
            return c != 0 ? c : num(b, idKey) - num(a, idKey);
        };
    }

    static double money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Refused("金额格式不正确");
        }
    }

    static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    synchronized int id() {
        return next++;
    }

    String orderNo(String prefix, int id) {
        return prefix + now().replaceAll("[^0-9]", "").substring(0, 8) + id;
    }

    // ---------------------------------------------------------------- users

    JsonObject user(int id) {
        return find(users, "Id", id);
    }

    JsonObject byPhone(String phone) {
        for (JsonObject u : rows(users)) if (phone != null && phone.equals(str(u, "MobilePhone"))) return u;
        return null;
    }

    JsonObject byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject u : rows(users)) if (token.equals(str(u, "_Token")) && !bool(u, "IsDelete")) return u;
        return null;
    }

    static int type(JsonObject u) {
        return num(u, "UserType");
    }

    static boolean staff(JsonObject u) {
        int t = type(u);
        return t == 2 || t == 3 || t == 6 || t == 7;
    }

    static boolean captain(JsonObject u) {
        int t = type(u);
        return t == 3 || t == 6 || t == 7;
    }

    String name(int userId) {
        JsonObject u = user(userId);
        return u == null ? "" : String.valueOf(str(u, "UserName"));
    }

    JsonObject site(int id) {
        return find(sites, "Id", id);
    }

    String siteName(int id) {
        JsonObject s = site(id);
        return s == null ? "" : str(s, "SiteName");
    }

    JsonObject blankUser(int id) {
        return o("Id", id, "MobilePhone", "", "UserType", 1, "UserName", "", "CompanyName", "", "IsDelete", false,
                "SiteId", num(rows(sites).get(0), "Id"), "Password", "", "LookMonth", 0, "SiteListId", "", "CreateTime", now(),
                "UserImage", "", "LicensePlateNumber", "", "ShortName", "", "JobTitle", "", "Department", "", "PicList", "", "score", 0,
                "DeviceToken", "", "DefaultPhone", "", "VehicleLicenseImage", "", "CardNo", "", "CardNoTime", "", "WechatOperId", "",
                "IsWaterMark", false, "_IsFull", false, "_Cars", new JsonArray());
    }

    JsonObject newCustomer(String phone) {
        JsonObject u = blankUser(id());
        u.addProperty("MobilePhone", phone);
        users.add(u);
        return u;
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    void checkCode(String phone, String code) {
        if (code == null || code.isEmpty()) throw new Refused("请填写验证码");
        if (phone == null || !code.equals(codes.get(phone))) throw new Refused("验证码错误");
        codes.remove(phone);
    }

    JsonObject loginReply(JsonObject u) {
        if (bool(u, "IsDelete")) throw new Refused("该账号已停用");
        if (str(u, "_Token") == null) u.addProperty("_Token", "tk" + Long.toHexString(rnd.nextLong()));
        return o("User", pub(u), "Token", str(u, "_Token"), "SiteName", siteName(num(u, "SiteId")),
                "IsFull", bool(u, "_IsFull"), "Score", num(u, "score"), "IsWaterMark", bool(u, "IsWaterMark"));
    }

    List<String> plates(JsonObject u) {
        List<String> l = new ArrayList<>();
        for (JsonObject c : rows(list(u, "_Cars"))) l.add(str(c, "LicensePlateNumber"));
        return l;
    }

    void addPlate(JsonObject u, String plate, String licenceImage) {
        if (!plates(u).contains(plate)) list(u, "_Cars").add(o("LicensePlateNumber", plate, "VehicleLicenseImage", licenceImage));
        if (str(u, "LicensePlateNumber") == null || str(u, "LicensePlateNumber").isEmpty()) u.addProperty("LicensePlateNumber", plate);
    }

    // ---------------------------------------------------------------- settlements, bookings, pick-up drafts

    JsonObject settlement(int id) {
        JsonObject s = find(settlements, "Id", id);
        if (s == null || bool(s, "IsDelete")) throw new Refused("结算单不存在");
        return s;
    }

    /** Customers see their own orders; staff see those of their current site and those they picked up. */
    static boolean sees(JsonObject u, JsonObject s) {
        if (num(s, "UserId") == num(u, "Id") || num(s, "_PickerId") == num(u, "Id")) return true;
        return type(u) != 1 && type(u) != 4 && num(s, "SiteId") == num(u, "SiteId");
    }

    JsonObject access(JsonObject u, int settlementId) {
        JsonObject s = settlement(settlementId);
        if (!sees(u, s)) throw new Refused("无权操作该结算单");
        return s;
    }

    static JsonObject blankSettlement(int id) {
        return o("Id", id, "OrderNo", null, "OrderStatus", 0, "LicensePlateNumber", "", "CarPickerName", "", "Address", "", "Phone", "",
                "CompanyName", "", "SiteId", 0, "PrintCount", 0, "UserId", 0, "IsDelete", false, "OutgoingNo", "", "ParentPayOrderNo", "",
                "TotalRenminbi", "0.00", "CurrentAddress", "", "CreateTime", now(), "IsSure", "false", "IsSumbit", false, "_Kind", "order",
                "_PickerId", 0, "_ReadBy", new JsonArray(), "_Items", new JsonArray(), "_Parts", new JsonArray(), "_Scores", new JsonArray(),
                "_CarInfo", o("Id", id, "SettlementId", String.valueOf(id), "SelfNumber", "", "BrandModel", "", "FrameNumber", "",
                        "EngineNumber", "", "RepairType", "", "FactoryMileage", "", "FaultPhenomenon", "", "DateOfPurchase", "",
                        "Entertime", "", "Factorytime", "", "ContactsPerson", "", "ManHourFeeSum", "0.00", "ManHourFeeRece", "0.00",
                        "AccessoriesCostSum", "0.00", "AccessoriesCostRece", "0.00", "PartsManagementFee", "0.00", "Taxation", "0.00",
                        "OtherFee", "0.00", "TotalRenminbi", "0.00", "Discount", "0.00"));
    }

    /** A booking draft ("book", owned by the caller) or a pick-up draft ("pickdraft", kept by the staff member). */
    JsonObject newSettlement(String kind, JsonObject u) {
        JsonObject s = blankSettlement(id());
        s.addProperty("_Kind", kind);
        s.addProperty("SiteId", num(u, "SiteId"));
        if (kind.equals("pickdraft")) {
            s.addProperty("CarPickerName", str(u, "UserName"));
            s.addProperty("_PickerId", num(u, "Id"));
        } else {
            s.addProperty("UserId", num(u, "Id"));
            put(s, "LicensePlateNumber", str(u, "LicensePlateNumber"));
            put(s, "Phone", str(u, "MobilePhone"));
            put(s, "CompanyName", str(u, "CompanyName"));
        }
        settlements.add(s);
        return s;
    }

    /** Adds the keys of d that t lacks, also inside nested objects. */
    static void fill(JsonObject t, JsonObject d) {
        for (Map.Entry<String, JsonElement> m : d.entrySet()) {
            JsonElement v = t.get(m.getKey());
            if (v == null) t.add(m.getKey(), m.getValue());
            else if (v.isJsonObject() && m.getValue().isJsonObject()) fill(v.getAsJsonObject(), m.getValue().getAsJsonObject());
        }
    }

    JsonObject settlementOut(JsonObject s, JsonObject u) {
        JsonObject r = pub(s);
        JsonObject site = site(num(s, "SiteId"));
        if (site != null) {
            r.addProperty("SiteName", str(site, "SiteName"));
            r.addProperty("SiteIntroduction", str(site, "SiteIntroduction"));
            r.addProperty("SitePhone", str(site, "_Phone"));
            r.addProperty("SiteTitle", str(site, "_Title"));
        }
        r.addProperty("isRead", has(list(s, "_ReadBy"), num(u, "Id")));
        return r;
    }

    /** After a change only the one who made it has seen it. */
    void touched(JsonObject row, JsonObject u) {
        row.add("_ReadBy", arr(java.util.Collections.singletonList(num(u, "Id"))));
    }

    void markRead(JsonObject row, JsonObject u) {
        if (!has(list(row, "_ReadBy"), num(u, "Id"))) list(row, "_ReadBy").add(num(u, "Id"));
    }

    List<JsonObject> mediaOf(int sid, Predicate<JsonObject> p) {
        return where(media, m -> num(m, "SettlementId") == sid && num(m, "_Part") == 0 && p.test(m));
    }

    List<JsonObject> ofType(int sid, int type) {
        return mediaOf(sid, m -> num(m, "PicType") == type);
    }

    /** Photos grouped by uploader; the caller's own group is named "我" and may be deleted. */
    JsonArray groups(List<JsonObject> l, JsonObject u, int picType) {
        Map<Integer, JsonArray> by = new LinkedHashMap<>();
        for (JsonObject m : l) by.computeIfAbsent(num(m, "_Owner"), k -> new JsonArray()).add(pub(m));
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : by.entrySet()) {
            boolean mine = e.getKey() == num(u, "Id");
            a.add(o("name", mine ? "我" : name(e.getKey()), "picType", picType, "isDelete", mine, "pathList", e.getValue()));
        }
        return a;
    }

    /** Voice clips of one owner id (settlement or delivery order), grouped by uploader and voice type. */
    JsonArray voiceGroups(int target, Predicate<Integer> types, JsonObject u) {
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject v : where(voices, v -> num(v, "_Target") == target && types.test(num(v, "_Type")))) {
            int owner = num(v, "_Owner");
            JsonObject g = by.computeIfAbsent(owner + "/" + num(v, "_Type"), k -> o("name", owner == num(u, "Id") ? "我" : name(owner),
                    "voiceType", num(v, "_Type"), "pathList", new JsonArray()));
            g.getAsJsonArray("pathList").add(pub(v));
        }
        return arr(by.values());
    }

    static Predicate<Integer> is(int t) {
        return x -> x == t;
    }

    JsonObject partOut(JsonObject p) {
        JsonObject r = pub(p);
        r.add("PicList", pubAll(where(media, m -> num(m, "_Part") == num(p, "Id"))));
        return r;
    }

    JsonArray parts(JsonObject s, boolean notOutOnly) {
        JsonArray a = new JsonArray();
        for (JsonObject p : rows(list(s, "_Parts"))) if (!notOutOnly || !bool(p, "IsOutOfStock")) a.add(partOut(p));
        return a;
    }

    /** The OrderDetail shape of GetSettlementInfo_New and PickUpGetSelettment. */
    JsonObject detail(JsonObject s, JsonObject u) {
        int id = num(s, "Id");
        return o("settlement", settlementOut(s, u), "CarInfo", pub(s.getAsJsonObject("_CarInfo")),
                "UserSignList", pubAll(ofType(id, 3)), "StaffPicList", pubAll(ofType(id, 2)),
                "StaffPicListNew", groups(ofType(id, 2), u, 2), "UserPicList", pubAll(ofType(id, 1)),
                "partCommunicationPic", groups(ofType(id, 7), u, 7), "PartList", parts(s, false), "PartNotOutList", parts(s, true),
                "ItemList", pubAll(rows(list(s, "_Items"))),
                "UserVoiceList", voiceGroups(id, is(1), u), "StaffVoiceList", voiceGroups(id, is(2), u),
                "ItemVoiceList", voiceGroups(id, is(3), u), "PartVoiceList", voiceGroups(id, is(4), u),
                "payInfo", s.has("_PayInfo") ? pub(s.getAsJsonObject("_PayInfo")) : null,
                "StaffScoreList", pubAll(rows(list(s, "_Scores"))),
                "evaluate", s.has("_Evaluate") ? pub(s.getAsJsonObject("_Evaluate")) : null);
    }

    /** The BookOrder shape: a booking draft, a pick-up draft or a submitted booking. */
    JsonObject bookOrder(JsonObject s, JsonObject u) {
        int id = num(s, "Id");
        return o("settlement", settlementOut(s, u), "picInfos", pubAll(ofType(id, 1)), "voiceResponse", voiceGroups(id, t -> true, u),
                "LicensePic", last(ofType(id, 5)), "MileagePic", last(ofType(id, 6)), "VehicleNameplatePic", last(ofType(id, 8)));
    }

    private static JsonObject last(List<JsonObject> l) {
        return l.isEmpty() ? null : pub(l.get(l.size() - 1));
    }

    /** Labour and parts subtotals follow the rows. */
    void recompute(JsonObject s) {
        double items = 0, parts = 0;
        for (JsonObject i : rows(list(s, "_Items"))) items += money(str(i, "ManHourFee"));
        for (JsonObject p : rows(list(s, "_Parts"))) parts += money(str(p, "Money"));
        JsonObject c = s.getAsJsonObject("_CarInfo");
        c.addProperty("ManHourFeeSum", fmt(items));
        c.addProperty("AccessoriesCostSum", fmt(parts));
    }

    // ---------------------------------------------------------------- delivery orders

    JsonObject delivery(int id) {
        JsonObject d = find(deliveries, "Id", id);
        if (d == null || bool(d, "IsDelete")) throw new Refused("订单不存在");
        return d;
    }

    /** Returns {order, row} for a delivery detail row id. */
    JsonObject[] row(int rowId) {
        for (JsonObject d : rows(deliveries))
            for (JsonObject r : rows(list(d, "_Rows"))) if (num(r, "Id") == rowId) return new JsonObject[]{d, r};
        throw new Refused("配件明细不存在");
    }

    JsonObject deliveryModel(JsonObject d, JsonObject u) {
        JsonObject r = pub(d);
        JsonArray user = new JsonArray(), sender = new JsonArray();
        for (JsonObject row : rows(list(d, "_Rows"))) ("sender".equals(str(row, "_Side")) ? sender : user).add(pub(row));
        r.add("deliverytUserList", user);
        r.add("deliverytList", sender);
        r.addProperty("SiteName", siteName(num(d, "SiteId")));
        r.addProperty("UserName", name(num(d, "UserId")));
        r.addProperty("DeliveryerName", name(Integer.parseInt(str(d, "DeliveryerId"))));
        r.addProperty("isRead", has(list(d, "_ReadBy"), num(u, "Id")));
        return r;
    }

    /** Model1 the order, Model2 the "check replace" clips (voice type 2), Model3 the "need replace" clips (others). */
    JsonObject deliveryReply(JsonObject d, JsonObject u) {
        int id = num(d, "Id");
        return o("Model1", deliveryModel(d, u), "Model2", voiceGroups(id, is(2), u), "Model3", voiceGroups(id, t -> t != 2, u));
    }

    /** Senders see the free submitted orders of their site and those assigned to them; captains those of their site; others their own. */
    boolean seesDelivery(JsonObject u, JsonObject d) {
        if (num(d, "UserId") == num(u, "Id")) return true;
        if (num(d, "OrderStatus") == 0) return false;
        if (type(u) == 5) return "0".equals(str(d, "DeliveryerId"))
                ? num(d, "OrderStatus") != 6 && num(d, "SiteId") == num(u, "SiteId") : String.valueOf(num(u, "Id")).equals(str(d, "DeliveryerId"));
        return captain(u) && num(d, "SiteId") == num(u, "SiteId");
    }

    // ---------------------------------------------------------------- files

    String save(byte[] data, String fileName) {
        String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : sniff(data);
        String name = "f" + id() + "." + ext;
        files.put(name, data);
        return base + "/files/" + name;
    }

    /** Stores an inline image (plain Base64, MIME line breaks, URL-safe alphabet or a data: URL); an http URL is kept as is. */
    String saveB64(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        String s = v.trim();
        if (s.startsWith("http://") || s.startsWith("https://")) return s;
        if (s.startsWith("data:") && s.indexOf(',') > 0) s = s.substring(s.indexOf(',') + 1);
        s = s.replaceAll("[\\r\\n\\t]", "").replace(' ', '+').replace('-', '+').replace('_', '/').replace("=", "");
        while (s.length() % 4 != 0) s += "=";
        try {
            byte[] d = Base64.getDecoder().decode(s);
            if (d.length == 0) throw new IllegalArgumentException();
            return save(d, null);
        } catch (IllegalArgumentException e) {
            throw new Refused("图片数据格式错误");
        }
    }

    /** The plate on a stored licence photo, or null: plate recognition is an outside service, so here it is the text of a QR code on the photo. */
    String plateOn(String url) {
        byte[] d = url == null ? null : files.get(url.substring(url.lastIndexOf('/') + 1));
        try {
            BufferedImage img = d == null ? null : ImageIO.read(new ByteArrayInputStream(d));
            if (img == null) return null;
            int w = img.getWidth(), h = img.getHeight();
            String plate = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w))))).getText().trim();
            return plate.isEmpty() ? null : plate;
        } catch (IOException | ReaderException e) {
            return null;
        }
    }

    /** Inline images of one field: a JSON array of Base64 strings or Base64 strings joined with "|". */
    List<String> saveList(String v) {
        List<String> urls = new ArrayList<>();
        if (v == null || v.trim().isEmpty()) return urls;
        List<String> parts = new ArrayList<>();
        if (v.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(v.trim()).getAsJsonArray()) parts.add(e.getAsString());
        } else {
            for (String p : v.split("\\|")) parts.add(p);
        }
        for (String p : parts) if (!p.trim().isEmpty()) urls.add(saveB64(p));
        return urls;
    }

    static String sniff(byte[] d) {
        String h = new String(d, 0, Math.min(12, d.length), StandardCharsets.ISO_8859_1);
        if (h.startsWith("\u0089PNG")) return "png";
        if (h.startsWith("\u00ff\u00d8")) return "jpg";
        if (h.startsWith("GIF8")) return "gif";
        if (h.startsWith("RIFF") && h.endsWith("WEBP")) return "webp";
        if (h.startsWith("RIFF") && h.endsWith("WAVE")) return "wav";
        if (h.startsWith("#!AMR")) return "amr";
        if (h.length() >= 8 && h.substring(4, 8).equals("ftyp")) return "mp4";
        return "bin";
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "wav": return "audio/wav";
            case "amr": return "audio/amr";
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/aac";
            case "m4a": return "audio/mp4";
            default: return "application/octet-stream";
        }
    }

    /** A 64x64 two-tone PNG whose colours come from the seed. */
    static byte[] png(int seed) {
        int w = 64, h = 64;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                int c = (x + y < w) ? seed : ~seed;
                raw[p++] = (byte) (c >> 16);
                raw[p++] = (byte) (c >> 8);
                raw[p++] = (byte) c;
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** One second of 8 kHz 8-bit mono silence. */
    static byte[] wav() {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{'R', 'I', 'F', 'F'}, 0, 4);
        le(out, 36 + n, 4);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}, 0, 8);
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.write(new byte[]{'d', 'a', 't', 'a'}, 0, 4);
        le(out, n, 4);
        for (int i = 0; i < n; i++) out.write(128);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >>> (8 * i));
    }
}
