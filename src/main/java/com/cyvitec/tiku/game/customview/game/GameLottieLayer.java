/*
 * Places animated map markers (Lottie animations or static pictures) on a tile map, based on the
 * skin. Taps on them open editor windows, replay animations and play sounds. initViewAndData must
 * run before updateLottie, because updateLottie reads the saved per-skin choices from the settings
 * helper first. updateLottie copies the type 4 and type 5 entries into per-type variant lists and
 * swaps in each saved "sortId_subType" choice. It then builds one view per entry, tagged with its
 * type and sortId. Taps arrive through processClickHit, edits through updateSpecLottieInfo, and
 * onDestory writes the current subTypes back under the skin's sid.
 */
package com.cyvitec.tiku.game.customview.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.tileview.TileView;
import com.cyvitec.tiku.game.customview.tileview.markers.MarkerLayout;
import com.cyvitec.tiku.game.util.GameConstants;
import com.cyvitec.tiku.game.util.GameEidtListener;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.lib.entity.game.LottieItemEntity;
import com.cyvitec.tiku.lib.entity.game.SkinConfigItem;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Views are added as markers at map points and found again from tap coordinates through
 * getViewFromTap.
 */
public class GameLottieLayer extends MarkerLayout implements GameLayerListener {
    /**
     * lottie 此处默认存放本地自带的 气球 向日葵
     */
    private static final String TAG = "GameLottieLayer";
    /**
     * 所有的动画数据
     */
    private List<LottieItemEntity> allLottieList;
    /**
     * Holds the views built from skin data by createNetLottieView; only these are removed by
     * clearAllNetMarker, so the built-in ones from createLocalLottieView stay on the map.
     */
    private List<ImageView> allMarkerView = new ArrayList<>();
    /**
     * 记录所有的气球
     */
    private List<LottieItemEntity> bollownList;
    /**
     * 向日葵
     */
    private List<LottieItemEntity> sunFlowerList;
    private List<LottieItemEntity> duckLottieList;
    /**
     * Skin passed to the last updateLottie call: its sid keys the saved choices in setLocalLottie,
     * and its localPath prefixes sound files in processClickHit.
     */
    private GameSkinItem selectSkinItem;
    public SkinConfigItem skinConfigItem;
    /**
     * Created in initViewAndData; updateLottie and setLocalLottie dereference it, so they fail if
     * that call is skipped.
     */
    private RecCacheUserSettingHelper settingHelper;
    /**
     * Used to reach the game lottie layer that markers are actually added to.
     */
    private TileView tileView;


    public GameLottieLayer(@NonNull Context context, TileView tileView, int radius, int strokeWidth, int strokeColor) {
        super(context, radius, strokeWidth);
        this.tileView = tileView;
    }

    public List<LottieItemEntity> getSunFlowerList() {
        return sunFlowerList;
    }

    public List<LottieItemEntity> getBollownList() {
        return bollownList;
    }

    public void initViewAndData(Context context) {
        settingHelper = new RecCacheUserSettingHelper(context);
    }


    /**
     * The saved lists are read before the empty check, so they are refreshed even when list is
     * empty and the method returns early; the old variant lists, views and selectSkinItem then
     * stay as they were.
     */
    public void updateLottie(Context context, GameSkinItem poutGameSkinItem, List<LottieItemEntity> list) {
        localBollon=settingHelper.getBollonData(poutGameSkinItem.sid);
        localSunFlower=settingHelper.getSunFlowerData(poutGameSkinItem.sid);

        if (AppUtil.isEmptyColls(list)) {
            return;
        }
        // Both variant lists are rebuilt so a new skin never picks variants of an old one; the
        // first loop must finish before the second, since changeLocalSunAndBolloon may look up any
        // subType in the full lists.
        bollownList = new ArrayList<>();
        sunFlowerList = new ArrayList<>();
        // The caller's list is kept by reference, so later set calls in updateSpecLottieInfo write
        // into it.
        allLottieList = list;
        selectSkinItem = poutGameSkinItem;
        for (LottieItemEntity lottieItemEntity : list) {
            filterSunFlower(lottieItemEntity);
        }

        // The saved variant is swapped in before the view is built, so the view shows the saved
        // choice.
        for (LottieItemEntity entity : list) {
            changeLocalSunAndBolloon(entity);
            createNetLottieView(context, poutGameSkinItem, entity);
        }
    }

    /**
     * Saved entries for the current skin in the form "sortId_subType"; for example "3_2" means the
     * slot with sortId 3 should show subType 2.
     */
    private List<String> localBollon;
    private List<String> localSunFlower;

    /**
     * Only the first saved entry whose sortId matches is applied. Example: entity sortId 3,
     * subType 1, saved "3_2": getLottieType(5, 2) finds the first variant with subType 2. Its dir,
     * json, images, sound, cacheId, picture and subType are copied in, while position, size and
     * sortId stay. If the saved subType equals the current one, or no variant has it, the entity
     * is unchanged. Each entry must hold an underscore and a numeric subType, the form
     * formatLocalLottie writes.
     */
    private void changeLocalSunAndBolloon(LottieItemEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.type == 5) {
            if (!AppUtil.isEmptyColls(sunFlowerList)) {
                for (String str : localSunFlower) {
                    String[] arr = str.split("_");
                    String sortId = arr[0];
                    String subType = arr[1];
                    if (TextUtils.equals(entity.sortId + "", sortId)) {
                        if (!TextUtils.equals(subType, entity.subType + "")) {
                            LottieItemEntity newE = getLottieType(entity.type, Integer.parseInt(subType));
                            if (newE != null) {
                                entity.lottieDir = newE.lottieDir;
                                entity.lottieJson = newE.lottieJson;
                                entity.lottieImgs = newE.lottieImgs;
                                entity.musicName = newE.musicName;
                                entity.cacheId = newE.cacheId;
                                entity.onpic = newE.onpic;
                                entity.subType = newE.subType;
                            }
                        }
                        return;
                    }

                }
            }
        } else if (entity.type == 4) {
            // Same as the type 5 branch, using the type 4 variant list and its saved strings.
            if (!AppUtil.isEmptyColls(bollownList)) {
                for (String str : localBollon) {
                    String[] arr = str.split("_");
                    String sortId = arr[0];
                    String subType = arr[1];
                    if (TextUtils.equals(entity.sortId + "", sortId)) {
                        if (!TextUtils.equals(subType, entity.subType + "")) {
                            LottieItemEntity newE = getLottieType(entity.type, Integer.parseInt(subType));
                            if (newE != null) {
                                entity.lottieDir = newE.lottieDir;
                                entity.lottieJson = newE.lottieJson;
                                entity.lottieImgs = newE.lottieImgs;
                                entity.musicName = newE.musicName;
                                entity.cacheId = newE.cacheId;
                                entity.onpic = newE.onpic;
                                entity.subType = newE.subType;
                            }
                        }
                        return;
                    }

                }
            }
        }

    }

    /**
     * Returns the first variant of the given type whose subType matches, or null when none does or
     * the type is neither 4 nor 5.
     */
    private LottieItemEntity getLottieType(int type, int subType) {
        LottieItemEntity entity = null;
        if (type == 4) {
            for (LottieItemEntity obj : bollownList) {
                if (obj.subType == subType) {
                    entity = obj;
                    break;
                }
            }
        } else if (type == 5) {
            for (LottieItemEntity obj : sunFlowerList) {
                if (obj.subType == subType) {
                    entity = obj;
                    break;
                }
            }

        }
        return entity;
    }

    /**
     * Each type 5 or type 4 entity is stored as a fresh copy, unless contains already reports it
     * present, so later edits to the entity itself leave the variant list unchanged; other types
     * are ignored.
     */
    private void filterSunFlower(LottieItemEntity entity) {
        if (entity.type == 5) {
            if (!sunFlowerList.contains(entity)) {
                LottieItemEntity sunFlower = new LottieItemEntity();
                sunFlowerList.add(resStructure(sunFlower, entity));
            }

        } else if (entity.type == 4) {
            if (!bollownList.contains(entity)) {
                LottieItemEntity bollon = new LottieItemEntity();
                bollownList.add(resStructure(bollon, entity));
            }
        }
    }

    /**
     * 两个实体类的 转换
     *
     * @param sunFlower
     * @param entity
     * @return
     */
    public LottieItemEntity resStructure(LottieItemEntity sunFlower, LottieItemEntity entity) {

        // Copies the content, sortId and type but not the position or size, which variants are not
        // read for.
        sunFlower.subType = entity.subType;
        sunFlower.lottieDir = entity.lottieDir;
        sunFlower.lottieJson = entity.lottieJson;
        sunFlower.lottieImgs = entity.lottieImgs;
        sunFlower.cacheId = entity.cacheId;
        sunFlower.onpic = entity.onpic;
        sunFlower.sortId = entity.sortId;
        sunFlower.musicName = entity.musicName;
        sunFlower.type = entity.type;
        return sunFlower;
    }

    /**
     * Returns null rather than an empty list when there is nothing to save; for example sortId 7
     * with subType 2 becomes "7_2", which changeLocalSunAndBolloon splits back apart.
     */
    private List<String> formatLocalLottie(List<LottieItemEntity> formatList) {
        if (AppUtil.isEmptyColls(formatList))
            return null;
        List<String> list = new ArrayList<>();
        for (LottieItemEntity entity : formatList) {
            list.add(entity.sortId + "_" + entity.subType);

        }
        return list;
    }

    /**
     * 更新本地皮肤数据
     */
    private void setLocalLottie() {
        // With no loaded data nothing is written, so choices saved earlier survive.
        if (AppUtil.isEmptyColls(allLottieList)) {
            return;
        }
        // Entries are split by type from allLottieList, which holds subTypes after substitutions
        // and updateSpecLottieInfo edits; a type with no entries is saved as null.
        List<LottieItemEntity> SaveSunFlowerList = new ArrayList<>();
        List<LottieItemEntity> SaveBollownList = new ArrayList<>();
        for (LottieItemEntity entity : allLottieList) {
            if (entity.type == 4) {
                SaveBollownList.add(entity);
            } else if (entity.type == 5) {
                SaveSunFlowerList.add(entity);
            }
        }
        List<String> updateCacheSun = formatLocalLottie(SaveSunFlowerList);
        List<String> updateCacheBollon = formatLocalLottie(SaveBollownList);
        // Keyed by the skin sid, so each skin keeps its own choices.
        settingHelper.setBollonData(selectSkinItem.sid, updateCacheBollon);
        settingHelper.setSunFlowerData(selectSkinItem.sid, updateCacheSun);
    }


    /**
     * 清除皮肤上的动画效果
     */
    public void clearAllNetMarker() {
        // Removes each tracked view from the layer, then empties the list so a repeated call does
        // nothing.
        if (!AppUtil.isEmptyColls(allMarkerView)) {
            for (View view : allMarkerView) {
                removeMarker(view);
            }
            allMarkerView.clear();
        }
    }


    /**
     * 向日葵 和 气球
     */
    public void addLocalLottie(Context context) {
        // Adds the built-in animations from app assets; these carry only a type tag, no sortId.
        addSunFlower(context);
        addBalloon(context);

    }

    /**
     * 气球
     */
    private void addBalloon(Context context) {
        // Sizes are converted from design units by GameUtil; the single balloon goes at a fixed
        // map point.
        int ballonWith = GameUtil.getRealWidthOrHeight(getContext(), 384);
        int ballonHeight = GameUtil.getRealWidthOrHeight(getContext(), 570);
        createLocalLottieView(4, 1069, 3135, ballonWith, ballonHeight, "tiles/anim/ballon.json", "tiles/anim/ballon1");

    }

    /**
     * 本地的Lottie向日葵
     */
    private void addSunFlower(Context context) {
        // Adds one sunflower per point in GameConstants.sunFlowerPoints, all the same size.
        int sunFlowerWithAndHeight = GameUtil.getRealWidthOrHeight(getContext(), 354);
        int sunFlowerWithHeight = GameUtil.getRealWidthOrHeight(getContext(), 260);
        for (int i = 0; i < GameConstants.sunFlowerPoints.length; i++) {
            //向日葵
            createLocalLottieView(5, GameConstants.sunFlowerPoints[i].x, GameConstants.sunFlowerPoints[i].y, sunFlowerWithAndHeight, sunFlowerWithHeight, "tiles/anim/sunflower.json", "tiles/anim/sunflowerImages");
        }

    }

    /**
     * 创建本地自带的 lottie 动画
     */
    private LottieAnimationView createLocalLottieView(int lottieType, int pointX, int pointY, int width, int height, String lottiePath, String lottieImgPath) {
        // setAnimation with a path string loads from the app's assets, and setImageAssetsFolder
        // tells Lottie where the frame images are.
        LottieAnimationView newAnimationView = new LottieAnimationView(getContext());
        LayoutParams lp = new LayoutParams(width, height);
        newAnimationView.setLayoutParams(lp);
        newAnimationView.setAnimation(lottiePath);
        if (!TextUtils.isEmpty(lottieImgPath))
            newAnimationView.setImageAssetsFolder(lottieImgPath);
        // -1 is Lottie's infinite repeat; playback starts only when AppUtil.isOpenGameAnim allows
        // it, otherwise the first frame shows.
        newAnimationView.setRepeatCount(-1);
        newAnimationView.setTag(R.id.game_lottie_type, lottieType);
        newAnimationView.setRepeatCount(-1);
        if (AppUtil.isOpenGameAnim()) {
            newAnimationView.playAnimation();
        }
        // Added to the layer held by tileView and not tracked in allMarkerView, so
        // clearAllNetMarker leaves it in place.
        this.tileView.getMarkerLayout().getGameLottieLayer().addMarker(newAnimationView, pointX, pointY, null, null);
        return newAnimationView;
    }


    /**
     * 云端的气球
     *
     * @param entity
     */
    private ImageView createNetLottieView(Context context, GameSkinItem poutGameSkinItem, LottieItemEntity entity) {
        // The entity's width and height are design units converted by GameUtil.
        int lottieWidth = GameUtil.getRealWidthOrHeight(getContext(), entity.width);
        int lottieHeight = GameUtil.getRealWidthOrHeight(getContext(), entity.height);
        int lottieType = entity.type;
        // Paths are built under the skin folder; e.g. localPath "/s", lottieDir "d", lottieJson
        // "a.json" and lottieImgs "img" give "/s/lottie/d/a.json" and "/s/lottie/d/img/". The
        // trailing slash lets asset file names be appended directly.
        String lottieJson = poutGameSkinItem.localPath + "/lottie/" + entity.lottieDir + "/" + entity.lottieJson;
        String lottieImagesPath = poutGameSkinItem.localPath + "/lottie/" + entity.lottieDir + "/" + entity.lottieImgs + "/";
        ImageView netAnimationView = null;
        // An entry without a json file is shown as a static picture from onpic, loaded through
        // Glide.
        if (TextUtils.isEmpty(entity.lottieJson)) {//原始皮肤
            netAnimationView = new ImageView(context);
            String onPicPath = poutGameSkinItem.localPath + "/lottie/" + entity.lottieDir + "/" + entity.onpic;
            GlideUtils.loadAvatar(context, onPicPath, netAnimationView);
        } else {
            netAnimationView = new LottieAnimationView(context);
            // The cache id is the key LottieCompositionFactory caches compositions under; a random
            // UUID when none is given keeps different files from sharing one cached composition.
            String cacheId = TextUtils.isEmpty(entity.cacheId) ? UUID.randomUUID().toString() : entity.cacheId;
            setLottieLottieEffects(entity.type, netAnimationView, lottieJson, lottieImagesPath, cacheId);
        }
        LayoutParams lp = new LayoutParams(lottieWidth, lottieHeight);
        netAnimationView.setLayoutParams(lp);
        // Both tags are read later: the type picks the tap action and the sortId finds the entry
        // in allLottieList.
        netAnimationView.setTag(R.id.game_lottie_type, entity.type);
        netAnimationView.setTag(R.id.game_build_id, entity.sortId);
        allMarkerView.add(netAnimationView);
        tileView.getMarkerLayout().getGameLottieLayer().addMarker(netAnimationView, entity.pointX, entity.pointY, null, null);
        return netAnimationView;

    }


    /**
     * Loads an animation from the skin folder instead of from assets. Nothing happens if either
     * path is empty or the json file does not exist, leaving the view empty; any exception is
     * printed and swallowed.
     */
    private void setLottieLottieEffects(int poutLottieType, ImageView view, String lottieJson, String lottieImgPath, String cacheId) {
        try {
            if (TextUtils.isEmpty(lottieJson) || TextUtils.isEmpty(lottieImgPath)) {
                return;
            }
            LottieAnimationView enggAnimationView = (LottieAnimationView) view;
            if (FileUtil.isFileExist(lottieJson)) {
                File jsonFile = new File(lottieJson);
                // Parsing is asynchronous; when the composition is ready the listener stops any
                // running animation and sets it. Type 2 views stay still so they play only when
                // tapped; other types loop if animations are enabled.
                LottieCompositionFactory.fromJsonInputStream(new FileInputStream(jsonFile), String.valueOf(cacheId)).addListener(composition -> {
                    if (composition == null) {
                        return;
                    }
                    if (enggAnimationView.isAnimating()) {
                        enggAnimationView.cancelAnimation();
                    }
                    enggAnimationView.setComposition(composition);
                    if (poutLottieType != 2) {
                        enggAnimationView.setRepeatCount(-1);
                        if (AppUtil.isOpenGameAnim()) {
                            enggAnimationView.playAnimation();
                        }
                    }

                });
                // Lottie asks this delegate for each image by file name; a missing file or an
                // undecodable image yields a 1x1 ALPHA_8 bitmap so the animation still draws, and
                // the stream is closed in every case.
                enggAnimationView.setImageAssetDelegate(asset -> {
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(lottieImgPath + asset.getFileName());
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap == null) {
                            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                        }
                        return bitmap;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            IOUtils.safeClose(inputStream);
                        }
                    }
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在 lottie 界面上获取点击事件
     *
     * @param x
     * @param y
     * @return
     */
    @Override
    public boolean processClickHit(int x, int y) {
        // Returns false when the tap hits no view or a view without a type tag. Returns true for
        // every tagged view, even one whose tag is not an Integer and is otherwise ignored.
        View view1 = getViewFromTap(x, y);
        if (view1 == null) {
            return false;
        }

        if (view1.getTag(R.id.game_lottie_type) == null) {
            return false;
        }
        if (!(view1.getTag(R.id.game_lottie_type) instanceof Integer)) {
            return true;
        }
        int lottieType = (int) view1.getTag(R.id.game_lottie_type);
        // The hosting context must implement GameEidtListener, or this cast throws.
        GameEidtListener listener = (GameEidtListener) getContext();
        LottieItemEntity entity;
        // An idle type 2 animation plays and then repeats once, since a repeat count of 1 means
        // one extra run; taps while it is playing do nothing here.
        if (lottieType == 2 && view1 != null && view1 instanceof LottieAnimationView) {//鸭子
            LottieAnimationView itemLottieAnimationView = (LottieAnimationView) view1;
            if (!itemLottieAnimationView.isAnimating()) {
                itemLottieAnimationView.setRepeatCount(1);
                itemLottieAnimationView.playAnimation();
            }
        }
        // Types 4 and 5 open an editor window for the entry whose sortId matches the view's build
        // id tag.
        if (lottieType == 4) {//气球
            ImageView enggAnimationView = (ImageView) view1;
            Integer buildingId = (Integer) enggAnimationView.getTag(R.id.game_build_id);
            if (buildingId != null) {
                entity = allLottieList.get(getClickPoint(buildingId));
                listener.ShowBalloonWindow(enggAnimationView, entity);
            }
        } else if (lottieType == 5) {//向日葵
            ImageView enggAnimationView = (ImageView) view1;
            Integer buildingId = (Integer) enggAnimationView.getTag(R.id.game_build_id);
            if (buildingId != null) {
                entity = allLottieList.get(getClickPoint(buildingId));
                listener.ShowSunFlowerWindow(enggAnimationView, entity);
            }
        }
        // Any ImageView, animated or static, then plays its entry's sound from the skin folder
        // when one is set.
        if (view1 != null && view1 instanceof ImageView && !AppUtil.isEmptyColls(allLottieList)) {
            Integer buildingId = (Integer) view1.getTag(R.id.game_build_id);
            LottieItemEntity entity1 = allLottieList.get(getClickPoint(buildingId));
            if (selectSkinItem != null && entity1 != null && !TextUtils.isEmpty(entity1.musicName))
                ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, selectSkinItem.localPath + "/" + entity1.musicName);
        }
        return true;
    }


    /**
     * 在 view 被销毁的时候调用
     */
    public void onDestory() {
        // Saves the choices first, while allLottieList still holds the current data, then stops
        // every animated child.
        setLocalLottie();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LottieAnimationView) {
                ((LottieAnimationView) getChildAt(i)).cancelAnimation();
            }
        }
    }


    /**
     * The view must carry a game_build_id tag, because unboxing a missing tag throws. The entry at
     * that sortId is replaced by a merged copy. Its old view is removed from the tracked list and
     * the layer, and a new one is built at the same place.
     */
    public void updateSpecLottieInfo(Context context, ImageView lottieView, GameSkinItem outLastSkinConfig, LottieItemEntity lottieItemEntity) {
        int sortId = (int) lottieView.getTag(R.id.game_build_id);
        LottieItemEntity entity = changePoint(sortId, lottieItemEntity);
        allLottieList.set(getClickPoint(sortId), entity);
        allMarkerView.remove(lottieView);
        removeMarker(lottieView);
        if (entity != null) {
            createNetLottieView(context, outLastSkinConfig, entity);
        }
    }

    /**
     * Builds a new entity: slot data (sortId, type, position, size) comes from the current entry,
     * content (sound, files, cacheId, subType, picture) from the chosen variant. It returns a
     * non-null entity even when both sources are null.
     */
    private LottieItemEntity changePoint(int sortId, LottieItemEntity poutLottieItemEntity) {
        LottieItemEntity oldEntity = allLottieList.get(getClickPoint(sortId));
        LottieItemEntity newEntity = new LottieItemEntity();

        if (oldEntity != null) {
            newEntity.sortId = oldEntity.sortId;
            newEntity.type = oldEntity.type;
            newEntity.pointY = oldEntity.pointY;
            newEntity.pointX = oldEntity.pointX;
            newEntity.width = oldEntity.width;
            newEntity.height = oldEntity.height;
        }
        if (poutLottieItemEntity != null) {
            newEntity.musicName = poutLottieItemEntity.musicName;
            newEntity.lottieDir = poutLottieItemEntity.lottieDir;
            newEntity.lottieImgs = poutLottieItemEntity.lottieImgs;
            newEntity.lottieJson = poutLottieItemEntity.lottieJson;
            newEntity.cacheId = poutLottieItemEntity.cacheId;
            newEntity.subType = poutLottieItemEntity.subType;
            newEntity.onpic = poutLottieItemEntity.onpic;
        }
        return newEntity;
    }


    /**
     * 根据 建筑物的id 从所有的动画数据中查找点击点的索引
     *
     * @param buildingId
     * @return
     */
    private int getClickPoint(Integer buildingId) {
        // Linear search by sortId; an empty list, a null id or no match all return index 0, so
        // callers then use the first entry.
        if (AppUtil.isEmptyColls(allLottieList) || buildingId == null) {
            return 0;
        }
        for (int i = 0; i < allLottieList.size(); i++) {
            if (buildingId == allLottieList.get(i).sortId) {
                return i;
            }
        }
        return 0;
    }
}
