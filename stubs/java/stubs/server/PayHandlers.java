/*
 * Stand-in for the app's server: learning cards (job J47) and memberships. A card is one of
 * the content's "payCards"; activating it gives its courses or coins to the user, once. A
 * membership is one of "payVips"; its order is paid only as ShopHandlers says. "payVipTrial" is
 * the trial membership a user may claim once. It also draws the pictures that shares carry:
 * a plain poster and the QR code of a page, made with zxing, and serves a native share's content
 * per share type ("shares"), with a token it keeps for the user.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Cards are verified by code, shown with the products they open, and activated with the chosen
 * products. The codes of activated cards are kept here. A paid membership sets the user's member_info.
 */
final class PayHandlers {

    private PayHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();
        Set<String> usedCards = new HashSet<>();

        // Memberships
        server.route("shop/vip/list", c -> Content.wrap("vlist", content.list("payVips")));
        server.route("shop/vip/get", c -> vipGoods(content, c.required("id")));
        server.route("shop/vip/add", c -> {
            JsonObject vip = content.require("payVips", "id", c.required("gid"));
            JsonObject order = new JsonObject();
            order.addProperty("uid", c.uid());
            order.add("vipid", vip.get("id"));
            order.addProperty("gid", "vip" + vip.get("id").getAsString());
            order.add("title", vip.get("name"));
            order.addProperty("price", vip.get("price").getAsString());
            order.addProperty("ptype", c.param("ptype"));
            order.addProperty("state", 0);
            order.addProperty("pstate", 0);
            state.addOrder(order);
            JsonObject payOrder = new JsonObject();
            payOrder.add("id", order.get("id"));
            payOrder.add("ordersn", order.get("ordersn"));
            JsonObject res = new JsonObject();
            res.add("order", payOrder);
            res.add("order_id", order.get("id"));
            res.addProperty("url", "qingke://com.txapp?act=order_center_list");
            ShopHandlers.addPayInfo(res, order, c.param("ptype"));
            return res;
        });

        // a new user's trial membership, claimed once
        server.route("user/info/receive", c -> {
            JsonObject trial = content.obj("payVipTrial");
            if (state.findInList(c.uid(), "viptrial", "uid", c.uid()) != null) {
                throw new Call.Failure(0, "已经领取过了");
            }
            JsonObject claimed = new JsonObject();
            claimed.addProperty("uid", c.uid());
            state.addToList(c.uid(), "viptrial", claimed);
            setVip(state, c.uid(), 2, trial.get("days").getAsLong());
            return Content.wrap("course_location", trial.get("course_location"));
        });

        // Learning cards
        server.route("shop/card/verify", c -> {
            JsonObject card = card(content, usedCards, c.param("code"));
            JsonObject info = new JsonObject();
            for (String field : new String[] {"code", "type", "gids", "gnum", "scores", "title"}) {
                info.add(field, card.get(field));
            }
            info.addProperty("id", card.get("code").getAsString());
            info.addProperty("msg", "可开通：" + card.get("title").getAsString());
            return Content.wrap("info", info);
        });
        server.route("shop/card/get", c -> {
            JsonObject card = card(content, usedCards, c.param("code"));
            JsonObject info = new JsonObject();
            for (String field : new String[] {"code", "type", "gnum", "scores"}) {
                info.add(field, card.get(field));
            }
            info.addProperty("id", card.get("code").getAsString());
            // the card's courses under their subjects, and in each subject by grade (the category)
            JsonArray goods = new JsonArray();
            JsonArray subjects = new JsonArray();
            JsonArray categories = new JsonArray();
            Set<String> listed = new HashSet<>();
            for (String gid : card.get("gids").getAsString().split(",")) {
                JsonObject product = content.require("products", "gid", gid);
                String subject = product.get("subject").getAsString();
                String category = subject + "-" + product.get("grade").getAsString();
                if (listed.add(subject)) {
                    subjects.add(content.require("subjects", "id", subject));
                }
                if (listed.add(category)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", category);
                    item.addProperty("cid", subject);
                    item.addProperty("title", ShopHandlers.gradeName(content, product.get("grade").getAsString()));
                    categories.add(item);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", gid);
                item.add("title", product.get("title"));
                item.add("cid", product.get("grade"));
                item.addProperty("cateid", category);
                goods.add(item);
            }
            JsonObject res = new JsonObject();
            res.add("info", info);
            res.add("goods", goods);
            res.add("subject", subjects);
            res.add("category", categories);
            return res;
        });
        server.route("shop/card/active", c -> {
            String uid = c.uid();
            JsonObject card = card(content, usedCards, c.param("code"));
            String text;
            if (card.has("scores") && card.get("scores").getAsInt() > 0) {
                state.addCoins(uid, card.get("scores").getAsInt(), card.get("title").getAsString());
                text = "已获得" + card.get("scores").getAsString() + "学习币";
            } else {
                String chosen = c.required("gids");
                int allowed = card.has("gnum") ? card.get("gnum").getAsInt() : 0;
                String[] gids = chosen.split(",");
                if (allowed > 0 && gids.length > allowed) {
                    throw new Call.Failure(0, "最多可选" + allowed + "门课程");
                }
                StringBuilder titles = new StringBuilder();
                for (String gid : gids) {
                    if (!("," + card.get("gids").getAsString() + ",").contains("," + gid + ",")) {
                        throw new Call.Failure(0, "学习卡不能开通该课程");
                    }
                    JsonObject product = content.require("products", "gid", gid);
                    HomeHandlers.grantProduct(state, uid, product);
                    titles.append(titles.length() > 0 ? "、" : "").append(product.get("title").getAsString());
                }
                text = "已开通：" + titles;
            }
            usedCards.add(card.get("code").getAsString());
            JsonObject used = new JsonObject();
            used.add("code", card.get("code"));
            used.addProperty("ctime", System.currentTimeMillis() / 1000);
            state.addToList(uid, "card", used);
            JsonObject info = new JsonObject();
            info.add("code", card.get("code"));
            info.add("title", card.get("title"));
            info.addProperty("content", text);
            info.add("deadline", card.get("deadline"));
            return Content.wrap("info", info);
        });

        // A native share's content: the share type's entry, its address made from src and cid,
        // and a token the server keeps for the user
        server.route("misc/share/get", c -> {
            JsonObject share = content.find("shares", "tid", c.required("tid"));
            if (share == null) {
                throw new Call.Failure(0, "不支持的分享类型");
            }
            share.addProperty("url", server.getBaseUrl() + share.get("url").getAsString()
                    .replace("{src}", c.param("src")).replace("{cid}", c.param("cid")));
            share.addProperty("pic", server.getBaseUrl() + "share/poster.png");
            share.addProperty("token", UUID.randomUUID().toString());
            JsonObject issued = new JsonObject();
            for (String field : new String[] {"token", "tid", "url"}) {
                issued.add(field, share.get(field));
            }
            state.addToList(c.uid(), "share", issued);
            return share;
        });

        // Share pictures: a web page's poster, and the QR code of the page a poster leads to
        server.route("share/poster.png", c -> {
            BufferedImage poster = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < poster.getHeight(); y++) {
                for (int x = 0; x < poster.getWidth(); x++) {
                    poster.setRGB(x, y, 0xFFD400);
                }
            }
            return png(poster);
        });
        server.route("share/qrcode.png", c -> {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(c.required("url"), BarcodeFormat.QR_CODE, 200, 200);
                BufferedImage code = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        code.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                return png(code);
            } catch (WriterException e) {
                throw new Call.Failure(0, e.getMessage());
            }
        });
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A membership's pay page: its plan, price and what comes with it. */
    private static JsonObject vipGoods(Content content, String id) {
        JsonObject vip = content.require("payVips", "id", id);
        JsonObject res = new JsonObject();
        res.add("price", vip.get("price"));
        res.add("m_price", vip.get("m_price"));
        res.addProperty("r_price", vip.get("m_price").getAsDouble() - vip.get("price").getAsDouble());
        res.add("vip", vip);
        res.add("alist", new JsonArray());
        res.add("privlist", new JsonArray());
        res.add("details", new JsonObject());
        return res;
    }

    /** Makes the buyer of a paid membership order a member for the plan's days. */
    static void grantVip(ServerState state, Content content, JsonObject order) {
        JsonObject vip = content.require("payVips", "id", order.get("vipid").getAsString());
        setVip(state, order.get("uid").getAsString(), 1, vip.get("validity").getAsLong());
    }

    /**
     * The user's member_info: a member of the given type (1 bought, 2 trial) for some days from now;
     * the membership links it had stay. A trial leaves a bought membership the user still holds as
     * it is.
     */
    private static void setVip(ServerState state, String uid, int type, long days) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject info = state.getUser(uid).has("member_info") ? state.getUser(uid).getAsJsonObject("member_info") : new JsonObject();
        if (type == 2 && info.has("expire_time") && info.get("vip_type").getAsInt() == 1
                && info.get("expire_time").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0) {
            return;
        }
        info.addProperty("is_vip", 1);
        info.addProperty("vip_type", type);
        info.addProperty("now_date", now);
        info.addProperty("expire_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date((now + days * 24 * 3600) * 1000)));
        state.getUser(uid).add("member_info", info);
    }

    /** The card with the code, if it exists and is not yet used; else the call fails. */
    private static JsonObject card(Content content, Set<String> usedCards, String code) {
        JsonObject card = null;
        for (JsonElement item : content.list("payCards")) {
            if (item.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                card = item.getAsJsonObject();
            }
        }
        if (card == null) {
            throw new Call.Failure(0, "学习卡号不存在，请核对后重新输入");
        }
        if (usedCards.contains(card.get("code").getAsString())) {
            throw new Call.Failure(0, "该学习卡已被激活");
        }
        return card;
    }
}
