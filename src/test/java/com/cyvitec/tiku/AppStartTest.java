package com.cyvitec.tiku;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;
import com.garrora.qingke.up.UpUpdateActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyvitec.tiku.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The program's start: the splash, the privacy agreement, the login screen and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AppStartTest {

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.withServer();
    }

    @After
    public void tearDown() {
        runner.close();
    }

    /**
     * A first start shows the splash with the privacy agreement; agreeing goes on to the login
     * screen, and the splash's calls reach the server. The login screen shows its guide alone;
     * each of its pages shows its own title and words; its last page leads to the login choices.
     */
    @Test
    public void firstStartAsksForAgreementThenOpensLogin() {
        Activity splash = runner.launch();
        assertTrue(splash instanceof SplashActivity);
        String title = splash.getString(R.string.user_agreement_title);
        assertTrue(runner.waitFor(() -> AppRunner.texts(splash).contains(title), 15000));

        assertTrue(runner.tapText(splash, splash.getString(R.string.user_agreement_agree)));
        SelectLoginActivity login = runner.waitForScreen(SelectLoginActivity.class, 15000);
        assertFalse(AppRunner.texts(login).contains("本机号码一键登录"));
        // each guide page shows its own title and words under its picture, readable on its ground,
        // and its own dot alone checked
        String[][] pages = {{"语数英同步课", "紧贴教材，轻松预习复习", "下一步"},
                {"趣味AI动画课", "孩子主动学，学习有趣又有效", "下一步"},
                {"海量精品素养课", "拓展视野，足不出户学天下", "开始学习"}};
        ViewGroup dots = login.findViewById(R.id.radio_group);
        for (int i = 0; i < pages.length; i++) {
            String[] page = pages[i];
            runner.waitFor(() -> false, 600);
            for (String words : new String[] {page[0], page[1]}) {
                View shown = AppRunner.find(login.findViewById(R.id.include_login_anim), words);
                assertTrue(words, shown != null && AppRunner.wholeOnScreen(shown)
                        && AppRunner.contrastOnItsColour((TextView) shown) >= 4.5);
            }
            for (int dot = 0; dot < dots.getChildCount(); dot++) {
                assertEquals("page " + (i + 1) + " dot " + (dot + 1), dot == i, ((Checkable) dots.getChildAt(dot)).isChecked());
            }
            assertTrue(runner.tapText(login, page[2]));
        }
        assertTrue(AppRunner.texts(login).contains("本机号码一键登录"));
        // the agreement line, which the screen makes white, reads on the choices' background
        int background = ((ColorDrawable) login.findViewById(R.id.include_login).getBackground()).getColor();
        int agreement = ((TextView) login.findViewById(R.id.tvAgreementText)).getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(agreement, background) >= 4.5);

        assertFalse(runner.server.getState().getPushClients().isEmpty());
        // the study module takes its addresses from its domain configuration on the server
        assertTrue(runner.waitFor(() -> runner.server.getImUrl().equals(
                com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper.getInstance().getIm()), 15000));
    }

    /**
     * A visitor taps "try it now" on the login screen; the server knows the visitor, the main
     * screen opens with its tabs, and the start-up dialog the server asks for (the content
     * upgrade) comes up over it; the rule on uploading recordings is shown and agreed to.
     */
    @Test
    public void visitorReachesTheMainScreenWithItsStartUpDialog() {
        SelectLoginActivity login = runner.passSplash(SelectLoginActivity.class);
        runner.waitFor(() -> AppRunner.texts(login).contains("立即体验"), 5000);
        assertTrue(runner.tapText(login, "立即体验"));

        UpUpdateActivity upgrade = runner.waitForScreen(UpUpdateActivity.class, 15000);
        assertTrue(AppRunner.texts(upgrade).contains("立即升级"));
        MainActivity main = runner.find(MainActivity.class);
        assertNotNull(main);
        assertFalse(main.isFinishing());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.llMainNav)).getChildCount());

        JsonObject visitor = runner.server.getState().getUsers().get(0);
        assertEquals("device", visitor.get("regtype").getAsString());

        // the main screen asks to agree to the upload of recordings, whose rule it shows
        runner.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("authDialog") != null, 10000);
        View rule = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("authDialog"))
                .getDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(rule).stream().anyMatch(text -> text.contains("录音") && text.contains("上传")));
        assertTrue(runner.tapText(rule, "确定"));
        assertEquals("true", SettingPrefHelper.getInstance().getIsAgreeRule());
        // the main screen takes the app's addresses from the domain configuration on the server
        assertTrue(runner.waitFor(() -> (runner.server.getBaseUrl() + "loghits/").equals(
                SettingPrefHelper.getInstance().getLoghits()), 15000));
    }

    /**
     * A member signs in by phone; the main screen's third tab, the mine page, shows the
     * profile the server holds, the member card with its expiry and the member's badge, which opens
     * the membership page. On
     * the next start the server's start-up ad comes up over the main screen, and its close control
     * closes it.
     */
    @Test
    public void signedInUserSeesTheMinePage() throws Exception {
        // The server that the app meets has a start-up ad.
        runner.close();
        JsonObject content = StubServer.loadContent();
        content.getAsJsonObject("homeAd").add("pop", JsonParser.parseString(
                "{\"id\": \"31\", \"title\": \"暑期课\", \"pic\": \"/img/ad31.png\", \"url\": \"\"}"));
        runner = AppRunner.withServer(content);
        // the user who signs in is a member
        String phone = "13800000001";
        JsonObject member = runner.server.getContent().obj("newUser");
        member.addProperty("phone", phone);
        member.getAsJsonObject("member_info").addProperty("is_vip", 1);
        member.getAsJsonObject("member_info").addProperty("expire_time", "2027-12-17");
        runner.server.getState().addUser(member);

        SelectLoginActivity select = runner.passSplash(SelectLoginActivity.class);
        runner.waitFor(() -> AppRunner.texts(select).contains("本机号码一键登录"), 5000);
        assertTrue(runner.tapText(select, "本机号码一键登录"));
        PhoneLoginActivity login = runner.waitForScreen(PhoneLoginActivity.class, 15000);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etPhone)).setText(phone));
        assertTrue(runner.tapText(login, "获取验证码"));
        runner.waitFor(() -> runner.server.getState().getSmsCode(phone) != null, 10000);
        String code = runner.server.getState().getSmsCode(phone);
        runner.waitFor(() -> false, 600);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etVeriCode)).setText(code));
        runner.tick(login.findViewById(R.id.cbIsAgree));
        assertTrue(runner.tapText(login, "登录"));

        MainActivity main = runner.closeUpgrade();
        runner.tap(main.findViewById(R.id.tabMine));
        runner.waitFor(() -> mineFragment(main) != null && mineFragment(main).isVisible(), 5000);
        HomeMineFragment mine = mineFragment(main);
        assertNotNull(mine);
        assertTrue(mine.isVisible());
        String name = runner.server.getState().userByPhone(phone).get("uname").getAsString();
        assertTrue(AppRunner.texts(mine.getView()).contains(name));
        // the member card's expiry stands after its caption; its 续费 reads on its own colour
        View card = mine.requireView().findViewById(R.id.mine_vip_card);
        ViewGroup expiry = mine.requireView().findViewById(R.id.mine_vip_message1);
        assertTrue(runner.waitFor(() -> card.isShown() && expiry.getChildCount() > 0, 5000));
        View caption = AppRunner.find(card, "会员");
        assertTrue(caption != null && AppRunner.onOneLine(caption, AppRunner.find(expiry, "2027-12-17到期")));
        TextView open = card.findViewById(R.id.mine_vip_action);
        assertTrue(AppRunner.contrastOnItsColour(open) >= 4.5);
        // the member's badge shows; a tap on it opens the membership page the server links it to
        View badge = mine.requireView().findViewById(R.id.iv_vip_honor);
        assertTrue(runner.waitFor(badge::isShown, 5000));
        runner.tap(badge);
        PayVipSpecActivity vip = runner.waitForScreen(PayVipSpecActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(vip).contains("年度会员"), 10000));

        // the next start brings up the start-up ad once its picture has loaded; its close
        // control closes it
        runner.passSplash(MainActivity.class);
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivAd) != null, 15000));
        Dialog ad = ShadowDialog.getLatestDialog();
        runner.tap(ad.findViewById(R.id.ivClose));
        assertFalse(ad.isShowing());
    }

    private static HomeMineFragment mineFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeMineFragment) {
                return (HomeMineFragment) fragment;
            }
        }
        return null;
    }
}
