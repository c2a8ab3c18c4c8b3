/*
 * Shows one lesson of a course map as a horizontal row of node cards, with option buttons, a
 * hidden-level icon, a title and a skin background. Lesson data comes in through the newInstance
 * arguments and is read in bundleData. init then wires the views and passes that data to
 * updateLessonInfo, which sets mapLessonDetail and lets initData rebuild the screen;
 * updateLessonInfo can be called again later to refresh it. A card tap must pass debounce,
 * network, lock and live-start checks, then plays a zoom and shake before the node's url opens.
 * copySkinZip starts the skin archive download, and zipResDownSuccess later loads the background
 * from the unpacked folder.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.HorizontalSpaceItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdklib.sor.event.LessonPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapFragmentComponent;
import com.garrora.qingke.sdkmod.com.ui.adapter.LessonCardListAdapter;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLessonCardContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapAiLiveInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonDetail;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonActivityListener;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonFragmentListener;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonService;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonServiceImpl;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonCardPresenter;
import com.garrora.qingke.sdkmod.com.widget.ButtonListView;

import java.io.File;
import java.util.List;

/**
 * 课程地图的课卡Fragment
 */
public class ComLessonCardFragment extends BaseQkFragment<ComLessonCardPresenter> implements ComLessonCardContract.View, LessonFragmentListener {
    private static final String TAG = "LessonSpecialCheckPoint";

    @BindView(R2.id.rvSpecialCheckpointList)
    RecyclerView rvSpecialCheckpointList;
    @BindView(R2.id.ivHiddenLevels)
    ImageView hideView;

    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.optionView)
    ButtonListView optionView;
    private LessonCardListAdapter specialCheckPointListAdapter;
    private LessonService lessonService;
    /**
     * Distance in pixels that a card icon rises in shakeAnim; init sets it from 10dp.
     */
    private int shake_anim_height;
    private CountDownTimer countDownTimer;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    /**
     * Set in onAttach only when the host activity implements the interface; while it is null, the
     * back and hidden-level clicks do nothing.
     */
    private LessonActivityListener lessonActivityListener;


    @BindView(R2.id.live_class_room_go_study_tip)
    View tvNodeHide;


    /**
     * Skin name; copySkinZip builds the remote archive url from it when it is non-empty.
     */
    public String style;
    MapLessonInfoBean mapLessonInfo;
    /**
     * The lessoninfo of mapLessonInfo, assigned in updateLessonInfo; while it is null, initData
     * returns early and copySkinZip falls back to the packaged skin.
     */
    MapLessonDetail mapLessonDetail;

    /**
     * The arguments go under the keys "style" and "lessonbean", and bundleData must read the same
     * keys.
     */
    public static ComLessonCardFragment newInstance(String style, MapLessonInfoBean lessonbean) {
        ComLessonCardFragment fragment = new ComLessonCardFragment();
        Bundle args = new Bundle();
        args.putString("style", style);
        args.putParcelable("lessonbean", lessonbean);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds the Dagger component around this fragment's module and injects its fields before init
     * runs.
     */
    @Override
    public void initInjector() {
        DaggerMapFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LessonActivityListener) {
            this.lessonActivityListener = (LessonActivityListener) activity;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.qkcom_fragment_lesson_card;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Without arguments, style and mapLessonInfo stay null, so initData later returns without
        // drawing anything.
        if (getArguments() == null) return;
        this.style = getArguments().getString("style");
        mapLessonInfo = getArguments().getParcelable("lessonbean");
    }


    @Override
    protected void init() {
        presenter.attachView(this, this);
        optionView.setLand(true);
        shake_anim_height = (int) DeviceUtil.dp2px(getResources(), 10);
        lessonService = new LessonServiceImpl();
        // Cards scroll sideways, in normal order.
        rvSpecialCheckpointList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        specialCheckPointListAdapter = new LessonCardListAdapter();
        rvSpecialCheckpointList.setAdapter(specialCheckPointListAdapter);
        // Sets a 26dp gap between cards and 65dp of padding at both ends of the row, converted to
        // pixels.
        int space = ScreenUtil.dip2px(getContext(), 26);
        int marginLeft = ScreenUtil.dip2px(getContext(), 65);
        HorizontalSpaceItemDecoration item = new HorizontalSpaceItemDecoration(space);
        item.setStartOffset(marginLeft).setEndOffset(marginLeft);
        rvSpecialCheckpointList.addItemDecoration(item);

        specialCheckPointListAdapter.setOnItemClickListener(onItemClickListener);
        // Option buttons ignore fast double taps, then either open the button's url or show its
        // error text.
        optionView.setOnItemClickListener(bean -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            ComLessonCardFragment.this.jumpButtonOperation(bean);
        });


        // Must run before copySkinZip, because it sets mapLessonDetail, and that object's sha256
        // decides which skin archive is fetched.
        updateLessonInfo(mapLessonInfo);
        copySkinZip();
    }

    private void copySkinZip() {
        CourseDown courseDown = new CourseDown();
        // The remote archive is used only when style and the detail's sha256 are both non-empty;
        // otherwise the skin packaged in assets is used, checked against its fixed hash.
        if (!TextUtils.isEmpty(style) && mapLessonDetail != null && !TextUtils.isEmpty(mapLessonDetail.sha256)) {
            courseDown.url = ConfigManager.getInstance().getDownloadPath() + style + ".zip";
            courseDown.filesha256 = mapLessonDetail.sha256;
        } else {
            courseDown.url = "asset://skin/b5f80a1070592e9a54737bf9b1ee9c0a.zip";
            courseDown.filesha256 = "6abe74628fa61ba4d6595c543939f76c3b078f5479103f77206fb84cfcf56c42";
        }

        // isNeedLand is set to true; zipResDownSuccess loads the background only when its
        // isNeedLand argument is true.
        courseDown.storageType = StorageType.TYPE_SKIN;
        courseDown.pageFrom = getClass().getSimpleName();
        courseDown.isNeedLand = true;
        RcoResDownloadActivity.actionLuanch(mContext, courseDown);
    }


    /**
     * Does nothing until lesson info and detail exist. It rebuilds the card list, the selection, the
     * option buttons, the hidden-level icon and the title.
     */
    private void initData() {
        if (mapLessonDetail == null || mapLessonInfo == null) {
            return;
        }
        // Empties the adapter's current list in place before the new node list is set.
        final List<NodelistBean> data = specialCheckPointListAdapter.getData();
        if (!data.isEmpty()) {
            data.clear();
        }


        MapAiLiveInfo ailiveinfo = mapLessonDetail.ailiveinfo;
        // Live-class data is applied only when a start time is set; with startime 0 the tip view's
        // visibility is left as it was.
        if (ailiveinfo != null && ailiveinfo.startime != 0) {
            long startTime = 0;
            long serverTime = 0;
            try {
                startTime = mapLessonDetail.ailiveinfo.startime;
                serverTime = mapLessonDetail.ailiveinfo.servertime;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // States 1, 2 and 3 show the tip view, and any other state hides it.
            if (ailiveinfo.state == 1) {
                tvNodeHide.setVisibility(View.VISIBLE);
            } else if (ailiveinfo.state == 2) {
                tvNodeHide.setVisibility(View.VISIBLE);
            } else if (ailiveinfo.state == 3) {
                tvNodeHide.setVisibility(View.VISIBLE);
            } else {
                tvNodeHide.setVisibility(View.GONE);
            }
            // Reads the device clock once, so every matching node gets the same offset.
            long timeDiff = System.currentTimeMillis();
            // Assumes nodelist is non-null whenever live info is present.
            int nodeSize = mapLessonDetail.nodelist.size();
            for (int i = 0; i < nodeSize; i++) {
                NodelistBean node = mapLessonDetail.nodelist.get(i);
                // Only nodes whose type is "421" get the live state and times.
                if (TextUtils.equals(node.type, "421")) {
                    node.ailivestate = ailiveinfo.state;
                    node.startTime = startTime;
                    node.serverTime = serverTime;
                    // Example: a servertime of 1,000 s and a device clock of 999,000 ms give
                    // 1,000,000 − 999,000 = 1,000 ms; the click handler adds this to the device
                    // clock to estimate server time.
                    node.timeOffset = serverTime * 1000L - timeDiff;//服务器时间和系统时间差值
                }
            }
        }
        specialCheckPointListAdapter.setNewData(mapLessonDetail.nodelist);
        // The service chooses which node to highlight, based on the detail.
        int selectPosition = lessonService.getSelectPosition(mapLessonDetail);

        specialCheckPointListAdapter.setSelected(selectPosition);
        rvSpecialCheckpointList.getLayoutManager().scrollToPosition(selectPosition);
        // The card view may not exist until the scroll is laid out, so the 1.1 scale waits 200 ms.
        // The null check covers unbind having cleared the list meanwhile. The 1.1 matches
        // zoomAnim's target.
        rvSpecialCheckpointList.postDelayed(() -> {
            if (rvSpecialCheckpointList == null) return;

            View viewByPosition = specialCheckPointListAdapter.getViewByPosition(rvSpecialCheckpointList, selectPosition, R.id.fl_content);
            if (viewByPosition != null) {
                viewByPosition.setScaleY(1.1f);
                viewByPosition.setScaleX(1.1f);
            }
        }, 200);
        optionView.setData(mapLessonInfo.buttonlist);
        // Checks hidenode through mapLessonInfo.lessoninfo, which after updateLessonInfo is the
        // same object as mapLessonDetail, so the icon read on the next line comes from that same
        // node.
        if (mapLessonInfo.lessoninfo.hidenode != null) {
            hideView.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getContext(), mapLessonDetail.hidenode.icon, hideView, R.drawable.qkcom_icon_lesson_hidden_levels);
        } else {
            hideView.setVisibility(View.GONE);
        }
        // Sets the title from the lesson detail.
        tvTitle.setText(mapLessonDetail.title);
    }

    /**
     * Card tap handler; each check below returns before the card is selected or anything opens.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        // Taps within 2000 ms of the previous one are dropped.
        if (ClickUtil.isFastDoubleClick(2000)) {
            return;
        }
        if (!NetworkUtils.isNetConnected(getContext())) {
            MessageToast.showToast("请连接网络");
            return;
        }
        NodelistBean nodelistBean = specialCheckPointListAdapter.getData().get(position);

        // A node in state "0" is locked until earlier lessons are finished.
        if (TextUtils.equals(nodelistBean.state, "0")) {
            MessageToast.showToast("先要学完前面课程噢~");
            return;
        }

        //特训营直播课处理
        if (nodelistBean.ailivestate == 1 && nodelistBean.startTime > 1) {
            // Estimated server time in ms: the device clock plus the offset stored in initData.
            long destTime = System.currentTimeMillis() + nodelistBean.timeOffset;
            // The node opens from 10 minutes before its start. Example: startTime 1,000 s is
            // 1,000,000 ms, minus 600,000 gives 400,000. An estimated 300,000 shows the "not
            // started" toast; at 400,000 or later the tap goes on.
            if (nodelistBean.startTime * 1000 - 10 * 60 * 1000 > destTime) {
                MessageToast.showToast("课程还未开始");
                return;
            }
        }

        // Reports the click with the lesson, the node id and the node type.
        LessonPageEvent.LessonNodeClick(mapLessonDetail, nodelistBean.id, nodelistBean.type);
        specialCheckPointListAdapter.setSelected(position);
        // The url opens only when the animations end: a 200 ms zoom, then the icon shake, then the
        // onAnimationEnd callback below.
        zoomAnim(view.findViewById(R.id.fl_content), view.findViewById(R.id.iv_item_icon), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                StudyCenterProtocol.protocolGoActivity(getActivity(), nodelistBean.url, 0);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    };

    /**
     * Only the back button is bound here; it finishes the host through the activity listener when
     * one is attached.
     */
    @OnClick({R2.id.tvTitleBack,})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tvTitleBack) {
            if (lessonActivityListener != null) {
                lessonActivityListener.finishActivity();
            }


        }
    }

    /**
     * Scales the view from its current scale to 1.1 over 200 ms. With a shakeView, listenerAdapter
     * goes on to shakeAnim and fires after the shake; without one it is attached to the zoom
     * itself. Either way, the caller's end callback runs after the last animation.
     */
    private void zoomAnim(View view, final View shakeView, AnimatorListenerAdapter listenerAdapter) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1.1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 1.1f);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animatorX).with(animatorY);
        if (shakeView != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shakeAnim(shakeView, listenerAdapter);
                }
            });
        } else {
            if (listenerAdapter != null) {
                set.addListener(listenerAdapter);
            }
        }
        set.start();
    }


    private void shakeAnim(View view, Animator.AnimatorListener listener) {
        // Moves the view up by shake_anim_height and back; repeatCount 1 plays this twice, and the
        // listener's end fires once, after both.
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(view, "translationY", 0, -shake_anim_height, 0);
        shakeAnim.setDuration(300);
        shakeAnim.setRepeatCount(1);
        if (listener != null) {
            shakeAnim.addListener(listener);
        }
        shakeAnim.start();
    }

    /**
     * Reads hidden-level data from the host activity's lesson info, not this fragment's field, and
     * does nothing if the listener, lesson info or hidden node is missing.
     */
    @OnClick(R2.id.ivHiddenLevels)
    public void onViewClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ivHiddenLevels) {
            MapLessonInfoBean mapLessonInfoBean = lessonActivityListener == null ? null : lessonActivityListener.getMapLessonInfo();
            if (mapLessonInfoBean == null) {
                return;
            }
            if (mapLessonInfoBean.lessoninfo != null) {
                if (mapLessonInfoBean.lessoninfo.hidenode != null) {
                    StudyCenterProtocol.protocolGoActivity(getContext(), mapLessonInfoBean.lessoninfo.hidenode.url, 0);
                }
            }
        }
    }

    /**
     * Called with the unpacked skin folder; the background image is the iv_bg.png file inside it.
     */
    @Override
    public void zipResDownSuccess(boolean isNeedLand, String filePath) {
        if (isNeedLand) {
            GlideUtils.loadImageView(getContext(), filePath + File.separator + "iv_bg.png", ivBg);
        }
    }

    /**
     * An empty url shows the button's error text, or a "no feature yet" default; otherwise the
     * click is logged with the button's title and the url opens.
     */
    private void jumpButtonOperation(LessonButtonBean lessonButtonBean) {
        String url = lessonButtonBean.url;
        if (TextUtils.isEmpty(url)) {
            MessageToast.showToast(TextUtils.isEmpty(lessonButtonBean.errortext) ? "暂无功能" : lessonButtonBean.errortext);
        } else {
            LessonPageEvent.lessonPageRightFunClick(mapLessonDetail, lessonButtonBean.title);
            StudyCenterProtocol.protocolGoActivity(getActivity(), url, 0);
        }
    }


    @Override
    public void updateLessonInfo(MapLessonInfoBean mapLessonInfo) {
        // A null argument clears mapLessonInfo but keeps the previous mapLessonDetail; initData
        // then returns early because mapLessonInfo is null.
        this.mapLessonInfo = mapLessonInfo;
        if (mapLessonInfo != null) {
            mapLessonDetail = this.mapLessonInfo.lessoninfo;
        }
        initData();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
