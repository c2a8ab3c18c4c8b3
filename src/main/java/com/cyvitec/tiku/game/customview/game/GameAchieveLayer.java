/*
 * Draws and manages one map layer of the town. It holds the five central buildings and their
 * titles, the dress-up pieces of the player's home, the objects and spirits placed on grid slots,
 * the tip bubbles over spirits, a remove button, and the Lottie build and remove effects. Each
 * marker's role is kept in view tags, so lookups, removals and tap handling scan this layer's
 * children and read those tags instead of keeping separate lists. Taps arrive through
 * processClickHit, which routes them to the hosting context cast to GameEidtListener. That
 * listener performs the real add, remove or replace and then calls addAchieveSuccess,
 * removeAchieveSuccess or replaceAchieveSuccess so the views follow. A FloatingHandler cycles
 * bubbles in and out outside edit mode, and initDressUpAndTirp has to supply the dress-up config
 * and tip strings before the home or any bubble can be drawn.
 */
package com.cyvitec.tiku.game.customview.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.tileview.TileView;
import com.cyvitec.tiku.game.customview.tileview.markers.MarkerLayout;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.game.util.GameConstants;
import com.cyvitec.tiku.game.util.GameEidtListener;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 成就图层
 */
public class GameAchieveLayer extends MarkerLayout implements GameLayerListener {

    /**
     * Only enterEditMode sets 1 or 2 and only exitEditMode returns it to 0; processClickHit
     * compares it with the tapped view's type tag to decide between replacing, selecting or
     * ignoring.
     */
    private int editModeType = 0; //编辑操作类型 0:普通模式，1:编辑物体模式，2:编辑精灵模式

    /**
     * While true, processClickHit swallows every tap; it is set when an add or remove Lottie
     * effect starts and cleared in that effect's end callback.
     */
    private boolean isAnimationPlaying = false; //是否正在播放添加或移除动画

    /**
     * Runs the bubble loop with message 1 (show) and message 2 (hide); onDestory sets it to null,
     * after which onResume, onPause and enterEditMode skip it.
     */
    private FloatingHandler handler;

    private DressUpConfig dressUpConfig;//换装配置

    /**
     * Map this layer belongs to; markers are added through its marker layout, and the animation
     * callbacks return early if it is null.
     */
    private TileView tileView;

    //点击进入编辑的view，移除成功后清空
    private View removeOrigalView;

    //当前选中的位置
    private int buildSort;

    //已经部署的精灵
    private List<MyProp> spiritUsedList;

    /**
     * Position in spiritUsedList of the spirit that got the last bubble; -1 means none yet, which
     * makes getBubbleIndex pick 0 first when exactly two spirits are deployed.
     */
    private int lastBubbleIndex = -1;

    /**
     * Looping bob animation of the floating home piece; it is cancelled before a new one starts,
     * in only-house mode, on reset and on destroy.
     */
    private ValueAnimator floatingAnim;

    /**
     * The one add or remove Lottie effect currently on the map; resetLottieAnim drops it before
     * another is created, and end callbacks bail out once it is null.
     */
    private LottieAnimationView lottieAnimationView;

    /**
     * Tip texts for bubbles; one is picked at random per bubble, and no bubble appears when this
     * is null or empty.
     */
    private String[] trips;

    /**
     * The handler is created here, so it is bound to the looper of the thread that builds the
     * layer; no bubble starts until initAchieveList, exitEditMode or onResume schedules one.
     */
    public GameAchieveLayer(Context context, TileView tileView, int tileWidth, int tileHeight) {
        super(context, tileWidth, tileHeight);
        this.tileView = tileView;
        this.handler = new FloatingHandler(this);
    }

    /**
     * Stops the home float, cancels any Lottie effect without running its end callback, and drops
     * all pending bubble messages before nulling the handler.
     */
    public void onDestory() {
        if (floatingAnim != null) {
            floatingAnim.cancel();
            floatingAnim = null;
        }
        resetLottieAnim();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * Places the four central buildings as tagged markers and the home through addMyHome, each at
     * the centerFivePoints entry with the same index. imgContent has one entry fewer than
     * build_sorts because index 0 (sort 111) is the home, hence imgContent[i - 1], while
     * centerTitleBg lines up with i directly. With isReset true each slot also gets its title;
     * otherwise existing titles are removed.
     */
    public void initCentralBuilding(TileView tileView, String userHeadImg, boolean isReset) {
        int[] build_sorts = {111, 113, 112, 114, 115};
        //成就馆-》花店-》勋章馆-》希望学校
        int[] imgContent = {R.drawable.game_icon_achievement_center, R.drawable.game_icon_flower_store, R.drawable.game_icon_medal_museum, R.drawable.game_icon_hope_school};
        int[] centerTitleBg = {R.drawable.game_my_home_title, R.drawable.game_achievement_title, R.drawable.game_flower_store_title, R.drawable.game_medal_title, R.drawable.game_hope_school_title};
        TextUtils.isEmpty(userHeadImg);

        for (int i = 0; i < build_sorts.length; i++) {

            int tag = build_sorts[i];
            Point markPoint = GameConstants.centerFivePoints[i];
            // Default marker size; the home slot (111) uses 370x380 instead. Example for a normal
            // slot at (1000, 1000): markX = 1000 - 125 = 875 and markY = 1000 - 156 = 844, so the
            // image is centred on the point.
            int width = 250, height = 312;
            if (tag == 111) {
                width = 370;
                height = 380;
            }
            //第一个（我的小屋）单独处理，尺寸比其他大
            int markX = markPoint.x - width / 2;
            int markY = markPoint.y - height / 2;
            if (tag == 111) {
                //需要修改建筑物顶部，的坐标
                markY = markY - height / 4;
            }
            ImageView imageView = new ImageView(getContext());
            // processClickHit reads this tag and forwards the tap to onCenterBuildingClick with
            // this sort.
            imageView.setTag(R.id.game_tag_center, tag);
            imageView.setLayoutParams(new MarkerLayout.LayoutParams(width,
                    height));

            // The home is built by addMyHome from dressUpConfig instead of a fixed drawable, so it
            // stays empty until initDressUpAndTirp has supplied a config.
            if (tag == 111) {
                addMyHome(tag, markPoint);
            } else {
                Glide.with(getContext())
                        .load(imgContent[i - 1])
                        .into(imageView);
                tileView.getMarkerLayout().getGameAchieveLayer()
                        .addMarker(imageView, markX, markY,
                                null, null);
            }
            // Without reset, removeAllTile runs on every pass; after the first pass no title is
            // left, so later passes find nothing to remove.
            if (isReset) {
                addCenterTitle(i, markPoint, centerTitleBg[i]);
            } else {
                removeAllTile();
            }
        }
    }

    /**
     * Walks children from last to first so a removal does not shift the indexes still to be
     * visited; only titles tagged 101 by addCenterTitle are taken out.
     */
    private void removeAllTile() {
        if (getChildCount() == 0) {
            return;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getTag(R.id.game_build_title_id) != null) {
                int level = (int) child.getTag(R.id.game_build_title_id);
                if (101 == level) {
                    removeMarker(child);
                }
            }
        }
    }

    /**
     * 添加自己的换装view
     *
     * @param point
     */
    private void addMyHome(int build_sort, Point point) {

        // With no config nothing is drawn and nothing is cleared, so any earlier home pieces stay
        // on the map.
        if (dressUpConfig == null) {
            return;
        }

        //清除换装所有可能的图层
        clearAllDressUpMarker();

        // The clear call above runs before every redraw, so repeated calls such as
        // upDateCenterHome do not stack copies. In only-house mode a single 600x600 building
        // replaces all pieces, centred on x (x - 300) and raised to y - 300 - 150 = y - 450. The
        // float is stopped here because no floating piece is drawn in this mode.
        if (dressUpConfig.isOnlyHouse()) {
            if (floatingAnim != null) {
                floatingAnim.cancel();
                floatingAnim = null;
            }
            ImageView imageView = new ImageView(getContext());
            Glide.with(getContext()).load(dressUpConfig.buildingUrl).into(imageView);
            imageView.setTag(R.id.game_tag_center, build_sort);
            imageView.setTag(R.id.game_dress_id, 119);
            imageView.setLayoutParams(new MarkerLayout.LayoutParams(600, 600));
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView, point.x - 300, point.y - 300 - 150,
                            null, null);
            return;
        }

        // Pieces are added in this order, from the back yard to the front yard as the yard
        // comments mark. The back yard needs at least two yard urls, because index 1 is used for
        // the front yard below. It carries no center tag, so tapping it does not open the home.
        if (dressUpConfig.yardUrl != null && dressUpConfig.yardUrl.length > 1) {
            //庭院从左到右 后面
            ImageView imageView4 = new ImageView(getContext());
            imageView4.setTag(R.id.game_dress_id, 118);
            imageView4.setLayoutParams(new MarkerLayout.LayoutParams(630, 370));
            Glide.with(getContext()).load(dressUpConfig.yardUrl[0]).into(imageView4);
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView4, point.x - 630 / 2, point.y - 370 / 2 - 50,
                            null, null);
        }
        // 370x380 building centred on x and raised to y - 190 - 195 = y - 385; its center tag
        // makes a tap on it open the home.
        if (!TextUtils.isEmpty(dressUpConfig.buildingUrl)) {
            //建筑物 中间
            ImageView imageView0 = new ImageView(getContext());
            Glide.with(getContext()).load(dressUpConfig.buildingUrl).into(imageView0);
            imageView0.setTag(R.id.game_tag_center, build_sort);
            imageView0.setTag(R.id.game_dress_id, 119);
            imageView0.setLayoutParams(new MarkerLayout.LayoutParams(370, 380));
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView0, point.x - 370 / 2, point.y - 380 / 2 - 195,
                            null, null);
        }

        // Each scenery array uses only its first url; the left piece lands at x - 80 - 210 = x -
        // 290 and y - 80 - 90 = y - 170.
        if (dressUpConfig.sceneryLeftUrl != null && dressUpConfig.sceneryLeftUrl.length > 0) {
            //景观左边
            ImageView imageView = new ImageView(getContext());
            imageView.setTag(R.id.game_dress_id, 120);
            imageView.setLayoutParams(new MarkerLayout.LayoutParams(160, 160));
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView, point.x - 160 / 2 - 210, point.y - 160 / 2 - 90,
                            null, null);
            Glide.with(getContext()).load(dressUpConfig.sceneryLeftUrl[0]).into(imageView);
        }

        // 125 / 2 is 62 in integer division, so the top piece lands at x - 72 and y - 30.
        if (dressUpConfig.sceneryTopUrl != null && dressUpConfig.sceneryTopUrl.length > 0) {
            //景观在顶部
            ImageView imageView1 = new ImageView(getContext());
            imageView1.setTag(R.id.game_dress_id, 122);
            imageView1.setLayoutParams(new MarkerLayout.LayoutParams(125, 125));
            Glide.with(getContext()).load(dressUpConfig.sceneryTopUrl[0]).into(imageView1);
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView1, point.x - 125 / 2 - 10, point.y - 30,
                            null, null);
        }

        // The right piece lands at x - 80 + 150 = x + 70 and y - 80 - 70 = y - 150.
        if (dressUpConfig.sceneryRightUrl != null && dressUpConfig.sceneryRightUrl.length > 0) {
            //景观右边
            ImageView imageView2 = new ImageView(getContext());
            imageView2.setLayoutParams(new MarkerLayout.LayoutParams(160, 160));
            imageView2.setTag(R.id.game_dress_id, 121);
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView2, point.x - 160 / 2 + 150, point.y - 160 / 2 - 70,
                            null, null);
            Glide.with(getContext()).load(dressUpConfig.sceneryRightUrl[0]).into(imageView2);
        }

        // The floating piece starts at (x + 100, y - 400), the same base that floatingAnim moves
        // it around, so the first frame does not jump.
        if (dressUpConfig.houseUrl != null && dressUpConfig.houseUrl.length > 0) {
            ImageView imageView3 = new ImageView(getContext());
            Glide.with(getContext()).load(dressUpConfig.houseUrl[0]).into(imageView3);
            imageView3.setLayoutParams(new MarkerLayout.LayoutParams(190, 190));
            imageView3.setTag(R.id.game_dress_id, 116);
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView3, point.x + 100, point.y - 400, null, null);
            floatingAnim(point, 50, imageView3);
        }

        // The front yard uses yardUrl[1] and, unlike the back yard, carries the center tag, so
        // tapping it opens the home like the building; x - 315 equals the back yard's x - 630 / 2.
        if (dressUpConfig.yardUrl != null && dressUpConfig.yardUrl.length > 1) {
            //庭院从左到右 前面
            ImageView imageView4 = new ImageView(getContext());
            Glide.with(getContext()).load(dressUpConfig.yardUrl[1]).into(imageView4);
            imageView4.setTag(R.id.game_dress_id, 117);
            imageView4.setTag(R.id.game_tag_center, build_sort);
            imageView4.setLayoutParams(new MarkerLayout.LayoutParams(630, 370));
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(imageView4, point.x - 315, point.y - 370 / 2 - 50,
                            null, null);
        }
    }

    /**
     * Ids 116 to 122 are all seven dress ids addMyHome assigns, so this removes every home piece,
     * including the only-house building (119).
     */
    private void clearAllDressUpMarker() {
        List<Integer> tags = new ArrayList<Integer>() {{
            add(118);
            add(119);//小屋
            add(117);
            add(116);//上面
            add(120);
            add(121);
            add(122);
        }};
        clearDressUpByTag(tags);
    }

    /**
     * Scans backwards so removals do not shift the indexes not yet visited; views without a dress
     * id are left alone.
     */
    private void clearDressUpByTag(List<Integer> tby) {
        if (getChildCount() == 0) {
            return;
        }
        for (int index = getChildCount() - 1; index >= 0; index--) {
            View itemView = getChildAt(index);
            if (itemView.getTag(R.id.game_dress_id) != null) {
                int dressId = (int) itemView.getTag(R.id.game_dress_id);
                if (tby.contains(dressId)) {
                    removeMarker(itemView);
                }
            }
        }
    }

    /**
     * CycleInterpolator(1) maps the 0..1 progress through one sine period, so the value runs 0, 1,
     * 0, -1, 0 every 2000 ms and repeats without end. With shake 50 the piece moves between y -
     * 450 at the top and y - 350 at the bottom, at a fixed x of point.x + 100. The previous
     * animator is cancelled first, so only one animator moves a piece.
     */
    private void floatingAnim(Point markPoint, float shake, View itemImageView) {
        if (floatingAnim != null) {
            floatingAnim.cancel();
        }
        floatingAnim = ValueAnimator.ofFloat(0f, 1f);
        floatingAnim.addUpdateListener(animation -> {
            if (tileView == null) {
                return;
            }
            //上下飘动
            int markY = (int) (markPoint.y - 400 - shake * (float) animation.getAnimatedValue());
            tileView.getMarkerLayout().getGameAchieveLayer().moveMarker(itemImageView, markPoint.x + 100, markY);
        });
        floatingAnim.setInterpolator(new CycleInterpolator(1));
        floatingAnim.setRepeatCount(ValueAnimator.INFINITE);
        floatingAnim.setDuration(2000);
        floatingAnim.start();
    }

    /**
     * 小屋 成就馆 花店 勋章馆 希望学校 title
     *
     * @param markPoint
     */
    private void addCenterTitle(int index, Point markPoint, int imgRes) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new MarkerLayout.LayoutParams(500, -2));
        int markX = markPoint.x;
        int markY = markPoint.y;
        // Titles are 500 wide and shifted left by 250 to centre them; the home title (index 0)
        // goes 620 above its point and the others 110 below it.
        if (index == 0) {
            markX = markX - 250;
            markY = markY - 620;
        } else {
            markX = markX - 250;
            markY = markY + 110;
        }
        Glide.with(getContext()).load(imgRes).into(imageView);
        // Tag 101 is what removeAllTile looks for when titles are removed.
        imageView.setTag(R.id.game_build_title_id, 101);
        tileView.getMarkerLayout().getGameAchieveLayer()
                .addMarker(imageView, markX, markY,
                        null, null);
    }

    /**
     * Renders a randomly chosen tip to an image file with GameUtil.string2pngFile, loads it as a
     * bitmap with the application context, and places it over spirit slot gridx. The load is
     * asynchronous, so the callback checks the map and the hosting activity again before adding
     * anything.
     */
    private void addInfoBubble(int gridx) {

        if (trips != null && trips.length > 0) {
            Random tripRandom = new Random();
            String tripContent = trips[tripRandom.nextInt(trips.length)];
            String textFile = GameUtil.string2pngFile(getContext(), tripContent, 14);
            GlideUtils.loadFileAsBitmap(getContext().getApplicationContext(), textFile, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (tileView == null) {
                        return;
                    }
                    Context context = getContext();
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }
                    if (resource != null) {
                        Point markPoint = GameUtil.getAchievePoint(object24Width, object24Height, gridx);
                        if (markPoint == null) {
                            return;
                        }
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageBitmap(resource);
                        // Tag 100 is what removeBubble and the bubble branch of processClickHit
                        // look for.
                        imageView.setTag(R.id.game_tag_bubble, 100);
                        // Subtracting the bitmap height puts the bubble's bottom edge on the slot
                        // point; a 60-high bitmap at slot y 900 is placed at y 840.
                        tileView.getMarkerLayout().getGameAchieveLayer()
                                .addMarker(imageView, markPoint.x, markPoint.y - resource.getHeight(),
                                        null, null);
                    }
                }
            });
        }
    }

    //region 成就馆采集操作
    public void initAchieveList(TileView tileView, List<MyProp> tileList, List<MyProp> spiritList) {

        // Starts from an empty layer: bubble messages, the spirit list and the home float are
        // dropped, and every child is removed, central buildings and home pieces included.
        clearAllViewsAndReset();

        int objectWidth = GameUtil.getImgObjectWidth(getContext());
        int objectHeight = GameUtil.getImgObjectHeight(getContext());
        int objectOffsetY = GameUtil.getImgObjectOffsetY(getContext());
        int spiritWidth = GameUtil.getRealWidthOrHeight(getContext(), 120);
        int spiritHeight = GameUtil.getRealWidthOrHeight(getContext(), 120);
        // Objects are added before spirits, so a spirit on the same slot as an object comes after
        // it.
        for (MyProp prop : tileList) {
            addBuildObject(tileView, prop, objectWidth, objectHeight, objectOffsetY);
        }
        for (MyProp prop : spiritList) {
            addBuildSprit(tileView, prop, spiritWidth, spiritHeight);
        }
        //当前页所有已部署的精灵
        spiritUsedList = new ArrayList<>(spiritList);
        //气泡
        if (!AppUtil.isEmptyColls(spiritUsedList)) {
            // A leftover bubble is removed before the first new one is scheduled 2000 ms later.
            // Each bubble then hides after 3000 ms, and the next appears 10000 ms after that.
            removeBubble();
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Picks which deployed spirit gets the next bubble and avoids the previous one when it can.
     * With one spirit the answer is always 0. With two it alternates, and a lastBubbleIndex of -1
     * gives 0 first. With three or more it draws at random and calls itself again on a repeat: for
     * size 3, last 2 and a draw of 2, it retries until 0 or 1 comes up. An empty or null list
     * returns -1.
     */
    private int getBubbleIndex() {
        if (AppUtil.isEmptyColls(spiritUsedList)) {
            return -1;
        }
        int nextRandom = 0;
        if (spiritUsedList.size() == 1) {
            nextRandom = 0;
        } else if (spiritUsedList.size() == 2) {
            //交替
            nextRandom = lastBubbleIndex == 0 ? 1 : 0;
        } else {
            nextRandom = new Random().nextInt(spiritUsedList.size());
            if (nextRandom == lastBubbleIndex) {
                nextRandom = getBubbleIndex();
            }
        }
        return nextRandom;
    }

    private void clearAllViewsAndReset() {
        handler.removeCallbacksAndMessages(null);
        lastBubbleIndex = -1;
        // The list is cleared only when it has items; initAchieveList then replaces it with a
        // fresh copy.
        if (!AppUtil.isEmptyColls(spiritUsedList)) {
            spiritUsedList.clear();
            spiritUsedList = null;
        }
        if (floatingAnim != null && floatingAnim.isRunning()) {
            floatingAnim.cancel();
            floatingAnim = null;
        }
        removeAllViews();
    }

    /**
     * 进入编辑模式
     */
    public void enterEditMode(int buildType) {
        // Only types 1 and 2 change the mode; any other value keeps the current mode but still
        // stops the bubbles, because no bubbles are shown while editing.
        if (buildType == 1) {
            editModeType = 1;
        } else if (buildType == 2) {
            editModeType = 2;
        }
        removeBubble();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {

        // Returning here keeps an extra exit from sending another delayed message 1, which would
        // run a second bubble loop beside the first.
        if (editModeType == 0) {
            return;
        }

        // Clears the selected slot and the remove button before returning to normal mode, then
        // restarts the bubble loop after 2000 ms.
        if (editModeType == 2 || editModeType == 1) {
            resetSortNum();
            removeBtn();
        }
        editModeType = 0;
        removeBubble();
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * 添加物体或者精灵
     */
    public void addBuildObjectOrSprit(TileView tileView, MyProp myProp, int buildType) {
        // Objects take their size from the object helpers and spirits from the sprite helpers; any
        // other type adds nothing.
        if (buildType == 1) {
            int objectWidth = GameUtil.getImgObjectWidth(getContext());
            int objectHeight = GameUtil.getImgObjectHeight(getContext());
            int objectOffsetY = GameUtil.getImgObjectOffsetY(getContext());
            addBuildObject(tileView, myProp, objectWidth, objectHeight, objectOffsetY);
        } else if (buildType == 2) {
            int spiritWidth = GameUtil.getImgSpritWidth(getContext());
            int spiritHeight = GameUtil.getImgSpritHeight(getContext());
            addBuildSprit(tileView, myProp, spiritWidth, spiritHeight);
        }
    }

    /**
     * 添加建筑物配件
     *
     * @param tileView    地图
     * @param myProp      物体数据
     * @param objectWidth 物体宽
     */
    private void addBuildObject(TileView tileView, MyProp myProp, int objectWidth, int objectHeight, int objectOffsetY) {
        // The slot position comes from the prop's sort through GameUtil.getAchievePoint; a null
        // point means nothing is added.
        Point markPoint = GameUtil.getAchievePoint(object24Width, object24Height, myProp.sort);
        if (markPoint == null) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new MarkerLayout.LayoutParams(objectWidth,
                objectHeight));
        int markX = markPoint.x;
        // The image is shifted up from the slot point by objectOffsetY.
        int markY = markPoint.y - objectOffsetY;
        // The tags mark an object (type 1) that is a placed item (operation 0) and store its prop
        // and slot, so processClickHit and the replace and recreate scans can find it.
        imageView.setTag(R.id.game_tag_type, 1);
        imageView.setTag(R.id.game_opration, 0);
        imageView.setTag(R.id.game_tag_myprop, myProp);
        imageView.setTag(R.id.game_tag_num, myProp.sort);
        tileView.getMarkerLayout().getGameAchieveLayer()
                .addMarker(imageView, markX, markY,
                        null, null);
        // The marker is added before its bitmap arrives; the target shows the bitmap only if the
        // slot stored on the view still resolves to a point.
        Glide.with(getContext())
                .asBitmap()
                .load(myProp.onpic)
                .into(new ViewTarget<ImageView, Bitmap>(imageView) {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imagePosition = (int) getView().getTag(R.id.game_tag_num);
                        MyProp thisProp = (MyProp) getView().getTag(R.id.game_tag_myprop);
                        int markwidth = GameUtil.getRealWidthOrHeight(getContext(), resource.getWidth());
                        int markHeight = GameUtil.getRealWidthOrHeight(getContext(), resource.getHeight());
                        int imgObjectOffsetY = GameUtil.getImgObjectOffsetY(getContext());
                        Point point = GameUtil.getAchievePoint(object24Width, object24Height, imagePosition);
                        if (point == null) {
                            return;
                        }
                        getView().setImageBitmap(resource);
                    }
                });
    }

    /**
     * 添加精灵
     *
     * @param tileView   地图
     * @param spritWidth 精灵宽
     */
    private void addBuildSprit(TileView tileView, MyProp usedmMyProp, int spritWidth, int spritHeigth) {
        // The spirit is moved from the slot point by the sprite offsets and raised by half its
        // height; height 120 at slot y 900 gives y 840 plus the y offset.
        Point markPoint = GameUtil.getAchievePoint(object24Width, object24Height, usedmMyProp.sort);
        if (markPoint == null) {
            return;
        }
        ImageView spritView = new ImageView(getContext());
        spritView.setLayoutParams(new MarkerLayout.LayoutParams(spritWidth, spritHeigth));
        int spritX = markPoint.x + GameUtil.getImgSpritOffsetX(getContext());
        int spritY = markPoint.y - spritHeigth / 2 + GameUtil.getImgSpritOffsetY(getContext());
        GlideUtils.loadImageView(getContext(), usedmMyProp.onpic, spritView);
        // Same tag scheme as objects but with type 2, which recreateSprit scans for.
        spritView.setTag(R.id.game_tag_type, 2);
        spritView.setTag(R.id.game_opration, 0);
        spritView.setTag(R.id.game_tag_myprop, usedmMyProp);
        spritView.setTag(R.id.game_tag_num, usedmMyProp.sort);
        tileView.getMarkerLayout().getGameAchieveLayer()
                .addMarker(spritView, spritX, spritY,
                        null, null);
    }

    private void handleCenterClick(int cid) {
        // The hosting context must implement GameEidtListener, otherwise this cast throws.
        GameEidtListener eidtListener = (GameEidtListener) getContext();
        if (eidtListener != null) {
            eidtListener.onCenterBuildingClick(cid);
        }
    }

    @Override
    public boolean processClickHit(int x, int y) {
        // Returning true consumes the tap; during an add or remove effect every tap is swallowed,
        // so a second operation cannot start.
        if (isAnimationPlaying) {
            return true;
        }
        // getViewFromTap finds the child under the tap; returning false reports the tap as not
        // handled by this layer.
        View viewLaout = getViewFromTap(x, y);
        if (viewLaout == null) {
            return false;
        }

        // Center tags are checked first, so the home's building and front yard open the home even
        // though they lie on the map like other markers.
        if (viewLaout.getTag(R.id.game_tag_center) != null) {
            int cid = (int) viewLaout.getTag(R.id.game_tag_center);
            handleCenterClick(cid);
            return true;
        } else if (viewLaout.getTag(R.id.game_tag_bubble) != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(2);
            return true;
        }
        if (viewLaout.getTag(R.id.game_tag_type) == null) {
            return false;
        }
        // Type 4 taps are consumed without any action.
        if ((int) viewLaout.getTag(R.id.game_tag_type) == 4) {
            return true;
        }
        GameEidtListener eidtListener = ((GameEidtListener) getContext());
        // In another player's town, taps on items are consumed but never start editing.
        boolean isSelf = eidtListener.isSelfTown();
        if (!isSelf) {
            return true;
        }
        // Placed items and remove buttons both carry type, operation, prop and slot tags, so the
        // four reads below find values for any view that passed the type check.
        MyProp clickprop = (MyProp) viewLaout.getTag(R.id.game_tag_myprop);
        int buildType = (int) viewLaout.getTag(R.id.game_tag_type);
        int operate = (int) viewLaout.getTag(R.id.game_opration);
        int gridx = (int) viewLaout.getTag(R.id.game_tag_num);

        // Operation 0 is a placed item; operation 1 is the remove button added by removeBtnAnim.
        if (operate == 0) {
            //点中的是精灵或者物体，并且处于精灵或者物体编辑模式   使用背包替换
            if ((buildType == 1 && editModeType == 1)
                    || ((buildType == 2 && editModeType == 2))) {
                // Code 3 is the replace step, matching oprationAchieveEnd(3) in
                // replaceAchieveSuccess; a tap during it only shows a wait message.
                if (eidtListener.oprationIsIng(3)) {
                    MessageToast.showToast("正在替换中，请稍后...");
                    return true;
                }
                boolean isExistsAchieve = eidtListener.sortIsExsitObjOrSpirt(gridx, buildType);
                MyProp myProp = eidtListener.getPackProp();
                // With a prop picked in the pack, the tap asks the listener to replace the tapped
                // item, but only if the prop's tid equals the item type and the slot is occupied;
                // the tap is consumed either way.
                if (myProp != null) {
                    if (myProp.tid != buildType) {
                        //所选择替换的物体和背包中的物体不是同一类型
                        return true;
                    }
                    if (isExistsAchieve) {
                        eidtListener.replaceAchieve(myProp, clickprop, eidtListener.getPackPosition(), buildType, gridx);
                    }
                    return true;
                } else if (buildSort != gridx) {
                    //点中另一个位置时，重新显示卸载按钮
                    removeBtn();
                    removeBtnAnim(clickprop, buildType, gridx);
                    eidtListener.showAchieveList(3, buildType, clickprop, gridx);
                    removeOrigalView = viewLaout;
                    buildSort = gridx;
                }
            } else if (buildType != 1 && buildType != 2) {
                return false;
            } else if (editModeType != 0) {
                //点中的类型与当前编辑模式不一致
                return buildType == 2 && editModeType == 1;
            } else { //不是编辑模式，而是打算进入编辑模式
                // In normal mode the tap enters the edit mode for that item's type, shows its
                // remove button and the item list, tells the listener which editor to open, and
                // selects the slot.
                if (eidtListener.oprationIsIng(3)) {
                    MessageToast.showToast("正在替换中，请稍后...");
                    return true;
                }
                //物体---》编辑物体列表
                //精灵---》编辑精灵列表
                enterEditMode(buildType);
                removeBtn();
                removeBtnAnim(clickprop, buildType, gridx);
                if (buildType == 1) {
                    eidtListener.enterObjectEditorMode(clickprop, gridx);
                } else {
                    eidtListener.enterElfEditorMode(clickprop, gridx);
                }
                eidtListener.showAchieveList(3, buildType, clickprop, gridx);
                removeOrigalView = viewLaout;
                buildSort = gridx;
            }

            return true;
        } else if (operate == 1) {
            // Code 1 is removal, matching oprationAchieveEnd(1); the listener performs it and
            // later calls removeAchieveSuccess.
            if (eidtListener.oprationIsIng(1)) {
                MessageToast.showToast("正在移除中，请稍后...");
                return true;
            }
            eidtListener.removeAchieve(clickprop, buildType, gridx);
            return true;
        }

        return false;
    }

    /**
     * Adds the remove button for slot grixid at the slot point and slides it up over 200 ms. The
     * button copies the item's type, prop and slot and has operation 1, so tapping it reaches the
     * removal branch of processClickHit. For types other than 1 and 2 nothing is added.
     */
    private void removeBtnAnim(final MyProp prop, final int beginType, final int grixid) {

        final Point centerPoint = GameUtil.getAchievePoint(object24Width, object24Height, grixid);
        if (centerPoint == null) {
            return;
        }
        Drawable moveImage = getContext().getResources().getDrawable(R.drawable.game_move_object);
        final int imageWidth = moveImage.getIntrinsicWidth();
        final int imageHeight = moveImage.getIntrinsicHeight();
        final ImageView moveImageView = new ImageView(getContext());

        moveImageView.setLayoutParams(new MarkerLayout.LayoutParams(imageWidth, imageHeight));
        moveImageView.setImageDrawable(moveImage);
        moveImageView.setTag(R.id.game_tag_type, beginType);
        moveImageView.setTag(R.id.game_opration, 1);
        moveImageView.setTag(R.id.game_tag_myprop, prop);
        moveImageView.setTag(R.id.game_tag_num, grixid);
        final int startX, targetY;

        if (beginType == 1) {
            targetY = centerPoint.y + GameUtil.getCenterY(object24Height, 200);
            startX = centerPoint.x + 60;
        } else if (beginType == 2) {
            startX = centerPoint.x + GameUtil.getCenterX(object24Width, 155);
            targetY = centerPoint.y + GameUtil.getCenterY(object24Height, 70);
        } else {
            return;
        }
        // Both terms are startX, so horizontal travel is 0 and the button keeps x = startX;
        // vertical travel is the gap to targetY, e.g. center y 500 and targetY 560 give defY 60.
        final int defX = Math.abs(startX - startX);
        final int defY = Math.abs(targetY - centerPoint.y);
        tileView.getMarkerLayout().getGameAchieveLayer()
                .addMarker(moveImageView, startX, centerPoint.y, null, null);

        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (tileView == null) {
                    return;
                }
                int curX = (int) (startX + (float) animation.getAnimatedValue() * defX);
                // curY always subtracts, so the button rises by defY whether targetY lies above or
                // below the slot; with center y 500 and defY 60 it ends at y 440.
                int curY = (int) (centerPoint.y - (float) animation.getAnimatedValue() * defY);
                //按钮从中心点向上移出
                tileView.getMarkerLayout().getGameAchieveLayer().moveMarker(moveImageView, curX, curY);
            }
        });
        anim.setDuration(200);
        anim.start();
    }

    /**
     * Stops after the first remove button found, because removing while counting up would skip the
     * next child; callers in processClickHit call this before adding a new button, which keeps
     * only one on the map.
     */
    public void removeBtn() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getTag(R.id.game_opration) != null) {
                int opration = (Integer) v.getTag(R.id.game_opration);
                if (opration == 1) {
                    removeMarker(v);
                    break;
                }
            }
        }
    }

    /**
     * Removes the first view tagged as a bubble (100) and stops there.
     */
    public void removeBubble() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            Object bubble = v.getTag(R.id.game_tag_bubble);
            if (bubble != null && (Integer) bubble == 100) {
                removeMarker(v);
                break;
            }
        }
    }

    /**
     * 删除成功的操作，移除图层
     */
    public void removeAchieveSuccess(TileView tileView, int tag, int achieveType) {
        // Runs after the listener has removed the item: it drops the remove button and the
        // selection, then plays the remove effect over the selected view, if one is set, and
        // removes that view when the effect ends.
        removeBtn();
        resetSortNum();

        if (removeOrigalView != null) {
            Point sortPoint = GameUtil.getAchievePoint(object24Width, object24Height, tag);
            if (sortPoint == null) {
                return;
            }
            int imageWidth = GameUtil.getRealWidthOrHeight(getContext(), 280);
            int imageHeight = GameUtil.getRealWidthOrHeight(getContext(), 280);
            resetLottieAnim();
            lottieAnimationView = new LottieAnimationView(getContext());
            lottieAnimationView.setLayoutParams(new MarkerLayout.LayoutParams(imageWidth, imageHeight));
            lottieAnimationView.setAnimation("tiles/anim/build_remove.json");
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (getContext() == null || tileView == null || lottieAnimationView == null) {
                        return;
                    }
                    tileView.getMarkerLayout().getGameAchieveLayer().removeMarker(lottieAnimationView);
                    tileView.getMarkerLayout().getGameAchieveLayer().removeMarker(removeOrigalView);
                    resetLottieAnim();
                    removeOrigalView = null;
                    isAnimationPlaying = false;
                    MessageToast.showToast("移除成功");
                }
            });
            float x;
            int markX;
            // Spirits get the effect 90 units right of the slot and objects 30 units left, both
            // 140 up, each scaled by getRealWidthOrHeight and with a matching sound.
            if (achieveType == 2) {
                //精灵右偏
                x = 90;
                markX = sortPoint.x + GameUtil.getRealWidthOrHeight(getContext(), x);
                ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_pet_remove.mp3");
            } else {
                x = 30;
                markX = sortPoint.x - GameUtil.getRealWidthOrHeight(getContext(), x);
                ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_remove_building.mp3");
            }

            float y = 140;
            int markY = sortPoint.y - GameUtil.getRealWidthOrHeight(getContext(), y);
            tileView.getMarkerLayout().getGameAchieveLayer()
                    .addMarker(lottieAnimationView, markX, markY, null, null);
            lottieAnimationView.playAnimation();
            // Taps stay blocked until the end callback clears this flag; the listener is told that
            // removal (1) ended right after this block, while the effect may still be running.
            isAnimationPlaying = true;
        }
        //如果是编辑卸载，就把卸载的精灵移除掉
        if (editModeType == 2) {
            // Breaking right after the remove stops the for-each from moving on over the changed
            // list, which can throw ConcurrentModificationException; only the first spirit on that
            // slot leaves the bubble rotation.
            for (MyProp prop : spiritUsedList) {
                if (prop.sort == tag) {
                    spiritUsedList.remove(prop);
                    break;
                }
            }
        }
        ((GameEidtListener) getContext()).oprationAchieveEnd(1);
    }

    /**
     * Finds the placed item of achieveType on myProp's slot, skipping the remove button, and
     * replaces it with a new marker built from myProp. The labelled break ends the scan at the
     * first match, which also avoids walking indexes that shifted after the removal.
     */
    public void replaceAchieveSuccess(TileView tileView, MyProp myProp, int achieveType) {
        removeBtn();
        resetSortNum();
        //先删除图层 再添加图层
        removeLayoutBysort:
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Only item views and remove buttons carry an operation tag, and in this class they
            // always have type and slot tags too, so the casts below find values.
            if (v == null || v.getTag(R.id.game_opration) == null) {
                continue;
            }
            int typee = (int) v.getTag(R.id.game_tag_type);
            int sportt = (int) v.getTag(R.id.game_tag_num);
            int opration = (int) v.getTag(R.id.game_opration);
            if (typee == achieveType && myProp.sort == sportt && opration != 1) {
                tileView.getMarkerLayout().getGameAchieveLayer()
                        .removeMarker(v);
                addBuildObjectOrSprit(tileView, myProp, typee);
                break removeLayoutBysort;
            }
        }
        //如果替换的是物体，重新创建该位置的精灵
        if (achieveType == 1) {
            // Re-adding the slot's spirit puts it after the new object again, in the same order
            // initAchieveList uses.
            recreateSprit(tileView, myProp.sort);
        }
        ((GameEidtListener) getContext()).oprationAchieveEnd(3);
        MessageToast.showToast("替换成功");
    }

    /**
     * Spirits go through addSpirit. Objects get a 660-unit build effect placed 212 left and 342 up
     * of the slot, and the real object marker is added only when that effect ends.
     */
    public void addAchieveSuccess(TileView tileView, MyProp usedmMyProp, int buildType, int grixid, boolean isGuide) {
        if (buildType == 2) {
            addSpirit(tileView, usedmMyProp, buildType, grixid);
            return;
        }
        Point sortPoint = GameUtil.getAchievePoint(object24Width, object24Height, grixid);
        if (sortPoint == null) {
            return;
        }
        int imageWidth = GameUtil.getRealWidthOrHeight(getContext(), 660);
        int imageHeight = GameUtil.getRealWidthOrHeight(getContext(), 660);
        resetLottieAnim();
        lottieAnimationView = new LottieAnimationView(getContext());
        lottieAnimationView.setLayoutParams(new MarkerLayout.LayoutParams(imageWidth, imageHeight));
        lottieAnimationView.setImageAssetsFolder("tiles/anim/build/");
        lottieAnimationView.setAnimation("tiles/anim/game_build.json");
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.i("opriation", "onAnimationEnd");
                if (getContext() == null || tileView == null || lottieAnimationView == null) {
                    return;
                }
                tileView.getMarkerLayout().getGameAchieveLayer()
                        .removeMarker(lottieAnimationView);
                resetLottieAnim();
                addBuildObjectOrSprit(tileView, usedmMyProp, buildType);
                recreateSprit(tileView, grixid);
                GameEidtListener eidtListener = (GameEidtListener) getContext();
                // isGuide only adds the guideBuildSuccess call; the end notice for add (2) and the
                // unlock happen either way.
                if (isGuide) {
                    eidtListener.guideBuildSuccess();
                }
                eidtListener.oprationAchieveEnd(2);
                isAnimationPlaying = false;
                MessageToast.showToast("建造成功");
            }
        });
        int markX = sortPoint.x - GameUtil.getRealWidthOrHeight(getContext(), 212);
        int markY = sortPoint.y - GameUtil.getRealWidthOrHeight(getContext(), 342);
        tileView.getMarkerLayout().getGameAchieveLayer()
                .addMarker(lottieAnimationView, markX, markY, null, null);
        lottieAnimationView.playAnimation();
        isAnimationPlaying = true;
        // The slot's existing spirit is re-added now so it comes after the effect view, and again
        // in the end callback so it comes after the new object.
        recreateSprit(tileView, grixid);
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_build.mp3");
    }

    //添加精灵
    private void addSpirit(TileView tileView, MyProp usedmMyProp, int buildType, int grixid) {

        // Plays a 250-unit appear effect 103 right and 70 up of the slot. When it ends, the spirit
        // marker is added, add (2) is reported as finished, and the prop joins spiritUsedList so
        // bubbles can pick it. Unlike the object path, no toast is shown.
        Point sortPoint = GameUtil.getAchievePoint(object24Width, object24Height, grixid);
        if (sortPoint == null) {
            return;
        }

        int imageWidth = GameUtil.getRealWidthOrHeight(getContext(), 250);
        int imageHeight = GameUtil.getRealWidthOrHeight(getContext(), 250);

        resetLottieAnim();

        lottieAnimationView = new LottieAnimationView(getContext());
        lottieAnimationView.setLayoutParams(new MarkerLayout.LayoutParams(imageWidth, imageHeight));
        lottieAnimationView.setImageAssetsFolder("tiles/anim/add_spirit/");
        lottieAnimationView.setAnimation("tiles/anim/spirit.json");
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.i("opriation", "onAnimationEnd");
                if (getContext() == null || tileView == null || lottieAnimationView == null) {
                    return;
                }
                tileView.getMarkerLayout().getGameAchieveLayer()
                        .removeMarker(lottieAnimationView);
                resetLottieAnim();
                addBuildObjectOrSprit(tileView, usedmMyProp, buildType);
                ((GameEidtListener) getContext()).oprationAchieveEnd(2);
                //添加到已经使用的精灵集合里面去
                spiritUsedList.add(usedmMyProp);
                isAnimationPlaying = false;
            }
        });
        int markX = sortPoint.x + GameUtil.getRealWidthOrHeight(getContext(), 103);
        int markY = sortPoint.y - GameUtil.getRealWidthOrHeight(getContext(), 70);
        tileView.getMarkerLayout().getGameAchieveLayer()
                .addMarker(lottieAnimationView, markX, markY, null, null);
        lottieAnimationView.playAnimation();
        isAnimationPlaying = true;
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_add_elf.mp3");
    }

    //移除该位置的精灵并重新创建
    private void recreateSprit(TileView tileView, int tag) {
        //先找到对应的精灵，移除，然后再复制一个精灵上去
        MyProp recreateProp = null;
        // Takes the first type 2 view on slot tag, removes it and adds a fresh one with the same
        // prop, so the spirit becomes the latest marker added; nothing happens when the slot has
        // no spirit.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag(R.id.game_tag_type) == null) {
                continue;
            }
            int typee = (int) child.getTag(R.id.game_tag_type);
            int sportt = (int) child.getTag(R.id.game_tag_num);
            if (typee == 2 && tag == sportt) {
                recreateProp = (MyProp) child.getTag(R.id.game_tag_myprop);
                tileView.getMarkerLayout().getGameAchieveLayer().removeMarker(child);
                break;
            }
        }
        if (recreateProp != null) {
            addBuildObjectOrSprit(tileView, recreateProp, 2);
        }
    }

    /**
     * Listeners are removed before cancelling so the cancel does not run the end callbacks of the
     * add or remove effects; the view itself stays in the layer.
     */
    private void resetLottieAnim() {
        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.cancelAnimation();
            lottieAnimationView = null;
        }
    }

    /**
     * -1 matches no slot, so the next tap on any slot counts as a new selection in
     * processClickHit.
     */
    public void resetSortNum() {
        buildSort = -1;
    }

    /**
     * Closing the list drops the remove button and the selection but leaves editModeType
     * unchanged.
     */
    public void achieveListClose() {
        removeBtn();
        //如果存在暂时存在的view进行移除
        resetSortNum();

    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
    }

    /**
     * Holds the layer weakly so delayed messages do not keep a detached layer alive. Message 1
     * shows a bubble and schedules 2 in 3000 ms, and message 2 hides it and schedules 1 in 10000
     * ms, so the loop runs until its messages are removed.
     */
    private static class FloatingHandler extends Handler {

        private final WeakReference<GameAchieveLayer> mTarget;

        public FloatingHandler(GameAchieveLayer target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(final Message msg) {

            final GameAchieveLayer gameAchieveLayer = mTarget.get();

            if (gameAchieveLayer == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // An empty or null list ends the loop here, because no further message is
                    // sent.
                    if (AppUtil.isEmptyColls(gameAchieveLayer.spiritUsedList)) {
                        return;
                    }
                    // The chosen index is stored so the next pick can avoid the same spirit.
                    int bubbleIndex = gameAchieveLayer.getBubbleIndex();
                    gameAchieveLayer.lastBubbleIndex = bubbleIndex;
                    MyProp myProp = gameAchieveLayer.spiritUsedList.get(bubbleIndex);
                    gameAchieveLayer.addInfoBubble(myProp.sort);
                    sendEmptyMessageDelayed(2, 3000);
                    break;
                case 2:
                    gameAchieveLayer.removeBubble();
                    sendEmptyMessageDelayed(1, 10000);
                    break;
            }
        }
    }

    /**
     * Must run before initCentralBuilding for the home to be drawn, since addMyHome returns when
     * the config is null; the tips are used by every later bubble.
     */
    public void initDressUpAndTirp(DressUpConfig dressUpConfig, String[] trips) {
        this.dressUpConfig = dressUpConfig;
        this.trips = trips;
    }

    /**
     * Rebuilds the home at the first centre point with sort 111; addMyHome clears the old pieces
     * first.
     */
    public void upDateCenterHome(DressUpConfig dressUpConfig) {
        this.dressUpConfig = dressUpConfig;
        addMyHome(111, GameConstants.centerFivePoints[0]);
    }

    public void onResume() {
        // Restarts bubbles after 3000 ms, but only in normal mode and while the handler still
        // exists, and removes any stale bubble first.
        if (handler != null && editModeType == 0) {
            handler.removeCallbacksAndMessages(null);
            removeBubble();
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    public void onPause() {
        // Stops the bubble loop and removes the current bubble, so none remains on screen while
        // paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        removeBubble();
    }

}
