/*
 * Drives a horizontal lesson map screen for one lesson, built from the style name and lesson info
 * passed in its arguments. init renders the title, buttons and hidden-level icon from that info,
 * then launches the skin download screen. When the download reports back, zipResDownSuccess paints
 * the skin layers and asks the presenter for the two node lists, which arrive through
 * getLessonLandList and getLessonLandBigResList. While the user drags the checkpoint row, the
 * resource row and the background image follow it. A one-time guide mask can point at the
 * hidden-level icon, and tapping it opens that node.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util.DensityUtil;
import com.garrora.qingke.sdkbase.wdt.imageview.ScrollImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.sor.event.LessonPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapFragmentComponent;
import com.garrora.qingke.sdkmod.com.ui.adapter.LessonLandAdapter;
import com.garrora.qingke.sdkmod.com.ui.adapter.LessonLandBigResAdapter;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLessonLandContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonDetail;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBeanData;
import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonActivityListener;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonFragmentListener;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonLandPresenter;
import com.garrora.qingke.sdkmod.com.widget.ButtonListView;
import com.garrora.qingke.sdkmod.com.widget.guide.MaskHiddenLayout;
import com.garrora.qingke.sdkmod.com.widget.land.LessonResBaseItem;

import java.io.File;
import java.util.List;

/**
 * 横板关卡地图
 */
public class ComLessonLandFragment extends BaseQkFragment<ComLessonLandPresenter> implements ComLessonLandContract.View, LessonFragmentListener, MaskHiddenLayout.MaskClick {
    /**
     * Tag string for this fragment; nothing shown here reads it.
     */
    private static final String TAG = "ComLessonLandFragment";
    @BindView(R2.id.ivLeftTop)
    ImageView ivLeftTop;
    @BindView(R2.id.ivLeftBottom)
    ImageView ivLeftBottom;
    @BindView(R2.id.ivRight)
    ImageView ivRight;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.rvSpecialCheckpointList)
    RecyclerView rvSpecialCheckpointList;
    @BindView(R2.id.scrollImageView)
    ScrollImageView scrollImageView;
    @BindView(R2.id.rvBigResList)
    RecyclerView rvBigResList;
    @BindView(R2.id.optionView)
    ButtonListView optionView;

    @BindView(R2.id.ivHiddenLevels)
    ImageView hiddenLevelsImageView;
    @BindView(R2.id.maskView)
    ViewStub maskView;
    /**
     * Inflated lazily from maskView the first time the guide runs; it stays null until then, and
     * onMaskClick relies on it being set by that point.
     */
    MaskHiddenLayout maskLayout;
    /**
     * Set only when the host activity implements the interface, otherwise null, so each use checks
     * it first.
     */
    LessonActivityListener lessonActivityListener;

    LessonLandAdapter lessonLandAdapter;
    LessonLandBigResAdapter lessonLandBigResAdapter;
    /**
     * Skin style name from the arguments; copySkinZip uses it to pick a downloaded skin archive
     * over the bundled one.
     */
    public String style;
    MapLessonInfoBean infoBean;
    /**
     * Mirrors infoBean.lessoninfo after showLessonInfo and is null when either of them is null; it
     * gates the presenter requests and is passed to every page event.
     */
    MapLessonDetail mapLessonDetail;

    /**
     * The bundle keys "style" and "lessonbean" must match the ones bundleData reads back.
     */
    public static ComLessonLandFragment newInstance(String style, MapLessonInfoBean infoBean) {
        ComLessonLandFragment fragment = new ComLessonLandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("style", style);
        bundle.putParcelable("lessonbean", infoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        DaggerMapFragmentComponent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LessonActivityListener) {
            lessonActivityListener = (LessonActivityListener) activity;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.qkcom_fragment_lesson_land;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // With no arguments, style and infoBean stay null, showLessonInfo returns early and
        // copySkinZip falls back to the bundled skin.
        if (getArguments() == null) {
            return;
        }
        style = getArguments().getString("style");
        infoBean = getArguments().getParcelable("lessonbean");
    }

    @Override
    protected void init() {
        // Attaches the view before anything can call back into the presenter.
        presenter.attachView(this, this);
        optionView.setLand(true);
        rvSpecialCheckpointList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        lessonLandAdapter = new LessonLandAdapter(new LessonResBaseItem.LessonItemClick() {
            @Override
            public void onItemClick(NodelistBean nodelistBean) {
                LessonPageEvent.LessonNodeClick(mapLessonDetail, nodelistBean.id, nodelistBean.type);
                StudyCenterProtocol.protocolGoActivity(getContext(), nodelistBean.url, 0);
            }
        });
        rvSpecialCheckpointList.setAdapter(lessonLandAdapter);
        rvBigResList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        lessonLandBigResAdapter = new LessonLandBigResAdapter();
        rvBigResList.setAdapter(lessonLandBigResAdapter);
        // Must run before copySkinZip, because that method only chooses the style skin once
        // mapLessonDetail has been filled in here.
        showLessonInfo(infoBean);
        copySkinZip();
        rvSpecialCheckpointList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls made while the list is moving drive the other views, so the other
                // two layers follow the user's drag and fling. The resource row moves by the same
                // offset, and the background moves the opposite way at a reduced rate: dx = 100
                // shifts it by -48.6.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvBigResList.scrollBy(dx, dy);
                    scrollImageView.scroll(-dx * 0.486F);
                }
            }
        });

        optionView.setOnItemClickListener(this::jumpButtonOperation);
    }

    /**
     * Uses the bundled default skin archive and its checksum unless a style, a lesson detail and a
     * non-empty sha256 are all present. In that case it uses the config download path plus
     * "<style>.zip" and the lesson's sha256; for example, style "forest" becomes downloadPath +
     * "forest.zip". It then hands the request, marked as a landscape skin from this page, to the
     * download activity.
     */
    private void copySkinZip() {
        CourseDown courseDown = new CourseDown();
        courseDown.url = "asset://skin/fa6e5bda314e9f7612e6d1b1b561e0c7.zip";
        courseDown.filesha256 = "3617acbdc7c806affce38ebe0917e67b64ec26ee672c6173371fa39e4793daa5";
        if (!TextUtils.isEmpty(style) && mapLessonDetail != null && !TextUtils.isEmpty(mapLessonDetail.sha256)) {
            courseDown.url = ConfigManager.getInstance().getDownloadPath() + String.format("%s.zip", style);
            courseDown.filesha256 = mapLessonDetail.sha256;
        }

        courseDown.storageType = StorageType.TYPE_SKIN;
        courseDown.isNeedLand = true;
        courseDown.pageFrom = this.getClass().getSimpleName();
        RcoResDownloadActivity.actionLuanch(mContext, courseDown);
    }

    @OnClick({R2.id.tvTitleBack, R2.id.ivHiddenLevels})
    public void onViewClicked(View view) {
        // Drops a second click that comes within 500 ms. This adds to the debouncing listener that
        // the view binding installs.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvTitleBack) {
            if (lessonActivityListener != null) {
                lessonActivityListener.finishActivity();
            }
        } else if (id == R.id.ivHiddenLevels) {
            jumpHiddenNode();
        }
    }

    private void jumpHiddenNode() {
        // Returns after a toast when there is no network, before it looks at any lesson data.
        if (!NetworkUtils.isNetConnected(getContext())) {
            MessageToast.showToast("请连接网络");
            return;
        }
        // This local variable hides the field and reads the lesson info from the host activity, so
        // the jump needs an attached listener.
        MapLessonInfoBean infoBean = lessonActivityListener == null ? null : lessonActivityListener.getMapLessonInfo();
        if (infoBean != null && infoBean.lessoninfo != null && infoBean.lessoninfo.hidenode != null) {
            LessonPageEvent.LessonNodeClick(mapLessonDetail, infoBean.lessoninfo.hidenode.id, infoBean.lessoninfo.hidenode.type);
            StudyCenterProtocol.protocolGoActivity(getContext(), infoBean.lessoninfo.hidenode.url, 0);
        }
    }


    @Override
    public void getLessonLandList(List<NodelistBeanData> infoBeans) {
        // Empties the adapter's current list in place before handing over the new list.
        List<NodelistBeanData> beanList = lessonLandAdapter.getData();
        if (!beanList.isEmpty()) {
            beanList.clear();
        }
        lessonLandAdapter.setNewData(infoBeans);
    }

    @Override
    public void getLessonLandBigResList(List<NodelistBeanData> infoBeans) {
        List<NodelistBeanData> beanList = lessonLandBigResAdapter.getData();
        if (!beanList.isEmpty()) {
            beanList.clear();
        }
        lessonLandBigResAdapter.setNewData(infoBeans);
    }

    @Override
    public void zipResDownSuccess(boolean isSuccess, String path) {
        // The isSuccess flag is not checked; the path is used as given. The presenter requests run
        // only after the skin paths are set on both adapters.
        showSkinImage(path);
        if (mapLessonDetail != null) {
            presenter.get(mapLessonDetail);
            presenter.get2(mapLessonDetail);
        }
    }

    /*****************************************************************
     * 表层UI设置
     *************************************************************/
    private void showLessonInfo(MapLessonInfoBean infoBean) {
        // Stores the info even when it is null, so the field always matches the last call.
        this.infoBean = infoBean;
        if (infoBean == null) {
            return;
        }
        mapLessonDetail = infoBean.lessoninfo;
        if (mapLessonDetail == null) {
            return;
        }
        tvTitle.setText(mapLessonDetail.title);
        // The button row and the hidden-level icon are updated only when lessoninfo is present; a
        // null lessoninfo leaves the earlier title and buttons on screen.
        optionView.setData(infoBean.buttonlist);
        if (mapLessonDetail.hidenode != null) {
            hiddenLevelsImageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getContext(), mapLessonDetail.hidenode.icon, hiddenLevelsImageView, R.drawable.qkcom_icon_lesson_hidden_levels);
            showMaskView();
        } else {
            hiddenLevelsImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void showMaskView() {
        // The key is written before the mask appears, so the guide shows at most once, even if the
        // fragment goes away during the delay.
        if (!CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey("hidden_mask")) {
            CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey("hidden_mask");
            // 隐藏关显示添加一个延迟因为getX获取的值为0，这应该是个bug
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The stub can be inflated only once, so a later run reuses the same layout
                    // and just shows it again.
                    if (maskLayout == null) {
                        maskLayout = (MaskHiddenLayout) maskView.inflate();
                        maskLayout.setMaskClick(ComLessonLandFragment.this);
                        // The highlight circle is centred on the icon, and dip2px(55) sets its
                        // radius. With x = 300 and width = 80, the centre is 300 + 40 = 340; width
                        // / 2 is integer division, so a width of 81 also gives 40.
                        if (hiddenLevelsImageView.getX() == 0) {
                            //防止有些手机隐藏关未显示，getX得不到正确的坐标，添加layout的回调
                            hiddenLevelsImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int oldLeft, int i5, int i6, int i7) {
                                    if (view.getX() != 0) {
                                        maskLayout.addHightCircle(hiddenLevelsImageView.getX() + hiddenLevelsImageView.getWidth() / 2, hiddenLevelsImageView.getY() + hiddenLevelsImageView.getHeight() / 2, DensityUtil.dip2px(55));
                                        // The listener removes itself after the first layout with
                                        // a non-zero X, so the circle is added once.
                                        hiddenLevelsImageView.removeOnLayoutChangeListener(this);
                                    }
                                }
                            });
                        } else {
                            maskLayout.addHightCircle(hiddenLevelsImageView.getX() + hiddenLevelsImageView.getWidth() / 2, hiddenLevelsImageView.getY() + hiddenLevelsImageView.getHeight() / 2, DensityUtil.dip2px(55));
                        }
                    }
                    maskLayout.setVisibility(View.VISIBLE);
                }
            }, 400);
        }
    }

    /**
     * Re-renders from new info and, when a lesson detail results, asks the presenter for both
     * lists again.
     */
    @Override
    public void updateLessonInfo(MapLessonInfoBean infoBean) {
        showLessonInfo(infoBean);
        if (mapLessonDetail != null) {
            presenter.get(mapLessonDetail);
            presenter.get2(mapLessonDetail);
        }
    }

    private void showSkinImage(String path) {
        // Returns when the fragment is detached, because Glide loading needs a context.
        if (getContext() == null) {
            return;
        }
        //左上
        GlideUtils.loadImageView(getContext(), path + File.separator + "fg_layer" + File.separator + "iv_fg_layer_left_top.png", ivLeftTop);
        //左下
        GlideUtils.loadImageView(getContext(), path + File.separator + "fg_layer" + File.separator + "iv_fg_layer_left_bottom.png", ivLeftBottom);
        //右
        GlideUtils.loadImageView(getContext(), path + File.separator + "fg_layer" + File.separator + "iv_fg_layer_right.png", ivRight);
        scrollImageView.setImagePath(path + File.separator + "iv_bg.png");

        // Both adapters get the same root path so their items can load images from the skin.
        lessonLandAdapter.setSkinPath(path);
        lessonLandBigResAdapter.setSkinPath(path);
    }

    private void jumpButtonOperation(LessonButtonBean button) {
        String url = button.url;
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the button's own error text, or a default message when that is
            // empty too, and records no page event.
            MessageToast.showToast(TextUtils.isEmpty(button.errortext) ? "暂无功能" : button.errortext);
        } else {
            LessonPageEvent.lessonPageRightFunClick(mapLessonDetail, button.title);
            StudyCenterProtocol.protocolGoActivity(getActivity(), url, 0);
        }
    }

    @Override
    public void onMaskClick() {
        // Closing the guide continues straight to the hidden node, just as tapping the icon would.
        maskLayout.setVisibility(View.GONE);
        hiddenLevelsImageView.setClickable(true);
        jumpHiddenNode();
    }

    @Override
    public void onDestroyView() {
        // Removes the scroll sync listener before the views are released, so it cannot touch
        // rvBigResList or scrollImageView afterwards.
        if (rvSpecialCheckpointList != null) {
            rvSpecialCheckpointList.clearOnScrollListeners();
        }
        super.onDestroyView();
    }
}
