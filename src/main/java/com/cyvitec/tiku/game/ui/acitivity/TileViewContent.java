/*
 * Drives a home-town screen built around a zoomable tile map with stacked marker layers, plus a
 * bottom menu that lists unplaced buildings, sprites or downloadable skins, and like, camera, rank
 * and land buttons. The host activity constructs it with the root view, then calls initPropList
 * with server data. That call builds the tile view once, lays out lands and placed items, and
 * picks a skin, downloading and unzipping it when needed before changeSkin applies it. Item clicks
 * are forwarded to the context as a GameEidtListener, and the host answers through the
 * add/remove/replace/expand success methods, which move props between the pack and used lists and
 * refresh counters. The context is cast to Activity, GameEidtListener and, in several click paths,
 * GameIndexActivity, and the host must forward onPause, onResume and onDestroy.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdkbase.wdt.customview.popuwidow.CommonPopupWindow;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.dialog.CommonDialog;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.dialog.DownloadTipDialog;
import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.SimpleUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.network.NetUtil;
import com.cyvitec.tiku.core.util.player.BackgroundMusicPlayer;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.router.RouterNavigation;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.game.GameAchieveLayer;
import com.cyvitec.tiku.game.customview.game.GameEditLayer;
import com.cyvitec.tiku.game.customview.game.GameLandLayer;
import com.cyvitec.tiku.game.customview.game.GameLottieLayer;
import com.cyvitec.tiku.game.customview.game.GameTopLayer;
import com.cyvitec.tiku.game.customview.tileview.TileView;
import com.cyvitec.tiku.game.customview.tileview.graphics.BitmapProviderAssets;
import com.cyvitec.tiku.game.customview.tileview.graphics.BitmapProviderFromFiles;
import com.cyvitec.tiku.game.customview.tileview.markers.MarkerLayout;
import com.cyvitec.tiku.game.customview.tileview.widgets.ZoomPanLayout;
import com.cyvitec.tiku.game.customview.widget.MyHomeDialog;
import com.cyvitec.tiku.game.ui.adapter.GameAchieveListAdapter;
import com.cyvitec.tiku.game.ui.adapter.GameBalloonChooseAdapter;
import com.cyvitec.tiku.game.ui.adapter.GameSkinListAdapter;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.game.util.GameEidtListener;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.game.util.PopAnimUtil;
import com.cyvitec.tiku.game.util.download.DownloadInfo;
import com.cyvitec.tiku.game.util.download.DownloadManager;
import com.cyvitec.tiku.game.util.download.DownloadObserver;
import com.cyvitec.tiku.game.util.download.GameFileUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.dao.GameSKinDao;
import com.cyvitec.tiku.lib.entity.game.DressUpItemEntity;
import com.cyvitec.tiku.lib.entity.game.LottieItemEntity;
import com.cyvitec.tiku.lib.entity.game.SkinConfigEntity;
import com.cyvitec.tiku.lib.entity.myhome.ChangeAchieveRes;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;
import com.cyvitec.tiku.lib.entity.myhome.GiveObject;
import com.cyvitec.tiku.lib.entity.myhome.MyHome;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;
import com.cyvitec.tiku.lib.entity.myhome.ScreenShotFrame;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as three listeners at once: click handler for the overlay buttons, item handler for the
 * building/sprite pack list, and the popup callback that fills the balloon and sunflower choosers
 * in getImageChildView.
 */
public class TileViewContent implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CommonPopupWindow.ImageViewInterface {

    /**
     * Passed as the delay argument when openOrCloseMenu closes the pack list.
     */
    public static final int CLOSE_LIST_ANIM_DURATION = 300;
    private TextView tvLevelNum, tvlandNum;
    TextView tvChallmentCount, tvPropCount, tvMenuSpirtNum, tvMenuObjectNum;
    TextView tvLikeCount, tvLikeCountNotRead, tvMenuSkinNum;
    FrameLayout flHomeRank, llOpenCloseMenu, flHomeLand;
    private View ivCamera, viewPackBottom;
    View flChallgment, llMenuObject, llMenuSpirt, llMenuSkin, llExpMenu;
    public TileView tileView;
    RelativeLayout rlGameContent;
    RecyclerView recyclerView;
    ImageView ivOpenCloseMenu, ivMenuObject, ivMenuSprit, ivMenuSkin;
    private ImageView ivBack;

    /**
     * True from the open branch of openOrCloseMenu until its close branch; showAchieveList,
     * enterObjectEditorMode, enterElfEditorMode and onCenterBuildingClick read it to decide
     * between toggling the menu and switching its tab.
     */
    public boolean menuIsShow;
    /**
     * Each kind of prop is kept as a pair of lists: the pack list holds items not yet placed and
     * is what the bottom list shows, while the used list holds items on the map; initPropList
     * fills them from index 0 and 1 of the server sparse arrays.
     */
    List<MyProp> spirtPackList = new ArrayList<>();
    List<MyProp> spirtUsedList = new ArrayList<>();

    List<MyProp> objectPackList = new ArrayList<>();
    List<MyProp> objectUsedList = new ArrayList<>();  //背包中已使用的物品

    /**
     * Lands follow the same pack/used split; updateLandUsed moves one land from here to
     * landUsedList after a successful expansion.
     */
    List<MyProp> landPackList = new ArrayList<>();    //背包中未使用的领地,大于0可以扩建
    List<MyProp> landUsedList = new ArrayList<>();  //背包中已使用的领地
    private GameAchieveListAdapter achieveListAdapter;

    private CommonPopupWindow popupWindow;
    /**
     * Map size in map pixels, set to 7115 by 4000 in initTileView; every marker layer is sized to
     * it and the map centre (width/2, height/2) is the default camera target.
     */
    private int object24Height, object24Width;
    private LottieAnimationView mLtCamera;
    private View ivLikeBg;
    private LottieAnimationView floatingLike;  //楼上头顶点赞

    LottieAnimationView ltLike;   //楼上点赞lottie
    private FrameLayout flLike;
    ImageView ivBtnLike;
    /**
     * Level, credit and land counters copied from giveObject in initPropList and overwritten by
     * server responses in the success methods; setNumView renders them. totalLand comes from the
     * landNum argument instead.
     */
    private int currentLevel, needcredit, currentCredit, landAllNum, landAllUsed, totalLand;
    private GiveObject giveObject;
    private TextView tvNoItem;
    private ProgressBar pbAchieve;
    private DownloadTipDialog tipDialog;
    private GameSkinItem selectSkinItem;
    private SkinConfigEntity skinConfigEntity;
    private GameSkinListAdapter skinListAdapter;
    /**
     * When built by updateSkinList this list ends with a placeholder item whose downloadState is
     * 40, which is why setNumView shows size minus one as the skin count.
     */
    private List<GameSkinItem> skinList = new ArrayList<>();
    private List<ScreenShotFrame> frameList = new ArrayList<>();

    /**
     * Position of the skin whose download was started from the skin list; when a list download
     * finishes, the new skin is applied only if its position still equals this value.
     */
    private int selectIndex = 0;
    /**
     * True when the viewed uid equals the cached current uid; editing, rank, level info, the home
     * dialog, the popups and list download progress are only available in that case.
     */
    protected boolean isSelfTown = false;
    private Context mContext;
    private boolean isShowSkinView = false;
    private GameFirstGuide gameFirstGuide;
    private boolean isShowGuide;
    /**
     * Stays false until initPropList has stored server data; click paths that read giveObject or
     * the lists return early while it is false.
     */
    private boolean isHaveData = false;

    private String uid, missionId;

    /**
     * Only stores the arguments and wires the views; no data is shown until initPropList is
     * called.
     */
    public TileViewContent(Context context, View rootView, String queryUid, String missionId) {
        mContext = context;
        this.uid = queryUid;
        this.missionId = missionId;
        isHaveData = false;
        initView(rootView);
    }

    private void initView(View view) {
        // Computed first because the view setup below and most later click paths branch on it.
        isSelfTown = TextUtils.equals(uid, UserInfoCache.getInstance().getCurrUid());
        tvLevelNum = view.findViewById(R.id.tv_level_num);

        viewPackBottom = view.findViewById(R.id.view_bottom);
        tileView = view.findViewById(R.id.tileView);
        pbAchieve = view.findViewById(R.id.pg_achieve_progress);
        tvNoItem = view.findViewById(R.id.tv_no_item);

        flLike = view.findViewById(R.id.fl_like);
        tvChallmentCount = view.findViewById(R.id.tvChallmentCount);
        tvPropCount = view.findViewById(R.id.tv_prop_count);
        flHomeRank = view.findViewById(R.id.fl_home_rank);
        flHomeLand = view.findViewById(R.id.fl_home_land);
        tvMenuSpirtNum = view.findViewById(R.id.tvMenuSpirtNum);
        tvMenuObjectNum = view.findViewById(R.id.tvMenuObjectNum);
        tvMenuSkinNum = view.findViewById(R.id.tv_menu_skin_num);
        rlGameContent = view.findViewById(R.id.rlGameContent);
        llOpenCloseMenu = view.findViewById(R.id.llOpenCloseMenu);
        ivLikeBg = view.findViewById(R.id.iv_do_like_bg);
        ivCamera = view.findViewById(R.id.fl_camera);
        tvlandNum = view.findViewById(R.id.tv_land_count);
        ivBtnLike = view.findViewById(R.id.iv_do_like);
        tvLikeCount = view.findViewById(R.id.tv_like_count);
        ltLike = view.findViewById(R.id.lt_like);
        tvLikeCountNotRead = view.findViewById(R.id.tv_like_count_new);

        UiUtil.setFonntsBebasNeue(mContext, tvLikeCount);
        UiUtil.setFonntsBebasNeue(mContext, tvPropCount);
        UiUtil.setFonntsBebasNeue(mContext, tvlandNum);
        UiUtil.setFonntsBebasNeue(mContext, tvChallmentCount);
        UiUtil.setFonntsBebasNeue(mContext, tvLevelNum);

        llExpMenu = view.findViewById(R.id.llExpMenu);
        flChallgment = view.findViewById(R.id.flChallgment);
        llMenuSpirt = view.findViewById(R.id.llMenuSpirt);
        llMenuObject = view.findViewById(R.id.llMenuObject);
        llMenuSkin = view.findViewById(R.id.ll_menu_skin);
        ivOpenCloseMenu = view.findViewById(R.id.ivOpenCloseMenu);
        recyclerView = view.findViewById(R.id.recyclerView);
        ivMenuSprit = view.findViewById(R.id.ivMenuSprit);
        ivMenuObject = view.findViewById(R.id.ivMenuObject);
        ivMenuSkin = view.findViewById(R.id.iv_menu_skin);
        ivBack = view.findViewById(R.id.ivBack);
        rlLoading = view.findViewById(R.id.rl_loading);
        lottLoading = view.findViewById(R.id.lott_loading);
        customLoadingView = view.findViewById(R.id.cpbView);
        floatingLike = view.findViewById(R.id.lv_floating_like);
        // The loading animation runs from construction; the rlLoading overlay holding it stays on
        // screen until the first skin is ready or the download fails.
        lottLoading.playAnimation();
        tvChallmentCount.setOnClickListener(this);
        llMenuSpirt.setOnClickListener(this);
        llMenuObject.setOnClickListener(this);
        llMenuSkin.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        llOpenCloseMenu.setOnClickListener(this);
        flHomeRank.setOnClickListener(this);
        ivBtnLike.setOnClickListener(this);
        rlLoading.setOnClickListener(this);
        flHomeLand.setOnClickListener(this);
        flChallgment.setOnClickListener(this);
        // The three tab buttons stay hidden until the open branch of openOrCloseMenu makes them
        // visible.
        llMenuSpirt.setVisibility(View.INVISIBLE);
        llMenuObject.setVisibility(View.GONE);
        llMenuSkin.setVisibility(View.INVISIBLE);
        mLtCamera = view.findViewById(R.id.lt_camera);
        // The camera hint shows itself only while playing and hides again when a run ends;
        // changeSkin plays it only if it is visible at that moment, so once a run has ended later
        // delayed checks skip playback.
        mLtCamera.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mLtCamera != null) {
                    mLtCamera.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mLtCamera != null) {
                    mLtCamera.setVisibility(View.VISIBLE);
                }
            }
        });

        // One horizontal list is shared by the skin adapter and the pack adapter;
        // changeShowAdapter swaps which one is bound to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Builds a fresh adapter on every call and binds it to the shared RecyclerView, replacing
     * whatever was bound before. Skin items are routed to onSkinItemClick, and pack items to this
     * class's onItemClick. The previous pack adapter object stays in achieveListAdapter while
     * skins are shown.
     */
    private void changeShowAdapter(boolean isShowSkin) {
        if (isShowSkin) {
            skinListAdapter = new GameSkinListAdapter();
            skinListAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position)
                    -> onSkinItemClick(adapter, view, position));
            skinListAdapter.bindToRecyclerView(recyclerView);
        } else {
            achieveListAdapter = new GameAchieveListAdapter();
            achieveListAdapter.setOnItemClickListener(this);
            achieveListAdapter.bindToRecyclerView(recyclerView);
        }

    }

    /**
     * Refresh path for new server data: merges the skin list first, then replaces the pack lists,
     * then redraws all counters. Used lists and the map itself are left untouched, so myHome must
     * not be null here.
     */
    public void updateHomePackInfo(List<MyProp> objectList, List<MyProp> spiptList, MyHome myHome) {
        updateSkinList(myHome.skin);
        updateAchieveObject(objectList, spiptList);
        setNumView();
    }

    private void updateAchieveObject(List<MyProp> objectList, List<MyProp> spiptList) {
        // Copies are stored so later add/remove calls mutate this class's lists rather than the
        // caller's.
        objectPackList = new ArrayList<>(objectList);
        spirtPackList = new ArrayList<>(spiptList);
        // menuIsShow is true here, so openOrCloseMenu takes its close branch and the list that
        // showed the old data is dismissed instead of reopened.
        if (menuIsShow) {
            openOrCloseMenu();
        }
    }

    /**
     * Keeps exactly one placeholder at the end: any old one is dropped before a new one is
     * appended. For example, if the server list is empty, compareSkinList leaves the old list in
     * place, its trailing placeholder is removed, and a fresh one is added back. The placeholder
     * has state 1, so it passes the "in production" check in onSkinItemClick and reaches the
     * downloadState 40 branch instead.
     */
    private void updateSkinList(List<GameSkinItem> skins) {
        compareSkinList(skinList, skins);
        if (!AppUtil.isEmptyColls(skinList) && skinList.get(skinList.size() - 1).downloadState == 40) {
            skinList.remove(skinList.size() - 1);
        }
        //填充最后一个item
        GameSkinItem gameSkinItem = new GameSkinItem();
        gameSkinItem.name = "敬请期待";
        gameSkinItem.downloadState = 40;
        gameSkinItem.state = 1;
        skinList.add(gameSkinItem);
    }

    /**
     * 检验本地,如果皮肤选中状态和localpath不一致,则覆盖
     */
    private void compareSkinList(List<GameSkinItem> oldList, List<GameSkinItem> newList) {
        if (AppUtil.isEmptyColls(newList)) {
            return;
        }
        //过滤皮肤
        if (!AppUtil.isEmptyColls(oldList)) {
            for (int i = 0; i < newList.size(); i++) {
                for (int j = 0; j < oldList.size(); j++) {
                    GameSkinItem oldItem = oldList.get(j);
                    GameSkinItem newItem = newList.get(i);
                    //皮肤相同
                    if (TextUtils.equals(newItem.cachekey, oldItem.cachekey)) {
                        newItem.selectType = oldItem.selectType;
                        //更新时间不一致,数据库更新,删除老皮肤文件
                        if (!TextUtils.equals(newItem.utime, oldItem.utime)) {
                            DbClient.getDao(GameSKinDao.class).updateSkinItem(newItem);
                            if (!TextUtils.isEmpty(oldItem.localPath)) {
                                // Each deletion gets its own single-thread executor, shut down
                                // right after the task is queued so its thread ends once the
                                // folder is removed; the UI thread does not wait on file I/O.
                                ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
                                deleteExecutor.execute(() ->
                                        FileUtil.deleteFolderFile(oldItem.localPath, true));
                                deleteExecutor.shutdown();
                            }
                        } else {
                            //更新时间不更新,复制老皮肤本地地址,下载状态
                            newItem.localPath = oldItem.localPath;
                            newItem.downloadState = oldItem.downloadState;
                            newList.set(i, newItem);
                        }
                        break;
                    }
                }
            }
        }
        if (!AppUtil.isEmptyColls(newList)) {
            skinList = newList;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (((Activity) mContext).isFinishing()) {
            return;
        }

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Level info, the rank page and several other entry points require the viewer's own town
        // and loaded data; the rank branch also tracks the event, navigates, clears the host's
        // portrait flag and finishes the host.
        if (id == R.id.flChallgment) {
            if (!isSelfTown) {
                return;
            }
            if (!isHaveData) {
                return;
            }
            ((GameIndexActivity) mContext).showHomeLevelInfo();
        } else if (id == R.id.fl_home_rank) {
            if (!isSelfTown) {
                return;
            }
            if (!isHaveData) {
                return;
            }
            sendSensors("BoomListClick");
            ARouter.getInstance().build("/game/honorRank").navigation();
            ((GameIndexActivity) mContext).isPortrait = false;
            ((GameIndexActivity) mContext).finish();
        } else if (id == R.id.llMenuSpirt) {
            tileView.getMarkerLayout().getGameAchieveLayer().removeBtn();
            exitEidtMode();
            menuSpirtClick();
        } else if (id == R.id.llMenuObject) {
            // The host reports operation 4 in progress by returning true from oprationIsIng; while
            // it does, the object tab is blocked with an "expanding, please wait" toast.
            if (((GameIndexActivity) mContext).oprationIsIng(4)) {
                MessageToast.showToast("正在扩建中，请稍后...");
                return;
            }
            tileView.getMarkerLayout().getGameAchieveLayer().removeBtn();
            exitEidtMode();
            menuObjectClick(true);
        } else if (id == R.id.ll_menu_skin) {
            menuSkinClick();
        } else if (id == R.id.llOpenCloseMenu) {
            if (!isHaveData) {
                return;
            }
            ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_yellow_click.mp3");
            openOrCloseMenu(1);
        } else if (id == R.id.fl_camera) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            PermissionUtil.checkSdcardPermission(false, (Activity) mContext, new PermissionListener() {
                @Override
                public void permisstionGrant() {
                    if (!isHaveData) {
                        return;
                    }
                    sendSensors("PhotoSharingClick");
                    flHomeRank.setVisibility(View.INVISIBLE);
                    flHomeLand.setVisibility(View.INVISIBLE);
                    flChallgment.setVisibility(View.INVISIBLE);
                    ivCamera.setVisibility(View.INVISIBLE);
                    llOpenCloseMenu.setVisibility(View.INVISIBLE);
                    ivBack.setVisibility(View.INVISIBLE);
                    flLike.setVisibility(View.INVISIBLE);
                    Bitmap screenBitmap = SimpleUtils.screenshot(rlGameContent);
                    ivCamera.setVisibility(View.VISIBLE);
                    llOpenCloseMenu.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    flHomeRank.setVisibility(View.VISIBLE);
                    flHomeLand.setVisibility(View.VISIBLE);
                    flChallgment.setVisibility(View.VISIBLE);
                    flLike.setVisibility(View.VISIBLE);
                    String capturePath = SimpleUtils.saveBitmapToSdCard(mContext, screenBitmap);
                    GameScreenShotActivity.actionLaunch(mContext, frameList, capturePath, giveObject.userinfo.uname, giveObject.userinfo.onpic, giveObject.qrcode, missionId);
                    ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, 0);
                }

                @Override
                public boolean permisstionDenied() {
                    MessageToast.showToast("截屏失败，请先授予读写存储卡权限");
                    return true;
                }
            }, null, null);
        } else if (id == R.id.iv_do_like) {
            if (!isSelfTown) {
                ((GameEidtListener) mContext).doLike("3", uid, TextUtils.equals(giveObject.islike, "1") ? 0 : 1);
            } else {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (tvLikeCountNotRead.getVisibility() == View.VISIBLE) {
                    tvLikeCountNotRead.setVisibility(View.INVISIBLE);
                }
                GameLikeListActivity.actionLaunch(mContext);
            }
        } else if (id == R.id.fl_home_land) {
            if (isSelfTown) {
                TextView textView = new TextView(mContext);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(13);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setPadding(DeviceUtil.dip2px(mContext, 16), DeviceUtil.dip2px(mContext, 24), DeviceUtil.dip2px(mContext, 16), DeviceUtil.dip2px(mContext, 17));
                textView.setBackgroundResource(R.drawable.bg_game_home_land_pop_flower);
                textView.setGravity(Gravity.CENTER);
                textView.setText("已使用领地/已拥有领地");
                new CommonPopupWindow.Builder(mContext).setView(textView)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setImageOnclickListener(this)
                        .create()
                        .showAsDropDown(flHomeLand, -DeviceUtil.dip2px(mContext, 90), -DeviceUtil.dip2px(mContext, 10));
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyProp prop = (MyProp) adapter.getItem(position);
        if (prop == null || achieveListAdapter == null) {
            return;
        }
        if (prop.itemType == 1) {
            //当前页退出
            ((Activity) mContext).finish();
            return;
        }
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (tileView.getMarkerLayout().getGameEditLayer().getSortNum() == -1) {
            achieveListAdapter.setPackProp(prop);
            achieveListAdapter.setPackPosition(position);//记住当前选择的道具位置
            achieveListAdapter.notifyDataSetChanged();
            MessageToast.showToast("选择想要摆放的位置");
            return;
        }
        GameEidtListener gameEidtListener = (GameEidtListener) mContext;
        int type = -1;
        if (prop.tid == 1) {
            type = 1;
        } else if (prop.tid == 2) {
            type = 2;
        }
        if (achieveListAdapter.getOpriationType() == 2) {
            gameEidtListener.addAchieve(prop, position, type, achieveListAdapter.getSortNum());
        } else if (achieveListAdapter.getOpriationType() == 3) {
            gameEidtListener.replaceAchieve(prop, achieveListAdapter.getMapClickItem(), position, type, achieveListAdapter.getSortNum());
        }

    }

    /**
     * Skins with state 0 only toast, and nothing starts while another skin is downloading.
     * downloadState 0 starts a download: network state 0 asks first through a dialog, state 1
     * downloads at once, any other value starts nothing, and selectIndex is set in every case.
     * State 20 is ignored, 10 and 30 apply the skin, and 40 is the placeholder.
     */
    private void onSkinItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameSkinItem skinItem = (GameSkinItem) adapter.getItem(position);
        if (skinItem == null) {
            return;
        }
        if (skinItem.state == 0) {
            MessageToast.showToast("该场景正在紧张制作中...");
            return;
        }
        if (isHasLoadingSkin() || ClickUtil.isFastDoubleClick(500)) {
            return;
        }

        if (skinItem.downloadState == 0) {
            if (NetUtil.getNetWorkState(mContext) == 0) {
                showDownLoadTipDialog(0, skinItem.aandroid);
            } else if (NetUtil.getNetWorkState(mContext) == 1) {
                startDownLoadSKin(0, skinItem.aandroid);
            }
            selectIndex = position;
        } else if (skinItem.downloadState == 20) {

        } else if (skinItem.downloadState == 30 || skinItem.downloadState == 10) {
            changeSkin(skinItem, position, false);
        } else if (skinItem.downloadState == 40) {
            Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否有未下载完成的皮肤
     */
    private boolean isHasLoadingSkin() {
        if (skinListAdapter != null) {
            List<GameSkinItem> itemList = skinListAdapter.getData();
            if (!AppUtil.isEmptyColls(itemList)) {
                for (GameSkinItem item : itemList) {
                    if(item.downloadState == 20){
                        MessageToast.showToast("正在下载"+item.name+"哟!");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void menuObjectClick(boolean needAnim) {
        menuObjectClick(needAnim, 0, null, 0);
    }

    /**
     * The order matters: the tab is highlighted, land and item edit modes are left, object edit
     * mode is entered with the slots computed from placed objects and used lands, the achieve
     * layer is set to mode 1, and finally the list is shown. opriationType, prop and sortNum are
     * passed through to the adapter, and the one-argument overload sends 0, null and 0.
     */
    private void menuObjectClick(boolean needAnim, int opriationType, MyProp prop, int sortNum) {
        if (needAnim) {
            ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_open_edit.mp3");
        }
        setSelectMenuTab(1);
        tileView.getMarkerLayout().getGameLandLayer().exitEditMode(tileView);
        tileView.getMarkerLayout().getGameEditLayer().exitEditMode();
        tileView.getMarkerLayout().getGameEditLayer().enterObjectEditMode(tileView, GameUtil.objectOrSpritEditList(objectUsedList, landUsedList));
        tileView.getMarkerLayout().getGameAchieveLayer().enterEditMode(1);
        showAchieveList(opriationType, 1, prop, sortNum);
    }

    /**
     * Same sequence as menuObjectClick but for sprites: mode 2 on the achieve layer, and the list
     * always opens with operation type 0 and no sort.
     */
    private void menuSpirtClick() {
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_open_edit.mp3");
        setSelectMenuTab(2);
        tileView.getMarkerLayout().getGameLandLayer().exitEditMode(tileView);
        tileView.getMarkerLayout().getGameEditLayer().exitEditMode();
        tileView.getMarkerLayout().getGameEditLayer().enterSpirtEditMode(tileView, GameUtil.objectOrSpritEditList(objectUsedList, landUsedList));
        tileView.getMarkerLayout().getGameAchieveLayer().enterEditMode(2);
        showAchieveList(0, 2, null, 0);
    }

    private void menuLandClick() {
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_open_edit.mp3");
        if (landPackList.size() == 0) {
            CommonDialog.createCommonDialog(mContext, false,
                    "还没有领地哦,完成班级任务可获得家园领地", "知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
            return;
        }
        setSelectMenuTab(3);
        tileView.getMarkerLayout().getGameLandLayer().enterEditMode(tileView, landUsedList, landPackList, totalLand);
        tileView.getMarkerLayout().getGameEditLayer().exitEditMode();
    }

    private void menuSkinClick() {
        setSelectMenuTab(3);
        showSkinView();
    }

    /**
     * All three icons are reset before one is highlighted: 1 marks objects, 2 sprites, 3 skins.
     * Any other index leaves all three unselected.
     */
    private void setSelectMenuTab(int menuIndex) {
        ivMenuSprit.setImageResource(R.drawable.game_sprit_menu_unselected);
        ivMenuObject.setImageResource(R.drawable.game_object_menu_unselected);
        ivMenuSkin.setImageResource(R.drawable.game_skin_menu_unselected);
        if (menuIndex == 2) {
            ivMenuSprit.setImageResource(R.drawable.game_sprit_menu_selected);
        } else if (menuIndex == 1) {
            ivMenuObject.setImageResource(R.drawable.game_object_menu_selected);
        } else if (menuIndex == 3) {
            ivMenuSkin.setImageResource(R.drawable.game_skin_menu_selected);
        }
    }

    /**
     * The list is emptied, refilled from the chosen pack list and given the operation context
     * before the visibility flags are checked, so a repeated call still refreshes contents. When
     * the pack is empty, a type-specific hint replaces it. frameTo pans to the slot only when
     * sortNum is above 0. If the other list was marked open, both flags are cleared first. If this
     * list is already marked open, the method stops there.
     */
    private void showBottomAchievList(int opriationType, int achieveType, MyProp prop, int sortNum) {
        String emptyTip = "你还没有建筑哦～完成课程学习可获得家园建筑";
        tvNoItem.setVisibility(View.GONE);
        achieveListAdapter.setNewData(null);
        List<MyProp> propList = null;
        if (achieveType == 1) {
            propList = objectPackList;
        } else if (achieveType == 2) {
            propList = spirtPackList;
            emptyTip = "你还没有精灵哦～完成课程学习可获得家园精灵";
        }

        if (propList == null || propList.size() == 0) {
            tvNoItem.setText(emptyTip);
            tvNoItem.setVisibility(View.VISIBLE);
        }
        achieveListAdapter.setNewData(propList);
        achieveListAdapter.setOpriationType(opriationType);
        achieveListAdapter.setMapClickItem(prop);
        achieveListAdapter.setSortNum(sortNum);
        frameTo(sortNum);
        //打开物品或精灵列表
        if (achieveType == 1) {
            if (tileView.getMarkerLayout().getGameEditLayer().getSpritListIsShow()) {
                closeAchievList(0);
            } else if (tileView.getMarkerLayout().getGameEditLayer().getObjectListIsShow()) {
                return;
            }
            tileView.getMarkerLayout().getGameEditLayer().setObjectListIsShow(true);
        } else {
            if (tileView.getMarkerLayout().getGameEditLayer().getObjectListIsShow()) {
                closeAchievList(0);
            } else if (tileView.getMarkerLayout().getGameEditLayer().getSpritListIsShow()) {
                return;
            }
            tileView.getMarkerLayout().getGameEditLayer().setSpritListIsShow(true);
        }
    }

    /**
     * Only clears both list-visible flags on the edit layer.
     */
    private void closeAchievList(int delayTime) {
        tileView.getMarkerLayout().getGameEditLayer().setObjectListIsShow(false);
        tileView.getMarkerLayout().getGameEditLayer().setSpritListIsShow(false);
    }

    /**
     * The flag guard turns repeated skin-tab clicks into no-ops. The first click leaves edit modes
     * and binds a new skin adapter over skinList. hideSkinView clears the flag so the next click
     * rebuilds.
     */
    private void showSkinView() {
        if (isShowSkinView) {
            return;
        }
        exitEidtMode();
        isShowSkinView = true;
        tvNoItem.setVisibility(View.GONE);
        changeShowAdapter(true);
        skinListAdapter.setNewData(skinList);
    }

    private void hideSkinView(int delayTime) {
        isShowSkinView = false;
    }

    /**
     * Leaves every map edit state (list flags, edit layer, achieve layer, land layer) without
     * touching the menu; the tab handlers call it before entering a new mode.
     */
    public void exitEidtMode() {
        closeAchievList(0);
        tileView.getMarkerLayout().getGameEditLayer().exitEditMode();
        tileView.getMarkerLayout().getGameAchieveLayer().exitEditMode();
        tileView.getMarkerLayout().getGameLandLayer().exitEditMode(tileView);
    }


    public void openOrCloseMenu() {
        openOrCloseMenu(1);
    }

    public void resetSortNum() {
        tileView.getMarkerLayout().getGameAchieveLayer().resetSortNum();
    }


    /**
     * Close branch: hides the floating like, animates the menu away, leaves all edit modes,
     * re-enables zoom and clears the pending pack selection. Open branch: shows the tabs, opens
     * tab 1 or 2 and zooms in when scale is below 0.5. menuIsShow is set before menuObjectClick
     * runs, because that call reaches showAchieveList, which would otherwise call back into this
     * method.
     */
    private void openOrCloseMenu(int tab) {
        if (menuIsShow) {
            if (floatingLike.getVisibility() == View.VISIBLE) {
                floatingLike.setVisibility(View.GONE);
            }
            PopAnimUtil.closeMenu(recyclerView,
                    tvNoItem,
                    ivCamera,
                    ivOpenCloseMenu,
                    llExpMenu,
                    viewPackBottom,
                    llMenuSpirt,
                    llMenuObject,
                    llMenuSkin,
                    flLike);
            if (tileView == null) {
                return;
            }
            tileView.getMarkerLayout().getGameEditLayer().exitEditMode();
            tileView.getMarkerLayout().getGameAchieveLayer().exitEditMode();
            tileView.getMarkerLayout().getGameLandLayer().exitEditMode(tileView);
            menuIsShow = false;
            tileView.canZoom(true);
            achieveListAdapter.setPackProp(null);
            achieveListAdapter.setPackPosition(-1);
            closeAchievList(CLOSE_LIST_ANIM_DURATION);
            hideSkinView(0);
        } else {
            menuIsShow = true;
            flLike.setVisibility(View.INVISIBLE);
            llMenuSpirt.setVisibility(View.VISIBLE);
            llMenuObject.setVisibility(View.VISIBLE);
            llMenuSkin.setVisibility(View.VISIBLE);
            ivCamera.setVisibility(View.GONE);
            if (tab == 1) {
                menuObjectClick(true);
            } else if (tab == 2) {
                menuSpirtClick();
            }
            if (tileView.getScale() < 0.5f) {
                // Example: at scale 0.4 the camera slides to the map centre (3557.5, 2000) and
                // zooms to 0.75, so placed items are large enough to tap while editing.
                tileView.slideToAndCenterWithScale(object24Width / 2f, object24Height / 2f, 0.75f);
            }
            PopAnimUtil.openMenu(recyclerView, tvNoItem, ivOpenCloseMenu, llExpMenu, viewPackBottom, llMenuSpirt, llMenuObject, llMenuSkin);
        }
    }

    /**
     * One-time map setup, reached only while the marker layout is still empty. Scale limits come
     * from screen height: a 1080-pixel screen gives max 1080/750 = 1.44 and min 1080/1350 = 0.8,
     * while below 750 the max stays 1. The view is scrolled to the centre at once, then 100 ms
     * later slid and centred at scale 1. The layers are created last.
     */
    private void initTileView() {
        tileView.setSaveEnabled(true);
        object24Width = 7115;
        object24Height = 4000;
        tileView.setSize(7115, 4000);
        //本地assets加载
        tileView.setBitmapProvider(new BitmapProviderAssets());
        tileView.setShouldRenderWhilePanning(true);
        float maxScale = 1f;
        if (ScreenUtil.getScreenHeight(mContext) >= 750) {
            maxScale = ScreenUtil.getScreenHeight(mContext) / 750f;
        }
        float minScale = ScreenUtil.getScreenHeight(mContext) / 1350f;
        tileView.setScaleLimits(minScale, maxScale);
        int screenWidth = DeviceUtil.getScreenRealWidth(mContext);
        if (DeviceUtil.isNavigationBarShowing(mContext, true)) {
            // The visible width excludes a showing navigation bar so the immediate scroll centres
            // on what the user actually sees; for example a 2340-pixel-wide screen with no bar
            // scrolls x to 3557 - 1170 = 2387.
            screenWidth = screenWidth - DeviceUtil.getNavigationBarHeight1(mContext);
        }
        tileView.postDelayed(() -> {
            if (tileView != null) {
                tileView.slideToAndCenterWithScale(object24Width / 2f, object24Height / 2f, 1);
            }
        }, 100);
        tileView.scrollTo(object24Width / 2 - screenWidth / 2, object24Height / 2 - DeviceUtil.getScreenH(mContext) / 2);
        tileView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.NONE);
        initLayer();
    }

    /**
     * Redraws every counter from fields and lists. The land text is capped at the total, so used 7
     * of 5 shows "5/5". The progress bar is skipped when needcredit is 0, which avoids a division
     * by zero; 30 of 120 gives 25. Each call with unread likes above 0 shows the badge and replays
     * the floating-like animation.
     */
    private void setNumView() {
        tvLevelNum.setText(String.valueOf(currentLevel));
        tvlandNum.setText((landAllUsed >= landAllNum ? landAllNum : landAllUsed) + "/" + landAllNum);
        if (needcredit > 0) {
            pbAchieve.setProgress(currentCredit * 100 / needcredit);
        }
        tvChallmentCount.setText(currentCredit + "/" + needcredit);
        tvPropCount.setText(giveObject.prosperity);  //繁荣度

        tvLikeCount.setText(giveObject.likes); //设置点赞数，ivBtnLike的图标颜色
        setLikeBtnDrawable();
        tvMenuSpirtNum.setText("x" + ((AppUtil.isEmptyColls(spirtPackList) ? 0 : spirtPackList.size()) + ""));
        tvMenuObjectNum.setText("x" + ((AppUtil.isEmptyColls(objectPackList) ? 0 : objectPackList.size()) + ""));
        tvMenuSkinNum.setText("x" + (skinList.size() - 1));

        if (giveObject.nlikes > 0) {
            tvLikeCountNotRead.setVisibility(View.VISIBLE);
            tvLikeCountNotRead.setText(String.valueOf(giveObject.nlikes));
            //漂浮点赞动画
            showFloatingLikeAnimation();
        } else {
            floatingLike.setVisibility(View.GONE);
            tvLikeCountNotRead.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clamps present to total, so 130/120 becomes 120/120 and 100%. The prosperity number is read
     * back from its TextView and increased by addPropCount. If that text is not numeric, parseInt
     * throws and the exception is dropped after the progress and challenge text were already
     * updated, leaving only prosperity unchanged.
     */
    protected void buildProcess(int present, int total, int addPropCount) {
        if (present > total) {
            present = total;
        }
        try {
            if (total > 0) {
                pbAchieve.setProgress(present * 100 / total);
            }
            tvChallmentCount.setText(present + "/" + total);
            int presentProp = Integer.parseInt(TextUtils.isEmpty(tvPropCount.getText().toString()) ? "0" : tvPropCount.getText().toString());

            tvPropCount.setText(String.valueOf(presentProp + addPropCount));
        } catch (Exception e) {

        }
    }

    /**
     * Creates the five full-map layers at (0,0) in this order: land, edit, lottie, achieve and top
     * numbers. The getters on getMarkerLayout() used throughout this class return these instances,
     * and initPropList only reaches here while the marker layout has no children, so they are
     * built once.
     */
    private void initLayer() {
        //------------土地
        GameLandLayer gameLandLayer = new GameLandLayer(mContext, object24Width, object24Height);
        gameLandLayer.setLayoutParams(new MarkerLayout.LayoutParams(object24Width, object24Height));
        tileView.addMarker(gameLandLayer, 0, 0, null, null);

        //---------------编辑层
        GameEditLayer gameEditLayer = new GameEditLayer(mContext, object24Width, object24Height);
        gameEditLayer.setLayoutParams(new MarkerLayout.LayoutParams(object24Width, object24Height));
        tileView.addMarker(gameEditLayer, 0, 0, null, null);
        //---------------lottie层
        GameLottieLayer gameLottieLayer = new GameLottieLayer(mContext, tileView, object24Width, object24Height, object24Height);
        gameLottieLayer.setLayoutParams(new MarkerLayout.LayoutParams(object24Width, object24Height));
        tileView.addMarker(gameLottieLayer, 0, 0, null, null);
        gameLottieLayer.initViewAndData(mContext);
        //---------------成就层
        GameAchieveLayer gameAchieveLayer = new GameAchieveLayer(mContext, tileView, object24Width, object24Height);
        gameAchieveLayer.setLayoutParams(new MarkerLayout.LayoutParams(object24Width, object24Height));
        tileView.addMarker(gameAchieveLayer, 0, 0, null, null);
        //---------------飘出来的数字
        GameTopLayer topLayer = new GameTopLayer(mContext, tileView);
        topLayer.setLayoutParams(new MarkerLayout.LayoutParams(object24Width, object24Height));
        tileView.addMarker(topLayer, 0, 0, null, null);
        topLayer.initAndStartAnim();

        addScaleListner();
    }

    /**
     * Every scale change of the tile view is forwarded to each layer the marker layout returns; a
     * layer that is not returned is skipped.
     */
    private void addScaleListner() {
        tileView.setScaleListner(scale -> {
            if (tileView.getMarkerLayout() != null) {
                if (tileView.getMarkerLayout().getGameLandLayer() != null) {
                    tileView.getMarkerLayout().getGameLandLayer().setScale(scale);
                }
                if (tileView.getMarkerLayout().getGameEditLayer() != null) {
                    tileView.getMarkerLayout().getGameEditLayer().setScale(scale);
                }
                if (tileView.getMarkerLayout().getGameLottieLayer() != null) {
                    tileView.getMarkerLayout().getGameLottieLayer().setScale(scale);
                }
                if (tileView.getMarkerLayout().getGameAchieveLayer() != null) {
                    tileView.getMarkerLayout().getGameAchieveLayer().setScale(scale);
                }
                if (tileView.getMarkerLayout().getGameTopLayer() != null) {
                    tileView.getMarkerLayout().getGameTopLayer().setScale(scale);
                }
            }
        });
    }

    /**
     * Called on every initPropList. Land views are removed before lands are rebuilt, so repeated
     * loads do not stack duplicates. Then placed objects and sprites, the central building and the
     * edit layer's create state are rebuilt from the current lists.
     */
    private void initAchieveData() {
        tileView.getMarkerLayout().getGameLandLayer().removeAllViews();
        tileView.getMarkerLayout().getGameLandLayer().initLand(tileView, landUsedList);
        tileView.getMarkerLayout().getGameAchieveLayer().initAchieveList(tileView, objectUsedList, spirtUsedList);
        tileView.getMarkerLayout().getGameAchieveLayer().initCentralBuilding(tileView, giveObject.centerpic, isSelfTown);
        tileView.getMarkerLayout().getGameEditLayer().resetCreateState();
    }

    /**
     * 新手引导
     *
     * @param showMenuGuide 是否显示展开引导
     */
    private void showBuildGuide(boolean showMenuGuide) {
        if (giveObject != null && giveObject.isnovice != 1 && giveObject.send != null) {
            gameFirstGuide = new GameFirstGuide(this, giveObject, mContext, rlGameContent);
            if (showMenuGuide) {
                gameFirstGuide.showEightGuide();
            } else {
                isShowGuide = true;
                gameFirstGuide.showFirstGuide();
            }
        }
    }

    /**
     * 查找到正确的展览位置
     */
    public void frameTo(int sort) {
        if (sort <= 0) {
            return;
        }
        tileView.post(() -> {
            Point point = GameUtil.getAchievePoint(object24Width, object24Height, sort);
            if (point == null) {
                return;
            }
            frameTo(point.x, point.y, 1f);
        });
    }

    /**
     * Centres the camera on a map coordinate at scale 1; the float argument does not change the
     * scale.
     */
    private void frameTo(int x, int y, float v) {
        tileView.slideToAndCenterWithScale(x, y, 1);
    }


    /**
     * Main data entry. It stores counters, lists, skins and frames, marks data as loaded, builds
     * the tile view if needed, applies dress-up, redraws placed items and counters, then chooses
     * the skin. An empty id, "0" or an unknown id falls back to the first server skin. An
     * undownloaded skin keeps the loading overlay up and downloads with type 1, whose failures
     * close the page. A downloaded skin (state 30) is applied as the initial load. Any other state
     * leaves the overlay as it is.
     */
    public void initPropList(MyHome myHome, int landNum, SparseArray<List<MyProp>> spirtLists,
                             SparseArray<List<MyProp>> objectLists,
                             SparseArray<List<MyProp>> landLists, List<GameSkinItem> serverSkinList,
                             List<ScreenShotFrame> frameList, String currSkinId) {
        totalLand = landNum;
        giveObject = myHome.town;
        if (giveObject != null) {                //城堡等级
            currentLevel = giveObject.level;       //当前繁荣度所需等级
            needcredit = giveObject.needcredit;   //当前等级所需的学分
            currentCredit = giveObject.credit;    //当前等级获得的学分数
            landAllNum = giveObject.land;         //可获得的总领地数
            landAllUsed = giveObject.used;        //领地已使用数量
        }
        skinList = serverSkinList;
        this.frameList = frameList;
        isHaveData = true;
        // Index 0 of each sparse array is the pack (unplaced) list and index 1 the used list.
        spirtPackList = spirtLists.get(0);  //精灵未使用列表
        spirtUsedList = spirtLists.get(1);
        objectPackList = objectLists.get(0); //家园物品未使用列表
        objectUsedList = objectLists.get(1);
        landPackList = landLists.get(0);
        landUsedList = landLists.get(1);
        //-------------tile初始化
        if (tileView == null) {
            return;
        }
        if (tileView.getMarkerLayout().getChildCount() == 0) {
            initTileView();
        }
        //装扮和配饰初始化
        DressUpConfig dressUpConfig = restructDressUp(myHome.attire, giveObject);
        tileView.getMarkerLayout().getGameAchieveLayer().initDressUpAndTirp(dressUpConfig, myHome.fairy);
        initAchieveData();

        setNumView();
        selectSkinItem = getSelectSkin(currSkinId);
        if ((TextUtils.isEmpty(currSkinId) || TextUtils.equals(currSkinId, "0") || selectSkinItem == null)
                && !AppUtil.isEmptyColls(serverSkinList)) {
            selectSkinItem = serverSkinList.get(0);
        }
        if (selectSkinItem != null) {
            if (selectSkinItem.downloadState == 0) {
                rlLoading.setVisibility(View.VISIBLE);
                if (NetUtil.getNetWorkState(mContext) == 0) {
                    showDownLoadTipDialog(1, selectSkinItem.aandroid);
                } else if (NetUtil.getNetWorkState(mContext) == 1) {
                    startDownLoadSKin(1, selectSkinItem.aandroid);
                }
            } else if (selectSkinItem.downloadState == 30) {
                rlLoading.setVisibility(View.GONE);
                if (isSelfTown) {
                    selectSkinItem.selectType = 1;
                }
                // When the chosen skin is not found in skinList by sid, position 0 is used for the
                // adapter update inside changeSkin.
                changeSkin(selectSkinItem, getSelectSkinPos(selectSkinItem) != -1 ? getSelectSkinPos(selectSkinItem) : 0, true);
            }
        }
    }

    /**
     * Flattens the attire list into one config. Type 1 sets the house. Type 2 sets the yard only
     * when its picture array has more than one entry. Type 3 sets left, right or top scenery by
     * subtype 1, 2 or 3 when at least one picture exists. A later entry of the same kind
     * overwrites an earlier one, and the central building picture always comes from the town
     * object.
     */
    private DressUpConfig restructDressUp(List<DressUpItemEntity> attire, GiveObject givenObject) {
        DressUpConfig dressUpConfig = new DressUpConfig();
        dressUpConfig.buildingUrl = givenObject.centerpic;
        if (!AppUtil.isEmptyColls(attire)) {
            for (int i = 0; i < attire.size(); i++) {
                DressUpItemEntity itemEntity = attire.get(i);
                int type = itemEntity.type;
                if (1 == type) {
                    dressUpConfig.houseId = itemEntity.id;
                    dressUpConfig.houseUrl = itemEntity.onpic;
                } else if (2 == type) {
                    if (itemEntity.onpic != null && itemEntity.onpic.length > 1) {
                        dressUpConfig.yardUrl = itemEntity.onpic;
                        dressUpConfig.yardId = itemEntity.id;
                    }
                } else if (3 == type) {
                    if (itemEntity.onpic != null && itemEntity.onpic.length > 0) {
                        if (1 == itemEntity.subtype) {
                            dressUpConfig.sceneryLeftId = itemEntity.id;
                            dressUpConfig.sceneryLeftUrl = itemEntity.onpic;
                        } else if (2 == itemEntity.subtype) {
                            dressUpConfig.sceneryRightId = itemEntity.id;
                            dressUpConfig.sceneryRightUrl = itemEntity.onpic;
                        } else if (3 == itemEntity.subtype) {
                            dressUpConfig.sceneryTopId = itemEntity.id;
                            dressUpConfig.sceneryTopUrl = itemEntity.onpic;
                        }
                    }
                }
            }
        }
        return dressUpConfig;
    }

    /**
     * Any earlier tip dialog is dismissed first, so only one is shown. For downloadType 1 (the
     * initial skin), cancelling finishes the activity, because the map has no skin to show; for
     * type 0, cancelling only closes the dialog. Confirming starts the download with the same
     * type.
     */
    private void showDownLoadTipDialog(final int downloadType, String aandroid) {
        if (mContext instanceof Activity) {
            final Activity mActivity = (Activity) mContext;
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = CreateDialogHelper.createDownloadTipDialog(mActivity, false, new CreateDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {
                    if (downloadType == 1) {
                        ((Activity) mContext).finish();
                    }
                }

                @Override
                public void doOkAction() {
                    if (downloadType == 1) {
                        startDownLoadSKin(1, aandroid);
                    } else {
                        startDownLoadSKin(0, aandroid);
                    }
                }
            });
            tipDialog.show();
        }
    }

    /**
     * Public entry for showing the pack list with an operation context. When the menu is closed,
     * opening it first runs the default listing for that tab. The following showBottomAchievList
     * then overwrites the adapter with this call's operation type, prop and sort. For a replace
     * (3) the edit layer highlights the slot; for an add (2) the achieve layer's button is
     * removed.
     */
    public void showAchieveList(int opriationType, int achieveType, MyProp prop, int sortNum) {
        changeShowAdapter(false);
        hideSkinView(0);
        if (!menuIsShow) {
            openOrCloseMenu(achieveType);
        }
        showBottomAchievList(opriationType, achieveType, prop, sortNum);
        if (opriationType == 3) {
            tileView.getMarkerLayout().getGameEditLayer().selectedItem(sortNum, achieveType);
        } else if (opriationType == 2) {
            tileView.getMarkerLayout().getGameAchieveLayer().removeBtn();
        }
    }

    /**
     * Host callback after a placement succeeded. The prop leaves its pack list by id and joins the
     * used list. Counters change only when the response has a prosperity value. Both layers draw
     * the change, the pending selection is cleared, and the empty hint is chosen from whether the
     * adapter's data is now empty.
     */
    public void addAchieveSuccess(MyProp prop, int position, int achieveType, boolean isBuild24, ChangeAchieveRes res) {
        if (achieveType == 1) {

            GameUtil.removeList(objectPackList, prop.id);
            objectUsedList.add(prop);
        } else if (achieveType == 2) {
            GameUtil.removeList(spirtPackList, prop.id);
            spirtUsedList.add(prop);
        }
        if (res != null && !TextUtils.isEmpty(res.prosperity)) {
            giveObject.prosperity = res.prosperity;
            landAllUsed = res.used;
            landAllNum = res.land;
        }

        setNumView();
        tileView.getMarkerLayout().getGameEditLayer().addAchieveSuccess();
        tileView.getMarkerLayout().getGameAchieveLayer().addAchieveSuccess(tileView, prop, achieveType, prop.sort, isBuild24);
        closeAchievList(300);
        if (achieveListAdapter != null) {
            achieveListAdapter.setPackProp(null);
            achieveListAdapter.setPackPosition(-1);
            if (achieveListAdapter != null && !achieveListAdapter.getData().isEmpty()) {
                tvNoItem.setVisibility(View.GONE);
            } else {
                tvNoItem.setVisibility(View.VISIBLE);
                String emptyTip = "";
                if (achieveType == 1) {
                    emptyTip = "你还没有建筑哦～完成课程学习可获得家园建筑";
                } else if (achieveType == 2) {
                    emptyTip = "你还没有精灵哦～完成课程学习可获得家园精灵";
                }
                tvNoItem.setText(emptyTip);
            }
            achieveListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inverse of addAchieveSuccess: the prop leaves the used list and is inserted at the front of
     * its pack list, so it appears first in the bottom list, and both layers remove it from the
     * given sort.
     */
    public void removeAchieveSuccess(MyProp prop, int sort, int achieveType, ChangeAchieveRes res) {
        //将map里面的移除，并且加入到背包里面
        if (achieveType == 1) {
            GameUtil.removeList(objectUsedList, prop.id);
            objectPackList.add(0, prop);
        } else if (achieveType == 2) {
            GameUtil.removeList(spirtUsedList, prop.id);
            spirtPackList.add(0, prop);
        }
        if (res != null && !TextUtils.isEmpty(res.prosperity)) {
            giveObject.prosperity = res.prosperity;
            landAllUsed = res.used;
            landAllNum = res.land;
        }
        setNumView();
        tileView.getMarkerLayout().getGameAchieveLayer().removeAchieveSuccess(tileView, sort, achieveType);
        tileView.getMarkerLayout().getGameEditLayer().removeAchieveSuccess(sort, achieveType);
    }

    /**
     * The pack slot at position receives the item taken off the map, and the used-list entry
     * holding the old item's id receives the new one. Example: pack [A,B,C], position 1, map item
     * X gives pack [A,X,C] and X replaced by B in the used list. If the old id is not found, the
     * used list is left unchanged.
     */
    public void replaceAchieveSuccess(MyProp newSelectedAchieve, MyProp oldSelectedAchieve,
                                      int position, int achieveType, ChangeAchieveRes res) {
        //替换时背包列表和已使用列表同时替换
        if (achieveType == 1) {
            objectPackList.set(position, oldSelectedAchieve);//加入到替换的列表里面
            int newSelectedIndex = getListIndex(objectUsedList, oldSelectedAchieve.id);
            if (newSelectedIndex >= 0) {
                objectUsedList.set(newSelectedIndex, newSelectedAchieve);
            }
        } else if (achieveType == 2) {
            spirtPackList.set(position, oldSelectedAchieve);
            int newSelectedIndex = getListIndex(spirtUsedList, oldSelectedAchieve.id);
            if (newSelectedIndex >= 0) {
                spirtUsedList.set(newSelectedIndex, newSelectedAchieve);
            }
        }

        if (res != null && !TextUtils.isEmpty(res.prosperity)) {
            giveObject.prosperity = res.prosperity;
            landAllUsed = res.used;
            landAllNum = res.land;
        }
        setNumView();

        achieveListAdapter.setMapClickItem(newSelectedAchieve);
        achieveListAdapter.setPackProp(null);
        achieveListAdapter.setPackPosition(-1);
        tileView.getMarkerLayout().getGameAchieveLayer().replaceAchieveSuccess(tileView, newSelectedAchieve, achieveType);
        tileView.getMarkerLayout().getGameEditLayer().replaceAchieveSuccess();
        achieveListAdapter.notifyDataSetChanged();
        closeAchievList(300);
    }

    /**
     * Returns the first index whose id matches, or -1 for a null list or no match.
     */
    private int getListIndex(List<MyProp> proplist, String selectAchieveId) {
        if (proplist == null) {
            return -1;
        }
        for (int i = 0; i < proplist.size(); i++) {
            if (TextUtils.equals(proplist.get(i).id, selectAchieveId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Host callback after a land expansion: the land moves from pack to used, counters update when
     * the response carries prosperity, and both the land layer and the edit layer draw the new
     * land.
     */
    public void expandLandSuccess(MyProp expandProp, ChangeAchieveRes res) {
        //将原来landList里面的信息修改
        updateLandUsed(expandProp);

        if (res != null && !TextUtils.isEmpty(res.prosperity)) {
            giveObject.prosperity = res.prosperity;
            landAllNum = res.land; //总领地数
            landAllUsed = res.used; //领地已使用数
        }
        setNumView();
        //绘制新领地
        tileView.getMarkerLayout().getGameLandLayer().expandLandSuccess(tileView, expandProp);
        tileView.getMarkerLayout().getGameEditLayer().expandLandSuccess(tileView, expandProp);
    }

    /**
     * Guide steps reuse the normal toggle, so the menu opens on the object tab.
     */
    public void guideEnterEditMode() {
        openOrCloseMenu();
    }

    /**
     * Success and failure of the guided first build both continue to the eighth guide step.
     */
    public void guideBuildSuccess() {
        showBuildGuide(true);
    }

    public void guideBuildError() {
        showBuildGuide(true);
    }

    /**
     * With the menu closed and no skin view, the menu opens on the object tab; otherwise the
     * object tab is shown with operation type 2 for the given prop and sort. In both cases the
     * edit layer then enters edit mode for containSort.
     */
    public void enterObjectEditorMode(MyProp prop, int containSort) {
        if (!menuIsShow && !isShowSkinView) {
            openOrCloseMenu(1);
        } else {
            menuObjectClick(false, 2, prop, containSort);
        }
        tileView.getMarkerLayout().getGameEditLayer().enterObjectEditBySort(containSort);
    }

    /**
     * Same decision as enterObjectEditorMode, but the sprite tab carries no operation context; the
     * edit layer then enters sprite edit for containSort.
     */
    public void enterElfEditorMode(MyProp prop, int containSort) {
        if (!menuIsShow && !isShowSkinView) {
            openOrCloseMenu(2);
        } else {
            menuSpirtClick();
        }
        tileView.getMarkerLayout().getGameEditLayer().enterElfEditBySort(containSort);
    }

    /**
     * Toggles the menu, then hands the first unplaced object to the edit layer for the guided
     * first build; an empty object pack stops after the toggle.
     */
    public void guideFirstBuild(int maxFinishSort) {
        openOrCloseMenu();
        if (objectPackList.size() <= 0) {
            return;
        }
        MyProp myProp = objectPackList.get(0);
        tileView.getMarkerLayout().getGameEditLayer().guideFirstBuild(myProp, maxFinishSort);
    }

    /**
     * True when the pack list of the given type (1 objects, 2 sprites) is not empty; any other
     * type gives false.
     */
    public boolean packNumIsThenOne(int type) {
        if (type == 1) {
            return objectPackList.size() > 0 ? true : false;
        }
        if (type == 2) {
            return spirtPackList.size() > 0 ? true : false;
        }
        return false;
    }

    /**
     * Pending pack selection set by onItemClick or onGuidePackSelectItem; null or -1 when no pack
     * adapter exists yet.
     */
    MyProp getPackProp() {
        return achieveListAdapter != null ? achieveListAdapter.getPackProp() : null;
    }

    int getPackPosition() {
        return achieveListAdapter != null ? achieveListAdapter.getPackPosition() : -1;
    }


    /**
     * Only for the owner with loaded data. An open menu is closed first, then the building code is
     * tracked. 111 opens the home dialog, 112 opens the store with fade animations (through
     * activity options on API 16 and above), 113 and any other code only toast.
     */
    void onCenterBuildingClick(int extraData) {
        if (!isSelfTown) {
            return;
        }
        if (!isHaveData) {
            return;
        }
        if (menuIsShow) {
            openOrCloseMenu();
        }
        sendSensors(extraData);
        if (extraData == 111) {
            showHomeDialog();
        } else if (extraData == 112) {
            if (Build.VERSION.SDK_INT >= 16) {
                ActivityOptionsCompat compat = ActivityOptionsCompat.
                        makeCustomAnimation(mContext, R.anim.catalyst_fade_in, R.anim.catalyst_fade_out);
                ARouter.getInstance().build("/common/store").withOptionsCompat(compat).navigation();
            } else {
                ARouter.getInstance().build("/common/store")
                        .withTransition(android.R.anim.fade_in, R.anim.catalyst_fade_out).navigation();
            }
        } else if (extraData == 113) {
            MessageToast.showToast("成就功能升级中，敬请期待!");
        } else {
            MessageToast.showToast("施工中，尽请期待..");
        }
    }

    /**
     * Each dialog click dismisses it. The decoration button additionally tracks and opens dress-up
     * with argument 1, and the upgrade button tracks and opens the homeland upgrade page with
     * fades.
     */
    public void showHomeDialog() {
        if (!isSelfTown) {
            return;
        }
        if (!isHaveData) {
            return;
        }
        MyHomeDialog homeDialog = new MyHomeDialog(mContext);
        homeDialog.setOnHomeClickListener(view -> {
            if (view.getId() == R.id.iv_home_decoration) {
                homeDialog.dismiss();
                sendSensors("DressUpClick");
                RouterNavigation.goGameDressUp(1);
            } else if (view.getId() == R.id.iv_home_update) {
                homeDialog.dismiss();
                sendSensors("UpgradeClick");
                ARouter.getInstance().build("/game/updatehomeland")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation();

            }
            homeDialog.dismiss();
        });
        homeDialog.show();

    }

    /**
     * Checks whether a placed sprite (type 2) or object (type 1) already occupies the sort; other
     * types return false.
     */
    public boolean sortIsExsitObjOrSpirt(int sort, int type) {
        if (type == 2) {
            for (MyProp myProp : spirtUsedList) {
                if (myProp.sort == sort) {
                    return true;
                }
            }
        } else if (type == 1) {
            for (MyProp myProp : objectUsedList) {
                if (myProp.sort == sort) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the first pack land with a matching id, then appends the prop to the used lands
     * whether or not a match was found.
     */
    private void updateLandUsed(MyProp expandProp) {
        for (int i = 0; i < landPackList.size(); i++) {
            MyProp myProp = landPackList.get(i);
            if (TextUtils.equals(expandProp.id, myProp.id)) {
                landPackList.remove(i);
                break;
            }
        }
        landUsedList.add(expandProp);
    }

    //皮肤下载进度变化
    public void updateSkinDownloadProgress(DownloadInfo downloadInfo) {
        if (downloadInfo.getType() == 1) {
            int precent = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getTotal());
            customLoadingView.setProgress(precent);
            GameSkinItem skinItem = getSelectSkinformUrl(downloadInfo.getUrl());
            if (skinItem == null) {
                return;
            }
            if ("download" == downloadInfo.getDownloadStatus()) {
                //下载中
                skinItem.downloadState = 20;
            }
            if (precent >= 100 && TextUtils.equals(downloadInfo.getDownloadStatus(), "over")) {
                try {
                    Observable<String> downloadZipObservable = Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                            String unZipfilePath = GameFileUtil.UnZipFolder(GameFileUtil.getGameSKinPath(mContext) + "/" + downloadInfo.getFileName(), GameFileUtil.getGameSKinPath(mContext));
                            e.onNext(unZipfilePath);
                        }
                    });
                    downloadZipObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String localPath) throws Exception {
                            // The downloaded archive is removed on its own thread once unzipping
                            // has produced a result, so only the unzipped folder stays in the skin
                            // directory.
                            Executors.newSingleThreadExecutor().execute(() -> FileUtil.delete(new File(GameFileUtil.getGameSKinPath(mContext) + "/" + downloadInfo.getFileName())));
                            if (!TextUtils.isEmpty(localPath)) {
                                skinItem.localPath = localPath;
                                skinItem.downloadState = 30;
                            }
                            rlLoading.setVisibility(View.GONE);
                            int index = getSelectSkinPos(skinItem);
                            // The item found by URL is copied back into skinList at the sid
                            // position. The owner's copy is marked selected and "have" is set to
                            // "1"; a visitor's is set to "0" before the database row is updated.
                            if (index > -1) {
                                TileViewContent.this.skinList.get(index).downloadState = skinItem.downloadState;
                                TileViewContent.this.skinList.get(index).localPath = skinItem.localPath;
                                if (isSelfTown) {
                                    TileViewContent.this.skinList.get(index).selectType = 1;
                                    skinItem.have = "1";
                                } else {
                                    skinItem.have = "0";
                                }
                                DbClient.getDao(GameSKinDao.class).updateSkinItem(skinItem);
                            }
                            // Applied as an initial load, so a missing or unreadable
                            // skin_config.json inside changeSkin finishes the page.
                            changeSkin(skinItem, index, true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MessageToast.showToast("家园资源下载失败");
                            GameEidtListener gameEidtListener = (GameEidtListener) mContext;
                            if (gameEidtListener != null) {
                                gameEidtListener.finishPage();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("error" == downloadInfo.getDownloadStatus()
                    || "pause" == downloadInfo.getDownloadStatus()) {
                MessageToast.showToast("家园资源下载失败");
                GameEidtListener gameEidtListener = (GameEidtListener) mContext;
                if (gameEidtListener != null) {
                    gameEidtListener.finishPage();
                }
            }
        } else {
            // List downloads update the row only for the owner while the skin adapter exists. The
            // row is located by URL, its progress bar is shown and its start icon hidden.
            if (skinListAdapter != null && isSelfTown) {
                int position = getItemPosition(downloadInfo);
                if (position < 0) {
                    return;
                }
                ProgressBar proBar = (ProgressBar) skinListAdapter.getViewByPosition(position, R.id.pg_progress);
                ImageView imageView = (ImageView) skinListAdapter.getViewByPosition(position, R.id.iv_start_down);
                int precent = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getTotal());
                if (proBar != null) {
                    proBar.setVisibility(View.VISIBLE);
                    proBar.setProgress(precent);
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
                GameSkinItem skinItem = skinList.get(position);
                if (skinItem != null && "download" == downloadInfo.getDownloadStatus()) {
                    //下载中
                    skinItem.downloadState = 20;
                }
                if (precent >= 100 && TextUtils.equals(downloadInfo.getDownloadStatus(), "over")) {
                    try {
                        Observable<String> downloadZipObservable = Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                String unZipfilePath = GameFileUtil.UnZipFolder(GameFileUtil.getGameSKinPath(mContext) + "/" + downloadInfo.getFileName(), GameFileUtil.getGameSKinPath(mContext));
                                // If the activity is finishing after unzip, no value is emitted,
                                // so the main-thread step below never runs and nothing touches the
                                // views.
                                if (mContext instanceof Activity) {
                                    if (((Activity) mContext).isFinishing()) {
                                        return;
                                    }
                                }
                                e.onNext(unZipfilePath);
                            }
                        });
                        downloadZipObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String localPath) throws Exception {
                                Executors.newSingleThreadExecutor().execute(() -> FileUtil.delete(new File(GameFileUtil.getGameSKinPath(mContext) + "/" + downloadInfo.getFileName())));
                                if (!TextUtils.isEmpty(localPath)) {
                                    skinItem.localPath = localPath;
                                    skinItem.downloadState = 30;
                                }
                                skinListAdapter.setData(position, skinItem);
                                DbClient.getDao(GameSKinDao.class).updateSkinItem(skinItem);
                                if (mContext instanceof Activity) {
                                    if (((Activity) mContext).isFinishing()) {
                                        return;
                                    }
                                }
                                // The finished skin is applied only if it is still the one the
                                // user last tapped; otherwise it just becomes available in the
                                // list.
                                if (selectIndex == position) {
                                    changeSkin(skinItem, position, false);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("error" == downloadInfo.getDownloadStatus()
                        || "pause" == downloadInfo.getDownloadStatus()) {
                    // A failed or paused list download resets the item to not downloaded (state 0,
                    // no path, progress 0), so tapping it starts a new download.
                    MessageToast.showToast("家园资源下载失败");
                    skinItem.localPath = "";
                    skinItem.progress = 0;
                    skinItem.downloadState = 0;
                    if (skinListAdapter != null) {
                        skinListAdapter.setData(position, skinItem);
                    }
                }
            }
        }
    }

    //更新点赞数
    public void updateLikeState(int isupdate) {
        int likeCount = Integer.parseInt(giveObject.likes);
        if (isupdate == 0) {
            giveObject.likes = String.valueOf(likeCount > 0 ? likeCount - 1 : 0);
        } else {
            giveObject.likes = String.valueOf(likeCount + 1);
        }
        if (tvLikeCount != null) {
            tvLikeCount.setText(giveObject.likes);
        }
        giveObject.islike = String.valueOf(isupdate);
        showDoLikeAnim(isupdate != 0 ? true : false);
    }

    /**
     * 设置点赞按钮的显示
     */
    private void setLikeBtnDrawable() {
        // The owner sees the like-list icon without the background. A visitor sees a liked or
        // unliked icon chosen from giveObject.islike, so this must run after islike has been
        // updated.
        if (ivBtnLike == null) {
            return;
        }
        if (isSelfTown) {
            ivLikeBg.setVisibility(View.GONE);
            ivBtnLike.setImageResource(R.drawable.game_home_praise_list);
        } else {
            ivLikeBg.setVisibility(View.VISIBLE);
            if (TextUtils.equals(giveObject.islike, "1")) {
                ivBtnLike.setImageResource(R.drawable.game_home_other_like);
            } else {
                ivBtnLike.setImageResource(R.drawable.game_home_other_un_like);
            }
        }
    }

    /**
     * Reads skin_config.json from the skin's local folder. If parsing fails or the folder is
     * missing, the skin is reset to state 0 in the adapter and the database, the page closes on an
     * initial load, and the return inside finally ends the method. Otherwise tiles switch to file
     * loading, the map size comes from the config unless it reports the default, the owner's
     * selection is saved, the colour and music are applied, and the detail level is added
     * (initial) or replaced (later).
     */
    private void changeSkin(GameSkinItem newChooseSkin, int postion, boolean isInitLoad) {
        selectSkinItem = newChooseSkin;
        String skinPath = newChooseSkin.localPath;
        String json = AppUtil.getJson(skinPath + "/skin_config.json", mContext);
        skinConfigEntity = null;
        try {
            skinConfigEntity = GsonUtil.GsonToBean(json, SkinConfigEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (skinConfigEntity == null || !GameFileUtil.isFileExist(skinPath)) {
                newChooseSkin.downloadState = 0;
                if (skinListAdapter != null) {
                    skinListAdapter.setData(postion, newChooseSkin);
                    skinListAdapter.notifyItemChanged(postion);
                }
                DbClient.getDao(GameSKinDao.class).updateSkinItem(newChooseSkin);
                if (isInitLoad) {
                    GameEidtListener gameEidtListener = (GameEidtListener) mContext;
                    if (gameEidtListener != null) {
                        gameEidtListener.finishPage();
                    }
                }
                return;
            }
        }
        //初始化背景图
        if (tileView == null) {
            return;
        }
        tileView.setBitmapProvider(new BitmapProviderFromFiles(mContext));

        // Default tile map size, used when the config has no tile section or its tile section
        // reports the default.
        int mapWidth = 2372;
        int mapHeight = 1332;
        int detailDepth = 1;
        if (skinConfigEntity.tile != null && !skinConfigEntity.tile.isDefault()) {
            mapWidth = skinConfigEntity.tile.width;
            mapHeight = skinConfigEntity.tile.height;
        }
        // For the owner, the guide starts on the first skin load only, and the camera hint gets a
        // chance to play 3 seconds later if its view is visible.
        if (isSelfTown) {
            if (!isShowGuide) {
                showBuildGuide(false);
            }
            tileView.postDelayed(() -> {
                if (mLtCamera != null && mLtCamera.getVisibility() == View.VISIBLE) {
                    mLtCamera.playAnimation();
                }
            }, 3000);
        }
        if (mContext != null && mContext instanceof GameEidtListener && isSelfTown) {
            //皮肤选中状态
            ((GameEidtListener) mContext).setSkinId(newChooseSkin.sid);
            updateSkinSelectState(newChooseSkin.sid);
        }
        // The colour is applied only in "#RRGGBB" or "#AARRGGBB" form, a leading '#' with length 7
        // or 9, so Color.parseColor never sees other shapes; any other value keeps the previous
        // background.
        if (!TextUtils.isEmpty(newChooseSkin.bgcolor)
                && TextUtils.equals(newChooseSkin.bgcolor.substring(0, 1),
                "#") && (newChooseSkin.bgcolor.length() == 7 || newChooseSkin.bgcolor.length() == 9)) {
            tileView.setBackgroundColor(Color.parseColor(newChooseSkin.bgcolor));
        }
        //皮肤背景音乐处理
        if (!TextUtils.isEmpty(skinConfigEntity.bgmusic)) {
            BackgroundMusicPlayer.getInstance().playBackgroundMusic(newChooseSkin.localPath + "/" + skinConfigEntity.bgmusic, true);
        } else {
            BackgroundMusicPlayer.getInstance().stopBackgroundMusic();
        }
        tileView.getMarkerLayout().getGameLottieLayer().clearAllNetMarker();

        // The first load adds the detail level with the raw config size. Later switches replace it
        // with sizes converted by GameUtil.getRealWidthOrHeight. Tile files are named
        // "tiles/<col>_<row>.jpg" under the skin folder, filled in through the two %d
        // placeholders.
        if (isInitLoad) {
            tileView.addDetailLevel(detailDepth, skinPath + "/tiles/%d_%d.jpg",
                    mapWidth, mapHeight);
        } else {
            tileView.updateDetailLevel(detailDepth, skinPath + "/tiles/%d_%d.jpg",
                    GameUtil.getRealWidthOrHeight(mContext, mapWidth), GameUtil.getRealWidthOrHeight(mContext, mapHeight));
            hideSkinView(300);
        }
        tileView.getMarkerLayout().getGameLandLayer().updateLandInfo(newChooseSkin);
        tileView.getMarkerLayout().getGameLottieLayer().updateLottie(mContext, newChooseSkin, skinConfigEntity.lottie);
        tileView.resume();
    }

    /**
     * Position of the skin whose download URL equals the info's URL, or -1.
     */
    public int getItemPosition(DownloadInfo downloadInfo) {
        for (int i = 0; i < skinList.size(); i++) {
            if (TextUtils.equals(skinList.get(i).aandroid, downloadInfo.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Owner only. When zoomed out below 0.8, the camera first centres on the balloon at scale 1.
     * The popup is centred horizontally on the image, shifted 30dp right, and raised by its own
     * height plus five sixths of the image height. For a 120-pixel image that is 100 pixels above
     * the image's top edge area. Its content is filled by getImageChildView.
     */
    public void showBallonPopuWindow(ImageView imageView, LottieItemEntity entity) {
        if (!isSelfTown || imageView == null || tileView == null) {
            return;
        }
        if (entity != null && tileView.getScale() < 0.8) {
            frameTo(entity.pointX, entity.pointY, 1);
        }
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.game_pop_balloon_top)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setImageOnclickListener(this)
                .setImageView(imageView)
                .create();
        popupWindow.showAsDropDown(imageView, -(popupWindow.getWidth() / 2) + DeviceUtil.dip2px(mContext, 30), -(popupWindow.getHeight() + imageView.getMeasuredHeight() * 5 / 6));
    }

    /**
     * Same as the balloon popup but for sunflowers: 10dp horizontal shift and four sixths of the
     * image height as extra lift.
     */
    public void showFlowerPopuWindow(ImageView imageView, LottieItemEntity entity) {
        if (!isSelfTown || imageView == null) {
            return;
        }
        if (entity != null && tileView.getScale() < 0.8) {
            frameTo(entity.pointX, entity.pointY, 1f);
        }
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.game_pop_sunflower_top)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setImageOnclickListener(this)
                .setImageView(imageView)
                .create();
        popupWindow.showAsDropDown(imageView, -(popupWindow.getWidth() / 2) + DeviceUtil.dip2px(mContext, 10), -(popupWindow.getHeight() + imageView.getMeasuredHeight() * 4 / 6));
    }

    /**
     * Pauses rendering and forwards the pause to the edit layer, the achieve layer and any running
     * guide.
     */
    public void onPause() {
        tileView.pause();
        if (tileView.getMarkerLayout().getGameEditLayer()!=null) {
            tileView.getMarkerLayout().getGameEditLayer().onPause();
        }
        if (tileView.getMarkerLayout().getGameAchieveLayer()!=null) {
            tileView.getMarkerLayout().getGameAchieveLayer().onPause();
        }
        if (gameFirstGuide != null) {
            gameFirstGuide.onPause();
        }
    }

    /**
     * Mirror of onPause, resuming rendering and the same layers and guide.
     */
    public void onResume() {
        tileView.resume();
        if (tileView.getMarkerLayout().getGameEditLayer()!=null) {
            tileView.getMarkerLayout().getGameEditLayer().onResume();
        }
        if (tileView.getMarkerLayout().getGameAchieveLayer()!=null) {
            tileView.getMarkerLayout().getGameAchieveLayer().onResume();
        }
        if (gameFirstGuide != null) {
            gameFirstGuide.onResume();
        }
    }

    /**
     * Layer teardown runs only if the tile view has children. All downloads are then cancelled and
     * tileView set to null; the delayed lambdas in initTileView and the scale listener check for
     * that null before use.
     */
    public void onDestroy() {
        if (tileView.getChildCount() > 0) {
            if (tileView.getMarkerLayout().getGameEditLayer()!=null) {
                tileView.getMarkerLayout().getGameEditLayer().onDestory();
            }
            if (tileView.getMarkerLayout().getGameAchieveLayer()!=null) {
                tileView.getMarkerLayout().getGameAchieveLayer().onDestory();
            }
            if (tileView.getMarkerLayout().getGameLandLayer()!=null) {
                tileView.getMarkerLayout().getGameLandLayer().onDestory();
            }
            if (tileView.getMarkerLayout().getGameLottieLayer()!=null) {
                tileView.getMarkerLayout().getGameLottieLayer().onDestory();
            }
            if (tileView.getMarkerLayout().getGameTopLayer()!=null) {
                tileView.getMarkerLayout().getGameTopLayer().onDestory();
            }
        }
        tileView.setScaleListner(null);
        tileView.destroy();
        DownloadManager.getInstance().cancelAllDownload();
        tileView = null;
    }

    @Override
    public void getImageChildView(View view, int layoutId, final ImageView imageView) {
        if (layoutId == R.layout.game_pop_sunflower_top) {
            List<LottieItemEntity> entityList = tileView.getMarkerLayout().getGameLottieLayer().getSunFlowerList();
            if (AppUtil.isEmptyColls(entityList)) {
                return;
            }
            RecyclerView rcvFlower = view.findViewById(R.id.rcv_balloon);
            rcvFlower.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            GameBalloonChooseAdapter adapter = new GameBalloonChooseAdapter(selectSkinItem.localPath);
            rcvFlower.setAdapter(adapter);
            adapter.setNewData(entityList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tileView.getMarkerLayout().getGameLottieLayer()
                            .updateSpecLottieInfo(mContext, imageView, selectSkinItem, (LottieItemEntity) adapter.getItem(position));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else if (layoutId == R.layout.game_pop_balloon_top) {
            List<LottieItemEntity> ballonList = tileView.getMarkerLayout().getGameLottieLayer().getBollownList();
            Log.d("kmx 弹窗后", ballonList.toString());
            if (AppUtil.isEmptyColls(ballonList)) {
                return;
            }
            RecyclerView rcvBollon = view.findViewById(R.id.rcv_balloon);
            rcvBollon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            GameBalloonChooseAdapter adapter = new GameBalloonChooseAdapter(selectSkinItem.localPath);
            rcvBollon.setAdapter(adapter);
            if (!AppUtil.isEmptyColls(adapter.getData())) {
                adapter.getData().clear();
            }
            adapter.setNewData(ballonList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tileView.getMarkerLayout().getGameLottieLayer()
                            .updateSpecLottieInfo(mContext, imageView, selectSkinItem, (LottieItemEntity) adapter.getItem(position));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Linear lookups over skinList: getSelectSkin matches by sid and getSelectSkinformUrl by
     * download URL, each returning the first match or null; getSelectSkinPos returns the sid
     * position or -1.
     */
    private GameSkinItem getSelectSkin(String skinId) {
        if (AppUtil.isEmptyColls(skinList)) {
            return null;
        }
        for (int i = 0; i < skinList.size(); i++) {
            GameSkinItem skinItem = skinList.get(i);
            if (TextUtils.equals(skinId, skinItem.sid)) {
                return skinItem;
            }
        }
        return null;
    }

    private GameSkinItem getSelectSkinformUrl(String url) {
        if (AppUtil.isEmptyColls(skinList)) {
            return null;
        }
        for (int i = 0; i < skinList.size(); i++) {
            GameSkinItem skinItem = skinList.get(i);
            if (TextUtils.equals(url, skinItem.aandroid)) {
                return skinItem;
            }
        }
        return null;
    }

    private int getSelectSkinPos(GameSkinItem oldSkinItem) {
        if (AppUtil.isEmptyColls(skinList)) {
            return -1;
        }
        for (int i = 0; i < skinList.size(); i++) {
            GameSkinItem skinItem = skinList.get(i);
            if (TextUtils.equals(oldSkinItem.sid, skinItem.sid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callers pass downLoadType 0 for a skin tapped in the list and 1 for the initial skin. With
     * permission granted, insufficient storage only toasts for type 0 but closes the page for type
     * 1; otherwise DownloadManager starts the download. A permission denial shows a dialog whose
     * two buttons both close the page, through the host listener when present.
     */
    private void startDownLoadSKin(final int downLoadType, final String aandroid) {
        GameEidtListener gameEidtListener = (GameEidtListener) mContext;
        PermissionUtil.checkSdcardPermission(false, (Activity) mContext, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                boolean enough = StorageUtil.hasEnoughSpaceForWrite(mContext);
                if (!enough) {
                    if (downLoadType == 0) {
                        MessageToast.showBigToast("存储空间不足或者sdcard不存在，无法下载皮肤资源，请清理手机空间");
                    } else {
                        MessageToast.showBigToast("存储空间不足或者sdcard不存在，请清理手机空间，家园即将关闭");
                        if (gameEidtListener != null) {
                            gameEidtListener.finishPage();
                        }
                    }
                } else {
                    DownloadManager.getInstance().download(aandroid, downLoadType, new DownloadObserver(), mContext);
                }
            }

            @Override
            public boolean permisstionDenied() {
                String contentStr = mContext.getString(com.cyvitec.tiku.core.R.string.permission_apply_tip,
                        mContext.getResources().getString(R.string.qk_app_name));
                CreateDialogHelper.createPermissionDialogWithListener((Activity) mContext, contentStr, "关闭页面", false, new CreateDialogHelper.PermissionActionListener() {
                    @Override
                    public void onPositiveClick() {
                        if (gameEidtListener != null) {
                            gameEidtListener.finishPage();
                        } else {
                            ((Activity) mContext).finish();
                        }

                    }

                    @Override
                    public void onNegativeClick() {
                        if (gameEidtListener != null) {
                            gameEidtListener.finishPage();
                        } else {
                            ((Activity) mContext).finish();
                        }

                    }
                }).show();
                return true;
            }
        }, null, null);
    }

    //修改皮肤选中状态
    public void updateSkinSelectState(String skinId) {
        if (AppUtil.isEmptyColls(skinList)) {
            return;
        }
        for (int i = 0; i < skinList.size(); i++) {
            if (TextUtils.equals(skinId, skinList.get(i).sid)) {
                skinList.get(i).selectType = 1;
            } else {
                skinList.get(i).selectType = 0;
            }
        }
        DbClient.getDao(GameSKinDao.class).addOrUpdateSkinList(null, skinList);
        if (skinListAdapter != null) {
            skinListAdapter.setNewData(skinList);
        }
    }

    /**
     * Loading overlay views declared here are found in initView. rlLoading stays visible while the
     * initial skin is unavailable, and customLoadingView shows that download's percent.
     */
    private ProgressBar customLoadingView;
    private RelativeLayout rlLoading;
    private LottieAnimationView lottLoading;


    /**
     * Invoked on network failure by the host. The page closes with a "network error" toast only
     * while the initial-skin overlay is still visible; once a skin is showing, the call does
     * nothing.
     */
    public void hideDownloadView() {
        if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE) {
            ((GameIndexActivity) mContext).showToastMsg("网络错误");
            ((GameIndexActivity) mContext).finish();
        }
    }

    /**
     * 漂浮点赞效果
     */

    private void showFloatingLikeAnimation() {
        // Plays the floating like animation from the assets folder with a repeat count of 1. When
        // it ends, the listener clears the animation, removes all listeners (itself included) so
        // repeated calls do not pile them up, and hides the view.
        floatingLike.setVisibility(View.VISIBLE);
        floatingLike.setImageAssetsFolder("tiles/anim/floatinglike");
        floatingLike.setAnimation("tiles/anim/floatinglike.json");
        floatingLike.setRepeatCount(1);
        floatingLike.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (floatingLike == null) {
                    return;
                }
                floatingLike.clearAnimation();
                floatingLike.removeAllAnimatorListeners();
                floatingLike.setVisibility(View.GONE);
            }
        });
        floatingLike.playAnimation();
    }

    /**
     * 挑楼点赞效果
     */
    private void showDoLikeAnim(boolean isLike) {
        // The like or cancel animation is picked from isLike. While it runs the button is hidden,
        // and at its end the button returns with an icon redrawn from the updated islike. All
        // listeners are then removed so the next tap starts from one listener.
        ltLike.setImageAssetsFolder("tiles/anim/dolike");
        if (isLike) {
            ltLike.setAnimation("tiles/anim/like.json");
        } else {
            ltLike.setAnimation("tiles/anim/cancel_like.json");
        }
        ltLike.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivBtnLike.setVisibility(View.INVISIBLE);
                ltLike.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ltLike == null) {
                    return;
                }
                ivBtnLike.setVisibility(View.VISIBLE);
                ltLike.setVisibility(View.GONE);
                ltLike.clearAnimation();
                ltLike.removeAllAnimatorListeners();
                setLikeBtnDrawable();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ltLike.playAnimation();
    }

    /**
     * extraData参数，代表对应建筑标识
     */
    private void sendSensors(int extraData) {
        // Maps a building code to an analytics event name; for example 114 sends MedalHallClick.
        // Codes outside 111 to 115 leave the name empty, so nothing is sent.
        String action = "";
        switch (extraData) {
            case 111:
                action = "HomeClick";
                break;
            case 112:
                action = "MallClick";
                break;
            case 113:
                action = "AchievementHallClick";
                break;
            case 114:
                action = "MedalHallClick";
                break;
            case 115:
                action = "HopePrimarySchoolClick";
                break;
        }
        if (!TextUtils.isEmpty(action)) {
            sendSensors(action);
        }
    }

    private void sendSensors(String action) {
        SensorsAPI.track(action);
    }

    /**
     * 新手引导中点击背包中物品
     */
    public void onGuidePackSelectItem(int position) {
        // Guide variant of the pack click: marks the item at position as the pending selection, as
        // onItemClick does when no slot is chosen. position must be inside the adapter's data.
        MyProp prop;
        if (achieveListAdapter != null) {
            prop = (MyProp) achieveListAdapter.getData().get(position);
            achieveListAdapter.setPackProp(prop);
            achieveListAdapter.setPackPosition(position);
            achieveListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards a new dress-up config to the achieve layer to redraw the central home; a null
     * config is ignored.
     */
    public void updateHomeConfig(DressUpConfig dressUpConfig) {
        if (dressUpConfig != null) {
            tileView.getMarkerLayout().getGameAchieveLayer().upDateCenterHome(dressUpConfig);
        }
    }

}
