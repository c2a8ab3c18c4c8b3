/*
 * Shows one page of a course map as a vertical list of class hours with a horizontal row of header
 * buttons above it. Arguments packed by getInstance are read back in bundleData, then init builds
 * both lists, and updateFragmentData can replace the data later. A tap on a lesson header either
 * opens an unlock dialog, starts study, or asks the presenter for that lesson's nodes. The
 * presenter answers through lessonNodeList, and refreshNodeList then attaches the nodes to the row
 * and selects it. Selection lives in two places, the presenter's select position and each row's
 * isSelected and isNeedExpand flags, and resetSelectBefore and setCureSelected keep them in step.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.DividerItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.sor.event.MapPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapFragmentComponent;
import com.garrora.qingke.sdkmod.com.ui.adapter.ComLongMapAdapter;
import com.garrora.qingke.sdkmod.com.ui.adapter.MapHeaderButtonItemAdapter;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLongMapFragContract;
import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapButtonItem;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapClassHour;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapCollectInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapCourseInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapLabel;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonItem;
import com.garrora.qingke.sdkmod.com.ui.fragment.com.ComCoinNotEnoFragment;
import com.garrora.qingke.sdkmod.com.ui.listener.MapFragConActListener;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLongMapFragPresenter;
import com.garrora.qingke.sdkmod.com.util.MapRecyclerScroll;
import com.garrora.qingke.sdkmod.com.util.StudyToastGroup;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapListInListItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Whole-row and child-view taps from the content adapter arrive here directly, while the header
 * buttons use the separate buttonItemClick field.
 */
public class ComLongMapFragment extends BaseQkFragment<ComLongMapFragPresenter> implements ComLongMapFragContract.View, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.recyclerViewButton)
    RecyclerView recyclerViewButton;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Created only in initContentRecyclerView, so it stays null when init returns early on missing
     * data, and later methods check for that.
     */
    ComLongMapAdapter mAdapter;
    MapCourseInfo courseInfo;
    int curPageIndex;
    int topEmptyHeight;
    MapCollectInfo mapCollectInfo;
    private MapHeaderButtonItemAdapter buttonAdapter;
    MapNodeLessonInfo mapNodeLessonInfo;
    /**
     * Adapter position of the class hour whose nodes were last delivered; refreshNodeList looks
     * the row up by this index.
     */
    int clickPosition;
    /**
     * Node lists grouped by label, in the presenter's insertion order; kept so that a deferred
     * refresh can apply them in onResume.
     */
    LinkedHashMap<MapLabel, List<MapNodeLessonItem>> nodeList;
    /**
     * Switches getTransFormedData to unit filtering and makes initContentData use unitId as the
     * selection key.
     */
    boolean isFlashCard;
    String unitId;
    /**
     * Set when node results arrive while not in portrait; onResume consumes it through
     * refreshLastPosition.
     */
    private boolean isNeedResumeRefresh;
    MapRecyclerScroll mapRecyclerScroll;
    //节点数据返回后再刷新列表内容
    private boolean nodeIsRefreshContent;

    /**
     * Set only when the host activity implements the interface and cleared in onDetach, so every
     * use checks it for null.
     */
    MapFragConActListener mapFragConActListener;

    /**
     * Handles taps on the nodes inside a lesson's expanded node list.
     */
    MapListInListItemClick mapListInListItemClick = new MapListInListItemClick() {
        @Override
        public void listInListItemClick(int position, int pos, MapNodeLessonItem mapNodeLessonItem) {
            // position is the outer row of the class hour; pos is the node's index, which is only
            // forwarded to the presenter.
            MapClassHour item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (mapNodeLessonItem == null) {
                return;
            }
            // An isonline value of "0" shows the lesson's onlinedate text and stops before any
            // event is sent.
            if (TextUtils.equals("0", item.isonline)) {
                MessageToast.showToast(item.onlinedate);
                return;
            }
            // Reported before the permission checks, so the event is sent even when the tap ends
            // in the unlock dialog.
            presenter.lessonNodeItemEvent(courseInfo, item, pos, mapNodeLessonItem);
            if (hasPower(item)) {
                // With power, a button node opens its url, or shows errortext or a fixed message
                // when the url is empty. A lesson node whose state is 0 gets a fixed message, and
                // any other node goes to study.
                if (mapNodeLessonItem.itemType == MapNodeLessonItem.TYPE_BUTTON) {
                    if (TextUtils.isEmpty(mapNodeLessonItem.url)) {
                        showToastMsg(TextUtils.isEmpty(mapNodeLessonItem.errortext) ? "\u5b66\u5b8c\u672c\u8bb2\u8bfe\u7a0b\u624d\u53ef\u4ee5\u67e5\u770b\u5662\uff01" : mapNodeLessonItem.errortext);
                    } else {
                        StudyCenterProtocol.protocolGoActivity(ComLongMapFragment.this.getActivity(), mapNodeLessonItem.url, 0);
                    }
                } else if (mapNodeLessonItem.itemType == MapNodeLessonItem.TYPE_LESSON && mapNodeLessonItem.state == 0) {
                    showToastMsg("\u8981\u5148\u5b66\u5b8c\u524d\u9762\u7684\u8bfe\u7a0b\u5662");
                } else {
                    // A type "90" lesson whose aiLiveState has a startime of 0 shows a toast
                    // instead of entering study.
                    if (TextUtils.equals(item.type, "90") && item.aiLiveState != null && item.aiLiveState.startime == 0) {
                        MessageToast.showToast("\u83b7\u53d6\u5f00\u64ad\u65f6\u95f4\u5931\u8d25");
                        return;
                    }
                    presenter.courseInNodeGoToStudy(getContext(), true, false, item, mapNodeLessonItem);
                }
                return;
            } else if (hasScoreLock(item)) {
                boolean isLiveOrVideoEnd = !(item.aiLiveState != null && item.aiLiveState.liveStatus < 5);
                if (!isLiveOrVideoEnd) {
                    powerShareOrBuyUnlDialog(item);
                } else {
                    MapNodeLessonItem toTarget = presenter.getEnStudyLessonItem(item);
                    if (toTarget == null) {
                        toTarget = mapNodeLessonItem;
                    }
                    presenter.courseInNodeToTarget(getContext(), hasPower(item), item, toTarget);
                }
            } else {
                powerShareOrBuyUnlDialog(item);
            }
        }

        @Override
        public void ItemLabelRightClick(LessonButtonBean bean) {
            StudyCenterProtocol.protocolGoActivity(mContext, bean.url, 0);
        }
    };

    /**
     * 判断是否有权限
     */
    private boolean hasPower(MapClassHour classHour) {
        // Writing the literal first makes a null field compare as false instead of throwing.
        return "1".equals(classHour.ispower) || "1".equals(classHour.isfree);
    }

    /**
     * 判断是否积分解锁
     */
    private boolean hasScoreLock(MapClassHour classHour) {
        // An audition value of 1 unlocks the lesson regardless of scores. Otherwise a positive
        // isscorelock needs userscores of at least lockscores; for example, lockscores 100 with
        // userscores 80 gives false, and with 120 gives true.
        if (classHour.audition == 1) {
            return true;
        }
        if (classHour.isscorelock > 0) {
            //积分已解锁
            return classHour.isscorelock > 0 && classHour.userscores >= classHour.lockscores;
        } else {
            return false;
        }
    }

    /**
     * The bundle keys must match the ones bundleData reads. isFlashCard is unboxed by putBoolean,
     * so it must not be null.
     */
    public static ComLongMapFragment getInstance(int pageIndex, int topEmptyHeight, MapCourseInfo courseInfo, MapCollectInfo mapCollectInfo, Boolean isFlashCard, String unitId) {
        ComLongMapFragment comLongMapFragment = new ComLongMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mapCollectInfo", mapCollectInfo);
        bundle.putInt("topEmptyHeight", topEmptyHeight);
        bundle.putParcelable("courseInfo", courseInfo);
        bundle.putInt("curPageIndex", pageIndex);
        bundle.putBoolean("isFlashCard", isFlashCard);
        bundle.putString("UNIT_ID", unitId);
        comLongMapFragment.setArguments(bundle);
        return comLongMapFragment;
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // If the activity does not implement the interface, the listener stays null and activity
        // callbacks are skipped.
        if (mActivity instanceof MapFragConActListener) {
            mapFragConActListener = (MapFragConActListener) mActivity;
        }
    }

    @Override
    public void initInjector() {
        DaggerMapFragmentComponent.builder().fragmentModule(new FragmentModule(this))
                .build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.qkcom_fragment_long_map;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Without arguments all fields keep their defaults, and init then returns early because
        // mapCollectInfo is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mapCollectInfo = bundle.getParcelable("mapCollectInfo");
            courseInfo = bundle.getParcelable("courseInfo");
            curPageIndex = bundle.getInt("curPageIndex");
            topEmptyHeight = bundle.getInt("topEmptyHeight");
            unitId = bundle.getString("UNIT_ID");
            isFlashCard = bundle.getBoolean("isFlashCard", false);
        }
    }

    @Override
    protected void init() {
        // The presenter is attached before the guard, so it has its view even when the data is
        // missing and no list gets built.
        presenter.attachView(this, this);
        if (mapCollectInfo == null || mapCollectInfo.classHours == null || courseInfo == null) {
            return;
        }
        // The content list must exist before MapRecyclerScroll is created below, because the
        // helper works on that RecyclerView.
        presenter.setMapFragConActListener(mapFragConActListener, curPageIndex);
        initContentRecyclerView();
        //button列表
        recyclerViewButton.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A horizontal divider drawable from the presenter spaces the header buttons.
        recyclerViewButton.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.HORIZONTAL
                , presenter.getEmptyDrawable(mContext, true, 14)));
        buttonAdapter = new MapHeaderButtonItemAdapter();
        buttonAdapter.setOnItemClickListener(buttonItemClick);
        recyclerViewButton.setAdapter(buttonAdapter);

        //recyclerView滑动处理
        mapRecyclerScroll = new MapRecyclerScroll(recyclerView, mapFragConActListener);
        mapRecyclerScroll.initScrollListener();
        // Top buttons and app bar height are set before the content list is filled.
        refreshTopButtonData();
        initContentData();
    }

    private void initContentRecyclerView() {
        mAdapter = new ComLongMapAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setMapListInListItemClick(mapListInListItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL
                , presenter.getEmptyDrawable(mContext, false, 11)));
        // Zero durations and disabled change animations make notifyItemChanged redraw expand and
        // select changes at once, without a crossfade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            animator.setSupportsChangeAnimations(false);
        }
        mAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Overwrites the page fields and refreshes both lists; isFlashCard and unitId keep their
     * original values.
     */
    public void updateFragmentData(int pageIndex, int topEmptyHeight, MapCourseInfo courseInfo, MapCollectInfo mapCollectInfo) {
        this.curPageIndex = pageIndex;
        this.courseInfo = courseInfo;
        this.mapCollectInfo = mapCollectInfo;
        this.topEmptyHeight = topEmptyHeight;
        refreshTopButtonData();
        refreshContentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLastPosition();
    }

    /**
     * Does something only when lessonNodeList deferred its refresh and the content list exists.
     */
    private void refreshLastPosition() {
        if (!isNeedResumeRefresh || mAdapter == null) {
            return;
        }
        refreshNodeList();
        isNeedResumeRefresh = false;
    }

    private void initContentData() {
        if (mAdapter == null || mapCollectInfo == null || courseInfo == null) {
            return;
        }
        // The last learned lesson id is set before setNewData so that the first bind can mark it.
        mAdapter.setLastlearnlesson(mapCollectInfo.lastLessonId);
        mAdapter.setNewData(getTransFormedData());
        // A flash card page with a unit id selects by that unit; otherwise the saved
        // selectedLastLessonId is used.
        if (isFlashCard && !TextUtils.isEmpty(unitId)) {
            presenter.initLessonDetailList(unitId, getTransFormedData());
        } else {
            presenter.initLessonDetailList(mapCollectInfo.selectedLastLessonId, getTransFormedData());
        }
        // The countdown flags come from the same collect info, so timers start against the new
        // rows.
        mAdapter.startCountDown(mapCollectInfo.isStarWariorDown, mapCollectInfo.isStartLiveDown);
    }

    private void refreshContentData() {
        if (mAdapter == null || mapCollectInfo == null || courseInfo == null) {
            return;
        }
        mAdapter.setLastlearnlesson(mapCollectInfo.lastLessonId);
        // A return of -1 means no node load is pending, so the list is set now. Any other value
        // means lessonNodeList will follow, and nodeIsRefreshContent makes refreshNodeList set the
        // list at that point. Here the raw classHours are passed, not the transformed list.
        if (presenter.initLessonDetailList(mapCollectInfo.selectedLastLessonId, mapCollectInfo.classHours) == -1) {
            mAdapter.setNewData(getTransFormedData());
            mAdapter.startCountDown(mapCollectInfo.isStarWariorDown, mapCollectInfo.isStartLiveDown);
        } else {
            nodeIsRefreshContent = true;
        }
    }


    private void refreshTopButtonData() {
        // The app bar height is set whenever the view and presenter exist, even if the button list
        // below is skipped.
        if (appBarLayout != null && presenter != null) {
            presenter.setAppBarLayoutHeight(mapCollectInfo, mContext, appBarLayout);
        }
        if (buttonAdapter == null || mapCollectInfo.topButtonList == null) {
            return;
        }
        buttonAdapter.setNewData(mapCollectInfo.topButtonList);
    }

    /**
     * Header button tap: the analytics event is sent only when courseInfo exists, but navigation
     * to the item url still happens.
     */
    BaseQuickAdapter.OnItemClickListener buttonItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapButtonItem item = (MapButtonItem) adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (courseInfo != null) {
                MapPageEvent.newMapTopButtonCLick(item.cluster, courseInfo.id, item.title, courseInfo.grade, courseInfo.book);
            }
            StudyCenterProtocol.protocolGoActivity(view.getContext(), item.url, 0);
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MapClassHour classHour = (MapClassHour) adapter.getItem(position);
        if (classHour == null) {
            return;
        }
        //单元点击
        if (classHour.getItemType() == 3) {
            itemUnitClick(position, classHour);
        }
    }

    public void tabSelectedSwitch() {
        if (mapFragConActListener == null) {
            return;
        }
        // Sends the index of the unit currently in view, as the presenter computes it from the
        // list, to the activity's right-side unit list.
        int curUnitPosition = presenter.getCurUnitIndex(recyclerView);
        mapFragConActListener.setActivityRightUnitList(curUnitPosition, mapCollectInfo.rightUnits);
    }


    @Override
    public void powerShareOrBuyUnlDialog(MapClassHour classHour) {
        if (getActivity() == null) {
            return;
        }
        // Adds the coin-not-enough fragment into the mapContent container; its listener removes it
        // whatever isDissmiss holds.
        ComCoinNotEnoFragment.addFragmentToActivity((AppCompatActivity) getActivity(), R.id.mapContent, classHour.packetid, classHour.id, false)
                .setCoinNotEnoListener(isDissmiss -> {
                    ComCoinNotEnoFragment.removeFragmentToActivity((AppCompatActivity) getActivity());
                });
    }

    @Override
    public void goNextNodePage(String labelId) {
        presenter.goToNextNodePage(mContext, labelId);
    }

    @Override
    public void noExpandSelectItem(int position, MapClassHour classHour) {
        // Selects and scrolls without notifying the row, for callers that redraw it themselves.
        setCureSelected(false, position, classHour);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MapClassHour classHour = (MapClassHour) adapter.getItem(position);
        if (classHour == null) {
            return;
        }
        //点击了课程
        if (view.getId() == R.id.mapExpandHeaderLayout) {
            itemClassHourClick(position, classHour);
        }
    }

    private void itemClassHourClick(int position, MapClassHour classHour) {
        // Order matters: offline check, then the click event, then warrior courses (type "50")
        // that the presenter may fully handle, then the open-lesson branch.
        if (TextUtils.equals("0", classHour.isonline)) {
            MessageToast.showToast(classHour.onlinedate);
            return;
        }
        presenter.sendLessonClickEvent(courseInfo, classHour.id, classHour.unitId, classHour.type);
        if (TextUtils.equals(classHour.courseType, "50") && presenter.processWarriorItem(mContext, hasPower(classHour), hasScoreLock(classHour), classHour)) {
            return;
        }

        // When isopenlesson is 0 the lesson has no node view. It opens the unlock dialog, or goes
        // straight to study with a null node.
        if (classHour.isopenlesson == 0) {
            //课程未解锁，弹出解锁对话框
            if (!hasPower(classHour) && !hasScoreLock(classHour)) {
                powerShareOrBuyUnlDialog(classHour);
            } else {
                //进入学习
                presenter.courseInNodeGoToStudy(getContext(), hasPower(classHour), hasScoreLock(classHour), classHour, null);
            }
            return;
        } else {
            //是否是选中时的状态
            //获取课程节点，刷新界面
            if (classHour.nodeList == null) {
                presenter.getClassHourDetail(true, true, position, classHour);
            } else if (classHour.isSelected) {
                //切换展开状态
                classHour.isNeedExpand = !classHour.isNeedExpand;
                mAdapter.notifyItemChanged(position);
            } else {
                //变为选中状态，重置之前的选中项
                resetSelectBefore();
                setCureSelected(true, position, classHour);
            }
        }
    }

    /**
     * Inflated once and reused by each warrior cooling toast.
     */
    View warrirToastView;

    @Override
    public void showWarriorCoolingToast(long timeLimit) {
        if (warrirToastView == null) {
            warrirToastView = LayoutInflater.from(getContext()).inflate(R.layout.qkcom_toast_math_warrior_timer_count, null);
        }
        // Anything under one minute shows "01"; longer limits show DateUtils.getMinute of the
        // millisecond value. For example, 30000 gives "01".
        String countTime = timeLimit < 60 * 1000 ? "01" : DateUtils.getMinute(timeLimit) + "";
        ((TextView) warrirToastView.findViewById(R.id.tvCountTime)).setText(String.format("%s\u5206\u949f", countTime));
        StudyToastGroup.getToastInstance().showToastView(warrirToastView);
    }

    //重置之前选中的课时
    private void resetSelectBefore() {
        // The presenter's select position can be -1 or out of range after the data shrinks; both
        // are ignored so that no wrong row is cleared.
        if (presenter.getSelectPosition() < 0) {
            return;
        }
        if (presenter.getSelectPosition() >= mAdapter.getData().size()) {
            return;
        }
        MapClassHour classHour = mAdapter.getItem(presenter.getSelectPosition());
        if (classHour == null) {
            return;
        }
        // Clearing all three flags collapses the old row when it is redrawn.
        classHour.isSelected = false;
        classHour.isNeedExpand = classHour.isExecAnim = false;
        mAdapter.notifyItemChanged(presenter.getSelectPosition());
    }

    //设置当前选中的课时
    private void setCureSelected(boolean isChangeView, int position, MapClassHour classHour) {
        new Exception().printStackTrace();
        // The presenter records the selection first; isCurExpandItem reads it when it decides the
        // expand state below.
        presenter.setSelectItem(position, classHour.id, classHour);
        if (mapFragConActListener != null) {
            // A page without a label reports "0" as its label id.
            String labelId = mapCollectInfo.mapLabel == null ? "0" : mapCollectInfo.mapLabel.id;
            mapFragConActListener.setCurLastLesson(labelId, classHour.id);
        }
        classHour.isSelected = true;
        classHour.isExecAnim = classHour.isNeedExpand = presenter.isCurExpandItem(classHour);
        if (isChangeView) {
            mAdapter.notifyItemChanged(position);
        }
        //偏上
        if (position > 0) {
            MapClassHour prePost = mAdapter.getItem(position - 1);
            if (prePost != null && prePost.itemType == 1) {
                position = position - 1;
            }
        }
        mapRecyclerScroll.moveToPosition(mapRecyclerScroll.getPrePostion(position), true, mapRecyclerScroll.scrollOffset);
    }

    //根据单元列表定位对应的单元
    public void locationUnitPosition(int position) {
        // Delegates to the scroll helper with the current adapter rows, so the unit index is
        // resolved against what is displayed.
        mapRecyclerScroll.locationUnitPosition(mAdapter.getData(), position);
    }

    private void itemUnitClick(int position, MapClassHour classHour) {
        // A rewardinfo.state of 0 shows the locked-box message with the unit title; otherwise the
        // state is passed to openUnitBox as a flag that is true only when it equals 1.
        if (classHour.rewardinfo.state == 0) {
            String unitTip = String.format(getContext().getString(R.string.qkcom_map_unit_box_msg), classHour.title);
            MessageToast.showToast(unitTip);
            return;
        }
        if (courseInfo != null) {
            MapPageEvent.mapBoxItemClick(courseInfo, String.valueOf(classHour.unitId));
        }
        presenter.openUnitBox(position, classHour.rewardinfo.state == 1, courseInfo.getPackId(), classHour.id);
    }

    @Override
    public void lessonNodeList(int position, MapNodeLessonInfo mapNodeLessonInfo, LinkedHashMap<MapLabel, List<MapNodeLessonItem>> nodeList) {
        // Results are stored in fields so that refreshNodeList can apply them either now or later
        // in onResume.
        clickPosition = position;
        this.mapNodeLessonInfo = mapNodeLessonInfo;
        this.nodeList = nodeList;
        // Only portrait applies the nodes immediately; other orientations wait for the next
        // onResume.
        boolean isPor = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPor) {
            isNeedResumeRefresh = false;
            refreshNodeList();
        } else {
            isNeedResumeRefresh = true;
        }
    }

    private void refreshNodeList() {
        // Runs before the presenter's select position is replaced, so the previously selected row
        // is cleared first.
        resetSelectBefore();
        MapClassHour item;
        // After refreshContentData the adapter still holds old rows, so the item is taken from
        // mapCollectInfo.classHours and the whole list is reset afterwards. Otherwise the item
        // comes from the adapter and only that row is redrawn.
        if (nodeIsRefreshContent) {
            if (mapCollectInfo == null || mapCollectInfo.classHours == null || clickPosition >= mapCollectInfo.classHours.size()) {
                return;
            }
            item = mapCollectInfo.classHours.get(clickPosition);
        } else {
            if (clickPosition >= mAdapter.getData().size()) {
                return;
            }
            item = mAdapter.getData().get(clickPosition);
        }
        item.mapNodeLessonInfo = mapNodeLessonInfo;
        item.nodeList = nodeList;
        if (nodeIsRefreshContent) {
            nodeIsRefreshContent = false;
            // The selection is applied without a notify, because the following setNewData rebinds
            // every row.
            setCureSelected(false, clickPosition, item);
            mAdapter.setNewData(getTransFormedData());
            mAdapter.startCountDown(mapCollectInfo.isStarWariorDown, mapCollectInfo.isStartLiveDown);
        } else {
            setCureSelected(true, clickPosition, item);
        }
    }

    //获取数据
    public List<MapClassHour> getTransFormedData() {
        // Without flash card mode, returns a new list holding the same classHours objects.
        List<MapClassHour> classHours = new ArrayList<>();
        if (mapCollectInfo != null && mapCollectInfo.classHours != null) {
            if (isFlashCard) {
                Map<String, Boolean> unitIds = new HashMap<>();
                for (MapClassHour classHour : mapCollectInfo.classHours) {
                    // Rows of itemType 1 or 5 act as unit headers and are always kept. Rows of
                    // type 2 or 3 are kept only if the most recent header for their unitId was
                    // open, and other types are dropped.
                    if (classHour.itemType != 1 && classHour.itemType != 5) {
                        if (classHour.itemType == 2) {
                            // Rows that come before any header of their unit are dropped, because
                            // containsKey is false for them.
                            boolean isAdded = unitIds.containsKey(classHour.unitId) && unitIds.get(classHour.unitId);
                            if (isAdded) {
                                classHours.add(classHour);
                            }
                        } else if (classHour.itemType == 3) {
                            boolean isAdded = unitIds.containsKey(classHour.unitId) && unitIds.get(classHour.unitId);
                            if (isAdded) {
                                classHours.add(classHour);
                            }
                        }
                    } else {
                        // A header whose cardUnityPower is not "1" is rewritten in place to
                        // itemType 5. For example, an open header for unit A keeps its type-2
                        // rows, while a locked header for B becomes type 5 and its rows are
                        // dropped.
                        boolean isOpened = "1".equals(classHour.cardUnityPower);
                        unitIds.put(classHour.unitId, isOpened);
                        if (!isOpened) {
                            classHour.itemType = 5;
                        }
                        // The header of the requested unit takes unitId as its id, so selection by
                        // unitId in initContentData can find it.
                        if (TextUtils.equals(classHour.unitId, unitId)) {
                            classHour.id = unitId;
                        }
                        classHours.add(classHour);
                    }
                }
            } else {
                classHours.addAll(mapCollectInfo.classHours);
            }
        }
        return classHours;
    }


    @Override
    public void onDetach() {
        // Timers and scroll listeners are released before super.onDetach.
        if (mAdapter != null) {
            mAdapter.cancelCountDown();
        }
        if (mapRecyclerScroll != null) {
            mapRecyclerScroll.onDestory();
        }
        mapFragConActListener = null;
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        super.onDetach();
    }

    @Override
    public void unitBoxDetail(int position, boolean isFromNet, RewardRes rewardRes) {
        // A box opened from the network is marked state 2 and redrawn before the credits fragment
        // is shown.
        if (isFromNet) {
            MapClassHour unitClask = mAdapter.getItem(position);
            if (unitClask != null) {
                unitClask.rewardinfo.state = 2;
            }
            mAdapter.notifyItemChanged(position);
        }
        //积分
        ComStudyRewardCreditsFragment.addFragmentToActivity(getActivity(), R.id.mapContent, rewardRes).setStudyRewardListener(new ComStudyRewardCreditsFragment.StudyRewardListener() {
            @Override
            public void onButtonClick(int type) {
                close();
                // Button type 1 with prop details opens an in-app protocol address built from the
                // cached user's uid and uname.
                if (type == 1 && rewardRes.reward.propdetail != null) {
                    User user = UserInfoCache.getInstance().getUser();
                    String getThing;
                    getThing = "qingke://?act=my_town" + "&id=" + user.uid + "&uname=" + user.uname;
                    StudyCenterProtocol.protocolGoActivity(getContext(), getThing, 0);
                }
            }

            @Override
            public void close() {

            }
        });
    }

    //定位到最后学习到的课程
    public void locationLastStudyCourse() {
        // Scans the adapter rows for the first id equal to lastLessonId, then selects and scrolls
        // to it; nothing happens if there is no match.
        if (mAdapter == null || mapCollectInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(mapCollectInfo.lastLessonId)) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MapClassHour classHour = mAdapter.getData().get(i);
            if (TextUtils.equals(mapCollectInfo.lastLessonId, classHour.id)) {
                resetSelectBefore();
                setCureSelected(true, i, classHour);
                return;
            }
        }
    }

}
