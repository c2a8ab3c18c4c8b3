/*
 * Stand-in for the app's server: goods, orders, addresses, coupons, cart, study coins, messages
 * and feedback (jobs J44-J50, J59, J60). It takes no money: an order is paid only with coins, at
 * price zero, or by a test through ServerState; WeChat and Alipay orders stay unpaid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Goods are the content's products; orders, addresses, cart items, coin log, messages and
 * feedback live in the server state per user.
 */
final class ShopHandlers {

    /** Where a paid order's refund page is served (parameter ordersn). */
    private static final String REFUND_PAGE = "shop/refund/page";

    private ShopHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        // Goods and orders
        Handler goods = c -> goods(content, state, c.uid(), c.param("gid").isEmpty() ? c.required("id") : c.param("gid"),
                c.param("couponid"));
        server.route("shop/goods/get", goods);
        server.route("shop/goods/nget", goods);
        server.route("shop/goods/getprice", goods);
        server.route("plats/order/nget", c -> coinGoods(content, state, c));
        Handler addOrder = c -> {
            JsonObject product = coinGoods(content, state, c);
            JsonObject order = new JsonObject();
            order.addProperty("uid", c.uid());
            order.addProperty("gid", product.get("gid").getAsString());
            order.addProperty("title", product.get("title").getAsString());
            order.addProperty("price", product.get("price").getAsString());
            // the price (with its freight) before the coupon, and the coupon's amount
            order.addProperty("tprice", String.format("%.2f", product.get("price").getAsDouble() + product.get("r_price").getAsDouble()));
            order.add("cprice", product.get("r_price"));
            order.add("scores", product.get("scores"));
            order.addProperty("ptype", c.param("ptype"));
            order.addProperty("aid", c.param("aid"));
            order.addProperty("couponid", c.param("couponid"));
            order.addProperty("state", 0);
            order.addProperty("pstate", 0);
            state.addOrder(order);
            JsonObject payOrder = new JsonObject();
            payOrder.add("id", order.get("id"));
            payOrder.add("ordersn", order.get("ordersn"));
            payOrder.add("title", order.get("title"));
            payOrder.add("price", order.get("price"));
            JsonObject res = new JsonObject();
            res.add("order", payOrder);
            res.add("order_id", order.get("id"));
            boolean zero = Double.parseDouble(product.get("price").getAsString()) == 0 && product.get("scores").getAsInt() == 0;
            res.addProperty("zeropay", zero);
            if (!zero) {
                addPayInfo(res, order, c.param("ptype"));
            }
            return res;
        };
        server.route("shop/order/nadd", addOrder);
        server.route("plats/order/add", addOrder);
        server.route("shop/order/zero", c -> {
            JsonObject order = myOrder(c, state, c.required("ordersn"));
            if (Double.parseDouble(order.get("price").getAsString()) != 0 || coins(order) > 0) {
                throw new Call.Failure(0, "订单需要支付");
            }
            markPaid(state, content, order);
            return null;
        });
        // a coin order takes its coins; an order priced in money is not paid with coins
        server.route("plats/scores/pay", c -> {
            JsonObject order = myOrder(c, state, c.required("ordersn"));
            if (Double.parseDouble(order.get("price").getAsString()) != 0) {
                throw new Call.Failure(0, "订单需要支付");
            }
            state.addCoins(c.uid(), -coins(order), order.get("title").getAsString());
            markPaid(state, content, order);
            return null;
        });
        server.route("shop/order/get", c -> myOrder(c, state, c.required("id")));
        server.route("plats/order/detail", c -> {
            JsonObject order = myOrder(c, state, c.required("id")).deepCopy();
            // the way a paid order was paid; the detail's states: 1 paid, 2 to pay, 5 refunded
            int paid = order.get("pstate").getAsInt();
            order.addProperty("pname", paid == 1 ? payName(order.get("ptype").getAsString()) : "");
            order.addProperty("state", order.has("nstate") && order.get("nstate").getAsInt() == 7 ? 5 : paid == 1 ? 1 : 2);
            if (!order.has("tprice")) {
                order.add("tprice", order.get("price"));
            }
            // the address the goods are sent to, from the user's addresses (aid is its id)
            JsonObject address = order.has("aid") ? state.findInList(c.uid(), "address", "id", order.get("aid").getAsString()) : null;
            order.remove("address");
            if (address != null) {
                JsonObject to = new JsonObject();
                to.add("name", address.get("name"));
                to.add("phone", address.get("phone"));
                to.addProperty("address", (address.has("subcity") ? address.get("subcity").getAsString() : "")
                        + (address.has("addr") ? address.get("addr").getAsString() : ""));
                order.add("address", to);
            }
            order.add("ispay", order.get("pstate"));
            order.add("goods_list", goodsList(content, order));
            return order;
        });

        // Order list and refund
        server.route("plats/order/orderlist", c -> {
            JsonArray list = new JsonArray();
            // type: "0" all, "1" paid, "2" to pay, "3" cancelled, "5" refunded
            String type = c.param("type");
            List<JsonObject> orders = state.getOrders(c.uid());
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).deepCopy();
                int paid = order.get("pstate").getAsInt();
                int nstate = order.has("nstate") ? order.get("nstate").getAsInt() : paid;
                if (type.equals("1") && nstate != 1 || type.equals("2") && nstate != 0
                        || type.equals("3") && nstate != 3 || type.equals("5") && nstate != 7) {
                    continue;
                }
                order.addProperty("nstate", nstate);
                order.addProperty("btype", paid == 1 ? "30" : "10");
                order.addProperty("url", "qingke://com.txapp?act=goods_pay&id=" + order.get("gid").getAsString());
                // a priced order, paid and not yet refunded, offers its refund page
                if (paid == 1 && !order.has("isrefund") && order.get("price").getAsDouble() > 0) {
                    order.addProperty("eurl", server.getBaseUrl() + REFUND_PAGE + "?ordersn=" + order.get("ordersn").getAsString());
                }
                order.add("goods_list", goodsList(content, order));
                list.add(order);
            }
            return Content.page(list, c.intParam("skip", 0), c.intParam("psize", 20));
        });
        // the refund page of a paid order: what it was and the amount that goes back
        server.route(REFUND_PAGE, c -> {
            JsonObject order = state.getOrder(c.required("ordersn"));
            if (order == null || order.get("pstate").getAsInt() != 1) {
                throw new Call.Failure(0, "订单未支付，不能退款");
            }
            return StubServer.page("申请退款", "订单号：" + order.get("ordersn").getAsString() + "\n"
                    + order.get("title").getAsString() + "\n退款金额：¥" + order.get("price").getAsString());
        });
        server.route("plats/refund/order/apply", c -> {
            JsonObject order = myOrder(c, state, c.required("ordersn"));
            if (order.get("pstate").getAsInt() != 1) {
                throw new Call.Failure(0, "订单未支付，不能退款");
            }
            order.addProperty("isrefund", 1);
            order.addProperty("nstate", 6);
            JsonObject res = new JsonObject();
            res.addProperty("refundstatus", 2);
            return res;
        });

        // Addresses
        server.route("misc/addr/list", c -> Content.page(state.getList(c.uid(), "address"), 0, 0));
        server.route("misc/addr/get", c -> {
            JsonObject address = state.findInList(c.uid(), "address", "id", c.required("id"));
            if (address == null) {
                throw new Call.Failure(0, "地址不存在");
            }
            return address;
        });
        server.route("misc/addr/add", c -> {
            String uid = c.uid();
            JsonObject address = c.param("id").isEmpty() ? null : state.findInList(uid, "address", "id", c.param("id"));
            if (address == null) {
                address = state.addToList(uid, "address", new JsonObject());
            }
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!e.getKey().equals("id")) {
                    address.addProperty(e.getKey(), e.getValue());
                }
            }
            address.addProperty("uid", uid);
            return null;
        });
        server.route("misc/addr/del", c -> {
            if (!state.removeFromList(c.uid(), "address", "id", c.required("id"))) {
                throw new Call.Failure(0, "地址不存在");
            }
            return null;
        });
        server.route("misc/addr/setdef", c -> {
            String id = c.required("id");
            for (JsonElement item : state.getList(c.uid(), "address")) {
                JsonObject address = item.getAsJsonObject();
                address.addProperty("ismo", address.get("id").getAsString().equals(id) ? "1" : "0");
            }
            return null;
        });

        // Coupons, J45 cart
        // my coupons, and the coupons to claim marked with whether the user holds them
        server.route("shop/coupon/list", c -> {
            JsonArray mine = new JsonArray();
            for (JsonElement item : state.getList(c.uid(), "coupon")) {
                mine.add(coupon(item.getAsJsonObject(), 1));
            }
            return Content.page(mine, c.intParam("skip", 0), 20);
        });
        server.route("shop/coupon/newcouponlist", c -> {
            JsonArray offered = new JsonArray();
            for (JsonElement item : content.list("coupons")) {
                String id = item.getAsJsonObject().get("id").getAsString();
                offered.add(coupon(item.getAsJsonObject(), state.findInList(c.uid(), "coupon", "id", id) == null ? 0 : 1));
            }
            return Content.page(offered, c.intParam("skip", 0), 20);
        });
        // the user's coupons that apply to the goods (gid, a cart's several joined by commas) on
        // their pay page
        server.route("shop/coupon/listbygid", c -> {
            JsonArray fitting = new JsonArray();
            for (JsonObject item : fittingCoupons(state, c.uid(), goodsPrice(content, c.required("gid").split(",")))) {
                fitting.add(coupon(item, 1));
            }
            return Content.page(fitting, c.intParam("skip", 0), 20);
        });
        server.route("shop/interest/list", c -> Content.page(new JsonArray(), 0, 20));
        server.route("shop/coupon/acquire", c -> {
            JsonObject coupon = content.require("coupons", "id", c.required("couponid"));
            if (state.findInList(c.uid(), "coupon", "id", coupon.get("id").getAsString()) != null) {
                throw new Call.Failure(0, "已经领取过了");
            }
            state.addToList(c.uid(), "coupon", coupon);
            return null;
        });
        // The shop's pages put goods in the cart ({gid}); the app lists them by grade, prices a
        // choice and orders it.
        server.route("plats/shoppingcart/list", c -> {
            JsonArray grades = new JsonArray();
            for (JsonElement item : state.getList(c.uid(), "cart")) {
                JsonObject product = content.require("products", "gid", item.getAsJsonObject().get("gid").getAsString());
                String grade = product.get("grade").getAsString();
                JsonObject group = null;
                for (JsonElement g : grades) {
                    if (g.getAsJsonObject().get("grade").getAsString().equals(grade)) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("grade", grade);
                    group.addProperty("grade_title", gradeName(content, grade));
                    group.add("goods", new JsonArray());
                    grades.add(group);
                }
                JsonObject entry = new JsonObject();
                entry.add("id", item.getAsJsonObject().get("id"));
                entry.add("goodsid", product.get("gid"));
                entry.add("skuid", product.get("gid"));
                entry.add("title", product.get("title"));
                entry.add("price", product.get("price"));
                entry.add("mprice", product.get("o_price"));
                entry.addProperty("isbuy", state.findInList(c.uid(), "course", "gid", product.get("gid").getAsString()) == null ? 0 : 1);
                entry.addProperty("state", 1);
                entry.add("url", product.get("url"));
                group.getAsJsonArray("goods").add(entry);
            }
            JsonObject res = new JsonObject();
            res.add("discount_tip", content.obj("cartTip"));
            res.add("list", grades);
            return res;
        });
        server.route("plats/shoppingcart/remove", c -> {
            for (String id : c.required("cartid").split(",")) {
                state.removeFromList(c.uid(), "cart", "id", id);
            }
            return null;
        });
        server.route("plats/compute/cartcompute", c -> cartPrice(content, state, c.uid(), c.required("skuid").split(","),
                c.param("couponid")));
        server.route("plats/order/prepare", c -> {
            JsonArray chosen = JsonParser.parseString(c.required("choosegoods")).getAsJsonArray();
            String[] skuids = new String[chosen.size()];
            JsonArray goodsList = new JsonArray();
            for (int i = 0; i < chosen.size(); i++) {
                JsonObject choice = chosen.get(i).getAsJsonObject();
                skuids[i] = choice.get("skuid").getAsString();
                JsonObject product = content.require("products", "gid", skuids[i]);
                JsonObject entry = new JsonObject();
                entry.add("grade", product.get("grade"));
                entry.add("goodsid", product.get("gid"));
                entry.add("skuid", product.get("gid"));
                entry.add("cartid", choice.get("cartid"));
                entry.add("title", product.get("title"));
                entry.add("intro", product.get("intro"));
                entry.add("onpic", product.get("pic"));
                goodsList.add(entry);
            }
            JsonObject res = cartPrice(content, state, c.uid(), skuids, null);
            // goods that are delivered ask for the address they are sent to
            res.addProperty("isaddr", 0);
            for (String skuid : skuids) {
                JsonObject addr = deliveryAddress(state, c.uid(), content.require("products", "gid", skuid));
                if (addr != null) {
                    res.addProperty("isaddr", 1);
                    res.add("addr", addr);
                }
            }
            res.add("goods_list", goodsList);
            return res;
        });
        // one order for the chosen goods; they leave the cart
        server.route("plats/order/create", c -> {
            JsonArray chosen = JsonParser.parseString(c.required("choosegoods")).getAsJsonArray();
            StringBuilder gids = new StringBuilder();
            StringBuilder titles = new StringBuilder();
            for (JsonElement item : chosen) {
                JsonObject product = content.require("products", "gid", item.getAsJsonObject().get("goodsid").getAsString());
                gids.append(gids.length() == 0 ? "" : ",").append(product.get("gid").getAsString());
                titles.append(titles.length() == 0 ? "" : "、").append(product.get("title").getAsString());
            }
            JsonObject price = cartPrice(content, state, c.uid(), gids.toString().split(","), c.param("couponid"));
            JsonObject order = new JsonObject();
            order.addProperty("uid", c.uid());
            order.addProperty("gid", gids.toString());
            order.addProperty("title", titles.toString());
            order.add("price", price.get("price"));
            // the price before the coupon, and the coupon's amount
            order.add("tprice", price.get("o_price"));
            order.add("cprice", price.get("r_price"));
            order.addProperty("ptype", c.param("ptype"));
            order.addProperty("aid", c.param("aid"));
            order.addProperty("couponid", c.param("couponid"));
            order.addProperty("state", 0);
            order.addProperty("pstate", 0);
            state.addOrder(order);
            for (JsonElement item : chosen) {
                state.removeFromList(c.uid(), "cart", "id", item.getAsJsonObject().get("cartid").getAsString());
            }
            JsonObject payOrder = new JsonObject();
            payOrder.add("id", order.get("id"));
            payOrder.add("ordersn", order.get("ordersn"));
            payOrder.add("title", order.get("title"));
            payOrder.add("price", order.get("price"));
            JsonObject res = new JsonObject();
            res.addProperty("code", 0);
            res.add("order", payOrder);
            res.add("order_id", order.get("id"));
            addPayInfo(res, order, c.param("ptype"));
            return res;
        });

        // Study coins
        server.route("user/scores/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject entry : state.getCoinLog(c.uid())) {
                JsonObject item = new JsonObject();
                item.add("intro", entry.get("title"));
                item.addProperty("scores", entry.get("scores").getAsString());
                item.add("ctime", entry.get("ctime"));
                list.add(item);
            }
            return Content.page(list, c.intParam("skip", 0), c.intParam("psize", 20));
        });
        server.route("user/scores/add", c -> {
            JsonObject rule = content.require("coinRules", "cmd", c.required("cmd"));
            JsonObject res = new JsonObject();
            res.addProperty("scores", state.addCoins(c.uid(), rule.get("scores").getAsInt(), rule.get("title").getAsString()));
            return res;
        });

        // Messages
        server.route("user/msg/list", c -> {
            ensureMessages(state, content, c.uid());
            return Content.page(state.getList(c.uid(), "msg"), c.intParam("skip", 0), c.intParam("psize", 20));
        });
        server.route("user/msg/add", c -> {
            ensureMessages(state, content, c.uid());
            JsonObject msg = state.findInList(c.uid(), "msg", "id", c.required("id"));
            if (msg == null) {
                throw new Call.Failure(0, "消息不存在");
            }
            // state 10 holds attachments to claim, 20 claimed ones: each is credited once, by its
            // kind (study coins, or flowers to the user's credits)
            if (msg.get("state").getAsInt() == 20) {
                throw new Call.Failure(0, "已领取");
            }
            for (JsonElement e : msg.get("state").getAsInt() == 10 && msg.has("attach") ? msg.getAsJsonArray("attach") : new JsonArray()) {
                JsonObject attach = e.getAsJsonObject();
                int num = attach.get("num").getAsInt();
                if ("学币".equals(attach.get("name").getAsString())) {
                    state.addCoins(c.uid(), num, msg.get("title").getAsString());
                } else if ("小红花".equals(attach.get("name").getAsString())) {
                    JsonObject user = c.user();
                    user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + num);
                }
            }
            msg.addProperty("isread", 1);
            msg.addProperty("state", msg.get("state").getAsInt() == 10 ? 20 : 1);
            return null;
        });

        // Feedback and FAQ
        server.route("misc/faq/list", c -> Content.page(content.list("faq"), 0, 0));
        server.route("misc/feedback/add", c -> {
            JsonObject feed = new JsonObject();
            feed.addProperty("content", c.required("content"));
            feed.addProperty("contact", c.param("contact"));
            feed.addProperty("reply", "");
            feed.addProperty("ctime", System.currentTimeMillis() / 1000);
            state.addToList(c.uid(), "feedback", feed);
            return null;
        });
        server.route("misc/feedback/list", c ->
                Content.page(state.getList(c.uid(), "feedback"), c.intParam("skip", 0), c.intParam("psize", 20)));
    }

    /** The name of a way to pay (ptype) as an order shows it. */
    private static String payName(String ptype) {
        switch (ptype) {
            case "1":
                return "支付宝支付";
            case "2":
                return "微信支付";
            case "15":
                return "学币支付";
            default:
                return "";
        }
    }

    /**
     * What the WeChat or Alipay app needs to take a priced order's payment; the payment itself
     * never completes here.
     */
    static void addPayInfo(JsonObject res, JsonObject order, String ptype) {
        if (ptype.equals("2")) {
            JsonObject wxpay = new JsonObject();
            wxpay.addProperty("return_code", "SUCCESS");
            wxpay.addProperty("appid", "wx" + order.get("id").getAsString());
            wxpay.addProperty("mch_id", "10000100");
            wxpay.addProperty("prepay_id", "wx" + order.get("ordersn").getAsString());
            wxpay.addProperty("nonce_str", order.get("ordersn").getAsString());
            wxpay.addProperty("timestamp", order.get("ctime").getAsString());
            wxpay.addProperty("sign", order.get("ordersn").getAsString());
            res.add("wxpay", wxpay);
        } else if (ptype.equals("1")) {
            JsonObject alipay = new JsonObject();
            alipay.addProperty("orderStr", "out_trade_no=" + order.get("ordersn").getAsString()
                    + "&total_amount=" + order.get("price").getAsString());
            res.add("alipay", alipay);
        }
    }

    /**
     * The price of a choice of goods (by sku, which is the goods id) with their freight and the
     * coupon couponid taken off, the goods' amount (their prices with freight, as the cart's pay
     * page shows it) and their list prices. The cart asks with couponid -1, and its pay page at
     * first with none (null), for the best of the user's coupons that the goods reach: the cart
     * is offered it unused, the pay page uses it; an empty couponid uses no coupon.
     */
    private static JsonObject cartPrice(Content content, ServerState state, String uid, String[] skuids, String couponid) {
        double price = 0;
        double original = 0;
        for (String skuid : skuids) {
            JsonObject product = content.require("products", "gid", skuid);
            price += product.get("price").getAsDouble() + freight(product);
            original += product.get("o_price").getAsDouble();
        }
        List<JsonObject> fitting = fittingCoupons(state, uid, goodsPrice(content, skuids));
        JsonObject best = null;
        for (JsonObject coupon : fitting) {
            best = best == null || coupon.get("price").getAsDouble() > best.get("price").getAsDouble() ? coupon : best;
        }
        boolean offer = couponid == null || couponid.equals("-1");
        JsonObject cut = couponCut(fitting, !offer ? couponid : best == null ? "" : best.get("id").getAsString());
        if ("-1".equals(couponid)) {
            cut.addProperty("use", 0);
        }
        double off = cut.get("use").getAsInt() == 1 ? cut.get("price").getAsDouble() : 0;
        JsonObject res = new JsonObject();
        res.addProperty("price", String.format("%.2f", price - off));
        res.addProperty("o_price", String.format("%.2f", price));
        res.addProperty("m_price", String.format("%.2f", original));
        res.addProperty("r_price", String.format("%.2f", off));
        JsonObject none = new JsonObject();
        none.addProperty("id", 0);
        JsonObject details = new JsonObject();
        details.add("coupon", cut.has("id") ? cut : none);
        details.add("multiple", none);
        res.add("details", details);
        return res;
    }

    static String gradeName(Content content, String grade) {
        for (JsonElement group : content.list("gradeGroups")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("list")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(grade)) {
                    return item.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    /**
     * The goods as its pay page reads them: the price to pay, its freight added and the chosen
     * coupon (couponid, which may be empty) taken off, and in details how many of the user's
     * coupons apply and which is used.
     */
    private static JsonObject goods(Content content, ServerState state, String uid, String gid, String couponid) {
        JsonObject product = content.require("products", "gid", gid);
        JsonObject cut = couponCut(fittingCoupons(state, uid, product.get("price").getAsDouble()), couponid);
        double off = cut.get("use").getAsInt() == 1 ? cut.get("price").getAsDouble() : 0;
        // the list price, the goods' price before freight and coupon, and the price to pay
        product.add("m_price", product.get("o_price"));
        product.addProperty("o_price", String.format("%.2f", product.get("price").getAsDouble()));
        product.addProperty("price", String.format("%.2f", product.get("price").getAsDouble() + freight(product) - off));
        product.addProperty("pay_price", product.get("price").getAsString());
        product.addProperty("r_price", String.format("%.2f", off));
        JsonObject details = new JsonObject();
        details.add("coupon", cut);
        product.add("details", details);
        if (deliveryAddress(state, uid, product) != null) {
            product.add("addr", deliveryAddress(state, uid, product));
        }
        return product;
    }

    /**
     * The goods as an order takes them (gid, couponid): paid with their coins (scores) and no money
     * when the app asks to use coins (use_scores 1) and the goods have a coin price, otherwise with
     * money alone.
     */
    private static JsonObject coinGoods(Content content, ServerState state, Call c) {
        JsonObject product = goods(content, state, c.uid(), c.required("gid"), c.param("couponid"));
        if (c.param("use_scores").equals("1") && product.get("scores").getAsInt() > 0) {
            product.addProperty("price", "0.00");
        } else {
            product.addProperty("scores", 0);
        }
        return product;
    }

    /** The coins an order costs; 0 for an order paid with money. */
    private static int coins(JsonObject order) {
        return order.has("scores") ? order.get("scores").getAsInt() : 0;
    }

    /** The freight of goods that are delivered; 0 for goods that are not. */
    private static double freight(JsonObject product) {
        return product.has("freight") ? product.get("freight").getAsDouble() : 0;
    }

    /**
     * Where goods that are delivered (those with a freight) are sent: the user's default address,
     * or id 0 for the user to choose one; null for goods that are not delivered.
     */
    private static JsonObject deliveryAddress(ServerState state, String uid, JsonObject product) {
        if (!product.has("freight")) {
            return null;
        }
        JsonObject address = state.findInList(uid, "address", "ismo", "1");
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", 0);
        }
        return address;
    }

    /** The price of goods (by id) before freight and coupon. */
    private static double goodsPrice(Content content, String[] gids) {
        double price = 0;
        for (String gid : gids) {
            price += content.require("products", "gid", gid).get("price").getAsDouble();
        }
        return price;
    }

    /** The user's unused coupons whose least spend the goods' price reaches. */
    private static List<JsonObject> fittingCoupons(ServerState state, String uid, double price) {
        List<JsonObject> fitting = new ArrayList<>();
        for (JsonElement item : state.getList(uid, "coupon")) {
            JsonObject coupon = item.getAsJsonObject();
            if (coupon.get("state").getAsInt() == 0 && price >= coupon.get("minprice").getAsDouble()) {
                fitting.add(coupon);
            }
        }
        return fitting;
    }

    /**
     * A pay page's coupon details: how many of the fitting coupons there are, and the chosen one
     * (couponid, none when empty), which is used.
     */
    private static JsonObject couponCut(List<JsonObject> fitting, String couponid) {
        JsonObject cut = new JsonObject();
        cut.addProperty("total", fitting.size());
        cut.addProperty("use", 0);
        if (!couponid.isEmpty()) {
            JsonObject chosen = null;
            for (JsonObject coupon : fitting) {
                chosen = coupon.get("id").getAsString().equals(couponid) ? coupon : chosen;
            }
            if (chosen == null) {
                throw new Call.Failure(0, "优惠券不可用");
            }
            cut.add("id", chosen.get("id"));
            cut.add("title", chosen.get("title"));
            cut.add("price", chosen.get("price"));
            cut.addProperty("use", 1);
        }
        return cut;
    }

    /** An order's goods as the order list and detail show them. */
    private static JsonArray goodsList(Content content, JsonObject order) {
        JsonArray goods = new JsonArray();
        // a cart's order holds several goods
        for (String gid : order.get("gid").getAsString().split(",")) {
            // a membership order has no product: it shows by its own title
            JsonObject product = content.find("products", "gid", gid);
            JsonObject item = new JsonObject();
            item.addProperty("goodsid", gid);
            item.add("title", order.get("title"));
            if (product != null) {
                item.add("title", product.get("title"));
                item.add("intro", product.get("intro"));
                item.add("onpic", product.get("pic"));
                item.add("url", product.get("url"));
            }
            item.addProperty("state", 0);
            goods.add(item);
        }
        return goods;
    }

    /**
     * A coupon in the shape of the app's coupon lists: its kind (type 1 takes an amount off),
     * amounts, validity, the page it is used on (gurl) and whether it is held.
     */
    private static JsonObject coupon(JsonObject source, int receive) {
        JsonObject coupon = source.deepCopy();
        coupon.add("cut_price", source.get("price"));
        coupon.add("full_price", source.get("minprice"));
        coupon.addProperty("intro", "满" + source.get("minprice").getAsString() + "元可用");
        // the end of its validity (eday) in seconds
        try {
            coupon.addProperty("retime", new SimpleDateFormat("yyyy.MM.dd").parse(source.get("eday").getAsString()).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        coupon.addProperty("receive", receive);
        return coupon;
    }

    private static JsonObject myOrder(Call c, ServerState state, String idOrSn) {
        JsonObject order = state.getOrder(idOrSn);
        if (order == null || !order.get("uid").getAsString().equals(c.uid())) {
            throw new Call.Failure(0, "订单不存在");
        }
        return order;
    }

    /** Marks an order paid and gives its buyer the product's courses or the membership. */
    static void markPaid(ServerState state, Content content, JsonObject order) {
        if (order.get("pstate").getAsInt() == 1) {
            throw new Call.Failure(0, "订单已支付");
        }
        order.addProperty("pstate", 1);
        order.addProperty("state", 1);
        order.addProperty("isbuy", 1);
        // the coupon the order took is used up
        JsonObject coupon = order.has("couponid") ? state.findInList(order.get("uid").getAsString(), "coupon", "id", order.get("couponid").getAsString()) : null;
        if (coupon != null) {
            coupon.addProperty("state", 1);
        }
        if (order.has("vipid")) {
            PayHandlers.grantVip(state, content, order);
        } else {
            for (String gid : order.get("gid").getAsString().split(",")) {
                HomeHandlers.grantProduct(state, order.get("uid").getAsString(), content.require("products", "gid", gid));
            }
        }
    }

    /** A new user's inbox starts with the content's welcome messages. */
    static void ensureMessages(ServerState state, Content content, String uid) {
        if (state.getList(uid, "msg").size() == 0 && state.findInList(uid, "inbox", "id", "welcome") == null) {
            JsonObject mark = new JsonObject();
            mark.addProperty("id", "welcome");
            state.addToList(uid, "inbox", mark);
            for (JsonElement msg : content.list("messages")) {
                JsonObject item = msg.getAsJsonObject();
                item.addProperty("uid", uid);
                item.addProperty("isread", 0);
                item.addProperty("ctime", System.currentTimeMillis() / 1000);
                state.addToList(uid, "msg", item);
            }
        }
    }
}
