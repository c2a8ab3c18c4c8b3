package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.activity.common.UpdateGradeActivity;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.feed.AddFeedBackActivity;
import com.cyvitec.tiku.base.ui.activity.feed.FeedBackListActivity;
import com.cyvitec.tiku.base.ui.activity.feed.FeedListActivity;
import com.cyvitec.tiku.base.ui.activity.login.ComnPhonePwdLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.GoLoginDialogActivity;
import com.cyvitec.tiku.base.ui.activity.login.LoginBindPhoneActivity;
import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.message.MessageCenterActivity;
import com.cyvitec.tiku.base.ui.activity.person.ModifyNickNameActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserAccountBindingActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserChangePhoneActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserProfileSettingActivity;
import com.cyvitec.tiku.base.ui.activity.person.UserWechatUnbindingActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.activity.setting.SetActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity;
import com.cyvitec.tiku.base.ui.activity.tools.NetDiagnosisActivity;
import com.cyvitec.tiku.base.ui.activity.tools.NetErrorVideoActivity;
import com.cyvitec.tiku.base.ui.activity.updateapk.DownLoadService;
import com.cyvitec.tiku.base.ui.activity.updateapk.InstallApkActivity;
import com.cyvitec.tiku.base.ui.fragment.home.HomeMineFragment;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.videoplayer.qkplayer.QkVideoPlayerManager;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, the session, the mine page, profile and settings, as a user reaches them from the start.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AccountTest {

    private static final String PHONE = "13800000002";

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
     * A new user asks for an SMS code and signs in with it; the server registers the phone
     * and holds its session, and the main screen opens.
     */
    @Test
    public void phoneCodeSignInRegistersTheUser() {
        MainActivity main = signIn(PHONE);
        assertNotNull(main);
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        assertNotNull(user);
        assertEquals("phone", user.get("regtype").getAsString());
        assertTrue(runner.server.getState().getSessions().containsValue(user.get("uid").getAsString()));
    }

    /**
     * Rules: an empty code leaves 登录 disabled, a wrong code is refused with the app's message, and the user
     * stays on the login screen without a session.
     */
    @Test
    public void emptyOrWrongCodeIsRefused() {
        PhoneLoginActivity login = openPhoneLogin();
        // 获取验证码 and 登录 are off, and look it, until the phone (and the code) are complete;
        // each word reads either way
        TextView getCode = login.findViewById(R.id.tvGetcode);
        TextView signIn = login.findViewById(R.id.tvLogin);
        assertFalse(getCode.isEnabled() || signIn.isEnabled());
        int getCodeOff = getCode.getCurrentTextColor();
        int signInOff = AppRunner.colourOf(signIn.getBackground());
        assertTrue(AppRunner.contrastOnItsColour(getCode) >= 4.5 && AppRunner.contrastOnItsColour(signIn) >= 4.5);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE));
        assertTrue(getCode.isEnabled() && getCode.getCurrentTextColor() != getCodeOff && AppRunner.contrastOnItsColour(getCode) >= 4.5);
        String code = requestCode(login, PHONE);
        // the countdown turns 获取验证码 off again
        assertFalse(getCode.isEnabled());
        assertEquals(getCodeOff, getCode.getCurrentTextColor());
        // the resend countdown reads its seconds once
        View countdown = (View) login.findViewById(R.id.tvCountTime).getParent();
        assertTrue(runner.waitFor(() -> AppRunner.onScreen(countdown), 5000));
        String shown = String.join("", AppRunner.texts(countdown));
        assertTrue(shown, shown.matches("\\d+秒后重新发送"));

        runner.tick(login.findViewById(R.id.cbIsAgree));
        // with no code 登录 stays disabled and the tap sends nothing
        runner.tapText(login, "登录");
        assertFalse(login.findViewById(R.id.tvLogin).isEnabled());
        assertFalse("请填写验证码".equals(ShadowToast.getTextOfLatestToast()));

        String wrong = code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etVeriCode)).setText(wrong));
        assertTrue(signIn.isEnabled() && AppRunner.colourOf(signIn.getBackground()) != signInOff && AppRunner.contrastOnItsColour(signIn) >= 4.5);
        runner.tapText(login, "登录");
        assertTrue(runner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(runner.top() instanceof PhoneLoginActivity);
        assertNull(runner.find(MainActivity.class));
        assertTrue(runner.server.getState().getSessions().isEmpty());

        // with a code on its way, the back control asks first; waiting keeps the screen
        assertTrue(runner.tapText(login, "返回"));
        assertTrue(runner.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "等待"));
        assertFalse(login.isFinishing());
    }

    /**
     * When the server no longer knows the session (state -100000), the next request tells
     * the user to sign in again and ends the account session: the app started again opens the
     * login screen.
     */
    @Test
    public void expiredSessionAsksForANewLogin() {
        MainActivity main = signIn(PHONE);
        runner.server.getState().expireSessions(runner.server.getState().userByPhone(PHONE).get("uid").getAsString());

        openMinePage(main);
        assertTrue(runner.waitFor(() -> "请您重新登录".equals(ShadowToast.getTextOfLatestToast()), 8000));

        startAgain();
        runner.waitForScreen(SelectLoginActivity.class, 60000);
    }

    /**
     * Signing out from the mine page opens the login screen, and the app no longer starts
     * signed in.
     */
    @Test
    public void signOutReturnsToLogin() {
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "退出登录"));
        SelectLoginActivity select = runner.waitForScreen(SelectLoginActivity.class, 60000);
        // the choice used last carries its 上次登录 mark whole on one line beside its label, on the button
        TextView mark = select.findViewById(R.id.btvOperatorType);
        View button = select.findViewById(R.id.clOperatorLogin);
        TextView label = (TextView) ((ViewGroup) button).getChildAt(0);
        Rect in = new Rect();
        Rect at = new Rect();
        assertTrue(mark.isShown() && mark.getLineCount() == 1 && AppRunner.onOneLine(label, mark));
        assertTrue(button.getGlobalVisibleRect(in) && mark.getGlobalVisibleRect(at) && in.contains(at));
        // the button holds the label and the mark at their type's size (each character one em wide) with room to spare
        float needs = label.getTextSize() * label.length() + ((ViewGroup.MarginLayoutParams) mark.getLayoutParams()).leftMargin
                + mark.getTextSize() * mark.length() + mark.getPaddingLeft() + mark.getPaddingRight();
        assertTrue(needs + " in " + in.width(), in.width() - needs >= 16 * select.getResources().getDisplayMetrics().density);

        // The app started again from its icon asks for a login again.
        startAgain();
        runner.waitForScreen(SelectLoginActivity.class, 60000);
    }

    /**
     * An account signed out on another device has no good account token any more: the study
     * module's next request (its user, fetched at the start) puts the user out to the login
     * screen, which says why.
     */
    @Test
    public void accountSignedOutElsewhereIsPutOut() throws Exception {
        signIn(PHONE);
        signOutElsewhere(runner.server.getState().userByPhone(PHONE).get("tal_token").getAsString());

        startAgain();
        assertTrue(runner.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() instanceof SelectLoginActivity
                    && AppRunner.texts(dialog.getWindow().getDecorView()).contains("登录已过期，请重新登录");
        }, 30000));
        // the notice has no close: the word 关闭 goes with the picture the dialog hides
        View close = AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), runner.app().getString(R.string.dialog_close));
        assertTrue(close == null || !AppRunner.onScreen(close));
    }

    /**
     * Ten quick taps on the phone login's title open the sign-in by password; the sign-in
     * service refuses a wrong password with its message and signs the account in with its own.
     */
    @Test
    public void passwordSignInChecksTheAccountsPassword() {
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "退出登录"));
        SelectLoginActivity select = runner.waitForScreen(SelectLoginActivity.class, 60000);
        // the password is the one the account has with the sign-in service
        runner.server.getState().userByPhone(PHONE).addProperty("password", "qk2026");
        pause();
        assertTrue(runner.tapText(select, "本机号码一键登录"));
        PhoneLoginActivity login = runner.waitForScreen(PhoneLoginActivity.class, 15000);
        View title = login.findViewById(R.id.tvLoginCategoryTitle);
        for (int i = 0; i < 10; i++) {
            // a tap is taken once the one before it has been handled
            runner.tap(title);
        }
        ComnPhonePwdLoginActivity byPassword = runner.waitForScreen(ComnPhonePwdLoginActivity.class, 15000);

        enterPassword(byPassword, "qk2025");
        assertTrue(runner.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(runner.find(ComnPhonePwdLoginActivity.class) == byPassword && !byPassword.isFinishing());

        enterPassword(byPassword, "qk2026");
        // the study data, upgraded at the first sign-in, is not offered again
        runner.waitForScreen(MainActivity.class, 30000);
        assertTrue(byPassword.isFinishing());
    }

    /**
     * A visitor who taps the locked mine tab gets the login prompt; signing in from it binds a
     * phone to the visitor's account.
     */
    @Test
    public void visitorIsAskedToSignInAndBindsAPhone() {
        MainActivity main = runner.visit();
        pause();

        runner.tap(main.findViewById(R.id.tabMine));
        GoLoginDialogActivity prompt = runner.waitForScreen(GoLoginDialogActivity.class, 5000);
        pause();
        assertTrue(runner.tapText(prompt, prompt.getString(R.string.login_go)));
        PhoneLoginActivity login = runner.waitForScreen(PhoneLoginActivity.class, 5000);

        String code = requestCode(login, PHONE);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etVeriCode)).setText(code));
        runner.tick(login.findViewById(R.id.cbIsAgree));
        runner.tapText(login, "登录");
        runner.waitFor(login::isFinishing, 10000);
        JsonObject visitor = runner.server.getState().getUsers().get(0);
        assertEquals(PHONE, visitor.get("phone").getAsString());
        assertEquals(1, runner.server.getState().getUsers().size());
    }

    /**
     * The login screen asks WeChat to sign in; with the code that WeChat hands back the app
     * gets the WeChat account, and as no account of the app holds it yet, binds a phone to it.
     */
    @Test
    public void wechatSignInBindsAPhone() {
        installWechat();
        SelectLoginActivity select = runner.passSplash(SelectLoginActivity.class);
        runner.waitFor(() -> AppRunner.texts(select).contains("微信登录"), 5000);
        pause();
        assertTrue(runner.tapText(select, "微信登录"));
        answerAsWechat("小微");

        LoginBindPhoneActivity bind = runner.waitForScreen(LoginBindPhoneActivity.class, 15000);
        AppRunner.onMain(() -> ((EditText) bind.findViewById(R.id.etPhone)).setText(PHONE));
        TextView getCode = bind.findViewById(R.id.tv_getcode);
        int getCodeOn = getCode.getCurrentTextColor();
        assertTrue(AppRunner.contrastOnItsColour(getCode) >= 4.5);
        assertTrue(runner.tapText(bind, "获取验证码"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getSmsCode(PHONE) != null, 8000));
        // through the countdown 获取验证码 is off, and looks it, its word still read
        assertTrue(runner.waitFor(() -> !getCode.isEnabled(), 5000));
        assertTrue(getCode.getCurrentTextColor() != getCodeOn && AppRunner.contrastOnItsColour(getCode) >= 4.5);
        String code = runner.server.getState().getSmsCode(PHONE);
        AppRunner.onMain(() -> ((EditText) bind.findViewById(R.id.etVeriCode)).setText(code));
        assertTrue(runner.tapText(bind, bind.getString(R.string.bind_phone_confirm)));

        assertTrue(runner.waitFor(() -> runner.find(MainActivity.class) != null, 15000));
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        assertEquals("小微", user.get("openuname").getAsString());
        assertTrue(runner.server.getState().getSessions().containsValue(user.get("uid").getAsString()));
    }

    /** Rule: without WeChat on the phone the app says so and asks nothing. */
    @Test
    public void wechatSignInNeedsWechat() {
        SelectLoginActivity select = runner.passSplash(SelectLoginActivity.class);
        runner.waitFor(() -> AppRunner.texts(select).contains("微信登录"), 5000);
        pause();
        assertTrue(runner.tapText(select, "微信登录"));
        assertTrue(runner.waitFor(() -> "未安装微信，请安装后使用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(runner.takeSentTo("com.tencent.mm"));
    }

    /**
     * Rule: an answer that does not carry the state the app sent to WeChat is refused as
     * denied, and nothing is bound.
     */
    @Test
    public void wechatAnswerWithAnotherStateIsRefused() {
        installWechat();
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "账号绑定"));
        UserAccountBindingActivity binding = runner.waitForScreen(UserAccountBindingActivity.class, 5000);
        assertTrue(runner.tapText(binding, "绑定"));
        answerAsWechat("小微", "another");
        assertTrue(runner.waitFor(() -> "认证被否决".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals("0", runner.server.getState().userByPhone(PHONE).get("weixin").getAsString());
    }

    /**
     * WeChat is bound from the account binding page and shown there by its name; unbinding
     * it takes a code sent to the account's phone.
     */
    @Test
    public void wechatIsBoundAndUnboundFromTheAccountPage() {
        installWechat();
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "账号绑定"));
        UserAccountBindingActivity binding = runner.waitForScreen(UserAccountBindingActivity.class, 5000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(binding).contains("未绑定"), 5000));
        TextView weixin = binding.findViewById(R.id.tvTabButtonWeixin);
        assertTrue(AppRunner.contrastOnItsColour(weixin) >= 3);
        assertTrue(runner.tapText(binding, "绑定"));
        answerAsWechat("小微");
        assertTrue(runner.waitFor(() -> AppRunner.texts(binding).contains("小微"), 10000));
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        assertEquals("1", user.get("weixin").getAsString());

        assertTrue(AppRunner.contrastOnItsColour(weixin) >= 3);
        pause();
        assertTrue(runner.tapText(binding, "解绑"));
        UserWechatUnbindingActivity unbind = runner.waitForScreen(UserWechatUnbindingActivity.class, 5000);
        // the code row shows only once the warning is confirmed
        assertFalse(unbind.findViewById(R.id.llVericode).isShown());
        assertTrue(AppRunner.atLeastDp(unbind.findViewById(R.id.tvConfirm), 96, 48));
        assertTrue(runner.tapText(unbind, "确定"));
        pause();
        TextView getCode = unbind.findViewById(R.id.tv_getcode);
        int getCodeOn = getCode.getCurrentTextColor();
        assertTrue(AppRunner.atLeastDp(getCode, 96, 48));
        assertTrue(AppRunner.texts(unbind).contains("验证码将发送至：138****0002"));
        assertTrue(runner.tapText(unbind, "获取验证码"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getSmsCode(PHONE) != null, 8000));
        // while 获取验证码 waits, its countdown shows beside it
        TextView countdown = unbind.findViewById(R.id.tv_time_cut);
        assertTrue(runner.waitFor(() -> AppRunner.onScreen(countdown), 5000));
        assertTrue(countdown.getText().toString().endsWith("秒后重新发送")
                && AppRunner.onOneLine(getCode, countdown));
        // and 获取验证码 is off, and looks it, its word still read
        assertTrue(!getCode.isEnabled() && getCode.getCurrentTextColor() != getCodeOn
                && AppRunner.contrastOnItsColour(getCode) >= 4.5);
        String code = runner.server.getState().getSmsCode(PHONE);
        AppRunner.onMain(() -> ((EditText) unbind.findViewById(R.id.edit_vericode)).setText(code));
        assertTrue(runner.tapText(unbind, "确定"));

        assertTrue(runner.waitFor(() -> "0".equals(user.get("weixin").getAsString()), 8000));
        assertTrue(runner.waitFor(() -> AppRunner.texts(binding).contains("未绑定"), 5000));
        assertTrue(unbind.isFinishing());
    }

    /**
     * The mine page shows the user and their student number; a new nickname entered in the profile is saved on the
     * server and shown on the profile.
     */
    @Test
    public void nicknameIsSavedFromTheProfile() {
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        String name = runner.server.getState().userByPhone(PHONE).get("uname").getAsString();
        assertTrue(runner.waitFor(() -> AppRunner.texts(mine).contains(name), 5000));
        assertTrue(AppRunner.texts(mine).contains(runner.server.getState().userByPhone(PHONE).get("xno").getAsString()));
        pause();
        assertTrue(runner.tapText(mine, "修改个人资料"));
        UserProfileSettingActivity profile = runner.waitForScreen(UserProfileSettingActivity.class, 5000);
        pause();
        assertTrue(runner.tapText(profile, name));
        ModifyNickNameActivity nick = runner.waitForScreen(ModifyNickNameActivity.class, 5000);
        // a paste that runs past the cap of 16 characters is cut back to 16
        EditText field = nick.findViewById(R.id.etNickname);
        AppRunner.onMain(() -> {
            field.setText("ab");
            field.setSelection(2);
            field.getText().insert(2, "cdefghijklmnopqrst");
        });
        assertEquals("abcdefghijklmnop", field.getText().toString());
        AppRunner.onMain(() -> ((EditText) nick.findViewById(R.id.etNickname)).setText("小明"));
        assertTrue(runner.tapText(nick, "保存"));

        assertTrue(runner.waitFor(() -> "小明".equals(runner.server.getState().userByPhone(PHONE).get("uname").getAsString()), 8000));
        runner.waitFor(() -> AppRunner.texts(profile).contains("小明"), 5000);
        assertTrue(AppRunner.texts(runner.top()).contains("小明"));

        // the system back leaves the profile, and the mine page's own back control leaves it
        AppRunner.onMain(profile::onBackPressed);
        runner.comeBack(mine);
        assertTrue(runner.tapText(mine, "返回"));
        assertTrue(mine.isFinishing());
    }

    /**
     * The mine page sets the eye-care reminder; the settings list checks for a new version
     * (there is none) and opens the user agreement, served by the server, in the in-app web page.
     */
    @Test
    public void settingsSetEyeCareCheckUpdatesAndOpenTheAgreement() {
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "护眼提醒"));
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        runner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rbEyeCareTime_20));
        assertEquals("20", SettingPrefHelper.getInstance().getEyeCareTimeBindUser());
        pause();

        assertTrue(runner.tapText(mine, "设置"));
        SetActivity settings = runner.waitForScreen(SetActivity.class, 5000);
        // the system message line stands in its tap area and shows no text the screen never sets
        TextView commonMsg = settings.findViewById(R.id.tvCommonMsg);
        assertTrue(commonMsg.getParent() == settings.findViewById(R.id.llSystemMsg) && commonMsg.getText().length() == 0);
        assertFalse(AppRunner.texts(settings).contains("系统消息"));
        ListView rows = settings.findViewById(R.id.listViewSetting);
        // each row's switch or arrow stands on its label's line, after the label
        int marks = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : new int[] {R.id.settingItemToggle, R.id.setting_item_indicator}) {
                View mark = rows.getChildAt(i).findViewById(id);
                Rect label = new Rect();
                Rect at = new Rect();
                if (mark.isShown() && rows.getChildAt(i).findViewById(R.id.title_label).getGlobalVisibleRect(label)) {
                    assertTrue(label + " " + at, mark.getGlobalVisibleRect(at) && at.left >= label.right
                            && at.centerY() > label.top && at.centerY() < label.bottom);
                    marks++;
                }
            }
        }
        assertTrue(marks > 0);
        tapRow(rows, "系统升级");
        assertTrue(runner.waitFor(() -> "当前已经是最新版本啦".equals(ShadowToast.getTextOfLatestToast()), 8000));
        pause();
        tapRow(rows, "用户服务协议");
        WebViewActivity web = runner.waitForScreen(WebViewActivity.class, 5000);
        assertTrue(web.getIntent().getStringExtra("url").contains("misc/siteinfo/agreement"));
        assertTrue(pageAt(web.getIntent().getStringExtra("url")).contains("用户服务协议"));
    }

    /**
     * When a new school year has begun since the grade was set, the app offers the next
     * grade on its start; confirming it saves the new grade on the server, and the mine tab names
     * it.
     */
    @Test
    public void newSchoolYearMovesTheGradeUp() {
        signIn(PHONE);
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        int year = user.get("curryear").getAsInt();
        user.addProperty("year", String.valueOf(year - 1));

        startAgain();
        // The content upgrade the server asks for may come up over it.
        assertTrue(runner.waitFor(() -> runner.find(UpdateGradeActivity.class) != null, 15000));
        UpdateGradeActivity upgrade = runner.find(UpdateGradeActivity.class);
        assertTrue(AppRunner.texts(upgrade).contains("确认已升入2年级"));
        assertTrue(runner.tapText(upgrade, "确认已升入2年级"));

        assertTrue(runner.waitFor(() -> "2".equals(user.get("grade").getAsString()), 8000));
        assertEquals("二年级", user.get("gradename").getAsString());
        assertEquals(String.valueOf(year), user.get("year").getAsString());
        assertTrue(runner.waitFor(upgrade::isFinishing, 5000));
        MainActivity main = runner.waitForScreen(MainActivity.class, 5000);
        runner.tap(main.findViewById(R.id.tabMine));
        runner.waitFor(() -> mineFragmentShown(main) != null, 5000);
        TextView grade = mineFragmentShown(main).getView().findViewById(R.id.tv_grade);
        assertTrue(runner.waitFor(() -> "二年级".contentEquals(grade.getText()), 8000));
    }

    /**
     * The mine tab counts the user's unread messages; its message icon opens the message
     * center with the server's messages, where a message's coins and flowers are claimed, once,
     * and the message opens what it links to.
     */
    @Test
    public void messageCenterShowsTheServersMessages() {
        MainActivity main = signIn(PHONE);
        runner.tap(main.findViewById(R.id.tabMine));
        runner.waitFor(() -> mineFragmentShown(main) != null, 5000);
        View mine = mineFragmentShown(main).getView();
        assertTrue(runner.waitFor(() -> AppRunner.texts(mine).contains("2"), 8000));
        // the customer service and message icons read what they open
        assertTrue(AppRunner.texts(mine).contains("客服") && AppRunner.texts(mine).contains("消息"));
        pause();
        runner.tap(mine.findViewById(R.id.lottie_msg));
        MessageCenterActivity messages = runner.waitForScreen(MessageCenterActivity.class, 5000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(messages).contains("欢迎使用")
                && AppRunner.texts(messages).contains("新人礼包"), 8000));

        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        View screen = messages.getWindow().getDecorView();
        TextView claimable = AppRunner.rowOf(screen, "新人礼包").findViewById(R.id.tv_msg_get);
        int unclaimedColour = AppRunner.colourOf(claimable.getBackground());
        assertTrue(AppRunner.contrastOnItsColour(claimable) >= 4.5);
        assertTrue(runner.tapText(messages, "领取"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getCoins(uid) == 20, 8000));
        JsonObject user = runner.server.getState().getUser(uid);
        assertEquals(2, user.get("credits").getAsInt());
        pause();
        // a claimed message's 领取 stands apart from a claimable one's and still reads
        TextView claimed = AppRunner.rowOf(screen, "新人礼包").findViewById(R.id.tv_msg_get);
        assertTrue(ColorUtils.calculateContrast(unclaimedColour, AppRunner.colourOf(claimed.getBackground())) >= 2);
        assertTrue(AppRunner.contrastOnItsColour(claimed) >= 4.5);
        assertTrue(runner.tapText(messages, "领取"));
        pause();
        assertEquals(20, runner.server.getState().getCoins(uid));
        assertEquals(2, user.get("credits").getAsInt());
        // the gift's message opens the user's coins it names
        assertTrue(runner.tapText(messages, "新人礼包"));
        runner.waitForScreen(StudyCoinOfMineActivity.class, 5000);
    }

    /**
     * The help page lists the FAQ, whose answers open as the server's pages; feedback written
     * there reaches the server and shows in "my feedback". Empty feedback is refused.
     */
    @Test
    public void feedbackIsSentAndListed() {
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "意见反馈"));
        FeedBackListActivity help = runner.waitForScreen(FeedBackListActivity.class, 5000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(help).contains("怎么修改年级？"), 8000));
        assertTrue(runner.tapText(help, "怎么修改年级？"));
        WebViewActivity answer = runner.waitForScreen(WebViewActivity.class, 5000);
        assertTrue(pageAt(answer.getIntent().getStringExtra("url")).contains("在我的页面点击年级即可修改。"));
        runner.tap(answer.findViewById(R.id.ivClosePage));
        assertTrue(answer.isFinishing());
        runner.comeBack(help);
        pause();
        assertTrue(runner.tapText(help, "我要反馈"));
        AddFeedBackActivity add = runner.waitForScreen(AddFeedBackActivity.class, 5000);

        assertTrue(runner.tapText(add, "提交"));
        assertTrue(runner.waitFor(() -> "输入你想和产品经理说的话".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertEquals(0, runner.server.getState().getList(uid, "feedback").size());

        AppRunner.onMain(() -> ((EditText) add.findViewById(R.id.etFeedBackContent)).setText("视频有时候卡住"));
        pause();
        assertTrue(runner.tapText(add, "提交"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getList(uid, "feedback").size() == 1, 8000));
        runner.waitFor(add::isFinishing, 5000);

        pause();
        assertTrue(runner.tapText(help, "我的反馈"));
        FeedListActivity mineFeed = runner.waitForScreen(FeedListActivity.class, 5000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(mineFeed).contains("视频有时候卡住"), 8000));
    }

    /**
     * The phone is changed from the account binding page: a code to the old phone proves the
     * owner, a code to the new phone confirms it, and the account then holds the new phone.
     */
    @Test
    public void phoneIsChangedWithCodesToTheOldAndNewPhone() {
        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "账号绑定"));
        UserAccountBindingActivity binding = runner.waitForScreen(UserAccountBindingActivity.class, 5000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(binding).contains("138****0002"), 5000));
        assertTrue(AppRunner.contrastOnItsColour((TextView) binding.findViewById(R.id.tvTitleTitle)) >= 4.5);
        assertTrue(runner.tapText(binding, "更换"));
        UserChangePhoneActivity change = runner.waitForScreen(UserChangePhoneActivity.class, 5000);
        // the first step asks the old phone's code alone, under the close
        View phoneBox = change.findViewById(R.id.edit_phone);
        View codeBox = change.findViewById(R.id.edit_vericode);
        TextView getCode = change.findViewById(R.id.tv_getcode);
        int getCodeOn = getCode.getCurrentTextColor();
        assertTrue(!phoneBox.isShown() && AppRunner.onScreen(codeBox) && AppRunner.onScreen(getCode));
        View close = change.findViewById(R.id.ivCloseDialog);
        Rect closeAt = new Rect();
        Rect titleAt = new Rect();
        assertTrue(close.getGlobalVisibleRect(closeAt) && change.findViewById(R.id.tv_title).getGlobalVisibleRect(titleAt));
        assertTrue(AppRunner.atLeastDp(close, 48, 48) && closeAt.bottom <= titleAt.top);

        assertTrue(runner.tapText(change, "获取验证码"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getSmsCode(PHONE) != null, 8000));
        // through the countdown 获取验证码 is off, and looks it
        assertTrue(runner.waitFor(() -> !getCode.isEnabled(), 5000) && getCode.getCurrentTextColor() != getCodeOn);
        String oldCode = runner.server.getState().getSmsCode(PHONE);
        AppRunner.onMain(() -> ((EditText) change.findViewById(R.id.edit_vericode)).setText(oldCode));
        assertTrue(runner.tapText(change, "下一步"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(change).contains("请验证新的手机号"), 8000));
        assertTrue(AppRunner.onScreen(phoneBox) && AppRunner.onScreen(codeBox) && AppRunner.onScreen(getCode));

        String newPhone = "13900000009";
        AppRunner.onMain(() -> ((EditText) change.findViewById(R.id.edit_phone)).setText(newPhone));
        assertTrue(runner.tapText(change, "获取验证码"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getSmsCode(newPhone) != null, 8000));
        String newCode = runner.server.getState().getSmsCode(newPhone);
        AppRunner.onMain(() -> ((EditText) change.findViewById(R.id.edit_vericode)).setText(newCode));
        assertTrue(runner.tapText(change, "下一步"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(change).contains("确认"), 8000));
        // the confirmation shows neither number nor code, and its 取消 and 确认 are a finger's size
        assertFalse(phoneBox.isShown() || codeBox.isShown() || getCode.isShown());
        assertTrue(AppRunner.atLeastDp(change.findViewById(R.id.tvCancel), 48, 48)
                && AppRunner.atLeastDp(change.findViewById(R.id.btn_complete), 48, 48));
        // the confirming sentence reads on the screen
        assertTrue(AppRunner.contrastOnItsColour((TextView) change.findViewById(R.id.tv_content)) >= 4.5);
        assertTrue(runner.tapText(change, "确认"));

        assertTrue(runner.waitFor(() -> runner.server.getState().userByPhone(newPhone) != null, 8000));
        assertNull(runner.server.getState().userByPhone(PHONE));
    }

    /**
     * An outside link before any login opens the login screen; once signed in, a link to a
     * web page opens it in the app's web view.
     */
    @Test
    public void outsideLinkOpensTheWebPageOnceSignedIn() {
        String page = "https://example.org/help.html";
        Uri link = Uri.parse("qingke://com.txapp/open/page/?act=web_view&url=" + Uri.encode(page));
        runner.start(new Intent(Intent.ACTION_VIEW, link));
        runner.waitForScreen(SelectLoginActivity.class, 10000);

        signIn(PHONE);
        runner.start(new Intent(Intent.ACTION_VIEW, link));
        WebViewActivity web = runner.waitForScreen(WebViewActivity.class, 10000);
        assertTrue(web.getIntent().getStringExtra("url").startsWith(page));
    }

    /**
     * When the server has a newer version, "check for updates" in the settings offers it
     * with its notes, and taking it downloads its package and installs it; once downloaded, a
     * second check offers that package for install instead of downloading it again.
     */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The server that the app meets knows of a newer release, the one whose package stubs/release holds.
        runner.close();
        JsonObject content = StubServer.loadContent();
        JsonObject release = content.getAsJsonObject("appVersion");
        release.addProperty("version", 135);
        release.addProperty("name", "9.0.9");
        release.addProperty("verdesc", "修复了一些问题");
        release.addProperty("url", "/misc/apk/tiku-135.apk");
        runner = AppRunner.withServer(content);
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's package installer, which the user lets the app use
        ComponentName installer = new ComponentName("com.android.packageinstaller",
                "com.android.packageinstaller.InstallStart");
        IntentFilter packages = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        shadowOf(runner.app().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(runner.app().getPackageManager()).addIntentFilterForActivity(installer, packages);
        shadowOf(runner.app().getPackageManager()).setCanRequestPackageInstalls(true);

        MainActivity main = signIn(PHONE);
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "设置"));
        SetActivity settings = runner.waitForScreen(SetActivity.class, 5000);
        tapRow(settings.findViewById(R.id.listViewSetting), "系统升级");
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 8000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(dialog).contains("修复了一些问题"));
        assertTrue(runner.tapText(dialog, "立即更新"));

        Intent[] download = new Intent[1];
        assertTrue(runner.waitFor(() -> {
            Intent started;
            while (download[0] == null && (started = shadowOf(runner.app()).getNextStartedService()) != null) {
                if (DownLoadService.class.getName().equals(started.getComponent().getClassName())) {
                    download[0] = started;
                }
            }
            return download[0] != null;
        }, 8000));
        assertEquals(runner.server.getBaseUrl() + "misc/apk/tiku-135.apk", download[0].getStringExtra("url"));
        assertEquals("135", download[0].getStringExtra("version"));

        // the system runs the download, which saves the package and offers to install it
        AppRunner.onMain(() -> Robolectric.buildService(DownLoadService.class, download[0]).create().startCommand(0, 1));
        assertTrue(runner.waitFor(() -> runner.opened(InstallApkActivity.class), 15000));
        String saved = runner.last(InstallApkActivity.class).getIntent().getStringExtra("apkFilePath");
        // the saved package is the offered release's
        assertEquals(135, runner.app().getPackageManager().getPackageArchiveInfo(saved, 0).versionCode);
        Intent install = runner.takeSentTo(installer.getPackageName());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("qingke_135.apk", install.getData().getLastPathSegment());

        // the user leaves the installer; the next check offers the downloaded package for install
        runner.comeBack(settings);
        Dialog offer = ShadowDialog.getLatestDialog();
        tapRow(settings.findViewById(R.id.listViewSetting), "系统升级");
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != offer
                && ShadowDialog.getLatestDialog().isShowing(), 8000));
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(again).containsAll(Arrays.asList("应用安装", "修复了一些问题", "取消")));
        assertTrue(runner.tapText(again, "安装"));
        Intent[] reinstall = new Intent[1];
        assertTrue(runner.waitFor(() -> (reinstall[0] = runner.takeSentTo(installer.getPackageName())) != null, 8000));
        assertEquals(install.getData(), reinstall[0].getData());
        // nothing is downloaded again
        for (Intent started : shadowOf(runner.app()).getAllStartedServices()) {
            assertNotEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        }
    }

    /**
     * A link for a video that does not play opens the video help page; its network check
     * diagnoses the connection to the video's host and reports the log.
     */
    @Test
    public void networkCheckDiagnosesTheVideoHost() {
        signIn(PHONE);
        String video = runner.server.getContent().find("homeFinderVideos", "id", "9001").get("vurl").getAsString();
        runner.openLink("qingke://com.txapp?act=video&url=" + video);
        NetErrorVideoActivity help = runner.waitForScreen(NetErrorVideoActivity.class, 5000);
        // its video plays full screen through the turn, and the player's 返回 leaves full screen
        assertTrue(runner.tapText(help, "播放"));
        // the flipper turns from its default view, with 播放, to the player
        ViewFlipper flipper = help.findViewById(R.id.vfVideoContainer);
        assertTrue(flipper.getCurrentView() == help.findViewById(R.id.videoPlayer) && !AppRunner.texts(help).contains("播放"));
        assertTrue(runner.tapText(help, "全屏"));
        assertTrue(runner.turn(help) == help);
        assertTrue(QkVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isFullScreen());
        assertTrue(runner.tapText(help, "返回"));
        assertFalse(QkVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isFullScreen());
        assertTrue(runner.turn(help) == help);
        assertTrue(runner.tapText(help, "网络诊断"));
        NetDiagnosisActivity check = runner.waitForScreen(NetDiagnosisActivity.class, 5000);

        assertTrue(runner.tapText(check, "开始诊断"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(check).contains("开始诊断"), 15000));
        // the video's host was looked up and connected to
        String log = AppRunner.texts(check).toString();
        assertTrue(log, log.contains("DNS解析: 127.0.0.1 ("));
        assertTrue(log, log.contains("TCP连接 127.0.0.1:80"));
    }

    /**
     * The app sends its log hits to the address of the server's domain configuration: a visit
     * to the about page reports the page by its name, and going to the background reports the
     * user's time in the app; the server collects both.
     */
    @Test
    public void logHitsReachTheConfiguredAddress() {
        MainActivity main = signIn(PHONE);
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertTrue(runner.waitFor(() -> (runner.server.getBaseUrl() + "loghits/").equals(
                SettingPrefHelper.getInstance().getLoghits()), 15000));
        MineActivity mine = openMinePage(main);
        pause();
        assertTrue(runner.tapText(mine, "关于我们"));
        runner.toBackground();
        // the system runs the statistics service the app started
        Intent started;
        while ((started = shadowOf(runner.app()).getNextStartedService()) != null) {
            if (StatisticsIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Intent report = started;
                AppRunner.onMain(() -> Robolectric.buildIntentService(StatisticsIntentService.class, report).create().startCommand(0, 1));
            }
        }
        assertTrue(runner.waitFor(() -> runner.server.getState().findInList(uid, "logHits", "ct", "stop") != null, 15000));
        assertTrue(runner.waitFor(() -> runner.server.getState().findInList(uid, "logHits", "ct", "visit") != null, 15000));
        assertEquals("关于我们", runner.server.getState().findInList(uid, "logHits", "ct", "visit").get("page").getAsString());
    }

    // Steps a user takes on the way

    private PhoneLoginActivity openPhoneLogin() {
        startAgain();
        SelectLoginActivity select = runner.waitForScreen(SelectLoginActivity.class, 60000);
        runner.waitFor(() -> AppRunner.texts(select).contains("本机号码一键登录"), 5000);
        assertTrue(runner.tapText(select, "本机号码一键登录"));
        return runner.waitForScreen(PhoneLoginActivity.class, 15000);
    }

    /** Enters the phone and a password on the sign-in by password, and taps its login button. */
    private void enterPassword(ComnPhonePwdLoginActivity screen, String password) {
        AppRunner.onMain(() -> {
            ((EditText) screen.findViewById(R.id.etPhone)).setText(PHONE);
            ((EditText) screen.findViewById(R.id.etPwd)).setText(password);
        });
        runner.tap(screen.findViewById(R.id.btnLogin));
    }

    /** Enters the phone, taps "get code" and returns the code the server sent. */
    private String requestCode(PhoneLoginActivity login, String phone) {
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etPhone)).setText(phone));
        assertTrue(runner.tapText(login, "获取验证码"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getSmsCode(phone) != null, 10000));
        pause();
        return runner.server.getState().getSmsCode(phone);
    }

    private MainActivity signIn(String phone) {
        PhoneLoginActivity login = openPhoneLogin();
        String code = requestCode(login, phone);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etVeriCode)).setText(code));
        runner.tick(login.findViewById(R.id.cbIsAgree));
        assertTrue(runner.tapText(login, "登录"));
        return runner.closeUpgrade();
    }

    /** The page the server serves at an address the app opens. */
    private static String pageAt(String url) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The account signs out on another device, which ends its account token. */
    private void signOutElsewhere(String talToken) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(runner.server.getBaseUrl() + "tal/logout").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("tal_token=" + talToken).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    /** WeChat stands on the phone (the app looks for it before it asks it to sign in). */
    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(runner.app().getPackageManager()).installPackage(wechat);
    }

    /**
     * Plays WeChat, whose user of this name agrees to the sign-in the app asked for: WeChat answers
     * the app's WXEntryActivity with a code for the app, the request's state and the SDK's checks.
     */
    private void answerAsWechat(String nickname) {
        answerAsWechat(nickname, null);
    }

    /** The same, with another state than the request's when one is given. */
    private void answerAsWechat(String nickname, String state) {
        Intent[] sent = new Intent[1];
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mm")) != null, 8000));
        SendAuth.Req request = new SendAuth.Req(sent[0].getExtras());
        assertEquals("snsapi_userinfo", request.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = runner.server.getState().issueWechatCode(nickname);
        resp.state = state == null ? request.state : state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String app = sent[0].getStringExtra("_mmessage_appPackage");
        String content = sent[0].getStringExtra("_mmessage_content");
        int version = sent[0].getIntExtra("_mmessage_sdkVersion", 0);
        Intent reply = new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        runner.start(reply);
    }

    /** The mine tab, then the user's card at its top. */
    private MineActivity openMinePage(MainActivity main) {
        runner.tap(main.findViewById(R.id.tabMine));
        runner.waitFor(() -> mineFragmentShown(main) != null, 5000);
        pause();
        HomeMineFragment fragment = mineFragmentShown(main);
        runner.tap(fragment.getView().findViewById(R.id.clUserInfo));
        runner.waitFor(() -> runner.find(MineActivity.class) != null, 5000);
        return runner.find(MineActivity.class);
    }

    private static HomeMineFragment mineFragmentShown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeMineFragment && fragment.isVisible()) {
                return (HomeMineFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Starts the app from its icon and passes the splash, agreeing to the privacy terms whenever
     * it asks.
     */
    private void startAgain() {
        runner.passSplash(Activity.class);
    }

    /** Taps the row of a list that shows the given text. */
    private void tapRow(ListView list, String text) {
        assertTrue("no row " + text, runner.tapText(list, text));
    }

    /** Lets a moment pass, as between a user's taps. */
    private void pause() {
        runner.waitFor(() -> false, 700);
    }
}
