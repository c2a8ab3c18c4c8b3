package com.cyvitec.tiku;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.main.VIPTrialDialogActivity;
import com.cyvitec.tiku.base.ui.activity.coupon.CouponInfoActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.activity.order.OrderDetailActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineBeforeActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;
import com.cyvitec.tiku.libpush.activity.GeTuiDialogActivity;
import com.cyvitec.tiku.libpush.alarm.AlarmManagerUtil;
import com.cyvitec.tiku.libpush.alarm.UnThreeDaysJobService;
import com.cyvitec.tiku.libpush.push.GeiTuiNotification;
import com.google.gson.JsonObject;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // A phone starts each run in a new process: the reminder notifier made by an earlier
        // test's start must not outlive it.
        Field notifier = GeiTuiNotification.class.getDeclaredField("instance");
        notifier.setAccessible(true);
        notifier.set(null, null);
        runner = AppRunner.withServer();
        main = signIn();
    }

    @After
    public void tearDown() {
        runner.close();
    }

    /**
     * J47: the user types a learning card's code, has it verified and activates it; the result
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
    }

    /**
     * J47 rules: an empty code is refused before any request, a wrong code and a card already
     * used are refused with the server's message, and nothing is opened.
     */
    @Test
    public void emptyWrongAndUsedCardCodesAreRefused() {
        PayOfflineBeforeActivity card = openCardPage();
        View button = card.findViewById(R.id.btn_complete);
        assertFalse(button.isClickable());
        assertTrue(runner.tapText(card, "验证"));
        runner.waitFor(() -> toastTexts().contains("还没有输入学习卡号"), 5000);
        assertTrue(toastTexts().contains("还没有输入学习卡号"));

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
    }

    /**
     * J44: a course's buy link opens the pay page; paying the free course places the order, the
     * server marks it paid and gives the course, and the order's detail page opens.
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
    }

    /**
     * J44 rule: a priced course paid with Alipay gets its order, which stays unpaid while the
     * payment has not come back; the course is not given.
     */
    @Test
    public void pricedOrderStaysUnpaidUntilPaid() {
        PayOnlineActivity pay = openPayPage("102");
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
     * J48: the mine tab's orders entry lists the user's orders with their states; the "to pay"
     * column holds only the unpaid one, and a tap on an order opens its detail.
     */
    @Test
    public void ordersAreListedByStateAndOpenTheirDetail() {
        JsonObject paid = placeOrder("101");
        runner.server.payOrder(paid.get("ordersn").getAsString());
        placeOrder("103");
        HomeMineFragment mine = mineTab();
        AppRunner.onMain(() -> mine.getView().findViewById(R.id.tv_fun_order).performClick());
        OrderCenterActivity orders = screen(OrderCenterActivity.class);
        runner.waitFor(() -> AppRunner.texts(orders).contains("二年级英语闪卡"), 10000);
        List<String> all = AppRunner.texts(orders);
        assertTrue(all.toString(), all.contains("一年级数学闪卡") && all.contains("已付款") && all.contains("待支付"));

        assertTrue(runner.tapText(orders, "待支付"));
        runner.waitFor(() -> !AppRunner.texts(orders).contains("一年级数学闪卡"), 10000);
        assertTrue(AppRunner.texts(orders).contains("二年级英语闪卡"));

        assertTrue(runner.tapText(orders, "二年级英语闪卡"));
        OrderDetailActivity detail = screen(OrderDetailActivity.class);
        runner.waitFor(() -> AppRunner.texts(detail).contains("二年级英语闪卡"), 10000);
        assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("二年级英语闪卡"));
    }

    /**
     * J49: the mine tab's coupons entry offers the coupons to claim; claiming one marks it held on
     * the server and on the screen, and it then stands among the user's own coupons.
     */
    @Test
    public void couponIsClaimedAndShownAmongMine() {
        HomeMineFragment mine = mineTab();
        AppRunner.onMain(() -> mine.getView().findViewById(R.id.tv_fun_coupon).performClick());
        CouponInfoActivity coupons = screen(CouponInfoActivity.class);
        assertTrue(runner.tapText(coupons, "可领优惠券"));
        runner.waitFor(() -> AppRunner.texts(coupons).contains("立即领取"), 10000);
        assertTrue(AppRunner.texts(coupons).contains("新人优惠券"));

        assertTrue(runner.tapText(coupons, "立即领取"));
        runner.waitFor(() -> AppRunner.texts(coupons).contains("已领取"), 10000);
        assertNotNull(runner.server.getState().findInList(uid(), "coupon", "id", "501"));

        assertTrue(runner.tapText(coupons, "我的优惠券"));
        runner.waitFor(() -> AppRunner.texts(coupons).contains("去使用"), 10000);
        assertTrue(AppRunner.texts(coupons).toString(), AppRunner.texts(coupons).contains("去使用"));
    }

    /**
     * J46: a membership's buy link opens its pay page with the plan and price; paying with Alipay
     * places a membership order that stays unpaid, and the user becomes a member only once the
     * payment is confirmed.
     */
    @Test
    public void membershipOrderMakesAMemberOnlyWhenPaid() {
        openLink("qingke://com.txapp?act=vip_new_pay&vip_id=901");
        PayVipSpecActivity pay = screen(PayVipSpecActivity.class);
        runner.waitFor(() -> AppRunner.texts(pay).contains("年度会员"), 10000);
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).contains("全部闪卡课程畅学一年"));
        assertTrue(AppRunner.texts(pay).contains("198"));

        assertTrue(runner.tapText(pay, "支付宝支付"));
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(pay, "立即支付"));
        runner.waitFor(() -> !runner.server.getState().getOrders(uid()).isEmpty(), 10000);
        JsonObject order = runner.server.getState().getOrders(uid()).get(0);
        assertEquals("年度会员", order.get("title").getAsString());
        assertEquals(0, order.get("pstate").getAsInt());
        assertFalse(runner.server.getState().userByPhone(PHONE).has("vipInfo")
                && runner.server.getState().userByPhone(PHONE).getAsJsonObject("vipInfo").get("isVip").getAsInt() == 1);

        runner.server.payOrder(order.get("ordersn").getAsString());
        assertEquals(1, runner.server.getState().userByPhone(PHONE).getAsJsonObject("vipInfo").get("isVip").getAsInt());
    }

    /**
     * J63: a tap on a push notification (the push service's click broadcast with the message's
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
     * J64: saving the grade on the mine page schedules the study reminders; when the three-day
     * reminder's job runs, it posts its notification and drops its schedule.
     */
    @Test
    public void savingTheGradeSchedulesStudyRemindersThatPostWhenDue() {
        HomeMineFragment mine = mineTab();
        AppRunner.onMain(() -> mine.getView().findViewById(R.id.clUserInfo).performClick());
        MineActivity profile = screen(MineActivity.class);
        runner.waitFor(() -> false, 600);
        AppRunner.onMain(() -> profile.findViewById(R.id.grade_layout).performClick());
        SelectGradeActivity grades = screen(SelectGradeActivity.class);
        runner.waitFor(() -> AppRunner.texts(grades).contains("小学"), 10000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(grades, "完成"));

        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        runner.waitFor(() -> jobs.getPendingJob(AlarmManagerUtil.JOB_UN_STUDY_THREE_DAYS_ID) != null, 10000);
        assertNotNull(jobs.getPendingJob(AlarmManagerUtil.JOB_UN_STUDY_ID));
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
     * J46: the trial offer's link opens its dialog; claiming makes the user a member on the server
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
        assertEquals(2, user.getAsJsonObject("vipInfo").get("vipType").getAsInt());

        runner.tapText(trial, "去看看");
        openLink("qingke://com.txapp?act=vip_receive_success&received=true");
        runner.waitFor(() -> toastTexts().contains("已经领取过了"), 10000);
        assertTrue(toastTexts().contains("已经领取过了"));
    }

    // Helpers

    /** Signs a user in by phone, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        SelectLoginActivity select = runner.passSplash(SelectLoginActivity.class);
        runner.waitFor(() -> AppRunner.texts(select).contains("本机号码一键登录"), 5000);
        runner.tapText(select, "本机号码一键登录");
        PhoneLoginActivity login = runner.waitForScreen(PhoneLoginActivity.class, 15000);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE));
        runner.tapText(login, "获取验证码");
        runner.waitFor(() -> runner.server.getState().getSmsCode(PHONE) != null, 10000);
        String code = runner.server.getState().getSmsCode(PHONE);
        runner.waitFor(() -> false, 600);
        AppRunner.onMain(() -> {
            ((EditText) login.findViewById(R.id.etVeriCode)).setText(code);
            ((CheckBox) login.findViewById(R.id.cbIsAgree)).setChecked(true);
        });
        runner.tapText(login, "登录");
        runner.waitFor(() -> runner.find(MainActivity.class) != null, 15000);
        MainActivity activity = runner.find(MainActivity.class);
        assertNotNull(activity);
        return activity;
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

    /** Opens the main screen's mine tab. */
    private HomeMineFragment mineTab() {
        AppRunner.onMain(() -> main.findViewById(R.id.tabMine).performClick());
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
