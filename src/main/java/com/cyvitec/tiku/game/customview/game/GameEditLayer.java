/*
 * Manages the dashed plot markers of the town's two edit modes, objects (type 1) and sprites (type
 * 2), as ImageView children tagged with a sort number, a prop, a state and a type. Entering a mode
 * creates its markers once; after that it only toggles their visibility, and editModeType decides
 * which markers taps and resets act on. A tap goes from processClickHit through processClickView
 * to lightPrepared, which highlights one marker and plays a looping sound. The hosting Context,
 * cast to GameEidtListener, places items and opens lists. Host callbacks and the pause, resume and
 * destroy hooks end or rebuild the highlight.
 */
package com.cyvitec.tiku.game.customview.game;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.tileview.TileView;
import com.cyvitec.tiku.game.customview.tileview.markers.MarkerLayout;
import com.cyvitec.tiku.game.util.GameEidtListener;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;

/**
 * des:用于编辑模式的虚线标记
 */

public class GameEditLayer extends MarkerLayout implements GameLayerListener {
    /**
     * 0：默认 1:物件编辑模式  2:精灵编辑模式
     */
    private int editModeType = 0;

    /**
     * 物件虚线是否已经创建true:已经创建--用于减少资源的消耗
     */
    public boolean objectEditIsCreated;
    /**
     * 精灵虚线是否已经创建
     */
    public boolean spritEditIsCreated;
    /**
     * The highlight for a selected object plot, added as an extra marker. It is null whenever no
     * object highlight is showing.
     */
    private LottieAnimationView lottieAnimationView;

    /**
     * The alpha pulse for a selected sprite marker. It is cancelled but not cleared, so it can be
     * non-null while stopped.
     */
    private ValueAnimator editAnim;
    /**
     * 物件列表是否正在显示
     */
    private boolean objectListIsShow;
    /**
     * 精灵列表是否正在显示
     */
    private boolean spritListIsShow;
    /**
     * 正在被高亮的sortNum 没有高亮的为-1
     */
    private int buildSortNum = -1;
    /**
     * Together with buildSortNum, these hold the current highlight. Only buildSortNum is reset, to
     * -1; the type and the view keep their last values, and onResume rebuilds from them.
     */
    private int buildGameType;
    private ImageView buildImageView;
    /**
     * Stored by the enter methods. It is needed to add and remove the Lottie highlight marker.
     */
    private TileView mTileView;
    /**
     * True while a highlight should be running. cancelLightAnim(true) leaves it true so that
     * onResume can restart the highlight.
     */
    private boolean isContinueAnim;

    public GameEditLayer(Context context, int tileWidth, int tileHeight) {
        super(context, tileWidth, tileHeight);
    }

    /**
     * 进入物件编辑模式 加入物件虚线
     *
     * @param mTileView
     * @param list      数据源
     */
    public void enterObjectEditMode(TileView mTileView, List<MyProp> list) {
        // The TileView is stored before the early return, so highlights can place their markers
        // even when the mode is already active.
        this.mTileView = mTileView;
        if (editModeType == 1) return;
        //不为0 说明进入精灵编辑模式 需要先退出 再加入物件编辑模式
        if (editModeType == 2) {
            //隐藏精灵虚线
            exitOrReEnterEditMode(false, 2);
            // When switching from sprite mode, the cleanup runs while editModeType is still 2.
            // This matters because resetEditMode only restores markers whose type matches the
            // current mode.
            cancelLightAnim(false);
            stopMusic();
            resetEditMode();
            resetSortNum();
        }
        editModeType = 1;
        // The markers already exist from an earlier entry, so they are shown again instead of
        // being added a second time.
        if (objectEditIsCreated) {
            //重新进入物件编辑模式
            exitOrReEnterEditMode(true, 1);
            return;
        }
        objectEditIsCreated = true;

        // All markers are made at the unselected object size. An empty list still marks the mode
        // as created, so a later entry adds nothing.
        int width = GameUtil.getObjectUnSelectedWidth(getContext());
        int height = GameUtil.getObjectUnSelectedHeight(getContext());

        int count = list.size();
        for (int i = 0; i < count; i++) {
            addObjectOrSpritDash(mTileView, list.get(i), 1, false, width, height);
        }
    }

    /**
     * 加入物件或精灵的虚线
     *
     * @param mTileView
     * @param myProp
     * @param gameType  物件1  精灵2
     * @param isCollapse 是否是伸缩快捷操作进入编辑模式
     */
    public void addObjectOrSpritDash(TileView mTileView, MyProp myProp, int gameType, boolean isCollapse, int realWidth, int realHeight) {
        // Adds one marker for a plot. Its tags are read back later by the click, reset and search
        // paths. A sort of 0, or a sort for which GameUtil gives no point, adds nothing.
        int sortNum = myProp.sort;
        // sortNum异常  不显示虚线
        if (sortNum == 0)
            return;
        // 算法校验:获取sortNum表示的坐标点 （区别在于点的位置，物件居中，精灵右上角）
        Point point = GameUtil.getAchievePoint(object24Width, object24Height, sortNum);
        //计算异常 不显示虚线
        if (point == null) return;
        ImageView item = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(realWidth, realHeight);
        item.setLayoutParams(lp);
        //记录该项显示的sort num
        item.setTag(R.id.game_tag_num, sortNum);
        item.setTag(R.id.game_tag_myprop, myProp);
        int offsetX = 0, offsetY = 0;
        switch (gameType) {
            case 1:
                offsetX = point.x;
                offsetY = point.y;
                // 打标签该view的状态
                item.setTag(R.id.game_tag_state, 2);
                item.setTag(R.id.game_tag_type, 1);
                item.setImageResource(R.drawable.game_base_bottom_unselected);
                break;
            case 2:
                //计算偏移量，使其位于sort所在小格子的右上角
                offsetX = point.x + GameUtil.getCenterX(object24Width, 165);
                offsetY = point.y + GameUtil.getCenterY(object24Height, 70);
                item.setTag(R.id.game_tag_state, 2);
                item.setTag(R.id.game_tag_type, 2);
                item.setImageResource(R.drawable.game_spirt_tip_unselected);
                break;
            // Any type other than 1 or 2 adds no marker.
            default:
                return;
        }
        // 收缩操作默认隐藏虚线
        if (isCollapse) item.setVisibility(View.INVISIBLE);
        mTileView.getMarkerLayout().getGameEditLayer().addMarker(item, offsetX, offsetY, null, null);
    }

    /**
     * 进入精灵编辑模式 加入精灵虚线
     *
     * @param mTileView
     * @param list      数据源
     */
    public void enterSpirtEditMode(TileView mTileView, List<MyProp> list) {
        this.mTileView = mTileView;
        if (editModeType == 2) return;

        //不为0 说明进入物件编辑模式 需要先退出 再加入精灵编辑模式
        if (editModeType == 1) {
            //隐藏物件虚线
            exitOrReEnterEditMode(false, 1);
            cancelLightAnim(false);
            stopMusic();
            resetEditMode();
            resetSortNum();
        }
        editModeType = 2;
        if (spritEditIsCreated) {
            //重新进入精灵编辑模式
            exitOrReEnterEditMode(true, 2);
            return;
        }
        spritEditIsCreated = true;
        int width = GameUtil.getRealWidthOrHeight(getContext(), 122);
        int height = GameUtil.getRealWidthOrHeight(getContext(), 62);

        int count = list.size();

        for (int i = 0; i < count; i++) {
            addObjectOrSpritDash(mTileView, list.get(i), 2, false, width, height);
        }

    }

    @Override
    public boolean processClickHit(int tapX, int tapY) {
        //只要没进入编辑模式 默认不触发  在exitEdit里还原
        if (editModeType == 0)
            return false;
        // Taps are ignored outside an edit mode. A tap that hits no marker gives null, which
        // processClickView turns into false.
        ImageView childView = (ImageView) getViewFromTap(tapX, tapY);
        return processClickView(childView);
    }

    /**
     * 处理点击事件，如果子view已经被高亮显示，则进入建造列表，高亮未被高亮显示，则判断条件，之后进行高亮显示
     */
    private boolean processClickView(ImageView childView) {
        if (childView == null) return false;
        //没有设置type时不处理
        if (childView.getTag(R.id.game_tag_type) == null) return false;
        MyProp myProp = (MyProp) childView.getTag(R.id.game_tag_myprop);
        // This local shadows the buildGameType field; the field only changes inside lightPrepared.
        // A marker without a num tag gets sort -1.
        int buildGameType = (int) childView.getTag(R.id.game_tag_type);
        int sort = -1;
        if (childView.getTag(R.id.game_tag_num) != null)
            sort = (int) childView.getTag(R.id.game_tag_num);
        // The Context must implement GameEidtListener, or this cast throws ClassCastException. In
        // another player's town, the tap is consumed and nothing else happens.
        GameEidtListener activity = (GameEidtListener) getContext();
        //自己账号里物件虚点才可以点击 别人账号里 不可以点击
        if (!activity.isSelfTown())
            return true;
        boolean exist = activity.sortIsExsitObjOrSpirt(sort, buildGameType);
        // When the host holds a pack item, the tap places that item directly, but only if the
        // item's tid matches the marker type, the plot is empty and operation 3 isn't running.
        // Every branch here consumes the tap.
        MyProp tempProp = activity.getPackProp();
        //添加成就
        if (tempProp != null) {
            //背包物品类型与虚线类型不符 不处理
            if (activity.getPackProp().tid != buildGameType) return true;
            if (!exist) {
                if (activity.oprationIsIng(3)) {
                    MessageToast.showToast("正在建造中，请稍后...");
                    return true;
                }
                activity.addAchieve(activity.getPackProp(), 0, buildGameType, sort);
            }
            return true;
        }
        // With no pack item, the marker is highlighted. If that succeeds, the host opens its list
        // in mode 3 for an occupied plot or mode 2 for an empty one.
        boolean flag = lightPrepared(childView, buildGameType, sort);
        if (flag) {
            activity.resetSortNum();
            activity.showAchieveList(exist ? 3 : 2, buildGameType, myProp, sort);
        }
        return flag;
    }

    /**
     * 准备高亮即将被建造的地方
     *
     * @param buildImageView 将要被建造的地方
     * @param buildGameType  1物件 2精灵
     * @param buildSortNum   建造地方的sort，物件核心点，精灵中心点
     * @return 是否高亮显示
     */
    private boolean lightPrepared(ImageView buildImageView, int buildGameType, int buildSortNum) {
        //物件点击时物件编辑模式，精灵点击时精灵编辑模式,才能默认开启高亮模式--否则闭塞其他类型的点击事件
        if ((buildGameType == 2 && editModeType == 2) || (buildGameType == 1 && editModeType == 1)) {
            // A highlight is only possible when the marker type matches the active mode. Otherwise
            // the method returns false and the tap isn't consumed.
            GameEidtListener activity = (GameEidtListener) getContext();
            Logger.i("opriation", "opration add=" + activity.oprationIsIng(2));
            //添加成就正在进行中
            if (activity.oprationIsIng(2)) {
                MessageToast.showToast("正在建造中，请稍后...");
                return false;
            }
            // A plot qualifies if it is occupied or if packNumIsThenOne holds for its type. If
            // neither is true, the host opens the study page and true is returned with no
            // highlight.
            boolean exist = activity.sortIsExsitObjOrSpirt(buildSortNum, buildGameType);
            if (activity.packNumIsThenOne(buildGameType) || exist) {
                // Tapping the marker that is already highlighted returns false, so
                // processClickView doesn't reopen the list. For example, with sort 5 type 1
                // highlighted, a tap on 5/1 gives false, while a tap on 7/1 resets 5 and
                // highlights 7.
                if ((this.buildSortNum != buildSortNum) || (buildGameType != this
                        .buildGameType)) {
                    resetEditMode();
                    cancelLightAnim(false);
                    this.buildGameType = buildGameType;
                    this.buildSortNum = buildSortNum;
                    this.buildImageView = buildImageView;
                    startLightAnim();
                    return true;
                }
            } else {
                activity.resetSortNum();
                activity.showGoToStudyPage(buildGameType);
                return true;
            }
        }
        return false;
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        //未进入编辑模式 则不执行退出
        if (editModeType == 0) {
            return;
        }

        //隐藏当前编辑模式的虚线--仅隐藏并没有销毁
        if (editModeType == 1 && objectEditIsCreated) {
            // The markers are only hidden, so the next enter call for this type shows them again.
            exitOrReEnterEditMode(false, 1);
        } else if (editModeType == 2 && spritEditIsCreated) {
            exitOrReEnterEditMode(false, 2);
        }
        // Cleanup runs while editModeType still holds the old mode, so resetEditMode restores that
        // mode's markers. Clearing the mode afterward also makes processClickHit ignore taps.
        cancelLightAnim(false);
        stopMusic();
        resetEditMode();
        resetSortNum();
        editModeType = 0;

    }

    /**
     * 加入退出编辑模式或重新进入编辑模式逻辑
     *
     * @param state 显示或隐藏
     * @param type  物件或精灵编辑模式--当切换打开另一种编辑模式的时候 需要隐藏已经打开的编辑模式
     */
    private void exitOrReEnterEditMode(boolean state, int type) {
        // Children without a type tag, such as the Lottie highlight, are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view == null) continue;
            if (view.getTag(R.id.game_tag_type) == null) continue;
            int flag = (int) view.getTag(R.id.game_tag_type);
            if (flag == type) {
                view.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 开始高亮正在建造的地方
     */
    private void startLightAnim() {
        // This is set before anything else so that onPause knows a highlight is live.
        isContinueAnim = true;
        if (buildGameType == 1) {
            // For an object, a 420x420 Lottie marker is placed at the selected marker's layout
            // position offset by -95 and -195, and it loops until cancelled.
            MarkerLayout.LayoutParams lp = (LayoutParams) buildImageView.getLayoutParams();
            lottieAnimationView = new LottieAnimationView(getContext());
            lottieAnimationView.setLayoutParams(new LayoutParams(420, 420));
            lottieAnimationView.setImageAssetsFolder("tiles/anim/game_edit_land");
            lottieAnimationView.setAnimation("tiles/anim/gamea_edit_land.json");
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            //在虚线位置加入高亮动画
            if (mTileView != null)
                mTileView.getMarkerLayout().getGameEditLayer().addMarker(lottieAnimationView, lp.x - 95, lp.y - 195, null, null);
            lottieAnimationView.playAnimation();
        } else if (buildGameType == 2) {
            // For a sprite, the marker switches to its selected image and its alpha fades 0 to 1
            // over one second, then back, repeating.
            buildImageView.setImageResource(R.drawable.game_spirt_tip_selected);
            editAnim = ValueAnimator.ofFloat(0, 1);
            editAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // This guard keeps update callbacks from touching a missing view.
                    if (buildImageView == null) return;
                    buildImageView.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            editAnim.setRepeatMode(ValueAnimator.REVERSE);
            editAnim.setRepeatCount(Integer.MAX_VALUE - 1);
            editAnim.setDuration(1000);
            editAnim.start();
        }
        startMusic();
    }

    /**
     * 取消高亮建造
     */
    private void cancelLightAnim(boolean isContinue) {
        // The animator is cancelled but kept, so onPause's isRunning check sees false afterward.
        if (editAnim != null) {
            editAnim.removeAllUpdateListeners();
            editAnim.cancel();
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            // The Lottie marker is removed through mTileView and nulled, so a repeated call
            // doesn't remove it again.
            mTileView.getMarkerLayout().getGameEditLayer().removeMarker(lottieAnimationView);
            lottieAnimationView = null;
        }
        // Only onPause passes true. Every other caller clears the flag, so onResume won't restart
        // the highlight.
        isContinueAnim = isContinue;
    }

    /**
     * 添加成就成功
     */
    public void addAchieveSuccess() {
        // Once the host has built, the highlight and its sound end. With the sort reset to -1, the
        // next tap on any marker can highlight it.
        stopMusic();
        cancelLightAnim(false);
        //恢复虚线的正常状态
        resetEditMode();
        resetSortNum();
    }

    /**
     * 取消高亮后的物件或精灵虚线，恢复为未选中状态
     */
    public void resetEditMode() {
        // Outside an edit mode curType stays -1, so no tagged marker is resized, though every
        // marker's alpha is still reset.
        int curType = -1;
        if (editModeType == 1)
            curType = 1;
        else if (editModeType == 2)
            curType = 2;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            //跳过高亮动画
            if (view instanceof LottieAnimationView) continue;
            ImageView item = (ImageView) view;
            if (item == null) continue;
            int sort = -1;
            if (item.getTag(R.id.game_tag_num) != null)
                sort = (int) item.getTag(R.id.game_tag_num);
            int type = -1;
            if (item.getTag(R.id.game_tag_type) != null)
                type = (int) item.getTag(R.id.game_tag_type);
            //恢复当前编辑模式中的虚线
            if (curType == type)
                enterOrExitSingleSeletedMode(item, type, sort);
            // The sprite pulse is cancelled at whatever alpha it had reached, so this restores
            // full opacity.
            item.setAlpha(1f);
        }
    }

    /**
     * Puts a marker back to its unselected image, size and position, recomputed from its sort the
     * same way addObjectOrSpritDash does. Any type other than 1 is treated as a sprite.
     */
    private void enterOrExitSingleSeletedMode(ImageView item, int type, int sort) {
        if (item == null) return;
        int width = 0;
        int height = 0;
        int offsetX = 0;
        int offsetY = 0;
        Point point = GameUtil.getAchievePoint(object24Width, object24Height, sort);
        if (point == null) return;
        if (type == 1) {
            width = GameUtil.getObjectUnSelectedWidth(getContext());
            height = GameUtil.getObjectUnSelectedHeight(getContext());
            item.setImageResource(R.drawable.game_base_bottom_unselected);
            offsetX = point.x;
            offsetY = point.y;
        } else {
            width = GameUtil.getSpritUnSelectedWidth(getContext());
            height = GameUtil.getSpritUnSelectedHeight(getContext());
            item.setImageResource(R.drawable.game_spirt_tip_unselected);
            offsetX = point.x + GameUtil.getCenterX(object24Width, 165);
            offsetY = point.y + GameUtil.getCenterY(object24Height, 70);
        }
        //宽度异常 不处理
        if (width == 0) return;
        item.setLayoutParams(new MarkerLayout.LayoutParams(width, height));
        // Moving the marker reapplies the offset for the new size.
        moveMarker(item, offsetX, offsetY);
    }

    /**
     * 开垦土地成功
     */
    public void expandLandSuccess(TileView mTileView, MyProp myProp) {
        // A newly opened plot gets markers only in modes already created; a mode built later takes
        // the plot from its own list. The new markers start hidden.
        int width = 0;
        int height = 0;
        if (objectEditIsCreated) {
            width = GameUtil.getRealWidthOrHeight(getContext(), 250);
            height = GameUtil.getRealWidthOrHeight(getContext(), 130);
            addObjectOrSpritDash(mTileView, myProp, 1, true, width, height);
        }
        if (spritEditIsCreated) {
            width = GameUtil.getRealWidthOrHeight(getContext(), 122);
            height = GameUtil.getRealWidthOrHeight(getContext(), 62);
            addObjectOrSpritDash(mTileView, myProp, 2, true, width, height);
        }
    }

    /**
     * 首次建造，弹出动画引导，加强概念
     *
     * @param myProp  标记物品属性
     * @param sortNum 标记物品所在格子位置
     */
    public void guideFirstBuild(MyProp myProp, int sortNum) {
        // Finds the first object marker with this sort, highlights it, and asks the host to run
        // the guided build with operation 2. The host call happens whatever lightPrepared returns.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView item = (ImageView) getChildAt(i);
            int sort = -1;
            if (item.getTag(R.id.game_tag_num) != null)
                sort = (int) item.getTag(R.id.game_tag_num);
            int type = -1;
            if (item.getTag(R.id.game_tag_type) != null)
                type = (int) item.getTag(R.id.game_tag_type);
            if (sort == sortNum && type == 1) {
                lightPrepared(item, type, sort);
                GameEidtListener activity = (GameEidtListener) getContext();
                activity.netWorkGuideBuild(myProp, 2, type, sort);
                break;

            }
        }
    }

    /**
     * Highlights the first marker that matches both sort and type. It only takes effect under the
     * same mode and pack checks as a tap.
     */
    public void selectedItem(int sortNum, int type) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView item = (ImageView) getChildAt(i);
            int sort = -1;
            if (item.getTag(R.id.game_tag_num) != null)
                sort = (int) item.getTag(R.id.game_tag_num);
            int gameItemType = -1;
            if (item.getTag(R.id.game_tag_type) != null)
                gameItemType = (int) item.getTag(R.id.game_tag_type);
            if (sort == sortNum && gameItemType == type) {
                lightPrepared(item, type, sort);
                break;
            }
        }
    }

    public boolean getObjectListIsShow() {
        return objectListIsShow;
    }

    public boolean getSpritListIsShow() {
        return spritListIsShow;
    }

    /**
     * 物件列表是否在显示
     * @param isShow 物件列表是否正在显示
     */
    public void setObjectListIsShow(boolean isShow) {
        objectListIsShow = isShow;
    }

    /**
     * 精灵列表是否在显示
     * @param isShow 精灵列表是否正在显示
     */
    public void setSpritListIsShow(boolean isShow) {
        this.spritListIsShow = isShow;
    }

    private void playBuildingLottie(){
    }

    /**
     * 停止播放音乐
     */
    private void stopMusic() {
        ForcegroundMusicPlayer.getInstance().stopBackgroundMusic();
    }

    /**
     * 播放音乐
     */
    private void startMusic() {
        // Plays the highlight sound as a loop through the shared ForcegroundMusicPlayer instance.
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false,
                "music/game/build_light_loop.mp3",
                true);
    }

    /**
     * 取消建造场景 切换建造地点需要取消之前的路线 回复为初始状态
     */
    public void resetSortNum() {
        // -1 means nothing is highlighted, so lightPrepared's change check passes for any marker.
        buildSortNum = -1;
    }

    public int getSortNum() {
        return buildSortNum;
    }

    /**
     * 回收成就成功 重新选中回收位置的虚线
     *
     * @param sortNum  位置
     * @param gameType 编辑模式类型：单个物品
     */
    public void removeAchieveSuccess(int sortNum, int gameType) {
        // Clears the highlight, then clicks the marker at the freed plot again through
        // processClickView, so it passes the same checks as a tap against the host's current
        // state.
        resetSortNum();
        stopMusic();
        cancelLightAnim(false);
        //恢复虚线的正常状态
        resetEditMode();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Untagged children read as type 0 and sort 0, which never match a dash marker because
            // markers with sort 0 are never added.
            int type = 0;
            if (view.getTag(R.id.game_tag_type) != null)
                type = (int) view.getTag(R.id.game_tag_type);
            int sort = 0;
            if (view.getTag(R.id.game_tag_num) != null)
                sort = (int) view.getTag(R.id.game_tag_num);
            if (type == gameType && sort == sortNum) {
                Point point = GameUtil.getAchievePoint(object24Width, object24Height, sort);
                if (point == null) continue;
                processClickView((ImageView) view);
                break;
            }
        }
    }

    /**
     * 替换成就成功
     */
    public void replaceAchieveSuccess() {
        // Same cleanup as after a build, leaving every marker unselected and nothing highlighted.
        resetSortNum();
        stopMusic();
        cancelLightAnim(false);
        resetEditMode();
    }


    /**
     * 取消显示所有虚线 且恢复建造虚线位置
     */
    public void achieveListClose() {
        // Ends the highlight and its sound and clears the selection, restoring the current mode's
        // markers.
        cancelLightAnim(false);
        stopMusic();
        resetEditMode();
        resetSortNum();
    }

    /**
     * 新手教学 跳到物品 工具或职业界面时 虚线高亮
     *
     * @param sortNum 目标sortNum
     */
    public void enterObjectEditBySort(int sortNum) {
        //跳转新手教学
        for (int i = 0; i < getChildCount(); i++) {
            // Simulates a tap on the object marker with this sort for the tutorial. Going through
            // processClickView means pack placement and list opening behave as they would for a
            // real tap.
            ImageView view = (ImageView) getChildAt(i);
            int sort = -1;
            if (view.getTag(R.id.game_tag_num) != null)
                sort = (int) view.getTag(R.id.game_tag_num);
            int type = -1;
            if (view.getTag(R.id.game_tag_type) != null)
                type = (int) view.getTag(R.id.game_tag_type);
            if (sort == sortNum && type == 1) {
                processClickView(view);
                break;
            }
        }
    }


    /**
     * 新手教学 跳到精灵界面时 虚线高亮
     *
     * @param sortNum 目标sortNum
     */
    public void enterElfEditBySort(int sortNum) {
        //跳转新手教学
        for (int i = 0; i < getChildCount(); i++) {
            // Does the same for the sprite marker with this sort.
            ImageView view = (ImageView) getChildAt(i);
            int sort = -1;
            if (view.getTag(R.id.game_tag_num) != null)
                sort = (int) view.getTag(R.id.game_tag_num);
            int type = -1;
            if (view.getTag(R.id.game_tag_type) != null)
                type = (int) view.getTag(R.id.game_tag_type);
            if (sort == sortNum && type == 2) {
                processClickView(view);
                break;
            }
        }
    }


    public void onPause() {
        // Either a live-highlight flag or a running pulse triggers the cleanup. Passing true keeps
        // isContinueAnim set so that onResume can rebuild.
        if (isContinueAnim || (editAnim != null && editAnim.isRunning())) {
            stopMusic();
            cancelLightAnim(true);
        }
    }

    /**
     * The highlight is rebuilt from the stored type and view; a fresh Lottie view or animator is
     * created instead of resuming the old one.
     */
    public void onResume() {
        if (isContinueAnim) {
            startMusic();
            startLightAnim();
        }
    }

    /**
     * Besides ending the highlight, this calls destory on the shared ForcegroundMusicPlayer
     * instance.
     */
    public void onDestory() {
        cancelLightAnim(false);
        stopMusic();
        ForcegroundMusicPlayer.getInstance().destory();
    }

    /**
     * 切换账号时需要重置
     */
    public void resetCreateState() {
        // Removes every marker, including any Lottie highlight, and clears both created flags so
        // that the next enter call rebuilds from its list. editModeType isn't touched, so an enter
        // call only rebuilds once that mode has been exited.
        removeAllViews();
        objectEditIsCreated = false;
        spritEditIsCreated = false;
    }
}
