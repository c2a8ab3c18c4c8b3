package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.main.VIPTrialDialogActivity;
import com.cyvitec.tiku.base.ui.activity.coupon.CouponInfoActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderDetailActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoColumnActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoDetailActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.activity.person.ModifySexAreaActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.activity.shopping.ShoppingCartActivity;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity;
import com.cyvitec.tiku.lib.util.PriceUtil;
import com.cyvitec.tiku.libpay.ui.activity.CreateAddressActivity;
import com.cyvitec.tiku.libpay.ui.activity.CutListActivity;
import com.cyvitec.tiku.libpay.ui.activity.MyAddressActivity;
import com.cyvitec.tiku.libpay.ui.activity.NewPayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineBeforeActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCourseActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;
import com.cyvitec.tiku.libpush.activity.GeTuiDialogActivity;
import com.cyvitec.tiku.libpush.alarm.AlarmManagerUtil;
import com.cyvitec.tiku.libpush.alarm.UnThreeDaysJobService;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.libshare.ShareComplexActivity;
import com.cyvitec.tiku.libshare.SocialActivity;
import com.google.gson.JsonObject;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.tauth.Tencent;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop: learning cards, buying a course, orders and coupons, each from a signed-in user's main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PayTest {

    private static final String PHONE = "13800000008";

    private AppRunner runner;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.withServer();
        main = signIn();
    }

    @After
    public void tearDown() {
        runner.close();
    }

    /**
     * The user types a learning card's code, has it verified and activates it; the result
     * page names the card and the server gives the user the card's course.
     */
    @Test
    public void learningCardActivatesItsCourse() {
        PayOfflineBeforeActivity card = openCardPage();
        enterCode(card, "QKCARD2026A1");
        assertTrue(runner.tapText(card, "验证"));
        runner.waitFor(() -> AppRunner.texts(card).contains("可开通：一年级语文闪卡学习卡"), 10000);
        assertTrue(AppRunner.texts(card).toString(), AppRunner.texts(card).contains("去激活"));

        assertTrue(runner.tapText(card, "去激活"));
        PayOfflineResultActivity result = runner.waitForScreen(PayOfflineResultActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(result).contains("一年级语文闪卡学习卡"), 5000);
        assertTrue(AppRunner.texts(result).contains("已开通：一年级语文闪卡"));
        assertNotNull(runner.server.getState().findInList(uid(), "course", "gid", "102"));
        // 完成 reads white on its colour and closes the result
        TextView done = result.findViewById(R.id.btnComplete);
        Bitmap colour = ((BitmapDrawable) done.getBackground()).getBitmap();
        int background = colour.getPixel(colour.getWidth() / 2, colour.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(done.getCurrentTextColor(), background) >= 3);
        assertTrue(runner.tapText(result, "完成"));
        assertTrue(result.isFinishing());
    }

    /**
     * A card for a course of the user's choice lists its courses by subject and grade; the
     * chosen course is activated and the server gives it to the user.
     */
    @Test
    public void courseCardActivatesTheChosenCourse() {
        PayOfflineBeforeActivity card = openCardPage();
        enterCode(card, "QKCARD2026B2");
        assertTrue(runner.tapText(card, "验证"));
        runner.waitFor(() -> AppRunner.texts(card).contains("去激活"), 10000);
        assertTrue(runner.tapText(card, "去激活"));
        PayOfflineCourseActivity courses = screen(PayOfflineCourseActivity.class);
        runner.waitFor(() -> AppRunner.texts(courses).contains("一年级语文闪卡"), 10000);
        assertTrue(AppRunner.texts(courses).toString(), AppRunner.texts(courses).containsAll(Arrays.asList("语文", "英语", "一年级")));

        assertTrue(runner.tapText(courses, "一年级语文闪卡"));
        assertTrue(runner.tapText(courses, "确定"));
        PayOfflineResultActivity result = screen(PayOfflineResultActivity.class);
        runner.waitFor(() -> AppRunner.texts(result).contains("已开通：一年级语文闪卡"), 5000);
        assertTrue(AppRunner.texts(result).contains("已开通：一年级语文闪卡"));
        assertNotNull(runner.server.getState().findInList(uid(), "course", "gid", "102"));
        assertNull(runner.server.getState().findInList(uid(), "course", "gid", "103"));
    }

    /**
     * Rules: an empty code cannot be sent (验证 takes no tap), a wrong code and a card already
     * used are refused with the server's message, and nothing is opened; the page leaves by 返回.
     */
    @Test
    public void emptyWrongAndUsedCardCodesAreRefused() {
        PayOfflineBeforeActivity card = openCardPage();
        View button = card.findViewById(R.id.btn_complete);
        // with no code the grey 验证 takes no tap
        assertFalse(button.isClickable());
        assertFalse(runner.tapText(card, "验证"));
        assertTrue(AppRunner.texts(card).contains("验证"));

        enterCode(card, "QKCARD0000XX");
        assertTrue(button.isClickable());
        assertTrue(runner.tapText(card, "验证"));
        runner.waitFor(() -> AppRunner.texts(card).contains("学习卡号不存在，请核对后重新输入"), 10000);
        assertTrue(AppRunner.texts(card).contains("验证"));

        enterCode(card, "QKCARD2026A1");
        runner.tapText(card, "验证");
        runner.waitFor(() -> AppRunner.texts(card).contains("去激活"), 10000);
        runner.tapText(card, "去激活");
        runner.waitForScreen(PayOfflineResultActivity.class, 10000);
        PayOfflineBeforeActivity again = openCardPage();
        enterCode(again, "QKCARD2026A1");
        runner.tapText(again, "验证");
        runner.waitFor(() -> AppRunner.texts(again).contains("该学习卡已被激活"), 10000);
        assertTrue(AppRunner.texts(again).contains("该学习卡已被激活"));
        assertEquals(1, runner.server.getState().getList(uid(), "card").size());
        // the page leaves by its title bar's 返回
        assertTrue(runner.tapText(again, "返回"));
        assertTrue(again.isFinishing());
    }

    /**
     * A course's buy link opens the pay page; paying the free course places the order, the
     * server marks it paid and gives the course, and the order's detail page opens. Goods of the
     * coin store paid with coins take them from the user's coins, and their order reads its coins
     * in its detail and in the order list.
     */
    @Test
    public void freeCourseIsBoughtFromItsLink() {
        PayOnlineActivity pay = openPayPage("101");
        assertTrue(runner.tapText(pay, "立即支付"));
        OrderDetailActivity detail = screen(OrderDetailActivity.class);

        List<JsonObject> orders = runner.server.getState().getOrders(uid());
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).get("pstate").getAsInt());
        assertNotNull(runner.server.getState().findInList(uid(), "course", "gid", "101"));
        runner.waitFor(() -> AppRunner.texts(detail).contains("一年级数学闪卡"), 10000);
        assertTrue(AppRunner.texts(detail).contains("一年级数学闪卡"));
        // the page's heading stands once, in its title bar
        assertEquals(1, AppRunner.texts(detail).stream().filter("订单详情"::equals).count());
        AppRunner.onMain(detail::finish);

        runner.server.getState().addCoins(uid(), 130, "学币充值");
        openLink("qingke://com.txapp?act=goods_pay&id=102&use_scores=1&sku_id=102&special_activity_id=&srcid=coinStore");
        PayOnlineActivity coins = runner.waitForScreen(PayOnlineActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(coins).contains("100学币"), 10000);
        assertTrue(AppRunner.texts(coins).toString(), runner.tapText(coins, "立即支付"));
        OrderDetailActivity coinOrder = runner.waitForScreen(OrderDetailActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(coinOrder).contains("一年级语文闪卡"), 10000);
        assertEquals(30, runner.server.getState().getCoins(uid()));
        // 商品总价 and 实付款
        assertEquals(AppRunner.texts(coinOrder).toString(), 2, AppRunner.texts(coinOrder).stream().filter("100学币"::equals).count());
        AppRunner.onMain(coinOrder::finish);
        assertTrue(runner.tapText(mineTab().getView(), "我的订单"));
        OrderCenterActivity list = screen(OrderCenterActivity.class);
        runner.waitFor(() -> AppRunner.texts(list).contains("一年级语文闪卡"), 10000);
        View row = AppRunner.rowOf(list.getWindow().getDecorView(), "一年级语文闪卡");
        assertTrue(AppRunner.texts(row).toString(), AppRunner.texts(row).contains("100学币"));
    }

    /**
     * Goods sent by post ask for an address; a user with none adds one from the pay page, its
     * area picked from the server's regions, and the server keeps it. The goods' price and their
     * freight add up to the total, and so does the price of the order placed.
     */
    @Test
    public void deliveredGoodsTakeANewAddress() {
        PayOnlineActivity pay = openPayPage("103");
        List<String> amounts = Arrays.asList(((TextView) pay.findViewById(R.id.tvCourseMoney)).getText().toString(),
                ((TextView) pay.findViewById(R.id.tvTrafficCost)).getText().toString(),
                ((TextView) pay.findViewById(R.id.tvTotalMoney)).getText().toString());
        // 商品金额 (the goods' price, with the coins they also cost), 运费 and 合计
        assertEquals(Arrays.asList("¥ 39 + 150学币", "¥ 8", "¥ 47"), amounts);
        assertTrue(AppRunner.texts(pay).containsAll(amounts));
        assertTrue(runner.tapText(pay, "收货地址"));
        MyAddressActivity addresses = screen(MyAddressActivity.class);
        // with no address yet, nothing offers to delete or edit one
        List<String> none = AppRunner.texts(addresses);
        assertFalse(none.toString(), none.contains("删除") || none.contains("编辑"));
        assertTrue(runner.tapText(addresses, "添加收货地址"));
        CreateAddressActivity form = screen(CreateAddressActivity.class);
        AppRunner.onMain(() -> {
            ((EditText) form.findViewById(R.id.et_recipient)).setText("李华");
            ((EditText) form.findViewById(R.id.et_phone)).setText("13900000002");
            ((EditText) form.findViewById(R.id.et_addr_detail)).setText("幸福路8号");
        });
        assertTrue(runner.tapText(form, "保存并使用"));
        assertTrue(toastTexts().contains("地区不能为空"));
        runner.tap(form.findViewById(R.id.tv_area));
        ModifySexAreaActivity area = screen(ModifySexAreaActivity.class);
        pause();
        // the wheels read the server's regions
        assertTrue(AppRunner.texts(area).toString(), AppRunner.texts(area).contains("朝阳区"));
        assertTrue(runner.tapText(area, "完成"));
        runner.waitFor(() -> AppRunner.texts(form).contains("北京市北京市朝阳区"), 5000);
        pause();
        assertTrue(runner.tapText(form, "保存并使用"));
        runner.waitFor(() -> runner.server.getState().getList(uid(), "address").size() == 1, 5000);
        assertEquals("北京市 北京市 朝阳区", runner.server.getState().findInList(uid(), "address", "name", "李华").get("subcity").getAsString());

        // the new address comes back to the list, and the one chosen there to the pay page
        AppRunner.onMain(() -> shadowOf(addresses).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent()));
        runner.waitFor(() -> AppRunner.texts(addresses).contains("李华"), 10000);
        // its row reads the name and phone on one line, its controls finger-sized on another
        View address = AppRunner.rowOf(addresses.getWindow().getDecorView(), "李华");
        assertTrue(AppRunner.onOneLine(address.findViewById(R.id.tv_user_name), address.findViewById(R.id.tv_user_phone)));
        assertTrue(AppRunner.onOneLine(address.findViewById(R.id.cb_is_default), address.findViewById(R.id.tv_delete))
                && AppRunner.onOneLine(address.findViewById(R.id.tv_delete), address.findViewById(R.id.tv_edit)));
        for (int control : new int[] {R.id.cb_is_default, R.id.tv_delete, R.id.tv_edit}) {
            assertTrue(AppRunner.atLeastDp(address.findViewById(control), 48, 48));
        }
        assertTrue(runner.tapText(addresses, "李华"));
        AppRunner.onMain(() -> shadowOf(pay).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent()));
        pause();
        assertTrue(runner.tapText(pay, "支付宝支付"));
        assertTrue(runner.tapText(pay, "立即支付"));
        runner.waitFor(() -> !runner.server.getState().getOrders(uid()).isEmpty(), 10000);
        assertEquals("47.00", runner.server.getState().getOrders(uid()).get(0).get("price").getAsString());
    }

    /**
     * Rule: a priced course paid with Alipay gets its order, which stays unpaid while the
     * payment has not come back; the course is not given.
     */
    @Test
    public void pricedOrderStaysUnpaidUntilPaid() {
        PayOnlineActivity pay = openPayPage("102");
        // the goods' market price, struck through
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).contains("¥ 49"));
        assertTrue(runner.tapText(pay, "支付宝支付"));
        assertTrue(((RadioButton) pay.findViewById(R.id.rbAliPay)).isChecked());
        assertTrue(runner.tapText(pay, "立即支付"));
        runner.waitFor(() -> !runner.server.getState().getOrders(uid()).isEmpty(), 10000);

        JsonObject order = runner.server.getState().getOrders(uid()).get(0);
        assertEquals("1", order.get("ptype").getAsString());
        runner.waitFor(() -> false, 1000);
        assertEquals(0, order.get("pstate").getAsInt());
        assertNull(runner.server.getState().findInList(uid(), "course", "gid", "102"));
    }

    /**
     * The mine tab's orders entry lists the user's orders with their states; the paid one
     * offers its refund page, the "to pay" column holds only the unpaid one, and a tap on an order
     * opens its detail.
     */
    @Test
    public void ordersAreListedByStateAndOpenTheirDetail() throws Exception {
        JsonObject paid = placeOrder("102");
        runner.server.payOrder(paid.get("ordersn").getAsString());
        placeOrder("103");
        HomeMineFragment mine = mineTab();
        assertTrue(runner.tapText(mine.getView(), "我的订单"));
        OrderCenterActivity orders = screen(OrderCenterActivity.class);
        runner.waitFor(() -> AppRunner.texts(orders).contains("二年级英语闪卡"), 10000);
        List<String> all = AppRunner.texts(orders);
        assertTrue(all.toString(), all.contains("一年级语文闪卡") && all.contains("已付款") && all.contains("待支付"));
        // an order reads as a card: its number with its state, its picture beside its title, a finger-sized refund
        View card = AppRunner.rowOf(orders.getWindow().getDecorView(), "一年级语文闪卡");
        assertTrue(AppRunner.onOneLine(card.findViewById(R.id.tv_order_name), card.findViewById(R.id.tv_order_type)));
        assertTrue(AppRunner.onOneLine(card.findViewById(R.id.riv_order_icon), card.findViewById(R.id.tv_order_title)));
        assertTrue(AppRunner.atLeastDp(card.findViewById(R.id.refund), 48, 48));
        // the state, in the colour the list gives it, reads on the card
        assertTrue(AppRunner.contrastOnItsColour((TextView) card.findViewById(R.id.tv_order_type)) >= 3);

        assertTrue(runner.tapText(orders, "申请退款"));
        String refund = screen(WebViewActivity.class).getIntent().getStringExtra("url");
        try (Scanner page = new Scanner(new URL(refund).openStream(), "UTF-8")) {
            assertTrue(refund, page.useDelimiter("\\A").next().contains("退款金额：¥29"));
        }

        // a column without orders shows the empty state
        assertTrue(runner.tapText(orders, "已取消"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(orders).contains("暂无订单"), 10000));

        assertTrue(runner.tapText(orders, "待支付"));
        runner.waitFor(() -> !AppRunner.texts(orders).contains("一年级语文闪卡"), 10000);
        assertTrue(AppRunner.texts(orders).contains("二年级英语闪卡"));
        AppRunner.drawFrames(orders.getWindow().getDecorView());

        assertTrue(runner.tapText(orders, "二年级英语闪卡"));
        OrderDetailActivity detail = screen(OrderDetailActivity.class);
        runner.waitFor(() -> AppRunner.texts(detail).contains("二年级英语闪卡"), 10000);
        assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("二年级英语闪卡"));
        // an unpaid order: to pay, with its goods' total and no way of paying yet
        assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("待支付"));
        assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("¥39"));
        assertFalse(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("¥0"));
    }

    /**
     * The mine tab's coupons entry offers the coupons to claim with their amounts and
     * validity; claiming one marks it held on the server and on the screen, and it then stands
     * among the user's own coupons. Using it opens the pay page of its goods, which offers
     * it; the chosen coupon takes its amount off the total and the order, and paying uses it up.
     */
    @Test
    public void couponIsClaimedAndTakenOffTheOrder() {
        HomeMineFragment mine = mineTab();
        assertTrue(runner.tapText(mine.getView(), "优惠券"));
        CouponInfoActivity coupons = screen(CouponInfoActivity.class);
        assertTrue(runner.tapText(coupons, "可领优惠券"));
        frame(coupons);
        runner.waitFor(() -> AppRunner.texts(coupons).contains("立即领取"), 10000);
        assertTrue(AppRunner.texts(coupons).toString(), AppRunner.texts(coupons).containsAll(
                Arrays.asList("新人优惠券", "￥10", "有效期：2027-12-31")));

        assertTrue(runner.tapText(coupons, "立即领取"));
        runner.waitFor(() -> AppRunner.texts(coupons).contains("已领取"), 10000);
        assertNotNull(runner.server.getState().findInList(uid(), "coupon", "id", "501"));

        assertTrue(runner.tapText(coupons, "我的优惠券"));
        frame(coupons);
        runner.waitFor(() -> AppRunner.texts(coupons).contains("去使用"), 10000);
        assertTrue(AppRunner.texts(coupons).toString(), AppRunner.texts(coupons).contains("去使用"));

        assertTrue(runner.tapText(coupons, "去使用"));
        PayOnlineActivity pay = screen(PayOnlineActivity.class);
        runner.waitFor(() -> AppRunner.texts(pay).contains("您有可用优惠券"), 10000);
        assertTrue(runner.tapText(pay, "您有可用优惠券"));
        // 返回 over the list leaves it for the pay page, which then offers it again
        CutListActivity left = screen(CutListActivity.class);
        assertTrue(runner.tapText(left, "返回"));
        assertSame(pay, runner.waitForScreen(PayOnlineActivity.class, 10000));
        runner.comeBack(pay);
        assertTrue(runner.tapText(pay, "您有可用优惠券"));
        CutListActivity cut = screen(CutListActivity.class);
        runner.waitFor(() -> AppRunner.texts(cut).contains("新人优惠券"), 10000);
        assertTrue(runner.tapText(cut, "新人优惠券"));
        assertTrue(runner.tapText(cut, "使用优惠券"));
        // the coupon list's choice comes back to the pay page, as the system hands a result back
        AppRunner.onMain(() -> shadowOf(pay).receiveResult(cut.getIntent(), shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent()));
        runner.waitFor(() -> AppRunner.texts(pay).stream().anyMatch(text -> text.startsWith("¥ 19.00")), 10000);
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).contains("-10.0"));
        assertTrue(AppRunner.texts(pay).stream().anyMatch(text -> text.startsWith("¥ 19.00")));

        pause();
        assertTrue(runner.tapText(pay, "支付宝支付"));
        assertTrue(runner.tapText(pay, "立即支付"));
        runner.waitFor(() -> !runner.server.getState().getOrders(uid()).isEmpty(), 10000);
        JsonObject order = runner.server.getState().getOrders(uid()).get(0);
        assertEquals("19.00", order.get("price").getAsString());
        runner.server.payOrder(order.get("ordersn").getAsString());
        assertEquals(1, runner.server.getState().findInList(uid(), "coupon", "id", "501").get("state").getAsInt());
    }

    /**
     * J46: 开通会员 on the quality courses' members' tab opens the membership's pay page with the
     * plan and price; paying with WeChat hands WeChat the payment of a membership order that stays
     * unpaid, and the user becomes a member only once the payment is confirmed; a trial claimed
     * then leaves the bought membership as it is.
     */
    @Test
    public void membershipOrderMakesAMemberOnlyWhenPaid() {
        runner.installWechat();
        openLink("qingke://com.txapp/app/open/?act=quality");
        HomeCultureActivity culture = screen(HomeCultureActivity.class);
        runner.waitFor(() -> AppRunner.texts(culture).contains("会员专享"), 30000);
        pause();
        assertTrue(runner.tapText(culture, "会员专享"));
        runner.waitFor(() -> AppRunner.texts(culture).contains("开通会员"), 30000);
        frame(culture);
        // 开通会员 reads white on its colour
        TextView open = culture.findViewById(R.id.tvOpeningVipAction);
        Bitmap colour = ((BitmapDrawable) open.getBackground()).getBitmap();
        int background = colour.getPixel(colour.getWidth() / 2, colour.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(open.getCurrentTextColor(), background) >= 4.5);
        assertTrue(runner.tapText(culture, "开通会员"));
        PayVipSpecActivity pay = screen(PayVipSpecActivity.class);
        runner.waitFor(() -> AppRunner.texts(pay).contains("年度会员"), 10000);
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).contains("全部闪卡课程畅学一年"));
        assertTrue(AppRunner.texts(pay).contains("198"));

        assertTrue(runner.tapText(pay, "微信支付"));
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(pay, "立即支付"));
        PayReq req = new PayReq();
        req.fromBundle(sentToWechat().getExtras());
        JsonObject order = runner.server.getState().getOrders(uid()).get(0);
        assertEquals("wx" + order.get("ordersn").getAsString(), req.prepayId);
        assertEquals("年度会员", order.get("title").getAsString());
        assertEquals(0, order.get("pstate").getAsInt());
        assertFalse(runner.server.getState().userByPhone(PHONE).has("member_info")
                && runner.server.getState().userByPhone(PHONE).getAsJsonObject("member_info").get("is_vip").getAsInt() == 1);

        runner.server.payOrder(order.get("ordersn").getAsString());
        JsonObject member = runner.server.getState().userByPhone(PHONE).getAsJsonObject("member_info");
        assertEquals(1, member.get("is_vip").getAsInt());
        String expiry = member.get("expire_time").getAsString();
        openLink("qingke://com.txapp?act=vip_receive_success&received=false");
        VIPTrialDialogActivity trial = screen(VIPTrialDialogActivity.class);
        assertTrue(runner.tapText(trial, "立即领取"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(trial).contains("会员领取成功"), 10000));
        assertEquals(1, member.get("vip_type").getAsInt());
        assertEquals(expiry, member.get("expire_time").getAsString());
    }

    /**
     * A tap on a push notification (the push service's click broadcast with the message's
     * payload) brings up the main screen, which opens the message's dialog; "I see" closes it.
     */
    @Test
    public void pushMessageOpensItsDialogThroughTheMainScreen() {
        String payload = "{\"type\":5,\"taskid\":7,\"title\":\"学习提醒\",\"alert\":\"今天的闪卡还没有学完哦\"}";
        Intent clicked = new Intent("com.ixlatra.push.NOTIFY_CLICKED")
                .setPackage(main.getPackageName())
                .putExtra("com.ixlatra.push.MESSAGE_PAYLOAD", payload);
        AppRunner.onMain(() -> main.sendBroadcast(clicked));
        runner.idle();

        GeTuiDialogActivity dialog = screen(GeTuiDialogActivity.class);
        List<String> texts = AppRunner.texts(dialog);
        assertTrue(texts.toString(), texts.contains("学习提醒") && texts.contains("今天的闪卡还没有学完哦"));
        assertTrue(runner.tapText(dialog, "我知道了"));
        assertTrue(dialog.isFinishing());
    }

    /**
     * A video watched in the finder schedules the study reminders; when the three-day
     * reminder's job runs, it posts its notification and drops its schedule.
     */
    @Test
    public void watchingAVideoSchedulesStudyRemindersThatPostWhenDue() {
        openLink("qingke://com.txapp/app/open/?act=quality");
        HomeCultureActivity culture = screen(HomeCultureActivity.class);
        runner.waitFor(() -> AppRunner.texts(culture).contains("科学小实验"), 30000);
        runner.waitFor(() -> false, 1000);
        assertTrue(runner.tapText(culture, "科学小实验"));
        FinderVideoColumnActivity column = screen(FinderVideoColumnActivity.class);
        runner.waitFor(() -> AppRunner.texts(column).contains("会跳舞的盐"), 30000);
        runner.waitFor(() -> false, 1000);
        assertTrue(runner.tapText(column, "会跳舞的盐"));
        screen(FinderVideoDetailActivity.class);

        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        runner.waitFor(() -> jobs.getPendingJob(AlarmManagerUtil.JOB_UN_STUDY_THREE_DAYS_ID) != null, 10000);
        assertNotNull(jobs.getPendingJob(AlarmManagerUtil.JOB_UN_STUDY_THREE_DAYS_ID));
        assertNotNull(jobs.getPendingJob(AlarmManagerUtil.JOB_UN_STUDY_SEVEN_DAYS_ID));

        AppRunner.onMain(() -> Robolectric.buildService(UnThreeDaysJobService.class).create().get().onStartJob(null));
        assertNull(jobs.getPendingJob(AlarmManagerUtil.JOB_UN_STUDY_THREE_DAYS_ID));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("您有一条新通知", posted.get(0).tickerText.toString());
    }

    /**
     * The trial offer's link opens its dialog; claiming makes the user a member on the server
     * and shows the claimed panel, and a second claim is refused.
     */
    @Test
    public void trialMembershipIsClaimedOnce() {
        openLink("qingke://com.txapp?act=vip_receive_success&received=false");
        VIPTrialDialogActivity trial = screen(VIPTrialDialogActivity.class);
        assertTrue(AppRunner.texts(trial).contains("送你一份会员体验"));
        assertTrue(runner.tapText(trial, "立即领取"));
        runner.waitFor(() -> AppRunner.texts(trial).contains("会员领取成功"), 10000);
        assertTrue(AppRunner.texts(trial).contains("去看看"));
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        assertEquals(2, user.getAsJsonObject("member_info").get("vip_type").getAsInt());

        runner.tapText(trial, "去看看");
        openLink("qingke://com.txapp?act=vip_receive_success&received=true");
        runner.waitFor(() -> toastTexts().contains("已经领取过了"), 10000);
        assertTrue(toastTexts().contains("已经领取过了"));
    }

    /**
     * The goods put in the cart are listed by grade; checking them all counts them on the pay
     * button, and checking out with Alipay orders them in one order, unpaid, which leaves the cart;
     * the delivered goods among them go to the user's default address, their freight in the price.
     * A coupon the user holds whose least spend the goods reach is offered in the cart, taken off on
     * the pay page and the order, and paying uses it up. The order list shows the order with
     * its total.
     */
    @Test
    public void cartGoodsAreCountedAndCheckedOutInOneOrder() {
        addToCart("102");
        addToCart("103");
        // the user's default address, which the delivered cards (103) are sent to
        JsonObject address = new JsonObject();
        address.addProperty("name", "王芳");
        address.addProperty("phone", "13800000045");
        address.addProperty("subcity", "北京市海淀区");
        address.addProperty("addr", "学院路1号");
        address.addProperty("ismo", "1");
        runner.server.getState().addToList(uid(), "address", address);
        // a 满20减10 coupon, which the goods' ¥68 reach
        runner.server.getState().addToList(uid(), "coupon", runner.server.getContent().require("coupons", "id", "501"));
        openLink("qingke://com.txapp?act=shoppingcart_goods_choice");
        ShoppingCartActivity cart = screen(ShoppingCartActivity.class);
        runner.waitFor(() -> AppRunner.texts(cart).contains("二年级英语闪卡"), 10000);
        assertTrue(AppRunner.texts(cart).toString(), AppRunner.texts(cart).contains("一年级语文闪卡"));
        // the cart's tip unfolds its note by a finger's tap on its arrow
        View arrow = cart.findViewById(R.id.img_bottom);
        assertTrue(AppRunner.atLeastDp(arrow, 48, 48) && !AppRunner.texts(cart).contains("已购的课程不能再次结算"));
        runner.touch(arrow);
        assertTrue(runner.waitFor(() -> AppRunner.texts(cart).contains("已购的课程不能再次结算"), 5000));

        // 去支付 reads on its grey ground and on its colour once goods are checked
        TextView payButton = cart.findViewById(R.id.round_tv_pay);
        Integer grey = AppRunner.colourOf(payButton.getBackground());
        assertTrue(AppRunner.contrastOnItsColour(payButton) >= 4.5);
        assertTrue(runner.tapText(cart, "全选"));
        runner.waitFor(() -> AppRunner.texts(cart).contains("¥76.00"), 10000);
        assertTrue(AppRunner.texts(cart).toString(), AppRunner.texts(cart).containsAll(Arrays.asList("去支付(2)", "您有1张10.0元优惠券可用")));
        assertTrue(!grey.equals(AppRunner.colourOf(payButton.getBackground())) && AppRunner.contrastOnItsColour(payButton) >= 4.5);
        pause();
        assertTrue(runner.tapText(cart, "去支付(2)"));
        NewPayOnlineActivity pay = screen(NewPayOnlineActivity.class);
        runner.waitFor(() -> AppRunner.texts(pay).contains("¥ 66.00"), 10000);
        // the goods' amount with their freight, less the coupon, is the total
        assertEquals("¥ 76", ((TextView) pay.findViewById(R.id.tvCourseMoney)).getText().toString());
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).containsAll(Arrays.asList("王芳", "新人优惠券", "-10.0", "¥ 66.00")));
        pause();
        assertTrue(runner.tapText(pay, "支付宝支付"));
        assertTrue(runner.tapText(pay, "立即支付"));
        runner.waitFor(() -> !runner.server.getState().getOrders(uid()).isEmpty(), 10000);

        JsonObject order = runner.server.getState().getOrders(uid()).get(0);
        assertEquals("102,103", order.get("gid").getAsString());
        assertEquals("66.00", order.get("price").getAsString());
        assertEquals(address.get("id").getAsString(), order.get("aid").getAsString());
        assertEquals(0, order.get("pstate").getAsInt());
        assertEquals(0, runner.server.getState().getList(uid(), "cart").size());

        // the order's total reads 合计 once
        openLink("qingke://com.txapp?act=order_center_list");
        OrderCenterActivity orders = screen(OrderCenterActivity.class);
        String total = "合计：¥" + PriceUtil.formatPrice(order.get("price").getAsString());
        runner.waitFor(() -> AppRunner.texts(orders).contains(total), 10000);
        List<String> listed = AppRunner.texts(orders);
        assertTrue(listed.toString(), listed.contains(total) && !listed.contains("合计"));
        runner.server.payOrder(order.get("ordersn").getAsString());
        assertEquals(1, runner.server.getState().findInList(uid(), "coupon", "id", "501").get("state").getAsInt());
    }

    /**
     * Rules: a course the user holds stands in the cart as bought and is left out of the
     * checkout; the cart's edit mode deletes the chosen goods on the server, down to the empty cart.
     */
    @Test
    public void boughtGoodsAreLeftOutAndDeletedGoodsLeaveTheCart() {
        runner.server.payOrder(placeOrder("101").get("ordersn").getAsString());
        addToCart("101");
        addToCart("103");
        openLink("qingke://com.txapp?act=shoppingcart_goods_choice");
        ShoppingCartActivity cart = screen(ShoppingCartActivity.class);
        runner.waitFor(() -> AppRunner.texts(cart).contains("二年级英语闪卡"), 10000);
        assertTrue(AppRunner.texts(cart).toString(), AppRunner.texts(cart).contains("已购"));

        assertTrue(runner.tapText(cart, "全选"));
        runner.waitFor(() -> AppRunner.texts(cart).contains("¥47.00"), 10000);
        assertTrue(AppRunner.texts(cart).toString(), AppRunner.texts(cart).contains("去支付(1)"));

        pause();
        assertTrue(runner.tapText(cart, "编辑"));
        pause();
        // the edit mode shows 删除所选 in 去支付's place, over it; the buy mode 去支付 with its count
        TextView pay = cart.findViewById(R.id.round_tv_pay);
        assertTrue(seen(cart.findViewById(R.id.round_tv_delete)) && !seen(pay));
        assertTrue(runner.tapText(cart, "完成"));
        assertTrue(runner.waitFor(() -> "去支付(1)".contentEquals(pay.getText()), 5000));
        assertTrue(seen(pay) && !seen(cart.findViewById(R.id.round_tv_delete)));
        pause();
        assertTrue(runner.tapText(cart, "编辑"));
        pause();
        assertTrue(runner.tapText(cart, "全选"));
        pause();
        // 删除所选 reads on its colour and, once all is unchecked, on its grey ground
        TextView delete = cart.findViewById(R.id.round_tv_delete);
        Integer red = AppRunner.colourOf(delete.getBackground());
        assertTrue(AppRunner.contrastOnItsColour(delete) >= 4.5);
        assertTrue(runner.tapText(cart, "全选"));
        pause();
        assertTrue(AppRunner.texts(cart).toString(), AppRunner.texts(cart).contains("删除所选"));
        assertTrue(!red.equals(AppRunner.colourOf(delete.getBackground())) && AppRunner.contrastOnItsColour(delete) >= 4.5);
        assertTrue(runner.tapText(cart, "全选"));
        pause();
        assertTrue(runner.tapText(cart, "删除所选(2)"));
        runner.waitFor(() -> AppRunner.texts(cart).contains("去选课"), 10000);
        assertTrue(AppRunner.texts(cart).contains("去选课"));
        assertEquals(0, runner.server.getState().getList(uid(), "cart").size());
    }

    /**
     * Rule: without WeChat on the phone the app refuses to pay by WeChat before any order is
     * placed, and hands nothing over.
     */
    @Test
    public void wechatPaymentIsRefusedWithoutWechat() {
        PayOnlineActivity pay = openPayPage("102");
        assertTrue(runner.tapText(pay, "立即支付"));
        runner.waitFor(() -> toastTexts().contains("请升级您的微信，您的微信暂不支持支付"), 5000);
        assertTrue(toastTexts().contains("请升级您的微信，您的微信暂不支持支付"));
        assertTrue(runner.server.getState().getOrders(uid()).isEmpty());
        assertNull(runner.takeSentTo("com.tencent.mm"));
    }

    /**
     * With WeChat on the phone, a priced course paid by WeChat hands WeChat the order's
     * payment; the order stays unpaid until it is paid, and WeChat's answer then opens the order.
     */
    @Test
    public void wechatPaymentIsHandedToWechatAndItsAnswerOpensTheOrder() {
        runner.installWechat();
        PayOnlineActivity pay = openPayPage("102");
        assertTrue(((RadioButton) pay.findViewById(R.id.rbWechatPay)).isChecked());
        assertTrue(runner.tapText(pay, "立即支付"));
        Intent request = sentToWechat();
        PayReq req = new PayReq();
        req.fromBundle(request.getExtras());
        JsonObject order = runner.server.getState().getOrders(uid()).get(0);
        assertEquals("wx" + order.get("ordersn").getAsString(), req.prepayId);
        assertEquals(0, order.get("pstate").getAsInt());

        // the user pays in WeChat: the payment reaches the server, and WeChat answers the app
        runner.server.payOrder(order.get("ordersn").getAsString());
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = req.prepayId;
        paid.transaction = req.transaction;
        answerAsWechat(request, paid, ".wxapi.WXPayEntryActivity");
        runner.comeBack(pay);
        OrderDetailActivity detail = screen(OrderDetailActivity.class);
        runner.waitFor(() -> AppRunner.texts(detail).contains("一年级语文闪卡"), 10000);
        assertTrue(AppRunner.texts(detail).contains("一年级语文闪卡"));
        assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("微信支付"));
        assertNotNull(runner.server.getState().findInList(uid(), "course", "gid", "102"));
    }

    /**
     * A course's share link opens the share picker with WeChat's two targets; sharing to a
     * WeChat friend hands WeChat the course's page, and WeChat's answer is confirmed to the user.
     */
    @Test
    public void courseIsSharedToAWechatFriend() throws Exception {
        runner.installWechat();
        String url = runner.server.getBaseUrl() + "course?gid=102";
        openLink(courseShareLink(url));
        ShareActivity share = screen(ShareActivity.class);
        List<String> targets = AppRunner.texts(share);
        assertTrue(targets.toString(), targets.contains("微信好友") && targets.contains("朋友圈") && !targets.contains("QQ好友"));
        // each target is a row a finger hits
        assertTrue(AppRunner.atLeastDp(share.findViewById(R.id.tvShareWeiXin), 48, 48));

        assertTrue(runner.tapText(share, "微信好友"));
        Intent request = sentToWechat();
        SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("一年级语文闪卡", req.message.title);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        shared.transaction = req.transaction;
        answerAsWechat(request, shared, ".wxapi.WXEntryActivity");
        runner.waitFor(() -> toastTexts().contains("分享成功"), 5000);
        assertTrue(toastTexts().contains("分享成功"));
    }

    /**
     * A lit achievement's share asks the server for the share of its type; WeChat's friend
     * gets the server's title and the address it issued with a token for the user.
     */
    @Test
    public void achievementIsSharedToAWechatFriendWithTheServersShare() {
        runner.installWechat();
        runner.server.getState().addRecord(uid(), "1/1/1");
        openLink("qk://?act=course_attainment&packetid=1&grade=1&type=1&uid=" + uid());
        AchievementActivity achievement = screen(AchievementActivity.class);
        runner.waitFor(() -> AppRunner.texts(achievement).contains("分享"), 20000);
        assertTrue(runner.tapText(achievement, "分享"));
        assertTrue(runner.tapText(screen(ShareActivity.class), "微信好友"));

        SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWechat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(runner.server.getContent().require("shares", "tid", "2").get("title").getAsString(), req.message.title);
        JsonObject issued = runner.server.getState().getList(uid(), "share").get(0).getAsJsonObject();
        assertEquals(runner.server.getBaseUrl() + "share/achieve?id=1&type=1", issued.get("url").getAsString());
        assertEquals(issued.get("url").getAsString(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /**
     * Rules: without WeChat on the phone a share to WeChat and a mini program's link are
     * refused with the app's messages.
     */
    @Test
    public void shareAndMiniProgramAreRefusedWithoutWechat() throws Exception {
        openLink(courseShareLink(runner.server.getBaseUrl() + "course?gid=102"));
        ShareActivity share = screen(ShareActivity.class);
        assertTrue(runner.tapText(share, "朋友圈"));
        runner.waitFor(() -> toastTexts().contains("请安装微信客户端"), 5000);
        assertTrue(toastTexts().contains("请安装微信客户端"));
        assertTrue(share.isFinishing());
        assertNull(runner.takeSentTo("com.tencent.mm"));

        WechatProvider wechat = Robolectric.setupContentProvider(WechatProvider.class, "com.tencent.mm.sdk.comm.provider");
        openLink("qingke://com.txapp?act=miniprogram&path=pages%2Findex");
        runner.waitFor(() -> toastTexts().contains("请先安装微信"), 5000);
        assertTrue(toastTexts().contains("请先安装微信"));
        assertNull(wechat.launch);
    }

    /**
     * A mini program's link opens the app's mini program in WeChat, at the page and in the
     * version the link names.
     */
    @Test
    public void miniProgramLinkOpensItInWechat() {
        runner.installWechat();
        WechatProvider wechat = Robolectric.setupContentProvider(WechatProvider.class, "com.tencent.mm.sdk.comm.provider");
        openLink("qingke://com.txapp?act=miniprogram&path=pages%2Fcourse%3Fgid%3D102&type=2");
        assertTrue(runner.waitFor(() -> wechat.launch != null, 20000));
        assertEquals("/launchWXMiniprogram", wechat.launch.getPath());
        assertEquals(runner.app().getString(R.string.wechat_mini_program_id), wechat.args[1]);
        assertEquals("pages/course?gid=102", wechat.args[2]);
        assertEquals(String.valueOf(WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW), wechat.args[3]);
    }

    /**
     * A web page's share link with a poster: the poster is fetched and saved, the picker
     * offers WeChat's two targets, and Moments gets the saved poster as an image.
     */
    @Test
    public void webPagePosterIsSharedToMoments() throws Exception {
        runner.installWechat();
        grantStorage();
        String poster = runner.server.getBaseUrl() + "share/poster.png";
        openLink(courseShareLink(runner.server.getBaseUrl() + "course?gid=102") + "&img=" + URLEncoder.encode(poster, "utf-8"));
        ShareActivity share = screen(ShareActivity.class);
        List<String> targets = AppRunner.texts(share);
        assertTrue(targets.toString(), targets.contains("朋友圈") && !targets.contains("QQ好友"));

        assertTrue(runner.tapText(share, "朋友圈"));
        SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWechat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        Bitmap saved = BitmapFactory.decodeFile(((WXImageObject) req.message.mediaObject).imagePath);
        assertEquals(360, saved.getWidth());
        assertEquals(640, saved.getHeight());
    }

    /**
     * A study report's share link draws the report poster with the QR code the server makes
     * for the course's page, saves it and hands it to WeChat's Moments.
     */
    @Test
    public void studyReportPosterIsSharedToMoments() throws Exception {
        runner.installWechat();
        grantStorage();
        openLink(reportShareLink(runner.server.getBaseUrl() + "share/qrcode.png?url="
                + URLEncoder.encode(runner.server.getBaseUrl() + "course?gid=102", "utf-8")));
        // the poster's page shares and closes itself, on a busy phone before the user looks
        assertTrue(runner.waitFor(() -> runner.opened(ShareComplexActivity.class), 10000));

        SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWechat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        Bitmap saved = BitmapFactory.decodeFile(((WXImageObject) req.message.mediaObject).imagePath);
        assertTrue(saved.getWidth() > 0 && saved.getHeight() > 0);
    }

    /**
     * Rules: a report share link without its data is refused, and a poster whose QR code
     * cannot be had is not shared.
     */
    @Test
    public void reportPosterIsNotSharedWithoutDataOrQrCode() throws Exception {
        runner.installWechat();
        grantStorage();
        openLink("qingke://com.txapp?act=sharecomplex&page=2&sharetype=2&id=1");
        runner.waitFor(() -> toastTexts().contains("分享参数不全"), 5000);
        assertTrue(toastTexts().contains("分享参数不全"));
        assertNull(runner.find(ShareComplexActivity.class));

        openLink(reportShareLink(runner.server.getBaseUrl() + "share/none"));
        runner.waitFor(() -> toastTexts().contains("分享失败"), 20000);
        assertTrue(toastTexts().contains("分享失败"));
        assertNull(runner.takeSentTo("com.tencent.mm"));
    }

    /**
     * A course page's share button offers QQ; with QQ on the phone, sharing to a QQ friend
     * hands QQ the page's title and address, and QQ's answer is confirmed to the user.
     */
    @Test
    public void coursePageIsSharedToAQqFriend() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(runner.app().getPackageManager()).installPackage(qq);
        String title = runner.server.getContent().require("products", "gid", "102").get("title").getAsString();
        String url = runner.server.getBaseUrl() + "course?gid=102";
        openLink("qingke://com.txapp?act=h5&url=" + URLEncoder.encode(url, "utf-8"));
        WebViewActivity web = screen(WebViewActivity.class);
        Field field = WebViewActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView page = (WebView) field.get(web);
        // The loaded page gives its title and share address, as its script does; then the user taps share.
        WebViewActivity.InJavaScriptLocalObj script = (WebViewActivity.InJavaScriptLocalObj) shadowOf(page).getJavascriptInterface("java_obj");
        AppRunner.onMain(() -> {
            script.shareTitle(title);
            script.shareUrl(url);
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
        });
        runner.tap(web.findViewById(R.id.tvTitleRight));
        ShareActivity share = screen(ShareActivity.class);
        assertTrue(AppRunner.texts(share).toString(), AppRunner.texts(share).contains("QQ好友"));

        assertTrue(runner.tapText(share, "QQ好友"));
        Intent[] sent = new Intent[1];
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mobileqq")) != null, 10000));
        assertEquals(title, sent[0].getStringExtra(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(url, sent[0].getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL));

        SocialActivity social = runner.find(SocialActivity.class);
        AppRunner.onMain(() -> shadowOf(social).receiveResult(sent[0], Activity.RESULT_OK,
                new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}")));
        runner.waitFor(() -> toastTexts().contains("分享成功"), 5000);
        assertTrue(toastTexts().contains("分享成功"));

        // the next page gives no share title: its own title is shared, not the previous page's
        String next = "https://example.org/next.html";
        AppRunner.onMain(() -> {
            shadowOf(page).getWebViewClient().onPageStarted(page, next, null);
            script.shareUrl(next);
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, "课程介绍");
        });
        runner.tap(web.findViewById(R.id.tvTitleRight));
        assertTrue(runner.waitFor(() -> runner.top() instanceof ShareActivity && runner.top() != share, 10000));
        assertTrue(runner.tapText(runner.top(), "QQ好友"));
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mobileqq")) != null, 10000));
        assertEquals("课程介绍", sent[0].getStringExtra(QQShare.SHARE_TO_QQ_TITLE));
    }

    // Helpers

    /** Signs a user in by phone, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        return runner.signInByPhone(PHONE);
    }

    private String uid() {
        return runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
    }

    /** The learning card page has no menu entry: it opens by its intent, as a link's tap would. */
    private PayOfflineBeforeActivity openCardPage() {
        runner.start(new Intent(main, PayOfflineBeforeActivity.class));
        return runner.waitForScreen(PayOfflineBeforeActivity.class, 10000);
    }

    /** An order as the server takes it from the pay page, not yet paid. */
    private JsonObject placeOrder(String gid) {
        JsonObject product = runner.server.getContent().require("products", "gid", gid);
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid());
        order.addProperty("gid", gid);
        order.add("title", product.get("title"));
        order.add("price", product.get("price"));
        order.addProperty("ptype", "2");
        order.addProperty("state", 0);
        order.addProperty("pstate", 0);
        return runner.server.getState().addOrder(order);
    }

    /** Puts goods in the user's cart, as the shop's pages do on the server. */
    private void addToCart(String gid) {
        JsonObject item = new JsonObject();
        item.addProperty("gid", gid);
        runner.server.getState().addToList(uid(), "cart", item);
    }

    /** The share link a course's page hands the app: the course's title, intro, picture and page. */
    private String courseShareLink(String url) throws Exception {
        JsonObject course = runner.server.getContent().require("products", "gid", "102");
        return "qingke://com.txapp?act=share&title=" + URLEncoder.encode(course.get("title").getAsString(), "utf-8")
                + "&intro=" + URLEncoder.encode(course.get("intro").getAsString(), "utf-8")
                + "&pic=" + URLEncoder.encode(runner.server.getBaseUrl() + "share/poster.png", "utf-8")
                + "&url=" + URLEncoder.encode(url, "utf-8");
    }

    /** A study report's share link, as the report page hands it: the report and its QR code's address. */
    private String reportShareLink(String qrCode) throws Exception {
        JsonObject report = new JsonObject();
        report.addProperty("cid", 2);
        report.addProperty("join_date", "30");
        report.addProperty("title", "二年级数学");
        report.addProperty("cur_course", "第5讲");
        report.addProperty("course_finish", "5");
        report.addProperty("course_total", "12");
        report.addProperty("learn_time", "40");
        report.addProperty("wrongnum", "3");
        report.addProperty("right", "90");
        report.addProperty("percent", 42);
        report.addProperty("qcode_url", qrCode);
        return "qingke://com.txapp?act=sharecomplex&page=2&sharetype=2&id=1&data=" + URLEncoder.encode(report.toString(), "utf-8");
    }

    /** The user has let the app write to storage, as the app asks before it saves a poster. */
    private void grantStorage() {
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** WeChat's provider that takes the requests of the SDK; it keeps the last mini program launch. */
    public static class WechatProvider extends ContentProvider {
        Uri launch;
        String[] args;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().equals("/launchWXMiniprogram")) {
                args = selectionArgs;
                launch = uri;
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A user's pause between two taps (the app ignores a tap that follows another too closely). */
    private void pause() {
        runner.waitFor(() -> false, 600);
    }

    /** Lets time pass and draws the screen as the phone's next frame does: a pager's page change ends on a frame. */
    private void frame(Activity activity) {
        pause();
        AppRunner.draw(activity);
    }

    /** Whether a view shows on the screen, with no view drawn after it standing over it on a ground of its own. */
    private static boolean seen(View view) {
        Rect shown = new Rect();
        Rect over = new Rect();
        if (!AppRunner.onScreen(view) || !view.getGlobalVisibleRect(shown)) {
            return false;
        }
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View later = parent.getChildAt(i);
                Integer ground = AppRunner.colourOf(later.getBackground());
                if (later.isShown() && later.getGlobalVisibleRect(over) && over.contains(shown) && ground != null && Color.alpha(ground) == 255) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The request the app handed to WeChat. */
    private Intent sentToWechat() {
        Intent[] sent = new Intent[1];
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mm")) != null, 20000));
        return sent[0];
    }

    /** Plays WeChat answering a request: it opens the app's entry screen with its answer and the SDK's checks. */
    private void answerAsWechat(Intent request, BaseResp resp, String entry) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String app = request.getStringExtra("_mmessage_appPackage");
        String content = request.getStringExtra("_mmessage_content");
        int version = request.getIntExtra("_mmessage_sdkVersion", 0);
        runner.start(new Intent().setClassName(app, app + entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm")));
    }

    /** Opens the main screen's mine tab. */
    private HomeMineFragment mineTab() {
        runner.tap(main.findViewById(R.id.tabMine));
        runner.waitFor(() -> mineFragment() != null && mineFragment().isVisible(), 5000);
        assertNotNull(mineFragment());
        return mineFragment();
    }

    private HomeMineFragment mineFragment() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeMineFragment) {
                return (HomeMineFragment) fragment;
            }
        }
        return null;
    }

    /** Opens a course's buy link as a tap on it in the app's pages does, and waits for the course. */
    private PayOnlineActivity openPayPage(String gid) {
        openLink("qingke://com.txapp?act=goods_pay&id=" + gid);
        PayOnlineActivity pay = screen(PayOnlineActivity.class);
        String title = runner.server.getContent().require("products", "gid", gid).get("title").getAsString();
        runner.waitFor(() -> AppRunner.texts(pay).contains(title), 10000);
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).contains(title));
        return pay;
    }

    /**
     * Waits for a screen the app opened; the start-up dialog that the main screen may bring up
     * meanwhile can stand above it.
     */
    private <T extends Activity> T screen(Class<T> cls) {
        runner.waitFor(() -> runner.find(cls) != null, 10000);
        T activity = runner.find(cls);
        assertNotNull(cls.getSimpleName() + " did not open", activity);
        return activity;
    }

    /** Follows one of the app's own links from the main screen. */
    private void openLink(String link) {
        AppRunner.onMain(() -> CyviTecProtocol.protocolGoActivity(main, link, 3, ""));
        runner.idle();
    }

    private static void enterCode(Activity card, String code) {
        AppRunner.onMain(() -> ((EditText) card.findViewById(R.id.etCardNum)).setText(code));
    }

    /** The texts of the toasts shown so far, plain or with their own view. */
    private static List<String> toastTexts() {
        List<String> texts = new java.util.ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) {
                texts.addAll(AppRunner.texts(toast.getView()));
            }
        }
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null) {
            texts.add(plain);
        }
        return texts;
    }
}
