package com.cyvitec.tiku;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.customview.finder.dialog.FinderSharePopularDialog;
import com.cyvitec.tiku.base.customview.zxing.camera.CameraManager;
import com.cyvitec.tiku.base.ui.activity.card.CardDetailActivity;
import com.cyvitec.tiku.base.ui.activity.common.ScanQrCodeActivity;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoColumnActivity;
import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoDetailActivity;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreActivity;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreDetailActivity;
import com.cyvitec.tiku.base.ui.activity.login.GoLoginDialogActivity;
import com.cyvitec.tiku.base.ui.activity.main.CultureDetailActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCourseColumnActivity;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinInviteActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinListActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.WeixinFocusActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.HomeCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinShortActivity;
import com.cyvitec.tiku.base.ui.adapter.main.CardHomeFragAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.base.ui.fragment.card.CardHomeFragment;
import com.cyvitec.tiku.base.ui.fragment.flower.FlowerSaleFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.VipCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardFragment;
import com.cyvitec.tiku.classes.ui.activity.ModifyStudyPlanActivity;
import com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec.CyviTecRefreshHeader;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.search.ui.activity.SearchActivity;
import com.cyvitec.videoplayer.qkplayer.QkVideoPlayerManager;
import com.cyvitec.videoplayer.qkplayer.special.QKSpecialPlayerController;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLongMapActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tabs and what they open: study-card products, my flash cards, course pages, finder
 * videos, search, study coins and the exchange store.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class HomeTest {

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
     * The home tab lists the products the server offers, each tile with its product's
     * picture; the big banner opens the product's detail page with its pictures.
     */
    @Test
    public void homeTabListsProductsAndOpensTheirDetail() {
        MainActivity main = visit();
        // a user with flash cards starts on their tab: the home tab is one tap away
        runner.tap(main.findViewById(R.id.tabStudy));
        CardHomeFragment home = fragment(main, CardHomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.rv_homeList);
        runner.waitFor(() -> ((CardHomeFragAdapter) list.getAdapter()).getData().size() > 0, 30000);
        assertEquals(2, ((CardHomeFragAdapter) list.getAdapter()).getData().size());

        ImageView banner = ((CardHomeFragAdapter) list.getAdapter()).getHeaderLayout().findViewById(R.id.iv_productPic);
        assertTrue(runner.waitFor(() -> banner.getDrawable() != null, 10000));
        // the tiles under the banner, after the list's header
        for (int position = 1; position <= 2; position++) {
            int tile = position;
            AppRunner.onMain(() -> list.scrollToPosition(tile));
            assertTrue(runner.waitFor(() -> list.findViewHolderForAdapterPosition(tile) != null && ((ImageView) list
                    .findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.iv_pic)).getDrawable() != null, 10000));
        }
        AppRunner.onMain(() -> list.scrollToPosition(0));
        runner.idle();
        runner.tap(banner);
        CardDetailActivity detail = runner.waitForScreen(CardDetailActivity.class, 30000);
        runner.waitFor(() -> "101".equals(detail.getMCardDetailRes().getGid()), 30000);
        assertEquals("101", detail.getMCardDetailRes().getGid());
        WebView web = detail.findViewById(R.id.wb_content);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("card101"));

        // 立即购买 is a full-width button under the pictures; it opens the product's pay page
        View buy = detail.findViewById(R.id.tv_buy);
        assertTrue(AppRunner.atLeastDp(buy, 300, 48));
        runner.tap(buy);
        assertNotNull(runner.waitForScreen(PayOnlineActivity.class, 30000));
    }

    /**
     * A finger pulling the home tab down from its top brings the refresh header down with its
     * picture; let go, the tab loads the products again, now with the one the server offers since,
     * and the header folds away.
     */
    @Test
    public void homeTabPulledDownLoadsItsProductsAgain() throws Exception {
        runner.close();
        JsonObject content = StubServer.loadContent();
        runner = AppRunner.withServer(content);
        MainActivity main = visit();
        runner.tap(main.findViewById(R.id.tabStudy));
        CardHomeFragment home = fragment(main, CardHomeFragment.class);
        CardHomeFragAdapter products = (CardHomeFragAdapter) ((RecyclerView) home.requireView().findViewById(R.id.rv_homeList)).getAdapter();
        runner.waitFor(() -> products.getData().size() == 2, 30000);
        // the server offers one product more since the tab loaded
        JsonObject more = content.getAsJsonArray("products").get(2).getAsJsonObject().deepCopy();
        more.addProperty("gid", "104");
        content.getAsJsonArray("products").add(more);

        // a finger that pulls the tab down and back to where it started, and lets go there, leaves
        // the tab as it was, ready for the next pull
        View header = find(home.requireView(), CyviTecRefreshHeader.class);
        View top = home.requireView().findViewById(R.id.iv_card_header_bg);
        Rect at = new Rect();
        top.getGlobalVisibleRect(at);
        long down = SystemClock.uptimeMillis();
        AppRunner.onMain(() -> {
            float[] moves = {0, header.getHeight(), 2 * header.getHeight(), 0, 0};
            for (int step = 0; step < moves.length; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == moves.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + step * 16L, action, at.exactCenterX(), at.exactCenterY() + moves[step], 0);
                top.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
        });
        runner.idle();
        assertFalse(AppRunner.onScreen(header));

        // a finger pulls the tab down from its top, farther than the header is high, and holds it there
        Runnable lift = runner.hold(top, 4 * header.getHeight());
        assertTrue(AppRunner.wholeOnScreen(header));
        LottieAnimationView picture = header.findViewById(R.id.lottieLoading);
        assertNotNull(picture.getComposition());
        lift.run();
        assertTrue(runner.waitFor(() -> products.getData().size() == 3 && !AppRunner.onScreen(header), 30000));
        assertFalse(picture.isAnimating());

        // with no product left for the big banner, a pull down still loads the tiles
        content.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("big", false);
        runner.hold(home.requireView().findViewById(R.id.iv_card_header_bg), 4 * header.getHeight()).run();
        assertTrue(runner.waitFor(() -> products.getData().size() == 4, 30000));
    }

    /**
     * The scan icon of the home tab opens the scanner; when the camera sees a flash card's
     * code the card is unlocked for the user and the scanner closes.
     */
    @Test
    public void scanningAFlashCardCodeUnlocksIt() throws Exception {
        String phone = "13800000009";
        MainActivity main = signIn(phone);
        shadowOf(runner.app()).grantPermissions(Manifest.permission.CAMERA);
        // a user with flash cards starts on their tab: the home tab is one tap away
        runner.tap(main.findViewById(R.id.tabStudy));
        CardHomeFragment home = fragment(main, CardHomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.rv_homeList);
        View scan = ((CardHomeFragAdapter) list.getAdapter()).getHeaderLayout().findViewById(R.id.iv_scanCode);
        assertTrue(AppRunner.texts(((CardHomeFragAdapter) list.getAdapter()).getHeaderLayout()).contains("扫一扫"));
        runner.tap(scan);
        ScanQrCodeActivity scanner = runner.waitForScreen(ScanQrCodeActivity.class, 30000);
        runner.waitFor(() -> find(scanner.getWindow().getDecorView(), SurfaceView.class) != null, 30000);

        // the camera's surface comes up, and the camera sees the card's code
        SurfaceView surface = find(scanner.getWindow().getDecorView(), SurfaceView.class);
        AppRunner.onMain(() -> {
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
        });
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = qrFrame("qingke://com.txapp?act=flash_card&id=QK1002", size.width, size.height);
        AppRunner.onMain(() -> shadowOf(camera).invokePreviewCallback(frame));

        String uid = runner.server.getState().userByPhone(phone).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "course", "gid", "102") != null, 30000);
        assertNotNull(runner.server.getState().findInList(uid, "course", "gid", "102"));
        runner.waitFor(scanner::isFinishing, 30000);
        assertTrue(scanner.isFinishing());
    }

    /**
     * The second tab lists the flash-card courses the user holds for the grade: the free
     * course of grade one, not the ones to buy. Its customer service opens the service page, and
     * the course opens its course map; another grade picked from its grade button lists that
     * grade's courses.
     */
    @Test
    public void flashCardTabListsTheCoursesTheUserHolds() {
        MainActivity main = visit();
        runner.tap(main.findViewById(R.id.tabQuality));
        runner.waitFor(() -> fragment(main, FlashCardFragment.class).isVisible(), 30000);
        FlashCardFragment cards = fragment(main, FlashCardFragment.class);
        runner.waitFor(() -> AppRunner.texts(cards.getView()).contains("数学思维入门"), 30000);
        List<String> texts = AppRunner.texts(cards.getView());
        assertTrue(texts.contains("数学思维入门"));
        assertFalse(texts.contains("拼音识字"));
        assertTrue(texts.contains("闪卡内容包"));

        // the customer service is the page the start-up data names
        runner.tap(cards.requireView().findViewById(R.id.iv_customer_service));
        WebViewActivity service = runner.waitForScreen(WebViewActivity.class, 30000);
        assertTrue(service.getIntent().getStringExtra("url").startsWith(runner.server.getBaseUrl() + "service"));
        AppRunner.onMain(service::finish);
        runner.comeBack(main);
        pause();
        // a course the user holds opens its packet's course map
        assertTrue(runner.tapText(cards.requireView(), "数学思维入门"));
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 30000);
        // the map's 返回 closes it
        assertTrue(runner.tapText(map, "返回"));
        assertTrue(runner.waitFor(map::isFinishing, 5000));
        runner.comeBack(main);

        pause();
        runner.tap(cards.requireView().findViewById(R.id.tv_change_grade));
        ModifyStudyPlanActivity picker = runner.waitForScreen(ModifyStudyPlanActivity.class, 30000);
        List<String> grades = new ArrayList<>();
        for (PlanEntity grade : picker.mList) {
            grades.add(grade.name);
        }
        // the grade wheel shows its rows; a finger turns it to 二年级, which it shows as its pick
        WheelView wheel = picker.findViewById(R.id.planWheelView);
        runner.drag(wheel, (wheel.getCurrentItem() - grades.indexOf("二年级")) * wheel.getChildAt(0).getHeight());
        assertEquals("二年级", AppRunner.wheelPick(wheel));
        assertTrue(runner.tapText(picker, "完成"));
        // the picked grade comes back to the tab as the system hands a screen's result back
        AppRunner.onMain(() -> shadowOf(main).receiveResult(picker.getIntent(),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent()));
        runner.comeBack(main);
        runner.waitFor(() -> !AppRunner.texts(cards.getView()).contains("数学思维入门"), 30000);
        texts = AppRunner.texts(cards.getView());
        assertTrue(texts.contains("二年级"));
        assertFalse(texts.contains("数学思维入门"));
    }

    /**
     * A link to the quality courses opens their page with its tabs and recommended courses;
     * a culture block opens its detail, and a column link opens the course column.
     */
    @Test
    public void qualityCoursesOpenTheirDetailAndColumn() {
        HomeCultureActivity culture = openQualityCourses();
        assertTrue(AppRunner.texts(culture).contains("为你推荐"));
        assertTrue(AppRunner.texts(culture).contains("国学经典"));
        // 返回 and 搜索 read on the ground they show on, over the dark pictures of this tab
        for (int id : new int[] {R.id.ivBack, R.id.ivSearch}) {
            ImageView icon = culture.findViewById(id);
            TextView word = (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
            Integer ground = AppRunner.colourOf(word.getBackground());
            int under = ground != null ? ground : AppRunner.colourOf(icon.getDrawable());
            assertTrue(ColorUtils.calculateContrast(word.getCurrentTextColor(), under) >= 4.5);
        }

        pause();
        assertTrue(runner.tapText(culture, "国学启蒙"));
        CultureDetailActivity detail = runner.waitForScreen(CultureDetailActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(detail).contains("拼音识字"), 30000);
        assertTrue(AppRunner.texts(detail).contains("拼音识字"));
        AppRunner.onMain(detail::onBackPressed);
        pause();

        assertTrue(runner.tapText(culture, "数学专栏"));
        HomeCourseColumnActivity column = runner.waitForScreen(HomeCourseColumnActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(column).contains("共120次播放"), 30000);
        assertTrue(AppRunner.texts(column).contains("数学专栏"));
        assertTrue(AppRunner.texts(column).contains("数学思维入门"));
    }

    /**
     * A member opens the members' tab of the quality courses: it shows the membership and
     * the first members' courses of a section, and the section's more row pages in the rest; a
     * pull down loads the tab again, with the course the server offers since, and folds away.
     */
    @Test
    public void membersTabPagesInMoreCourses() throws Exception {
        runner.close();
        JsonObject content = StubServer.loadContent();
        runner = AppRunner.withServer(content);
        String phone = "13800000012";
        JsonObject user = runner.server.getContent().obj("newUser");
        user.addProperty("phone", phone);
        JsonObject vip = new JsonObject();
        vip.addProperty("is_vip", 1);
        vip.addProperty("vip_type", 1);
        vip.addProperty("expire_time", "2099-12-31");
        user.add("member_info", vip);
        runner.server.getState().addUser(user);
        signIn(phone);
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("qingke://com.txapp/app/open/?act=quality")));
        HomeCultureActivity culture = runner.waitForScreen(HomeCultureActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(culture).contains("会员专享"), 30000);
        pause();
        assertTrue(runner.tapText(culture, "会员专享"));
        // the pager slides over two tabs to the members' page; at rest only the members' tab is large
        waitForPage(culture);
        CommonNavigator tabs = (CommonNavigator) ((ViewGroup) culture.findViewById(R.id.magicHeaderTab)).getChildAt(0);
        for (int i = 0; i < tabs.getTitleContainer().getChildCount(); i++) {
            TextView tab = (TextView) tabs.getPagerTitleView(i);
            float dp = tab.getTextSize() / tab.getResources().getDisplayMetrics().density;
            assertEquals(tab.getText().toString(), "会员专享".contentEquals(tab.getText()) ? 16 : 14, dp, 0.1);
        }
        runner.waitFor(() -> AppRunner.texts(culture).contains("成语故事"), 30000);
        assertTrue(AppRunner.texts(culture).contains("畅看生效中"));
        assertTrue(AppRunner.texts(culture).contains("唐诗三百首"));
        assertFalse(AppRunner.texts(culture).contains("宋词精选"));

        pause();
        View members = null;
        for (Fragment fragment : culture.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VipCourseFragment) {
                members = fragment.requireView();
            }
        }
        waitForPage(culture);
        assertTrue(runner.tapText(members, "查看更多"));
        runner.waitFor(() -> AppRunner.texts(culture).contains("宋词精选"), 30000);
        assertTrue(AppRunner.texts(culture).contains("宋词精选"));

        // the server offers the section a course more, first; a finger pulls the tab down from its top
        JsonObject section = content.getAsJsonArray("homeVipSections").get(0).getAsJsonObject();
        JsonObject more = section.getAsJsonArray("glist").get(2).getAsJsonObject().deepCopy();
        more.addProperty("gid", "111");
        more.addProperty("title", "元曲小令");
        JsonArray goods = new JsonArray();
        goods.add(more);
        goods.addAll(section.getAsJsonArray("glist"));
        section.add("glist", goods);
        View header = find(members, CyviTecRefreshHeader.class);
        runner.drag(members.findViewById(R.id.recyclerView), 4 * header.getHeight());
        assertTrue(runner.waitFor(() -> AppRunner.texts(culture).contains("元曲小令") && !AppRunner.onScreen(header), 30000));
    }

    /**
     * The search box of the quality courses finds courses by keyword, and the word is kept
     * in the search history; a course found opens its course map.
     */
    @Test
    public void searchFindsCoursesByKeyword() {
        SearchActivity search = openSearch();
        EditText box = search.findViewById(R.id.search_edit_text);
        AppRunner.onMain(() -> {
            box.setText("思维");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        runner.waitFor(() -> AppRunner.texts(search).contains("数学思维入门"), 30000);
        assertTrue(AppRunner.texts(search).contains("数学思维入门"));
        assertFalse(AppRunner.texts(search).contains("拼音识字"));

        runner.tap(search.findViewById(R.id.search_clear_text));
        runner.waitFor(() -> AppRunner.texts(search).contains("思维"), 30000);
        assertTrue(AppRunner.texts(search).contains("历史搜索"));
        assertTrue(AppRunner.texts(search).contains("思维"));

        // the course found opens its packet's course map
        AppRunner.onMain(() -> {
            box.setText("思维");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        runner.waitFor(() -> AppRunner.texts(search).contains("数学思维入门"), 30000);
        pause();
        assertTrue(runner.tapText(search, "数学思维入门"));
        runner.waitForScreen(ComLongMapActivity.class, 30000);
    }

    /** An empty keyword searches nothing: the app asks for a course name and stays on its suggestions. */
    @Test
    public void emptyKeywordIsNotSearched() {
        SearchActivity search = openSearch();
        EditText box = search.findViewById(R.id.search_edit_text);
        AppRunner.onMain(() -> box.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        runner.waitFor(() -> "还没有输入课程名称哦".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals("还没有输入课程名称哦", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(search).contains("1 数学"));
    }

    /**
     * A finder link opens the video column with its categories and videos; a free video
     * plays from its detail page, and the server counts the play and the learner, which the
     * video's page shows when it opens again.
     */
    @Test
    public void finderVideoPlaysAndIsCounted() {
        HomeCultureActivity culture = openQualityCourses();
        pause();
        assertTrue(runner.tapText(culture, "科学小实验"));
        FinderVideoColumnActivity column = runner.waitForScreen(FinderVideoColumnActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(column).contains("会跳舞的盐"), 30000);
        assertTrue(AppRunner.texts(column).contains("物理"));
        assertTrue(AppRunner.texts(column).contains("化学"));
        assertTrue(AppRunner.texts(column).contains("共5集      0次播放"));
        // the series' header comes first, with the back at its top, and the categories' pages under it
        Rect header = new Rect();
        Rect back = new Rect();
        Rect pages = new Rect();
        column.findViewById(R.id.rl_finder_hader).getGlobalVisibleRect(header);
        column.findViewById(R.id.iv_back).getGlobalVisibleRect(back);
        column.findViewById(R.id.mViewPager).getGlobalVisibleRect(pages);
        assertTrue(back.top == header.top && header.contains(back) && header.bottom <= pages.top);
        // its arrow, 简介, unfolds the series' intro and folds it again
        View arrow = column.findViewById(R.id.iv_column_arrow);
        assertTrue(AppRunner.texts((View) arrow.getParent()).contains("简介"));
        assertFalse(AppRunner.texts(column).contains("跟着视频动手做小实验"));
        runner.tap(arrow);
        assertTrue(AppRunner.texts(column).contains("跟着视频动手做小实验"));
        runner.tap(arrow);
        assertFalse(AppRunner.texts(column).contains("跟着视频动手做小实验"));

        pause();
        assertTrue(runner.tapText(column, "会跳舞的盐"));
        FinderVideoDetailActivity detail = runner.waitForScreen(FinderVideoDetailActivity.class, 30000);
        runner.waitFor(() -> videoStat("9001", "playnum") == 1, 30000);
        assertEquals(1, videoStat("9001", "playnum"));
        assertEquals(1, videoStat("9001", "studynum"));
        // the page's player plays the video for the served file's own length
        long[] length = new long[1];
        assertTrue(runner.waitFor(() -> {
            AppRunner.onMain(() -> length[0] = QkVideoPlayerManager.instance().getCurrentNiceVideoPlayer().getDuration());
            return length[0] == 60000;
        }, 10000));
        assertTrue(AppRunner.texts(detail).contains("分享给好友"));
        assertTrue(AppRunner.texts(detail).contains("不湿的纸"));

        // a tap on the video brings back its bars once they hid; 播放/暂停 pauses it
        View playPause = detail.findViewById(com.cyvitec.videoplayer.R.id.rl_play_pause);
        View player = playPause;
        while (!(player instanceof QKSpecialPlayerController)) {
            player = (View) player.getParent();
        }
        if (!AppRunner.onScreen(playPause)) {
            runner.tap(player);
        }
        assertTrue(runner.tapText(detail, "播放/暂停"));
        boolean[] paused = new boolean[1];
        assertTrue(runner.waitFor(() -> {
            AppRunner.onMain(() -> paused[0] = QkVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isPaused());
            return paused[0];
        }, 5000));

        // 全屏 asks for landscape: the page keeps its full-screen player through the turn, and
        // the player's 返回 leaves full screen, for which the phone is turned back
        assertTrue(runner.tapText(detail, "全屏"));
        assertTrue(runner.turn(detail) == detail);
        assertTrue(QkVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isFullScreen());
        assertTrue(runner.tapText(detail, "返回"));
        assertFalse(QkVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isFullScreen());
        assertFalse(detail.isFinishing());
        assertTrue(runner.turn(detail) == detail);

        // the player's 返回 leaves the page; opened again, it shows the learner the server counted
        assertTrue(runner.tapText(detail, "返回"));
        assertTrue(runner.waitFor(detail::isFinishing, 5000));
        runner.comeBack(column);
        pause();
        assertTrue(runner.tapText(column, "会跳舞的盐"));
        assertTrue(runner.waitFor(() -> runner.top() != detail && runner.top() instanceof FinderVideoDetailActivity
                && AppRunner.texts(runner.top()).contains("1人已学习"), 30000));

        // the fourth recommendation stands past the screen's edge: the row scrolls to it, and it plays
        pause();
        assertTrue(runner.tapText(runner.top(), "会吹气球的小苏打"));
        runner.waitFor(() -> videoStat("9005", "playnum") == 1, 30000);
        assertEquals(1, videoStat("9005", "playnum"));
    }

    /** A locked video asks a visitor to sign in instead of taking coins. */
    @Test
    public void lockedVideoSendsVisitorToLogin() {
        HomeCultureActivity culture = openQualityCourses();
        pause();
        assertTrue(runner.tapText(culture, "科学小实验"));
        FinderVideoColumnActivity column = runner.waitForScreen(FinderVideoColumnActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(column).contains("不湿的纸"), 30000);
        pause();
        assertTrue(runner.tapText(column, "不湿的纸"));
        FinderVideoDetailActivity detail = runner.waitForScreen(FinderVideoDetailActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(detail).contains("1学币解锁"), 30000);
        assertTrue(runner.tapText(detail, "1学币解锁"));
        runner.waitForScreen(GoLoginDialogActivity.class, 30000);
        assertEquals(0, videoStat("9002", "playnum"));
    }

    /**
     * A free video shared to a WeChat friend hands WeChat the address of the video's page,
     * which the server serves with the video's title.
     */
    @Test
    public void finderVideoShareCarriesItsPage() throws Exception {
        signIn("13800000013");
        runner.installWechat();
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("qingke://com.txapp/app/open/?act=quality")));
        HomeCultureActivity culture = runner.waitForScreen(HomeCultureActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(culture).contains("科学小实验"), 30000);
        pause();
        assertTrue(runner.tapText(culture, "科学小实验"));
        FinderVideoColumnActivity column = runner.waitForScreen(FinderVideoColumnActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(column).contains("会跳舞的盐"), 30000);
        pause();
        assertTrue(runner.tapText(column, "会跳舞的盐"));
        FinderVideoDetailActivity detail = runner.waitForScreen(FinderVideoDetailActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(detail).contains("分享给好友"), 30000);
        assertTrue(runner.tapText(detail, "分享给好友"));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FinderSharePopularDialog, 5000);
        assertTrue(runner.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));

        Intent[] sent = new Intent[1];
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mm")) != null, 20000));
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals("会跳舞的盐", req.message.title);
        HttpURLConnection page = (HttpURLConnection) new URL(((WXWebpageObject) req.message.mediaObject).webpageUrl).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("会跳舞的盐"));
        }
    }

    /**
     * The coins link opens my study coins with the balance after its caption, what coins are
     * for and its entries as rows a finger hits; the store's row opens the store's page, and its
     * record list shows how the coins were earned.
     */
    @Test
    public void studyCoinsShowBalanceAndRecords() throws Exception {
        String phone = "13800000050";
        signIn(phone);
        String uid = runner.server.getState().userByPhone(phone).get("uid").getAsString();
        runner.server.getState().addCoins(uid, 20, "邀请好友");
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("qingke://com.txapp/app/open/?act=quality")));
        HomeCultureActivity culture = runner.waitForScreen(HomeCultureActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(culture).contains("我的学币"), 30000);
        pause();
        assertTrue(runner.tapText(culture, "我的学币"));
        StudyCoinOfMineActivity coins = runner.waitForScreen(StudyCoinOfMineActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(coins).contains("学币可以用来解锁课程、视频和抵扣现金"), 30000);
        assertTrue(AppRunner.texts(coins).contains("学币可以用来解锁课程、视频和抵扣现金"));
        // the balance stands after its caption; the entries are finger-sized rows
        TextView caption = coins.findViewById(R.id.tv_coin_info);
        assertTrue("我的学币".contentEquals(caption.getText()) && AppRunner.onOneLine(caption, coins.findViewById(R.id.tv_coin_scores)));
        for (int entry : new int[] {R.id.tv_coin_rules, R.id.tv_freelisten_class, R.id.tv_deduction_cash,
                R.id.tv_extraction_award, R.id.tv_coin_gain_check, R.id.tv_check_info, R.id.llCoinStore}) {
            assertTrue(AppRunner.atLeastDp(coins.findViewById(entry), 48, 48));
        }
        // the store's row opens the store page the start-up data names
        runner.tap(coins.findViewById(R.id.llCoinStore));
        WebViewActivity store = runner.waitForScreen(WebViewActivity.class, 30000);
        HttpURLConnection page = (HttpURLConnection) new URL(store.getIntent().getStringExtra("url")).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("学币商城"));
        }
        AppRunner.onMain(store::finish);
        runner.comeBack(coins);

        runner.tap(coins.findViewById(R.id.tv_check_info));
        StudyCoinListActivity list = runner.waitForScreen(StudyCoinListActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(list).contains("邀请好友"), 30000);
        assertTrue(AppRunner.texts(list).contains("邀请好友"));
    }

    /**
     * The server's invite mission opens the invitation page, with what inviting a friend
     * earns and the friends the user already brought in.
     */
    @Test
    public void inviteMissionShowsTheRewardAndTheInvitedFriends() {
        String phone = "13800000055";
        signIn(phone);
        String uid = runner.server.getState().userByPhone(phone).get("uid").getAsString();
        JsonObject friend = new JsonObject();
        friend.addProperty("uid", "900010");
        friend.addProperty("uname", "小华");
        friend.addProperty("onpic", "");
        runner.server.getState().addToList(uid, "invited", friend);
        runner.openLink("qingke://com.txapp?act=mission_pop&type=5");
        StudyCoinInviteActivity invite = runner.waitForScreen(StudyCoinInviteActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(invite).contains("已邀请的好友"), 30000);
        assertTrue(AppRunner.texts(invite).contains("每邀请一位好友注册，双方各得20学币"));
        assertEquals(1, ((ViewGroup) invite.findViewById(R.id.ll_bottom_users_list)).getChildCount());
        assertTrue(runner.tapText(invite, "返回"));
        assertTrue(runner.waitFor(invite::isFinishing, 5000));
    }

    /**
     * The WeChat-follow mission, for a user whose WeChat is bound, sends them to WeChat to
     * follow the account.
     */
    @Test
    public void weixinFollowMissionOpensWeChat() {
        String phone = "13800000056";
        signIn(phone);
        runner.server.getState().userByPhone(phone).addProperty("openid", "wx-13800000056");
        runner.openLink("qingke://com.txapp?act=mission_pop&type=6&id=1");
        WeixinFocusActivity focus = runner.waitForScreen(WeixinFocusActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(focus).contains("去关注"), 30000);
        assertTrue(AppRunner.texts(focus).contains("关注微信公众号，获得更多福利"));
        pause();
        assertTrue(runner.tapText(focus, "去关注"));
        Intent wechat = shadowOf(runner.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    /**
     * A boutique lesson of the course tab costs coins; the user confirms the unlock, the
     * coins go down and the lesson shows unlocked afterwards.
     */
    @Test
    public void lessonIsUnlockedWithCoins() {
        String phone = "13800000053";
        JsonObject user = runner.server.getContent().obj("newUser");
        user.addProperty("phone", phone);
        user.addProperty("scores", "12");
        String uid = runner.server.getState().addUser(user).get("uid").getAsString();
        HomeCultureActivity culture = openLessons(phone);
        // under the lesson come the tab's courses, two to a row and one to a row, each list under
        // its title
        View lesson = AppRunner.rowOf(fragment(culture, HomeCourseFragment.class).requireView(), "古诗里的四季");
        assertTrue(AppRunner.texts((View) lesson.getParent()).containsAll(Arrays.asList("热门好课", "更多", "数学思维入门",
                "数与计算", "共12讲", "拼音识字", "名师精讲", "唐诗三百首", "每天一首")));
        assertTrue(runner.tapText(culture, "古诗里的四季"));
        HomeCoinUnlockActivity unlock = runner.waitForScreen(HomeCoinUnlockActivity.class, 30000);
        assertTrue(AppRunner.texts(unlock).contains("-5"));
        runner.tap(unlock.findViewById(R.id.tv_continue));
        runner.waitFor(unlock::isFinishing, 30000);
        assertTrue(unlock.isFinishing());
        assertEquals(7, runner.server.getState().getCoins(uid));
        assertNotNull(runner.server.getState().findInList(uid, "lessonUnlock", "id", "8001"));
        // the unlock's analytics name the course and its goods as the server describes them
        String[] goods = new String[1];
        assertTrue(runner.waitFor(() -> {
            AppRunner.onMain(() -> goods[0] = SensorsAPI.getGoodsData("2", "61").getGtitle());
            return "二年级英语闪卡".equals(goods[0]);
        }, 10000));

        AppRunner.onMain(culture::finish);
        HomeCultureActivity again = openLessons(null);
        runner.waitFor(() -> AppRunner.texts(again).contains("开始学习"), 30000);
        assertTrue(AppRunner.texts(again).contains("开始学习"));
        // further down come the week's free courses side by side, and the list ends with its blank foot
        RecyclerView lessons = (RecyclerView) AppRunner.rowOf(fragment(again, HomeCourseFragment.class).requireView(), "热门好课").getParent();
        runner.drag(lessons, -lessons.getHeight() * 0.8f);
        runner.waitFor(() -> AppRunner.texts(lessons).contains("宋词精选"), 5000);
        assertTrue(AppRunner.texts(lessons).containsAll(Arrays.asList("每周免费课", "成语故事", "300人观看", "宋词精选")));
        View foot = lessons.getChildAt(lessons.getChildCount() - 1);
        assertEquals(HomeCourseAdapter.TYPE_BOTTOM_EMPTY_FOOT, lessons.getChildViewHolder(foot).getItemViewType());
        assertTrue(AppRunner.texts(foot).isEmpty());
    }

    /**
     * The course tab leads with the course the server recommends for the user's grade; for
     * grade two a group buy, with its ages and lessons, how many joined and its button.
     */
    @Test
    public void courseTabLeadsWithTheGradesCourse() {
        String phone = "13800000057";
        JsonObject user = runner.server.getContent().obj("newUser");
        user.addProperty("phone", phone);
        user.addProperty("grade", "2");
        runner.server.getState().addUser(user);
        List<String> texts = AppRunner.texts(openLessons(phone));
        assertTrue(texts.containsAll(Arrays.asList("绘本阅读团", "每天共读一本绘本", "6-8岁 | 12节课", "120人", "立即加入")));
        assertFalse(texts.contains("古诗里的四季"));
    }

    /** With too few coins the lesson is not unlocked: the app offers to share it instead. */
    @Test
    public void shortCoinsOfferSharingInstead() {
        String phone = "13800000054";
        HomeCultureActivity culture = openLessons(phone);
        assertTrue(runner.tapText(culture, "古诗里的四季"));
        StudyCoinShortActivity shortOf = runner.waitForScreen(StudyCoinShortActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(shortOf).contains("分享解锁"), 30000);
        assertTrue(AppRunner.texts(shortOf).contains("分享解锁"));
        String uid = runner.server.getState().userByPhone(phone).get("uid").getAsString();
        assertEquals(0, runner.server.getState().getList(uid, "lessonUnlock").size());
        assertEquals(0, runner.server.getState().getCoins(uid));
    }

    /**
     * The flower icon of the home tab opens the exchange store; buying a prop takes its
     * price in flowers and puts it in the user's bag, and the store's spending list shows it.
     */
    @Test
    public void storeSellsPropsForFlowers() {
        String phone = "13800000051";
        MainActivity main = signIn(phone);
        runner.server.getState().userByPhone(phone).addProperty("credits", 40);
        // a user with flash cards starts on their tab: the home tab is one tap away
        runner.tap(main.findViewById(R.id.tabStudy));
        CardHomeFragment home = fragment(main, CardHomeFragment.class);
        runner.tap(home.requireView().findViewById(R.id.rl_exp));
        ExchangeStoreActivity store = runner.waitForScreen(ExchangeStoreActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(store).contains("向日葵种子"), 30000);
        assertTrue(AppRunner.texts(store).contains("40"));
        // the footer counts the store's hour to its update in days, hours and minutes
        TextView footer = store.findViewById(R.id.tv_exchange_store_footer_count_down);
        runner.waitFor(() -> footer.length() > 0, 5000);
        assertTrue(footer.getText() + "", footer.getText().toString().matches("距离商品更新还有0天(1小时0|0小时59)分"));

        pause();
        assertTrue(runner.tapText(store, "向日葵种子"));
        Fragment dialog = store.getSupportFragmentManager().findFragmentByTag("ExchangePropDialog");
        assertNotNull(dialog);
        runner.tap(dialog.requireView().findViewById(R.id.tv_exchange_prop_exchange_action));
        runner.waitFor(() -> AppRunner.texts(store).contains("35"), 30000);
        assertTrue(AppRunner.texts(store).contains("35"));
        // the success dialog names the prop's kind
        runner.waitFor(() -> store.getSupportFragmentManager().findFragmentByTag("ExchangeSuccessDialog") != null, 30000);
        View success = store.getSupportFragmentManager().findFragmentByTag("ExchangeSuccessDialog").requireView();
        assertTrue(AppRunner.texts(success).toString(), AppRunner.texts(success).contains("恭喜获得道具"));
        String uid = runner.server.getState().userByPhone(phone).get("uid").getAsString();
        assertEquals(1, runner.server.getState().getList(uid, "bag").size());

        // the sale tab holds the bought prop and its sale buttons; the exchange tab hides them
        pause();
        assertTrue(runner.tapText(store, "出售道具"));
        assertTrue(runner.waitFor(() -> AppRunner.onScreen(store.findViewById(R.id.tv_sale)), 30000));
        // the bought prop shows its sale price with its caption
        String sale = runner.server.getState().getList(uid, "bag").get(0).getAsJsonObject().get("credits").getAsString();
        List<String> onSale = AppRunner.texts(fragment(store, FlowerSaleFragment.class).requireView());
        assertEquals(sale, onSale.get(onSale.indexOf("价格") + 1));
        // its 选择 picks it for sale, which its control shows in another colour
        View saleList = fragment(store, FlowerSaleFragment.class).requireView();
        Integer unpicked = AppRunner.colourOf(AppRunner.rowOf(saleList, "向日葵种子").findViewById(R.id.iv_item_prop_sale).getBackground());
        pause();
        assertTrue(runner.tapText(AppRunner.rowOf(saleList, "向日葵种子"), "选择"));
        View picked = AppRunner.rowOf(saleList, "向日葵种子").findViewById(R.id.iv_item_prop_sale);
        assertTrue(picked.isSelected());
        assertFalse(unpicked + "", unpicked.equals(AppRunner.colourOf(picked.getBackground())));
        pause();
        assertTrue(runner.tapText(store, "兑换商品"));
        assertFalse(AppRunner.onScreen(store.findViewById(R.id.tv_sale)));
        // the count of flowers explains where they come from
        pause();
        runner.tap(store.findViewById(R.id.tv_store_header_safflower_number));
        assertTrue(shadowOf(runner.app()).getLatestPopupWindow().isShowing());

        pause();
        assertTrue(runner.tapText(store, "消费明细"));
        ExchangeStoreDetailActivity details = runner.waitForScreen(ExchangeStoreDetailActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(details).contains("兑换“向日葵种子”"), 30000);
        assertTrue(AppRunner.texts(details).contains("消费明细"));
        assertTrue(AppRunner.texts(details).contains("-5"));
    }

    /** A prop dearer than the user's flowers is not bought. */
    @Test
    public void storeRefusesPropsAboveTheFlowers() {
        String phone = "13800000052";
        MainActivity main = signIn(phone);
        runner.server.getState().userByPhone(phone).addProperty("credits", 10);
        // a user with flash cards starts on their tab: the home tab is one tap away
        runner.tap(main.findViewById(R.id.tabStudy));
        CardHomeFragment home = fragment(main, CardHomeFragment.class);
        runner.tap(home.requireView().findViewById(R.id.rl_exp));
        ExchangeStoreActivity store = runner.waitForScreen(ExchangeStoreActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(store).contains("小木屋"), 30000);
        pause();
        assertTrue(runner.tapText(store, "小木屋"));
        Fragment dialog = store.getSupportFragmentManager().findFragmentByTag("ExchangePropDialog");
        runner.tap(dialog.requireView().findViewById(R.id.tv_exchange_prop_exchange_action));
        runner.waitFor(() -> "小红花不足, 无法兑换".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals("小红花不足, 无法兑换", ShadowToast.getTextOfLatestToast());
        String uid = runner.server.getState().userByPhone(phone).get("uid").getAsString();
        assertEquals(0, runner.server.getState().getList(uid, "bag").size());
        assertEquals(10, runner.server.getState().userByPhone(phone).get("credits").getAsInt());
        // the store's 返回 leaves it
        assertTrue(runner.tapText(store, "返回"));
        assertTrue(runner.waitFor(store::isFinishing, 5000));
    }

    /** A camera preview frame (NV21) showing the QR code of the text. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    frame[y * width + x] = 0;
                }
            }
        }
        return frame;
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int videoStat(String videoId, String field) {
        JsonObject stats = runner.server.getState().findInList("finder", "stats", "vid", videoId);
        return stats == null ? 0 : stats.get(field).getAsInt();
    }

    private HomeCultureActivity openQualityCourses() {
        visit();
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("qingke://com.txapp/app/open/?act=quality")));
        HomeCultureActivity culture = runner.waitForScreen(HomeCultureActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(culture).contains("国学启蒙"), 30000);
        return culture;
    }

    /** Signs in (when a phone is given) and opens the boutique lessons tab of the quality courses. */
    private HomeCultureActivity openLessons(String phone) {
        if (phone != null) {
            signIn(phone);
        }
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("qingke://com.txapp/app/open/?act=quality")));
        HomeCultureActivity culture = runner.waitForScreen(HomeCultureActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(culture).contains("精品课堂"), 30000);
        pause();
        assertTrue(runner.tapText(culture, "精品课堂"));
        runner.waitFor(() -> AppRunner.texts(culture).contains("热门好课"), 30000);
        waitForPage(culture);
        pause();
        return culture;
    }

    /** Waits for the page a tab of the quality courses slides in to come to rest, the screen drawing its frames as a phone does. */
    private void waitForPage(HomeCultureActivity culture) {
        ViewPager pager = culture.findViewById(R.id.vpCulturePageContainer);
        assertTrue(runner.waitFor(() -> {
            AppRunner.draw(culture);
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        }, 5000));
    }

    private SearchActivity openSearch() {
        HomeCultureActivity culture = openQualityCourses();
        runner.tap(culture.findViewById(R.id.ivSearch));
        SearchActivity search = runner.waitForScreen(SearchActivity.class, 30000);
        runner.waitFor(() -> AppRunner.texts(search).contains("1 数学"), 30000);
        return search;
    }

    /** Starts the app and enters as a visitor; returns the main screen. */
    private MainActivity visit() {
        return runner.visit();
    }

    /** Starts the app and signs in by phone; returns the main screen. */
    private MainActivity signIn(String phone) {
        return runner.signInByPhone(phone);
    }

    /** Lets a moment pass, as a user looks at a screen before tapping; lists ignore taps that come at once. */
    private void pause() {
        runner.waitFor(() -> false, 1000);
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> cls) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
