// Stand-in backend: tech posts (技术交流), points and exchange, barrage, and the warehouse part lookup of ApiService (/Choose/...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.StandInServer.Req;

import static backend.Store.*;

final class MiscRoutes {
    private final Store st;

    MiscRoutes(Store st) {
        this.st = st;
    }

    void register(StandInServer s) {
        s.on("/api/Technology/GetTechTypeList", r -> o("Model1", pubAll(rows(st.techTypes))));
        s.on("/api/Technology/GetTechTagList", r -> o("Model1", pubAll(where(st.techTags, t -> !bool(t, "IsDelete")))));
        s.on("/api/Technology/GetTechList", this::posts);
        s.on("/api/Technology/UpLoadTechnologyFile", this::newPost);
        s.on("/api/Technology/Setthumbsup", this::like);
        s.on("/api/Technology/ThumbsupOther", this::reward);
        s.on("/api/Score/ExchangeList", r -> o("Model1", pubAll(where(st.exchangeItems, x -> !bool(x, "IsDelete")))));
        s.on("/api/Score/ExchangeScore", this::exchange);
        s.on("/api/Score/GetUserScoreLog", this::exchangeLog);
        s.on("/api/Barrage/GetTodayBarrage", this::barrages);
        s.on("/api/Barrage/UpLoadBarrage", this::barrage);
        s.on("/Choose/getWarehousAllIds", r -> data(rows(st.warehouses)));
        s.on("/Choose/getwarehouseAll", r -> data(page(where(st.warehouseParts,
                p -> r.i("WarehouseId") == 0 || num(p, "WarehouseId") == r.i("WarehouseId")), r.i("PageNo"), 10)));
        s.on("/Choose/fuzzyQuery", r -> data(page(where(st.warehouseParts, p -> (str(p, "pjmc") + str(p, "pjbh") + str(p, "cpcm"))
                .contains(r.s("queryName", ""))), r.i("PageNo"), 10)));
        s.on("/Choose/accessoriesDetails", r -> data(where(st.warehouseParts, p -> str(p, "pjbh").equals(r.s("pjbh"))
                && (r.i("warehouseId") == 0 || num(p, "WarehouseId") == r.i("warehouseId")))));
        s.on("/Choose/pubChooseImgOne", this::partPhoto);
    }

    // ---------------------------------------------------------------- tech posts

    private JsonObject postOut(JsonObject p, JsonObject u) {
        JsonObject r = pub(p), author = st.user(num(p, "UserId"));
        r.addProperty("UserName", author == null ? "" : str(author, "UserName"));
        r.addProperty("UserImage", author == null ? "" : str(author, "UserImage"));
        r.addProperty("Thumbsup", list(p, "_Likes").size());
        r.addProperty("isThumbsup", has(list(p, "_Likes"), num(u, "Id")));
        return r;
    }

    private JsonObject posts(Req r) {
        JsonObject u = r.user();
        int type = r.i("techType");
        List<JsonObject> l = where(st.techPosts, p -> !bool(p, "IsDelete") && (type == 0 || num(p, "TechType") == type));
        l.sort(newest("Id"));
        JsonArray a = new JsonArray();
        for (JsonObject p : page(l, r.i("PageNo"), 10)) a.add(postOut(p, u));
        return o("techList", a);
    }

    private JsonObject newPost(Req r) {
        JsonObject u = r.user();
        String title = r.need("Title", "请输入标题");
        if (title.length() > 22) throw new Refused("标题不能超过22个字");
        if (find(st.techTypes, "Id", r.i("TechType")) == null) throw new Refused("请选择分类");
        List<String> tags = new ArrayList<>();
        for (String t : r.s("TagList", "").split(",")) {
            JsonObject tag = t.trim().matches("\\d+") ? find(st.techTags, "Id", Integer.parseInt(t.trim())) : null;
            if (tag != null) tags.add(str(tag, "TagName"));
        }
        List<String> images = st.saveList(r.s("ImageList"));
        String video = r.file == null ? null : st.save(r.file, r.fileName), thumb = st.saveB64(r.s("ImageBase64"));
        if (images.isEmpty() && video == null) throw new Refused("请至少上传一张图片或一段视频");
        int id = st.id();
        JsonArray pics = new JsonArray();
        for (String url : images) pics.add(o("Id", st.id(), "Pic", url, "PicType", 0, "SettlementId", 0, "IsVideo", false));
        st.techPosts.add(o("Id", id, "Title", title, "Content", r.s("Content", ""), "PicUrl", thumb != null ? thumb : images.isEmpty() ? "" : images.get(0),
                "VideoUrl", video == null ? "" : video, "IsVideo", video != null, "UserId", num(u, "Id"), "TechType", r.i("TechType"),
                "isRead", false, "IsDelete", false, "CreateTime", now(), "picList", pics, "TagList", tags, "_Likes", new JsonArray()));
        return o("Result", id);
    }

    private JsonObject post(Req r) {
        JsonObject p = find(st.techPosts, "Id", r.i("TechnologyId"));
        if (p == null || bool(p, "IsDelete")) throw new Refused("该内容已删除");
        return p;
    }

    private JsonObject like(Req r) {
        JsonObject u = r.user(), p = post(r);
        JsonArray likes = list(p, "_Likes");
        boolean liked = has(likes, num(u, "Id"));
        if (r.b("IsThumbsup") && !liked) likes.add(num(u, "Id"));
        if (!r.b("IsThumbsup") && liked)
            for (int i = 0; i < likes.size(); i++) if (likes.get(i).getAsInt() == num(u, "Id")) likes.remove(i--);
        return o("Result", likes.size());
    }

    /** Moves points from the caller to the post's author. */
    private JsonObject reward(Req r) {
        JsonObject u = r.user(), p = post(r), author = st.user(num(p, "UserId"));
        int score = r.i("Score");
        if (score < 1) throw new Refused("请选择打赏积分");
        if (author == null || author == u) throw new Refused("不能打赏自己");
        if (num(u, "score") < score) throw new Refused("积分不足");
        u.addProperty("score", num(u, "score") - score);
        author.addProperty("score", num(author, "score") + score);
        return o("Result", num(u, "score"));
    }

    // ---------------------------------------------------------------- points

    private JsonObject exchange(Req r) {
        JsonObject u = r.user(), item = find(st.exchangeItems, "Id", r.s("Id") != null ? r.i("Id") : r.i("ExchangeId"));
        if (item == null || bool(item, "IsDelete")) throw new Refused("商品不存在");
        if (num(item, "RemainNumber") < 1) throw new Refused("商品已兑完");
        int price = num(item, "Score"), before = num(u, "score");
        if (before < price) throw new Refused("积分不足");
        u.addProperty("score", before - price);
        item.addProperty("RemainNumber", num(item, "RemainNumber") - 1);
        JsonObject log = o("Id", st.id(), "Score", price, "Name", str(item, "Name"), "Pic", str(item, "Pic"), "CreateTime", now(),
                "UserId", num(u, "Id"), "BeScore", before, "ExchangeId", num(item, "Id"), "IsSure", false, "IsDelete", false,
                "UserName", str(u, "UserName"), "CompanyName", str(u, "CompanyName"), "MobilePhone", str(u, "MobilePhone"));
        st.exchangeLog.add(log);
        return o("Model1", log);
    }

    private JsonObject exchangeLog(Req r) {
        JsonObject u = r.user();
        List<JsonObject> l = where(st.exchangeLog, x -> num(x, "UserId") == num(u, "Id") && !bool(x, "IsDelete"));
        l.sort(newest("Id"));
        return o("Model1", pubAll(page(l, r.i("PageNo"), 10)));
    }

    private JsonObject barrages(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : where(st.barrages, b -> str(b, "CreateDate").startsWith(today()))) {
            JsonObject x = pub(b);
            x.addProperty("SiteName", st.siteName(num(b, "SiteId")));
            a.add(x);
        }
        return o("Model1", a);
    }

    private JsonObject barrage(Req r) {
        JsonObject u = r.user();
        if (type(u) == 4) throw new Refused("游客不能发送弹幕");
        String content = r.need("Content", "请输入弹幕内容");
        st.barrages.add(o("Id", st.id(), "Content", content, "UserId", num(u, "Id"), "SiteId", num(u, "SiteId"), "CreateDate", now()));
        return o();
    }

    // ---------------------------------------------------------------- warehouse parts (Retrofit, no Success envelope)

    private static JsonObject data(List<JsonObject> l) {
        return o("code", 0, "msg", "success", "data", o("list", pubAll(l)));
    }

    private JsonObject partPhoto(Req r) {
        String pjbh = r.need("pjbh", "配件编号不能为空");
        if (r.file == null) throw new Refused("图片不能为空");
        List<JsonObject> parts = where(st.warehouseParts, p -> pjbh.equals(str(p, "pjbh")));
        if (parts.isEmpty()) throw new Refused("配件不存在");
        String url = st.save(r.file, r.fileName);
        for (JsonObject p : parts) p.addProperty("pic_path", url);
        return o("code", 0, "msg", "上传成功", "data", o("url", url, "pjbh", pjbh));
    }
}
