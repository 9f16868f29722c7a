// Stand-in backend: parts orders (配件调拨 / 订货), from the draft through 待处理, 待确认, 待发货, 待收货 to done or cancelled.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import backend.StandInServer.Req;

import static backend.Store.*;

final class DeliveryRoutes {
    private final Store st;

    DeliveryRoutes(Store st) {
        this.st = st;
    }

    void register(StandInServer s) {
        s.on("/api/Delivery/GetMyDeliveryInfo", this::draft);
        s.on("/api/Delivery/UpLoadDeliveryFile", this::upload);
        s.on("/api/Delivery/DeleteImageInfo", this::deleteMedia);
        s.on("/api/Delivery/ChangeDetailNumber", this::changeNumber);
        s.on("/api/Delivery/ChangeRemark", this::changeRemark);
        s.on("/api/Delivery/GetUserUrgentType", r -> o("Model1", pubAll(rows(st.urgentTypes))));
        s.on("/api/Delivery/SubmmitDelivery", this::submit);
        s.on("/api/Delivery/GetDeliveryDetail", this::detail);
        s.on("/api/Delivery/GetCurrentDelivery", this::orders);
        s.on("/api/Delivery/GetNoReadDeliveryNumber", this::unread);
        s.on("/api/Delivery/SubmmitDistribution", r -> move(r, 1, 2, true));
        s.on("/api/Delivery/ConfirmDelivery", r -> move(r, 2, 3, false));
        s.on("/api/Delivery/DeliverGoods", r -> move(r, 3, 4, true));
        s.on("/api/Delivery/ReceivingGoods", r -> move(r, 4, 5, false));
        s.on("/api/Delivery/CancelledDelivery", r -> move(r, 1, 6, false));
    }

    private JsonObject draft(Req r) {
        JsonObject u = r.user();
        if (type(u) == 4 || type(u) == 5) throw new Refused("当前账号不能下单");
        for (JsonObject d : rows(st.deliveries))
            if (num(d, "UserId") == num(u, "Id") && num(d, "OrderStatus") == 0 && !bool(d, "IsDelete")) return st.deliveryReply(d, u);
        JsonObject d = o("Id", st.id(), "SiteId", num(u, "SiteId"), "UserId", num(u, "Id"), "DeliveryerId", "0", "Remark", "",
                "OrderStatus", 0, "EvaluateContent", "", "EvaluateLevel", 0, "IsDelete", false, "CreateTime", now(), "Urgent", "",
                "ModelName", "Delivery", "_ReadBy", new JsonArray(), "_Rows", new JsonArray());
        st.deliveries.add(d);
        return st.deliveryReply(d, u);
    }

    /** The order owner, or a sender, may change an order that is not finished. */
    private JsonObject editable(JsonObject u, JsonObject d) {
        if (num(d, "UserId") != num(u, "Id") && !(type(u) == 5 && st.seesDelivery(u, d))) throw new Refused("无权操作该订单");
        if (num(d, "OrderStatus") >= 5) throw new Refused("订单已结束，不能修改");
        return d;
    }

    private JsonObject[] row(Req r, JsonObject u, String key) {
        JsonObject[] dr = st.row(r.i(key));
        editable(u, dr[0]);
        return dr;
    }

    /** Adds a photo or video (with its cover) to a row; DetailId 0 starts a new row on the uploader's side. */
    private JsonObject upload(Req r) {
        JsonObject u = r.user(), d = editable(u, st.delivery(r.i("Id")));
        JsonObject row;
        if (r.i("DetailId") == 0) {
            row = o("Id", st.id(), "DeliveryId", num(d, "Id"), "Number", 1, "IsDelivery", type(u) == 5, "Remark", "",
                    "VideoImageList", new JsonArray(), "_Side", type(u) == 5 ? "sender" : "user");
        } else {
            row = find(list(d, "_Rows"), "Id", r.i("DetailId"));
            if (row == null) throw new Refused("配件明细不存在");
        }
        String image = st.saveB64(r.s("ImageBase64")), video = r.file == null ? null : st.save(r.file, r.fileName);
        if (image == null && video == null) throw new Refused("图片不能为空");
        JsonArray media = list(row, "VideoImageList");
        int sort = 0;
        for (JsonObject m : rows(media)) sort = Math.max(sort, num(m, "Sort"));
        media.add(o("id", st.id(), "Image", image == null ? "" : image, "Video", video == null ? "" : video, "IsVideo", video != null,
                "Sort", sort + 1, "DetailId", num(row, "Id")));
        if (r.i("DetailId") == 0) list(d, "_Rows").add(row);
        JsonObject out = pub(row);
        out.addProperty("Pic", image);
        out.addProperty("PicType", 0);
        return o("Model1", out);
    }

    private JsonObject deleteMedia(Req r) {
        JsonObject[] dr = row(r, r.user(), "Id");
        JsonArray media = list(dr[1], "VideoImageList");
        JsonObject m = find(media, "Sort", r.i("number"));
        if (m == null) throw new Refused("图片不存在");
        remove(media, m);
        if (media.size() == 0) remove(list(dr[0], "_Rows"), dr[1]);
        return o();
    }

    private JsonObject changeNumber(Req r) {
        JsonObject[] dr = row(r, r.user(), "Id");
        if (r.i("number") < 1) throw new Refused("数量不能小于1");
        dr[1].addProperty("Number", r.i("number"));
        return o();
    }

    private JsonObject changeRemark(Req r) {
        JsonObject[] dr = row(r, r.user(), "deliveryDetailId");
        dr[1].addProperty("Remark", r.s("Remark", ""));
        return o();
    }

    private JsonObject submit(Req r) {
        JsonObject u = r.user(), d = st.delivery(r.i("Id"));
        if (num(d, "UserId") != num(u, "Id")) throw new Refused("无权操作该订单");
        if (num(d, "OrderStatus") != 0) throw new Refused("订单已提交");
        if (where(list(d, "_Rows"), x -> "user".equals(str(x, "_Side"))).isEmpty()) throw new Refused("请先添加需要的配件");
        d.addProperty("Urgent", r.s("urgent", ""));
        d.addProperty("Remark", r.s("Remark", ""));
        d.addProperty("OrderStatus", 1);
        d.addProperty("CreateTime", now());
        st.touched(d, u);
        return o("Result", num(d, "Id"));
    }

    private JsonObject detail(Req r) {
        JsonObject u = r.user(), d = st.delivery(r.i("Id"));
        if (!st.seesDelivery(u, d)) throw new Refused("无权查看该订单");
        st.markRead(d, u);
        return st.deliveryReply(d, u);
    }

    private List<JsonObject> visible(JsonObject u) {
        return where(st.deliveries, d -> !bool(d, "IsDelete") && num(d, "OrderStatus") > 0 && st.seesDelivery(u, d));
    }

    /** Submitted orders the caller may see, newest first, 10 a page; OrderStatus filters (0 = all). */
    private JsonObject orders(Req r) {
        JsonObject u = r.user();
        int status = r.i("OrderStatus");
        List<JsonObject> l = where(arr(visible(u)), d -> status == 0 || num(d, "OrderStatus") == status);
        l.sort(newest("Id"));
        JsonArray a = new JsonArray();
        for (JsonObject d : page(l, r.i("PageNo"), 10)) a.add(st.deliveryModel(d, u));
        return o("Model1", a);
    }

    private JsonObject unread(Req r) {
        JsonObject u = r.user();
        int n = 0;
        for (JsonObject d : visible(u)) if (!has(list(d, "_ReadBy"), num(u, "Id"))) n++;
        return o("Result", n);
    }

    /** One step of the order: the sender acts on 1→2 and 3→4, the owner on 2→3, 4→5 (with rating) and cancels 1/2→6. */
    private JsonObject move(Req r, int from, int to, boolean bySender) {
        JsonObject u = r.user(), d = st.delivery(r.i("Id"));
        int status = num(d, "OrderStatus");
        if (bySender) {
            if (type(u) != 5 || !st.seesDelivery(u, d)) throw new Refused("只有配送员可以操作");
        } else if (num(d, "UserId") != num(u, "Id")) throw new Refused("无权操作该订单");
        if (status != from && !(to == 6 && status == 2)) throw new Refused(to == 6 ? "当前状态不能取消" : "订单状态已改变，请刷新");
        if (to == 2) d.addProperty("DeliveryerId", String.valueOf(num(u, "Id")));
        if (to == 5) {
            d.addProperty("EvaluateContent", r.s("EvaluateContent", ""));
            // StartLevel is the stars given (0-5); the level is kept ×10, as the orderer's screen reads it back.
            d.addProperty("EvaluateLevel", Math.max(0, Math.min(5, r.i("StartLevel"))) * 10);
        }
        d.addProperty("OrderStatus", to);
        st.touched(d, u);
        return o("Result", to);
    }
}
