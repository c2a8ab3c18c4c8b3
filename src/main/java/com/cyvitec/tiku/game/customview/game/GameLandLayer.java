/*
 * Places land tiles as image markers on a tile map, at points derived from each prop's sort
 * number. Each view is tagged with a state (1 for an unexpanded placeholder, 2 for expanded land,
 * 5 for a sprite pad), its sort number and its prop. Taps come in through processClickHit, which
 * passes placeholders to expandLand and expanded land to the object editor through the hosting
 * context, which must implement GameEidtListener. enterEditMode adds placeholders for free
 * positions and exitEditMode removes them. After a confirmed expansion, expandLandSuccess swaps
 * the tapped placeholder for a Lottie animation and, when it ends, adds the expanded land through
 * initLand with the skin last stored by updateLandInfo.
 */
package com.cyvitec.tiku.game.customview.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.tileview.TileView;
import com.cyvitec.tiku.game.customview.tileview.markers.MarkerLayout;
import com.cyvitec.tiku.game.util.GameEidtListener;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 土地图层
 */

public class GameLandLayer extends MarkerLayout implements GameLayerListener {
    /**
     * build sort num
     */
    private int buildSortNum = -1;
    /**
     * Set by enterEditMode and cleared by exitEditMode; while it is set, a further enterEditMode
     * call adds nothing.
     */
    private boolean objectIsEnterEditMode;
    /**
     * Land view from the last tap handled in the player's own town; expandLandSuccess removes it
     * from the layer and clears this field.
     */
    private View expandImgViewLand;
    /**
     * Expansion animation currently in use, or null once resetLottieAnim has run.
     */
    private LottieAnimationView lottieAnimationView;
    /**
     * Skin last passed to updateLandInfo; initLand applies it to each new land, and null gives the
     * default land image.
     */
    private GameSkinItem skinEntity;

    public GameLandLayer(Context context, int z, int width) {
        super(context, z, width);
    }

    /**
     * Adds a land for each prop in the list; the views already on the layer stay.
     */
    public void initLand(TileView tileView, List<MyProp> myProps) {
        // 土地图片大小(宽高)
        int landWidth = GameUtil.getRealWidthOrHeight(getContext(), 240);
        int landHeight = GameUtil.getRealWidthOrHeight(getContext(), 125);
        int dstOffset = GameUtil.getRealWidthOrHeight(getContext(), 92);

        int padBottom = GameUtil.getRealWidthOrHeight(getContext(), 66);
        for (int i = 0; i < myProps.size(); i++) {
            MyProp p = myProps.get(i);

            // A sort of 0 means the prop has no stored position, so the list index plus one is
            // used: the third prop (i = 2) with sort 0 goes to position 3.
            int findPos = p.sort;
            int sort = 0;
            if (findPos == 0) {
                sort = i + 1;
            } else {
                sort = findPos;
            }
            Point point = GameUtil.getAchievePoint(object24Width, object24Height, sort);
            // When GameUtil returns no point for a position, that prop gets no land view.
            if (point == null) {
                continue;
            }
            ImageView padImgView = new ImageView(getContext());
            MarkerLayout.LayoutParams par = new MarkerLayout.LayoutParams(landWidth, landHeight);
            padImgView.setLayoutParams(par);
            setLandImage(padImgView, this.skinEntity);
            // 1 表示土地未展开
            // 2 表示已展开的土地
            padImgView.setTag(R.id.game_tag_state, 2);
            //pad num
            padImgView.setTag(R.id.game_tag_num, sort);
            padImgView.setTag(R.id.game_tag_myprop, p);
            int dstLeft = point.x - landWidth / 2 + dstOffset;
            int realMarginLeft;
            realMarginLeft = point.x - GameUtil.getCenterX(object24Width, 195);
            int realMarginBottom = point.y - GameUtil.getCenterY(object24Height, 100);
            // The view is placed at the map point with the land size set above; state tag 2 makes
            // updateLandInfo reskin it and makes processClickHit treat it as expanded land.
            tileView.getMarkerLayout().getGameLandLayer().addMarker(padImgView, point.x, point.y, null, null);
        }
    }

    /**
     * Returns the first child, in child order, whose number tag equals sortPos; children without
     * that tag are passed over, and an empty layer gives null.
     */
    public View getMarkerBySort(int sortPos) {
        if (this.getChildCount() == 0) {
            return null;
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = getChildAt(i);
            Integer num = (Integer) view.getTag(R.id.game_tag_num);
            if (num != null && sortPos == (num).intValue()) {
                return view;
            }
        }
        return null;
    }


    /**
     * Sets one bitmap on every child, each of which must be an ImageView because the cast is
     * unconditional; the stored skin is not changed, so lands added later still use it.
     */
    public void updateLandInfo(TileView tileView, Bitmap skinBmp) {

        int count = getChildCount();
        for (int i = 0; i < count; i++) {

            // 土地图标
            ImageView landImg = (ImageView) getChildAt(i);

            landImg.setImageBitmap(skinBmp);
        }
    }

    /**
     * update land and pad images
     *
     * @param skinEntity select skin item entity
     */
    public void updateLandInfo(GameSkinItem skinEntity) {

        int count = getChildCount();

        // save select skin
        this.skinEntity = skinEntity;
        for (int i = 0; i < count; i++) {

            ImageView landImg = (ImageView) getChildAt(i);
            // Children without a state tag keep their image, and so do placeholders with state 1.
            if (landImg.getTag(R.id.game_tag_state) != null) {

                int imgEditorState = (int) landImg.getTag(R.id.game_tag_state);
                // 2 已展开的土地, 5 精灵底座
                if (imgEditorState == 2) {

                    setLandImage(landImg, skinEntity);

                } else if (imgEditorState == 5) {

                    setPadImage(landImg, skinEntity);
                }
            }
        }
    }

    /**
     * Positions 1 to buildCount are candidates; positions used as a sort in havaLands are dropped,
     * and the rest go to the props in realHaveLands in the order the map returns its values. For
     * example, buildCount 5 with lands at 2 and 4 leaves 1, 3 and 5, so a fourth prop in
     * realHaveLands gets no placeholder.
     */
    public void enterEditMode(TileView tileView, List<MyProp> havaLands, List<MyProp> realHaveLands, int buildCount) {
        // 处于编辑状态直接返回
        if (objectIsEnterEditMode) {
            return;
        }

        // 记录处于编辑模式
        objectIsEnterEditMode = true;

        // 总共建造几个建筑物
        Map<Integer, Integer> mutilBuildBgPos = new HashMap<Integer, Integer>(buildCount);
        // get mutil selected pos
        for (int i = 0; i < buildCount; i++) {
            int pos = i + 1;
            mutilBuildBgPos.put(pos, pos);
        }
        // 去掉已有土地的位置
        for (MyProp p : havaLands) {
            mutilBuildBgPos.remove(p.sort);
        }
        // 实际应该显示的选中位置(仅仅包含没有的建筑)
        List<Integer> selectlist = new ArrayList<Integer>(mutilBuildBgPos.values());

        // 未展开土地图片的宽高
        int pature1Width = GameUtil.getObjectUnSelectedWidth(getContext());
        int pature1Height = GameUtil.getObjectUnSelectedHeight(getContext());

        for (int i = 0; i < realHaveLands.size(); i++) {

            MyProp myProp = realHaveLands.get(i);

            // 防止越界
            if (i >= selectlist.size()) {
                break;
            }
            // The placeholder takes a free position number, not the prop's own sort, and keeps the
            // prop, so a tap can pass both to expandLand.
            int findPos = selectlist.get(i);

            Point point = GameUtil.getAchievePoint(object24Width, object24Height, findPos);

            if (point == null) {
                continue;
            }
            ImageView pature1 = new ImageView(getContext());
            int dstLeft = point.x - pature1Width / 2;
            int dstTop = point.y - pature1Height / 2;
            MarkerLayout.LayoutParams par = new MarkerLayout.LayoutParams(pature1Width, pature1Height);
            pature1.setLayoutParams(par);
            // Placeholders use a fixed image, so skin changes never touch them.
            pature1.setImageResource(R.drawable.game_base_bottom_unselected);

            // 1 表示土地未展开
            pature1.setTag(R.id.game_tag_state, 1);

            // empty land pos
            pature1.setTag(R.id.game_tag_num, findPos);
            pature1.setTag(R.id.game_tag_myprop, myProp);
            tileView.getMarkerLayout().getGameLandLayer().addMarker(pature1, point.x, point.y, null, null);

        }
    }

    /**
     * Walks backwards so removals do not shift the children still to visit. Children without a
     * state tag are skipped. The flag is cleared even when not in edit mode.
     */
    public void exitEditMode(TileView tileView) {
        if (objectIsEnterEditMode) {
            for (int i = this.getChildCount() - 1; i >= 0; i--) {
                View v = this.getChildAt(i);
                if (v.getTag(R.id.game_tag_state) == null) {
                    continue;
                }
                int state = (int) v.getTag(R.id.game_tag_state);
                // Only placeholders are removed; expanded lands and pads stay on the layer.
                if (state == 1) {
                    tileView.getMarkerLayout().getGameLandLayer().removeMarker(v);
                }
            }
        }
        objectIsEnterEditMode = false;
    }

    /**
     * @return 第一个未展开土地的位置, 没有则为 -1
     */
    public int getFristExpandLand() {
        // Scans in child order and returns the number tag of the first placeholder, which is the
        // free position that enterEditMode assigned to it.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int findPos = (int) view.getTag(R.id.game_tag_state);
            // 土地未展开
            if (findPos == 1) {
                return (int) view.getTag(R.id.game_tag_num);
            }
        }
        return -1;
    }

    @Override
    public boolean processClickHit(int x, int y) {

        // Returns false when nothing is hit or the hit view has no state tag, so this layer does
        // not claim the tap.
        View clickView = getViewFromTap(x, y);
        if (clickView == null) {
            return false;
        }

        // 判断点击的view是否是土地view
        if (clickView.getTag(R.id.game_tag_state) == null) {
            return false;
        }

        // The hosting context must implement GameEidtListener, or this cast throws
        // ClassCastException; outside the player's own town the tap is claimed but does nothing.
        GameEidtListener gameListener = (GameEidtListener) getContext();
        if (!gameListener.isSelfTown()) {
            return true;
        }

        // Remembered so that expandLandSuccess can remove this placeholder once the expansion is
        // confirmed.
        expandImgViewLand = clickView;

        int state = (int) clickView.getTag(R.id.game_tag_state);
        int num = (int) clickView.getTag(R.id.game_tag_num);
        MyProp myProp = (MyProp) clickView.getTag(R.id.game_tag_myprop);
        // click filed | other object
        if (state == 1) {
            gameListener.expandLand(myProp, num);
        } else if (state == 2) {
            // click objects
            boolean realExsit = gameListener.sortIsExsitObjOrSpirt(num, 1);
            if (realExsit) {
                return true;
            }
            gameListener.enterObjectEditorMode(myProp, num);
        }
        return true;
    }

    /**
     * when success exp achieve call this method
     *
     * @param tileView tileview
     * @param myProp   my prop land
     */
    public void expandLandSuccess(final TileView tileView, final MyProp myProp) {

        // Returns before touching the layer when the prop's sort has no map point, so the tapped
        // placeholder stays in that case.
        Point point = GameUtil.getAchievePoint(object24Width, object24Height, myProp.sort);
        if (point == null) {
            return;
        }
        // add effect picture
        int effectWidth = GameUtil.getRealWidthOrHeight(getContext(), 630);
        int effectHeight = GameUtil.getRealWidthOrHeight(getContext(), 630);

        // Stops any earlier expansion animation first, so its end callback cannot add a second
        // land.
        resetLottieAnim();

        // remove the clicked land view
        if (null != expandImgViewLand) {
            tileView.getMarkerLayout().getGameLandLayer().removeMarker(expandImgViewLand);
            expandImgViewLand = null;
        }

        // add listener lottie anim
        lottieAnimationView = new LottieAnimationView(getContext());

        MarkerLayout.LayoutParams par = new MarkerLayout.LayoutParams(effectWidth, effectHeight);

        lottieAnimationView.setLayoutParams(par);
        lottieAnimationView.setImageAssetsFolder("tiles/anim/exp_land/");
        lottieAnimationView.setAnimation("tiles/anim/exp_land.json");
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Does nothing if the context is gone or resetLottieAnim has already cleared the
                // animation field.
                if (getContext() == null) {
                    return;
                }
                // remove use
                if (lottieAnimationView == null) {
                    return;
                }

                // Removes the animation, adds the expanded land at the prop's sort with the
                // current skin, then calls oprationAchieveEnd(4) on the host.
                tileView.getMarkerLayout().getGameLandLayer().removeMarker(lottieAnimationView);

                // update land bg
                List<MyProp> temList = new ArrayList<>();
                temList.add(myProp);

                // initLand adds just this one land; the other lands stay.
                initLand(tileView, temList);

                ((GameEidtListener) (getContext())).oprationAchieveEnd(4);

            }

        });
        // offset left and bottom
        int dstLeft = point.x - effectWidth / 2;
        int bottomDstOffset = GameUtil.getRealWidthOrHeight(getContext(), 330);
        // The effect is centred horizontally on the point, and its vertical coordinate is the
        // point minus the effect height plus an offset; in design units, 630 and 330 give x minus
        // 315 and y minus 300, each part converted by GameUtil.getRealWidthOrHeight.
        int dstBottom = point.y - effectHeight + bottomDstOffset;

        tileView.getMarkerLayout().getGameLandLayer().addMarker(lottieAnimationView, dstLeft, dstBottom, null, null);
        //播放动画
        lottieAnimationView.playAnimation();


        //播放展开土地的音效
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/exp_land.mp3");


    }

    /**
     * remove all animation listener and cancel the animation
     */
    private void resetLottieAnim() {

        // Listeners are removed before cancelling because cancelling an Android animator also
        // delivers onAnimationEnd, which would remove the view and add a land; the view itself is
        // not removed here.
        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.cancelAnimation();
            lottieAnimationView = null;
        }
    }

    /**
     * Cancels a running expansion animation without running its end callback.
     */
    public void onDestory() {
        resetLottieAnim();
    }

    /**
     * set land background
     *
     * @param landImg   image view
     * @param skinEntit skin item entity
     */
    private void setLandImage(ImageView landImg, GameSkinItem skinEntit) {
        // skin missing, reset default background
        if (skinEntit == null) {
            landImg.setImageResource(R.drawable.game_base);

        } else {

            // Download state 10 shows the default land and 30 loads the skin's ground picture; any
            // other state leaves the view's current image, which for a new view from initLand
            // means none.
            if (skinEntit.downloadState == 10) {
                landImg.setImageResource(R.drawable.game_base);
            } else if (skinEntit.downloadState == 30) {

                String landPicture = skinEntit.groundpic;
                // incomplete skin
                if (TextUtils.isEmpty(landPicture)) {
                    landImg.setImageResource(R.drawable.game_base);
                } else {
                    GlideUtils.loadAvatar(getContext(), landPicture, landImg);
                }
            }
        }
    }

    /**
     * set pad background
     *
     * @param padImage  image view
     * @param skinEntit skin item entity
     */
    private void setPadImage(ImageView padImage, GameSkinItem skinEntit) {

        // skin missing, reset default background
        if (skinEntit == null) {

            padImage.setImageResource(R.drawable.game_elf_pad);

        } else {

            if (skinEntit.downloadState == 10) {
                padImage.setImageResource(R.drawable.game_elf_pad);

            } else if (skinEntit.downloadState == 30) {

                // Follows the same rules as setLandImage, with the skin's sprite picture and the
                // default pad image.
                String padPicture = skinEntit.spiritpic;
                // incomplete skin
                if (TextUtils.isEmpty(padPicture)) {
                    padImage.setImageResource(R.drawable.game_elf_pad);
                } else {
                    GlideUtils.loadAvatar(getContext(), padPicture, padImage);
                }
            }
        }
    }
}
