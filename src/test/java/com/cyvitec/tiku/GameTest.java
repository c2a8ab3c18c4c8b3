package com.cyvitec.tiku;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.dialog.DownloadTipDialog;
import com.cyvitec.tiku.core.dialog.GameHomeLandNoticeDialog;
import com.cyvitec.tiku.core.dialog.HomelandUpdateDialog;
import com.cyvitec.tiku.game.customview.tileview.TileView;
import com.cyvitec.tiku.game.customview.widget.MyHomeDialog;
import com.cyvitec.tiku.game.ui.acitivity.GameDressUpActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHomeUpdateActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameHonorRankActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameLikeListActivity;
import com.cyvitec.tiku.game.ui.acitivity.GameScreenShotActivity;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The homeland game: the town and its upgrade, the avatar's dress-up, visitors and
 * the prosperity ranking, and achievements.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class GameTest {

    private static final String PHONE = "13800000052";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.withServer();
    }

    @After
    public void tearDown() {
        runner.close();
        ValueAnimator.setDurationScale(1);
        // the app's process ends with the test: ARouter lets go of the app it was started with
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * The build screen the town's home menu opens shows the home's build progress; building
     * spends red flowers on it.
     */
    @Test
    public void buildingSpendsRedFlowersOnTheHome() {
        openHomeMenu(openTown(signIn()), "升级");
        GameHomeUpdateActivity update = runner.waitForScreen(GameHomeUpdateActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(update).contains("0/40"), 5000);
        assertTrue(AppRunner.texts(update).contains("小木屋：可占领4块领地"));
        tapBuild(update);
        runner.waitFor(() -> home().get("progress").getAsInt() == 20, 5000);
        assertEquals(20, home().get("credit").getAsInt());
        runner.waitFor(() -> AppRunner.texts(update).contains("20/40"), 5000);
        assertTrue(AppRunner.texts(update).contains("20/40"));
        // the red flowers' and magic books' icons and the back control read their words
        for (String word : new String[] {"小红花", "魔法书"}) {
            assertTrue(word, AppRunner.onScreen(AppRunner.find(update.getWindow().getDecorView(), word)));
        }
        assertSame(update.findViewById(R.id.ivBack).getParent(), AppRunner.find(update.getWindow().getDecorView(), "返回").getParent());
        runner.waitFor(() -> false, 600);
        runner.tap(update.findViewById(R.id.ivBack));
        assertTrue(update.isFinishing());
    }

    /**
     * A full build progress turns building into the upgrade, which raises the home's level; an
     * upgrade short of magic books or a build short of red flowers spends nothing and opens the
     * screen's notice of what is short, whose 去学习 leads to study. Back in the town the
     * level's reward shows the land the level adds, and its 完成 credits the reward once.
     */
    @Test
    public void fullProgressUpgradesAndMissingFlowersStopTheBuild() {
        MainActivity main = signIn();
        AppRunner.onMain(() -> ARouter.getInstance().build("/game/updatehomeland").navigation());
        GameHomeUpdateActivity update = runner.waitForScreen(GameHomeUpdateActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(update).contains("0/40"), 5000);
        for (int progress : new int[] {20, 40}) {
            tapBuild(update);
            runner.waitFor(() -> home().get("progress").getAsInt() == progress, 5000);
        }
        runner.waitFor(() -> AppRunner.texts(update).contains("40/40"), 5000);
        // with a magic book fewer than the upgrade costs, the notice says so and nothing is spent;
        // 关闭 closes it and the button upgrades once the user holds enough
        home().addProperty("magic", 1);
        tapBuild(update);
        View notice = shortNotice("魔法书不足", "小红花不足");
        assertEquals(1, home().get("magic").getAsInt());
        assertTrue(runner.tapText(notice, "关闭"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        home().addProperty("magic", 2);
        tapBuild(update);
        runner.waitFor(() -> home().get("level").getAsInt() == 2, 5000);
        assertEquals(2, home().get("level").getAsInt());

        runner.waitFor(() -> AppRunner.texts(update).contains("0/80"), 5000);
        // 领地上限 reads from 6 to 9, its arrow showing on the page's ground
        TextView land = update.findViewById(R.id.tv_game_land_show);
        assertEquals("领地上限:6->9", land.getText().toString());
        ImageSpan arrow = ((Spanned) land.getText()).getSpans(0, land.length(), ImageSpan.class)[0];
        assertTrue(ColorUtils.calculateContrast(AppRunner.colourOf(arrow.getDrawable()), AppRunner.groundOf(land)) >= 3);
        tapBuild(update);
        notice = shortNotice("小红花不足", "魔法书不足");
        assertEquals(10, home().get("credit").getAsInt());
        assertEquals(0, home().get("progress").getAsInt());
        // 去学习 leaves for the study home, where red flowers are earned
        assertTrue(runner.tapText(notice, "去学习"));
        MainActivity study = runner.waitForScreen(MainActivity.class, 10000);
        assertEquals(MainActivity.LAUNCH_NORMAL_STUDY, study.getIntent().getIntExtra("requestCode", 0));

        allowTown(main);
        runner.openLink(study, "qingke://com.txapp?act=my_town", CyviTecProtocol.NORMAL);
        GameIndexActivity town = runner.waitForScreen(GameIndexActivity.class, 10000);
        assertTrue(runner.waitFor(() -> levelReward(town) != null, 10000));
        View reward = levelReward(town).getDialog().getWindow().getDecorView();
        // level 2 holds 6 lands after level 1's 4, and gives 15 credits
        assertTrue(AppRunner.texts(reward).toString(), AppRunner.texts(reward).containsAll(Arrays.asList("家园升级啦，领地增加了2块", "15")));
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        int credits = user.has("credits") ? user.get("credits").getAsInt() : 0;
        assertTrue(runner.tapText(reward, "完成"));
        assertTrue(runner.waitFor(() -> levelReward(town) == null, 5000));
        runner.waitFor(() -> "+15".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("+15", ShadowToast.getTextOfLatestToast());
        assertEquals(credits + 15, user.get("credits").getAsInt());
    }

    /**
     * The build screen's notice of what is short: its words for that, readable, and not the
     * other's. Returns the notice's window.
     */
    private View shortNotice(String words, String others) {
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameHomeLandNoticeDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameHomeLandNoticeDialog);
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView label = (TextView) AppRunner.find(notice, words);
        assertTrue(words, label != null && AppRunner.onScreen(label) && AppRunner.contrastOnItsColour(label) >= 4.5);
        assertNull(others, AppRunner.find(notice, others));
        return notice;
    }

    /** The level-up reward's dialog while the town shows it, or null. */
    private static HomelandUpdateDialog levelReward(GameIndexActivity town) {
        Fragment dialog = town.getSupportFragmentManager().findFragmentByTag(HomelandUpdateDialog.TAG);
        return dialog != null && dialog.isAdded() ? (HomelandUpdateDialog) dialog : null;
    }

    /**
     * The town's pack lists the props the user holds; tapping a slot of the land, then a
     * building in the pack, places the building there, and the server keeps it; the town's level,
     * land, likes, credits and prosperity stand with their captions.
     */
    @Test
    public void aBuildingFromThePackStandsOnTheLand() {
        MainActivity main = signIn();
        // the user holds the content's windmill as well, so the pack lists two buildings
        JsonObject windmill = runner.server.getContent().require("gameProps", "propid", "3").deepCopy();
        windmill.addProperty("state", 0);
        windmill.addProperty("sort", 0);
        runner.server.getState().addToList(uid(), "gameprop", windmill);
        GameIndexActivity town = openTown(main);
        assertTrue(runner.tapText(town, "背包"));
        runner.waitFor(() -> AppRunner.texts(town).contains("向日葵花坛"), 15000);
        // each building's name stands under its own picture, with room between it and the next
        Rect sunflower = underItsPicture(town, "向日葵花坛"), mill = underItsPicture(town, "风车");
        assertTrue(sunflower + " " + mill, sunflower.right < mill.left || mill.right < sunflower.left);
        tapSlot(town, 1);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(town, "向日葵花坛"));
        runner.waitFor(() -> prop("1").get("state").getAsInt() == 2, 15000);
        assertEquals(1, prop("1").get("sort").getAsInt());
        runner.waitFor(() -> "建造成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(AppRunner.texts(town).contains("1/4"));
        // the town's values stand after the captions of what they count
        assertEquals("等级", captionOf(town, R.id.tv_level_num));
        // the header reads over the map
        assertTrue(AppRunner.contrastOnItsColour((TextView) town.findViewById(R.id.tv_level_num)) >= 4.5);
        assertEquals("领地", captionOf(town, R.id.tv_land_count));
        assertEquals("点赞", captionOf(town, R.id.tv_like_count));
        assertEquals("学分", captionOf(town, R.id.tvChallmentCount));
        assertEquals("繁荣度", captionOf(town, R.id.tv_prop_count));
        // 学分: the build progress made at this level of the progress the level needs
        assertEquals("0/40", ((TextView) town.findViewById(R.id.tvChallmentCount)).getText().toString());

        // the pack closes again and 学分 stands on; a tap on it opens the levels, each value in
        // the column of its caption
        assertTrue(runner.tapText(town, "背包"));
        runner.waitFor(() -> false, 600);
        assertFalse(town.findViewById(R.id.llExpMenu).isShown());
        assertTrue(AppRunner.onScreen(town.findViewById(R.id.tvChallmentCount)));
        assertTrue(runner.tapText(town, "学分"));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        View levels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        runner.waitFor(() -> AppRunner.find(levels, "40") != null, 5000);
        Rect caption = new Rect(), value = new Rect();
        assertTrue(AppRunner.find(levels, "所需学分").getGlobalVisibleRect(caption));
        assertTrue(AppRunner.find(levels, "40").getGlobalVisibleRect(value));
        assertTrue(value.top >= caption.bottom && value.centerX() > caption.left && value.centerX() < caption.right);
    }

    /**
     * A skin picked in the town's menu is fetched and put on, and the server keeps it; a
     * fetch that finds no connection says it failed, and once the phone is back on line a second
     * tap fetches it.
     */
    @Test
    public void aSkinFromTheMenuDressesTheTown() throws Exception {
        GameIndexActivity town = openTown(signIn());
        runner.tap(town.findViewById(R.id.llOpenCloseMenu));
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(town, "皮肤"));
        runner.waitFor(() -> AppRunner.texts(town).contains("冬日雪原"), 5000);
        runner.waitFor(() -> false, 600);
        runner.server.stop();
        assertTrue(runner.tapText(town, "冬日雪原"));
        fetchOnMobileData();
        runner.waitFor(() -> "家园资源下载失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("家园资源下载失败", ShadowToast.getTextOfLatestToast());
        runner.server.start();
        runner.waitFor(() -> false, 600);
        assertTrue(AppRunner.texts(town).toString(), runner.tapText(town, "冬日雪原"));
        fetchOnMobileData();
        runner.waitFor(() -> "2".equals(home().get("skin").getAsString()), 10000);
        assertEquals("2", home().get("skin").getAsString());
    }

    /**
     * The guide a new user's town starts, followed to its end, builds the pack's first
     * building on the town's land and is done for good; the town draws the user's home, which a
     * tap opens the home's menu on, from the server's picture.
     */
    @Test
    public void theHomeStandsInTheTownWithItsPicture() {
        MainActivity main = signIn();
        GameIndexActivity town = enterTown(main);
        View screen = town.getWindow().getDecorView();
        // the guide's tip, the gift it opens, the building the gift holds, the tip to place it and
        // the menu, each read on the ground under it; then its hand points at the building in the
        // pack and at the middle of the town
        String welcome = "欢迎来到你的家园！学习得到的小红花可以用来建造和装扮家园哦。";
        assertTrue(runner.waitFor(() -> AppRunner.find(screen, welcome) != null && AppRunner.find(screen, "跳过") != null, 5000));
        readsOnItsGround((TextView) AppRunner.find(screen, welcome));
        readsOnItsGround((TextView) AppRunner.find(screen, "跳过"));
        assertTrue(AppRunner.atLeastDp(AppRunner.find(screen, "跳过"), 48, 48));
        assertTrue(runner.tapText(town, welcome));
        runner.waitFor(() -> false, 600);
        View gift = town.findViewById(R.id.lottieOpenBefroe);
        assertTrue(AppRunner.atLeastDp(gift, 48, 48) && AppRunner.colourOf(gift.getBackground()) != null);
        readsOnItsGround((TextView) AppRunner.find(screen, "打开礼物"));
        assertTrue(runner.tapText(town, "打开礼物"));
        assertTrue(runner.waitFor(() -> AppRunner.find(screen, "完成") != null, 10000));
        for (int text : new int[] {R.id.tvCourseTitle, R.id.tvRewardDesc, R.id.tv_honor_num, R.id.btn_complete}) {
            readsOnItsGround(town.findViewById(text));
        }
        assertTrue(runner.tapText(town, "完成"));
        runner.waitFor(() -> false, 600);
        readsOnItsGround((TextView) AppRunner.find(screen, "快把向日葵花坛放到你的家园里吧！"));
        assertTrue(runner.tapText(town, "快把向日葵花坛放到你的家园里吧！"));
        runner.waitFor(() -> false, 600);
        tapThroughMask(town.findViewById(R.id.ivOpenCloseMenu));
        for (int step = 6; step <= 7; step++) {
            runner.waitFor(() -> false, 1000);
            View hand = town.findViewById(R.id.lottieHandAnim);
            assertTrue("step " + step, hand != null && AppRunner.onScreen(hand));
            tapThroughMask(hand);
        }
        // the hand on the town's middle builds the pack's first building on the guide's slot, and
        // the last tip, which has no 跳过, ends the guide with its tap
        runner.waitFor(() -> prop("1").get("state").getAsInt() == 2, 10000);
        assertEquals(2, prop("1").get("state").getAsInt());
        assertEquals(4, prop("1").get("sort").getAsInt());
        String placed = "摆放好了，点击“建造”就能把它放进家园啦！";
        assertTrue(runner.waitFor(() -> AppRunner.find(screen, placed) != null, 10000));
        readsOnItsGround((TextView) AppRunner.find(screen, placed));
        assertFalse(AppRunner.texts(town).contains("跳过"));
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(town, placed));
        runner.waitFor(() -> home().get("novice").getAsInt() == 1, 5000);
        assertEquals(1, home().get("novice").getAsInt());

        ViewGroup buildings = ((TileView) town.findViewById(R.id.tileView)).getMarkerLayout().getGameAchieveLayer();
        ImageView[] home = new ImageView[1];
        for (int i = 0; i < buildings.getChildCount(); i++) {
            if (Integer.valueOf(111).equals(buildings.getChildAt(i).getTag(R.id.game_tag_center))) {
                home[0] = (ImageView) buildings.getChildAt(i);
            }
        }
        assertNotNull(home[0]);
        runner.waitFor(() -> home[0].getDrawable() != null, 10000);
        assertNotNull(home[0].getDrawable());
        // the 学分 row stands on its own ground over the map, where its value reads
        assertNotNull(AppRunner.colourOf(town.findViewById(R.id.flChallgment).getBackground()));
        assertTrue(AppRunner.contrastOnItsColour(town.findViewById(R.id.tvChallmentCount)) >= 4.5);

        // the next visit shows the town with the building on its land and no guide
        runner.waitFor(() -> false, 600);
        runner.tap(town.findViewById(R.id.ivBack));
        runner.openLink(main, "qingke://com.txapp?act=my_town", CyviTecProtocol.NORMAL);
        GameIndexActivity again = runner.waitForScreen(GameIndexActivity.class, 10000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(again).contains("1/4"), 10000));
        runner.waitFor(() -> false, 3000);
        assertFalse(AppRunner.texts(again).contains(welcome));
        assertNull(again.findViewById(R.id.tvGameGuide));
    }

    /** Checks that a text of the guide reads, in each of its colours, on the ground drawn under it. */
    private static void readsOnItsGround(TextView text) {
        assertTrue(AppRunner.onScreen(text));
        List<Integer> colours = new ArrayList<>();
        colours.add(text.getCurrentTextColor());
        if (text.getText() instanceof Spanned) {
            for (ForegroundColorSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class)) {
                colours.add(span.getForegroundColor());
            }
        }
        for (int colour : colours) {
            assertTrue(text.getText() + " " + Integer.toHexString(colour),
                    ColorUtils.calculateContrast(colour, AppRunner.groundOf(text)) >= 4.5);
        }
    }

    /**
     * The town's camera takes a picture of the town, which the share screen frames; the framed
     * picture goes to a WeChat friend, and 关闭 closes the screen.
     */
    @Test
    public void theCameraFramesAPictureOfTheTown() {
        runner.installWechat();
        GameIndexActivity town = openTown(signIn());
        View content = town.findViewById(R.id.rlGameContent);
        assertTrue(runner.tapText(town, "拍照"));
        GameScreenShotActivity shot = runner.waitForScreen(GameScreenShotActivity.class, 10000);
        Bitmap picture = BitmapFactory.decodeFile(shot.getIntent().getStringExtra("path"));
        assertNotNull(picture);
        assertEquals(content.getWidth(), picture.getWidth());
        assertTrue(AppRunner.texts(shot).stream().anyMatch(text -> text.endsWith("邀请你参观家园")));

        // the framed shot stands above the finger-sized buttons that share it and close the screen
        View frame = shot.findViewById(R.id.fl_screen_shoot);
        for (int button : new int[] {R.id.tv_share_to_moment, R.id.tv_share_to_friends, R.id.iv_close}) {
            assertTrue(AppRunner.atLeastDp(shot.findViewById(button), 48, 48));
            assertTrue(place(shot, button).top >= place(shot, R.id.fl_screen_shoot).bottom);
        }
        assertTrue(runner.tapText(shot, "分享给好友"));
        Intent[] sent = new Intent[1];
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mm")) != null, 20000));
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        Bitmap shared = BitmapFactory.decodeFile(((WXImageObject) req.message.mediaObject).imagePath);
        assertEquals(frame.getHeight(), shared.getHeight());
        runner.comeBack(shot);
        assertTrue(runner.tapText(shot, "关闭"));
        assertTrue(shot.isFinishing());
    }

    /**
     * Opens the user's own town by the link the app hands out. The town plays endless animations:
     * the test phone has the system's animations off, as phones that run instrumented tests have,
     * so they stand at their end and the main thread comes to rest.
     */
    private GameIndexActivity openTown(MainActivity main) {
        GameIndexActivity town = enterTown(main);
        // a new user's town starts its guide, which the user skips
        assertTrue(runner.waitFor(() -> runner.tapText(town, "跳过"), 5000));
        runner.waitFor(() -> home().get("novice").getAsInt() == 1, 5000);
        runner.waitFor(() -> false, 600);
        return town;
    }

    /** Opens the user's own town as openTown does, leaving the guide a new user's town starts. */
    private GameIndexActivity enterTown(MainActivity main) {
        allowTown(main);
        runner.openLink(main, "qingke://com.txapp?act=my_town", CyviTecProtocol.NORMAL);
        GameIndexActivity town = runner.waitForScreen(GameIndexActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(town).contains("0/4"), 10000);
        fetchOnMobileData();
        runner.waitFor(() -> town.findViewById(R.id.rl_loading).getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, town.findViewById(R.id.rl_loading).getVisibility());
        runner.waitFor(() -> false, 600);
        return town;
    }

    /**
     * The phone a town plays on: the system's animations off, and the user lets the app keep the
     * town's skins and pictures in the phone's storage, which has room for them (1 GB).
     */
    private void allowTown(MainActivity main) {
        Settings.Global.putFloat(main.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        ValueAnimator.setDurationScale(0);
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 1 << 18, 1 << 18, 1 << 18);
    }

    /** On mobile data the town asks before it fetches a skin's package: the user agrees. */
    private void fetchOnMobileData() {
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownloadTipDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertTrue(runner.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载"));
    }

    /** Taps the middle of a view through the guide's mask that lies over it, as a finger does. */
    private void tapThroughMask(View view) {
        Rect rect = new Rect();
        assertTrue(view.getGlobalVisibleRect(rect));
        assertTrue(AppRunner.press(view.getRootView(), rect));
        runner.idle();
    }

    /** Taps the slot of the town's map with the given number, as a finger on the map does. */
    private void tapSlot(GameIndexActivity town, int sort) {
        TileView map = town.findViewById(R.id.tileView);
        tapMarker(map, map.getMarkerLayout().getGameEditLayer(), R.id.game_tag_num, sort);
    }

    /**
     * Taps the home building in the town's centre, then the button of the menu it opens by the
     * word it reads, which shows readable on its ground.
     */
    private void openHomeMenu(GameIndexActivity town, String word) {
        TileView map = town.findViewById(R.id.tileView);
        tapMarker(map, map.getMarkerLayout().getGameAchieveLayer(), R.id.game_tag_center, 111);
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyHomeDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MyHomeDialog);
        View root = menu.getWindow().getDecorView();
        TextView label = (TextView) AppRunner.find(root, word);
        assertTrue(word, label != null && AppRunner.contrastOnItsColour(label) >= 4.5);
        assertTrue(word, runner.tapText(root, word));
    }

    /**
     * Taps the markers of the layer whose tag of the given key is the value, as a finger does: on
     * a part of the marker that no marker drawn over it hides.
     */
    private void tapMarker(TileView map, ViewGroup layer, int key, int value) {
        AppRunner.onMain(() -> {
            for (int i = 0; i < layer.getChildCount(); i++) {
                if (Integer.valueOf(value).equals(layer.getChildAt(i).getTag(key))) {
                    Rect marker = new Rect();
                    layer.getChildAt(i).getHitRect(marker);
                    float x = marker.centerX() * map.getScale() - map.getScrollX();
                    float y = shown(layer, i, marker) * map.getScale() - map.getScrollY();
                    long now = SystemClock.uptimeMillis();
                    map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        });
        runner.idle();
    }

    /** The height, from the marker's centre down, at which no later marker covers its middle. */
    private static int shown(ViewGroup layer, int index, Rect marker) {
        Rect over = new Rect();
        for (int y = marker.centerY(); y < marker.bottom; y += Math.max(1, marker.height() / 8)) {
            boolean hidden = false;
            for (int j = index + 1; j < layer.getChildCount(); j++) {
                layer.getChildAt(j).getHitRect(over);
                hidden |= layer.getChildAt(j).getVisibility() == View.VISIBLE && over.contains(marker.centerX(), y);
            }
            if (!hidden) {
                return y;
            }
        }
        return marker.centerY();
    }

    /**
     * Where a pack item's name stands on the screen, checked to be centred under its picture with
     * room on both sides of it in its item.
     */
    private static Rect underItsPicture(GameIndexActivity town, String name) {
        View text = AppRunner.find(town.getWindow().getDecorView(), name);
        Rect bounds = new Rect(), picture = new Rect(), item = new Rect();
        assertTrue(name, text != null && text.getGlobalVisibleRect(bounds)
                && ((View) text.getParent()).findViewById(R.id.ivImage).getGlobalVisibleRect(picture)
                && AppRunner.rowOf(text, name).getGlobalVisibleRect(item));
        assertTrue(name + " " + bounds + " under " + picture + " in " + item,
                bounds.top >= picture.bottom && Math.abs(bounds.centerX() - picture.centerX()) <= 1
                        && bounds.left > item.left && bounds.right < item.right);
        return bounds;
    }

    /** The text of the caption that stands before a value on its line, or null. */
    private static String captionOf(Activity screen, int id) {
        View value = screen.findViewById(id);
        ViewGroup row = (ViewGroup) value.getParent();
        View caption = row.getChildAt(row.indexOfChild(value) - 1);
        return caption instanceof TextView && AppRunner.onOneLine(caption, value)
                ? ((TextView) caption).getText().toString() : null;
    }

    /** Where a view of a screen stands on the screen. */
    private static Rect place(Activity screen, int id) {
        Rect rect = new Rect();
        assertTrue(screen.findViewById(id).getGlobalVisibleRect(rect));
        return rect;
    }

    /** Whether the lower view stands right under the upper one, in its column. */
    private static boolean under(Activity screen, int upper, int lower) {
        Rect top = place(screen, upper);
        Rect below = place(screen, lower);
        return below.top >= top.bottom && below.top - top.bottom < top.height()
                && below.centerX() > top.left && below.centerX() < top.right;
    }

    /** The prop of the content's given kind (propid) that the user holds. */
    private JsonObject prop(String propid) {
        return runner.server.getState().findInList(uid(), "gameprop", "propid", propid);
    }

    private void tapBuild(Activity update) {
        runner.waitFor(() -> false, 600);
        runner.tap(update.findViewById(R.id.ll_btn_build_update));
    }

    /**
     * The town's home menu opens the dress-up screen, which lists the attire; tapping one
     * puts it on and the server keeps it; colouring the house shows it in its colours.
     */
    @Test
    public void dressingUpPutsOnTheAttire() {
        openHomeMenu(openTown(signIn()), "装扮");
        GameDressUpActivity dress = runner.waitForScreen(GameDressUpActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(dress).contains("蓝屋顶小屋"), 5000);
        runner.waitFor(() -> false, 600);
        // the tabs read on one line; the colouring cost stands after its caption; the panel is below the house
        assertEquals(1, ((TextView) dress.findViewById(R.id.tv_house)).getLineCount());
        assertEquals("涂色需要小红花", captionOf(dress, R.id.tv_flower_num));
        Rect house = new Rect();
        Rect panel = new Rect();
        assertTrue(dress.findViewById(R.id.rv_outer).getGlobalVisibleRect(house)
                && dress.findViewById(R.id.rl_coloring).getGlobalVisibleRect(panel) && panel.top >= house.bottom);
        assertTrue(runner.tapText(dress, "蓝屋顶小屋"));
        runner.waitFor(() -> home().getAsJsonArray("attire").size() == 1, 5000);
        assertEquals(2, home().getAsJsonArray("attire").get(0).getAsInt());

        // colouring the house spends its red flowers and shows the level's coloured house
        runner.waitFor(() -> false, 600);
        runner.tap(dress.findViewById(R.id.rl_coloring));
        runner.waitFor(() -> "涂色成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("涂色成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("[1]", home().get("colored").toString());
        assertEquals(20, home().get("credit").getAsInt());
        assertTrue(dress.presenter.dressUpConfig.buildingUrl.endsWith("/img/game_house1_colored.png"));

        // the back control reads 返回 and leaves the screen
        assertSame(dress.findViewById(R.id.ivBack).getParent(), AppRunner.find(dress.getWindow().getDecorView(), "返回").getParent());
        runner.waitFor(() -> false, 600);
        runner.tap(dress.findViewById(R.id.ivBack));
        assertTrue(dress.isFinishing());
    }

    /** Attire above the home's level is refused and nothing is put on. */
    @Test
    public void attireAboveTheHomeLevelIsRefused() {
        signIn();
        AppRunner.onMain(() -> ARouter.getInstance().build("/game/dressUp").navigation());
        GameDressUpActivity dress = runner.waitForScreen(GameDressUpActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(dress).contains("蓝屋顶小屋"), 5000);
        runner.waitFor(() -> false, 600);
        runner.tap(dress.findViewById(R.id.tv_scenery));
        runner.waitFor(() -> AppRunner.texts(dress).contains("彩虹"), 5000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(dress, "彩虹"));
        runner.waitFor(() -> "家园2级才能装扮".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("家园2级才能装扮", ShadowToast.getTextOfLatestToast());
        assertEquals(0, home().getAsJsonArray("attire").size());
    }

    /**
     * The ranking link lists the users' towns by prosperity; a town from the ranking is
     * visited and liked there, and the like list shows the other user's like of the town, liked back.
     */
    @Test
    public void rankingAndLikesOfTheTown() {
        MainActivity main = signIn();
        JsonObject visitor = new JsonObject();
        visitor.addProperty("uname", "来访的小伙伴");
        String visitorUid = runner.server.getState().addUser(visitor).get("uid").getAsString();
        JsonObject like = new JsonObject();
        like.addProperty("key", "3:" + uid());
        runner.server.getState().addToList(visitorUid, "like", like);

        allowTown(main);
        runner.openLink(main, "qingke://com.txapp?act=town_prosperity_rank", CyviTecProtocol.NORMAL);
        GameHonorRankActivity rank = runner.waitForScreen(GameHonorRankActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(rank).contains("来访的小伙伴"), 5000);
        runner.idle();
        // the title bar's back and explanation controls are finger-sized, with their words
        assertTrue(AppRunner.atLeastDp(rank.findViewById(R.id.ivTitleBack), 48, 48) && AppRunner.atLeastDp(rank.findViewById(R.id.ivQuestion), 48, 48));
        assertTrue(AppRunner.texts(rank).toString(), AppRunner.texts(rank).containsAll(Arrays.asList("返回", "说明")));
        // each place's name and prosperity stand under its avatar; the user's own row reads along its line
        assertTrue(under(rank, R.id.iv_avatar_first, R.id.tv_name_first) && under(rank, R.id.tv_name_first, R.id.tv_honor_first));
        assertTrue(under(rank, R.id.iv_avatar_second, R.id.tv_name_second) && under(rank, R.id.tv_name_second, R.id.tv_honor_second));
        Rect name = place(rank, R.id.tv_my_name);
        Rect honor = place(rank, R.id.tv_my_honor);
        assertTrue(name + " " + honor, honor.left > name.right && honor.centerY() > name.top && honor.centerY() < name.bottom);
        boolean first = "来访的小伙伴".contentEquals(((TextView) rank.findViewById(R.id.tv_name_first)).getText());
        runner.tap(rank.findViewById(first ? R.id.iv_avatar_first : R.id.iv_avatar_second));
        GameIndexActivity town = runner.waitForScreen(GameIndexActivity.class, 10000);
        fetchOnMobileData();
        runner.waitFor(() -> town.findViewById(R.id.rl_loading).getVisibility() == View.GONE, 10000);
        assertEquals(uid(), runner.server.getState().getList(visitorUid, "gamevisit").get(0).getAsJsonObject().get("uid").getAsString());
        runner.waitFor(() -> false, 600);
        // the header has room for the visited town's name and its land value, each whole on one line
        TextView title = town.findViewById(R.id.tv_name);
        TextView land = town.findViewById(R.id.tv_land_count);
        assertTrue(title.getText() + " " + title.getWidth(), title.getText().toString().endsWith("的家")
                && title.getWidth() >= title.getPaint().measureText(title.getText().toString()));
        assertTrue(land.getText() + " " + land.getWidth(), land.getText().toString().contains("/")
                && land.getWidth() >= land.getPaint().measureText(land.getText().toString()));
        assertTrue(AppRunner.onOneLine(town.findViewById(R.id.tv_level_num), land));
        runner.tap(town.findViewById(R.id.iv_do_like));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "like", "key", "3:" + visitorUid) != null, 5000);
        assertNotNull(runner.server.getState().findInList(uid(), "like", "key", "3:" + visitorUid));

        AppRunner.onMain(() -> GameLikeListActivity.actionLaunch(town));
        GameLikeListActivity likes = runner.waitForScreen(GameLikeListActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(likes).contains("来访的小伙伴"), 5000);
        assertTrue(AppRunner.texts(likes).contains("赞了你的家园"));
        assertTrue(AppRunner.texts(likes).contains("已赞"));
    }

    /**
     * The course's achievement link shows which achievements the user's study has lit, the
     * count after its caption, and the medal's three props, each with its picture, name and state.
     */
    @Test
    public void achievementsLightUpWithStudy() {
        MainActivity main = signIn();
        runner.server.getState().addRecord(uid(), "1/1/1");
        runner.openLink(main, "qk://?act=course_attainment&packetid=1&grade=1&type=2&uid=" + uid(), CyviTecProtocol.NORMAL);
        AchievementActivity achievement = runner.waitForScreen(AchievementActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(achievement).contains("1/3"), 5000);
        assertTrue(AppRunner.texts(achievement).contains("1/3"));
        assertEquals("已点亮", captionOf(achievement, R.id.tv_progress_text));
        assertFalse(AppRunner.texts(achievement).contains("您还没有获得成就"));
        // one finished node wins the first prop of 学习新星; the others take more. Each prop shows
        // its served picture, which fills its place (the placeholder while it loads is smaller)
        for (int id : new int[] {R.id.iv_props_pic_01, R.id.iv_props_pic_02, R.id.iv_props_pic_03}) {
            ImageView picture = achievement.findViewById(id);
            assertTrue(runner.waitFor(() -> picture.getDrawable() != null
                    && picture.getDrawable().getIntrinsicWidth() == picture.getWidth(), 10000));
            assertTrue(AppRunner.onScreen(picture));
        }
        assertEquals("[星星发卡, 已获取, 星光手环, 未获得, 流星跑鞋, 未获得]",
                AppRunner.texts(achievement.findViewById(R.id.ll_props_layout)).toString());
        View close = achievement.findViewById(R.id.iv_close);
        assertTrue(AppRunner.atLeastDp(close, 48, 48));
        runner.tap(close);
        assertTrue(achievement.isFinishing());
    }

    private JsonObject home() {
        return runner.server.getState().getList(uid(), "home").size() == 0 ? null
                : runner.server.getState().getList(uid(), "home").get(0).getAsJsonObject();
    }

    private String uid() {
        return runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
    }

    /** Signs in by phone and SMS code, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        return runner.signInByPhone(PHONE);
    }
}
