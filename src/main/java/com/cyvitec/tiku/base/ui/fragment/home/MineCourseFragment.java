/*
 * Shows one tab of the user's course list in a RecyclerView, loads its pages through the
 * presenter, and turns item taps into navigation, purchase prompts or analytics events. init wires
 * the adapter, the grid layout and the empty layout, and finds the enclosing HomeMineFragment. It
 * then reads the current grade and requests the first page. getDate sends tab "3" to getMineTrain
 * and every other tab to getMineCourse. The presenter answers through setMineCourse,
 * showEmptyView, onCampInfo, requestEnd and the load-more callbacks; mineCourseCamp and
 * emptyClickUrl, set by two of those, decide what the empty state shows and where its button
 * leads.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.adapter.main.MineCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.main.GuideInterface;
import com.cyvitec.tiku.base.ui.contract.main.MineCourseContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MineCourseFragmentPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recyclerview.OnLoadMoreListener;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.dialog.CommonCancelableDialog;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.StatusBarUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;
import com.cyvitec.tiku.lib.entity.mine.MineCourseCamp;
import com.cyvitec.tiku.lib.entity.mine.MineCourseEntity;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvHomePostCamp;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class MineCourseFragment extends BaseComRyFragment<MineCourseFragmentPresenter, MineCourseAdapter>
        implements MineCourseContract.View, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnLoadMoreListener {

    /**
     * Tab code read from the arguments; "3" switches loading to training camps, and "1", "2" and
     * "3" each get their own empty-state texts and images.
     */
    private String tab;
    /**
     * Grade copied from HomeMineFragment by initGrade; stays null when no such parent was found,
     * and getDate then sends "0" for training or "" for courses.
     */
    private HomeGradeEntity curGradeEntity;
    /**
     * Target of the empty-state button, chosen in requestEnd; while empty, the button opens
     * MainActivity with code 107 instead.
     */
    private String emptyClickUrl;
    /**
     * Set when the grade changes while the fragment is hidden, so onResume reloads; only
     * updateGrade clears it, so every resume reloads until updateGrade runs while visible.
     */
    private boolean isUpdate;
    /**
     * When non-null, the empty state shows its edition text with a join button, and requestEnd
     * prefers its durl over the response url.
     */
    private MineCourseCamp mineCourseCamp;
    private HomeMineFragment homeMineFragment;
    private String courseType;

    /**
     * bundleData reads these values back under the same "tab" and "course_type" keys, so instances
     * need to be created here.
     */
    public static MineCourseFragment newInstance(String tab, String type) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        args.putString("course_type", type);
        MineCourseFragment fragment = new MineCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine_course;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Reads getArguments() rather than the passed bundle, so the values stored by newInstance
        // are what is used.
        tab = getArguments().getString("tab");
        courseType = getArguments().getString("course_type");
    }

    @Override
    protected void init() {
        // The view is attached first because getDate at the end of init already calls the
        // presenter.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        boolean isTablet = DeviceUtil.isTablet(getActivity());
        //平板两列，手机单列
        final int spanCount = isTablet ? 2 : 1;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        mAdapter = new MineCourseAdapter(isTablet, tab);
        recyclerView.setAdapter(mAdapter);

        if (isTablet) {
            mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    // With two columns, view type 2 rows take one column each so they pair up side
                    // by side, while all other types span the full width.
                    return mAdapter.getItemViewType(i) == 2 ? 1 : 2;
                }
            });

            // The margin is 4dp, and type 2 matches the span lookup, so only the paired course
            // cells get column gutters.
            recyclerView.addItemDecoration(new MineCourseItemDecoration(DeviceUtil.dip2px(getActivity(), 4.0F), 2));
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        //设置空布局
        initEmptyLayout();

        // The grade owner may be the direct parent or one level higher; in the second case the
        // grandparent is cast to HomeMineFragment without a type check.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof HomeMineFragment) {
                homeMineFragment = (HomeMineFragment) parentFragment;
            } else {
                Fragment superFragment = parentFragment.getParentFragment();
                if (superFragment != null)
                    homeMineFragment = (HomeMineFragment) superFragment;
            }
        }
        // Tab and grade are set before getDate so the first request already carries both.
        presenter.setTab(tab);
        initGrade();
        getDate(true);
    }


    /**
     * Picks the request by tab; for example tab "3" with grade "5" calls getMineTrain(isRefresh,
     * "5"), and tab "1" with no grade calls getMineCourse(isRefresh, "", "0", "1", courseType).
     */
    private void getDate(boolean isRefresh) {
        if (TextUtils.equals(tab, "3")) {
            if (curGradeEntity != null) {
                presenter.getMineTrain(isRefresh, curGradeEntity.grade);
            } else {
                presenter.getMineTrain(isRefresh, "0");
            }
        } else {
            if (curGradeEntity != null) {
                presenter.getMineCourse(isRefresh, curGradeEntity.grade, "0", tab, courseType);
            } else {
                presenter.getMineCourse(isRefresh, "", "0", tab, courseType);
            }
        }
    }


    /**
     * Skips setup when the fragment has no context yet; both the error and the empty buttons retry
     * with a full refresh.
     */
    private void initEmptyLayout() {
        if (getContext() == null) {
            return;
        }
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyLayoutId(R.layout.common_view_empty);
        emptyQkLayout.setEmptyDrawable(R.drawable.unlock_round_drawable);
        emptyQkLayout.setEmptyHeight(DeviceUtil.dip2px(mContext, 400.0F));
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                getDate(true);
            }
        });
        emptyQkLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                getDate(true);
            }
        });
    }

    /**
     * Dispatches on itemType: 3 is ignored, 2 is a course, 1 is a training camp, and 4 opens the
     * item url and records a VIP-center click.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MineCourseEntity courseEntity = mAdapter.getData().get(position);
        if (courseEntity == null) {
            return;
        }
        if (courseEntity.itemType == 3) {
            return;
        }

        if (courseEntity.itemType == 2) {
            // Payment is needed only for a common-sense class that is not bought, not free, and
            // not covered by VIP; for example a VIP user on a VIP-free class opens it directly.
            boolean needPay = courseEntity.isCommonSenseClass() &&
                    !courseEntity.hasBought() &&
                    !courseEntity.isFree() &&
                    !(UserInfoCache.getInstance().isVip() && courseEntity.isVipFree());
            if (needPay) {
                showBuyDlg(view, courseEntity);
            } else {
                // Opens the url only when the task has lessons and the item is not pinned, or
                // pstate is nonzero, or a url exists; with ispin 1, pstate 0 and no url, the tap
                // does nothing.
                if (courseEntity.task != null && courseEntity.task.prototal > 0) {
                    if (courseEntity.ispin <= 0 ||
                            courseEntity.pstate != 0 ||
                            !TextUtils.isEmpty(courseEntity.url)) {
                        CyviTecProtocol.protocolGoActivity(getActivity(), courseEntity.url, 3, "");
                    }
                } else {
                    MessageToast.showToast("课程暂未开放");
                }

                //神策统计上报用户点击课程：语文、数学、英语
                TreeMap<String, String> treeMap = new TreeMap<>();
                if (TextUtils.equals("2", courseEntity.cid)) {
                    treeMap.put("course_subject", "数学");
                } else if (TextUtils.equals("1", courseEntity.cid)) {
                    treeMap.put("course_subject", "语文");
                } else if (TextUtils.equals("3", courseEntity.cid)) {
                    treeMap.put("course_subject", "英语");
                }
                if (treeMap.size() > 0) {
                    SensorsAPI.track("wode_mycourse", treeMap);
                }
            }

        } else if (courseEntity.itemType == 1) {
            TrainingItem trainObject = courseEntity.trainEntity;
            // Server time from the item, compared below with etime and stime, which are parsed
            // from strings as longs.
            long systime = trainObject.systime;

            // Taps on camps the user has not joined do nothing.
            if (trainObject.isJoinCamp()) {
                // After the end time, the class opens on tab 1, and EvHomePostCamp with the camp
                // id is posted on the bus.
                if (systime >= Long.parseLong(trainObject.etime)) {
                    //如果已经过了结束时间，点击直接进课堂
                    if (TextUtils.isEmpty(trainObject.durl)) {
                        return;
                    }
                    ARouter.getInstance().build("/clas/trainingclass")
                            .withString("classid", trainObject.id)
                            .withInt("selectTabNum", 1)
                            .navigation(getContext());
                    RxBus.getDefault().post(new EvHomePostCamp(trainObject.id));
                    //神策统计
                    SensorsAPI.track("FinishedClick");
                } else {
                    if (trainObject.isPin()) {
                        // An active pin opens its web page with pay source "16" and returns before
                        // the class page is opened.
                        if (trainObject.isPinStarting()) {
                            if (TextUtils.isEmpty(trainObject.durl)) {
                                return;
                            }
                            //拼团中
                            ARouter.getInstance().build("/comn/webview")
                                    .withString("url", QUtils.getWebViewUrl(trainObject.durl))
                                    .withString("source", QUtils.getPaySource("16"))
                                    .navigation();
                            return;
                        }
                    }
                    // Whether the class has started only changes the event name; both cases open
                    // the same class page.
                    if (Long.parseLong(trainObject.stime) <= systime) {
                        SensorsAPI.track("ToStudyClick");
                    } else {
                        //未开始上课，想要加入营期
                        SensorsAPI.track("EnterTrainingCampClick");
                    }
                    ARouter.getInstance().build("/clas/trainingclass")
                            .withString("classid", trainObject.id)
                            .withInt("selectTabNum", 1)
                            .navigation(getContext());
                }
            }
        } else if (courseEntity.itemType == 4) {
            CyviTecProtocol.protocolGoActivity(getActivity(), courseEntity.url, 3, "");
            //神策统计
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("click_source_page", "UserCenterPage");
            SensorsAPI.track("PayResultVipCenterClick", treeMap);
        }
    }

    /**
     * Confirming opens the item's buyurl; the clicked view's context is cast to Activity for the
     * protocol call.
     */
    private void showBuyDlg(View v, MineCourseEntity item) {
        new CommonCancelableDialog.Builder().with(v.getContext())
                .title(getString(R.string.dialog_title_hint))
                .message(getString(R.string.dialog_message_no_permission))
                .cancelText(getString(R.string.dialog_btn_give_up))
                .conformText(getString(R.string.dialog_btn_go_buy))
                .conformClickListener(view -> {
                    CyviTecProtocol.protocolGoActivity((Activity) v.getContext(), item.buyurl, 3, "");
                })
                .build()
                .show();
    }


    /**
     * A refresh replaces the list; otherwise the page is appended and the load-more footer is
     * released.
     */
    @Override
    public void setMineCourse(List<MineCourseEntity> list, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        // When the helper reports true for 1006, no guide position is recorded.
        if (oneSettingHelper.get370Guide(1006)) return;
        int position;
        // Records the index within this page, not within the whole adapter, of the first entry
        // with a teacher name; showGuidePostion stays unchanged when none has one.
        for (MineCourseEntity itemEntity : list) {
            if (!TextUtils.isEmpty(itemEntity.tname)) {
                position = list.indexOf(itemEntity);
                showGuidePostion = position;
                return;
            }
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        if (mAdapter != null) {
            // Clears old rows so the empty layout replaces any data from an earlier load.
            mAdapter.setNewData(new ArrayList<MineCourseEntity>());
            mAdapter.loadMoreComplete();
        }
        RoundTextView tvStudy = emptyQkLayout.getEmptyView().findViewById(R.id.tvStudy);
        // Camp info takes precedence in each tab; tab "3" without camp info hides the button, and
        // any other tab code leaves the text and button as they were.
        if (TextUtils.equals("2", tab)) {
            if (mineCourseCamp != null) {
                emptyQkLayout.setEmptyTipTxt(mineCourseCamp.edition);
                tvStudy.setText("立即加入");
                tvStudy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFBD31));
                emptyQkLayout.setEmptyDrawable(R.drawable.com_empty_recent_learning);
            } else {
                emptyQkLayout.setEmptyTipTxt("还没有体验过课程哦，\n现在去体验吧");
                tvStudy.setText("立即体验");
                emptyQkLayout.setEmptyDrawable(R.drawable.com_empty_recent_learning);
                tvStudy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_269aff));
            }
            tvStudy.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", tab)) {
            if (mineCourseCamp != null) {
                emptyQkLayout.setEmptyTipTxt(mineCourseCamp.edition);
                tvStudy.setText("立即加入");
                tvStudy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFBD31));
                emptyQkLayout.setEmptyDrawable(R.drawable.com_empty_already_buy);
            } else {
                emptyQkLayout.setEmptyTipTxt("还没有购买课程哦\n快去选课吧");
                tvStudy.setText("去选课");
                emptyQkLayout.setEmptyDrawable(R.drawable.com_empty_already_buy);
                tvStudy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_269aff));
            }
            tvStudy.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("3", tab)) {
            if (mineCourseCamp != null) {
                emptyQkLayout.setEmptyTipTxt(mineCourseCamp.edition);
                tvStudy.setText("立即加入");
                tvStudy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFBD31));
                emptyQkLayout.setEmptyDrawable(R.drawable.com_empty_already_buy);
                tvStudy.setVisibility(View.VISIBLE);
            } else {
                emptyQkLayout.setEmptyTipTxt("还没有加入训练营哦\n快去加入吧");
                tvStudy.setVisibility(View.GONE);
                emptyQkLayout.setEmptyDrawable(R.drawable.com_empty_already_buy);
                tvStudy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_269aff));
            }
        }
        // The listener is set for every tab and reads emptyClickUrl at click time, so a later
        // requestEnd still changes the target.
        tvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!TextUtils.isEmpty(emptyClickUrl)) {
                    SensorsAPI.track("wodeEmptyLearnNow");
                    if (emptyClickUrl.startsWith("qingke://")) {
                        Map<String, String> map = ValidateUtil.URLRequest(emptyClickUrl);
                        String act = map.get("act");
                        if (!TextUtils.isEmpty(act) && "h5".equals(act)) {
                            try {
                                String url = URLDecoder.decode(map.get("url"), "utf-8");
                                if (!TextUtils.isEmpty(url)) {
                                    toWebActivity(url);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CyviTecProtocol.protocolGoActivity(getActivity(), emptyClickUrl, 4, "");
                    } else {
                        // URLs without that scheme open in the web view as they are.
                        toWebActivity(emptyClickUrl);
                    }
                } else {
                    MainActivity.actionLaunch(getContext(), 107);
                }
            }
        });
    }


    /**
     * Opens the web view with an empty source, unlike the pin flow, which passes a pay source.
     */
    private void toWebActivity(String url) {
        ARouter.getInstance()
                .build("/comn/webview")
                .withString("url", QUtils.getWebViewUrl(url))
                .withObject("source", "")
                .navigation();
    }

    @Override
    public void updateGrade(HomeGradeEntity gradeEntity) {
        // The grade is re-read from the parent fragment; the reload runs now only if the fragment
        // is visible.
        initGrade();
        if (isVisible()) {
            isUpdate = false;
            getDate(true);
        } else {
            isUpdate = true;
        }
    }

    @Override
    public void payUpdate() {
        // Reloads at once, regardless of visibility, so the list reflects a completed purchase.
        initGrade();
        getDate(true);
    }

    @Override
    public void onCampInfo(MineCourseCamp mineCourseCamp) {
        this.mineCourseCamp = mineCourseCamp;
    }


    @Override
    public void onLoadMore() {
        // Requests the next page; setMineCourse appends it because isRefresh is false.
        getDate(false);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void loadMoreError() {
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void requestEnd(Result<MineCourseRes> res) {
        // Notified with (0, null) at the end of every request, whether or not it succeeded.
        if (mGuideCallback != null) {
            mGuideCallback.showGuide(0, null);
        }
        //在请求成功的前提下设置
        if (res != null && res.res != null) {
            // Camp durl wins over the response url; after a failed request the previous value is
            // kept.
            if (mineCourseCamp != null) {
                emptyClickUrl = mineCourseCamp.durl;
            } else {
                emptyClickUrl = res.res.url;
            }
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate) {
            initGrade();
            getDate(true);
        }
    }

    /**
     * Leaves curGradeEntity unchanged when no parent fragment was found.
     */
    private void initGrade() {
        if (homeMineFragment != null) {
            curGradeEntity = homeMineFragment.getCurGradeEntity();
        }
    }

    @Override
    public void showGuide() {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that come too fast after the previous one are dropped before any lookup.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        MineCourseEntity courseEntity = (MineCourseEntity) adapter.getItem(position);
        if (courseEntity == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvState) {
            // The pay button acts only on unbought items and only once a grade is known; it
            // records the goods id and name, then opens buyurl with pay source "0".
            if (courseEntity.isbuy != 1) {
                if (curGradeEntity == null) {
                    return;
                }
                //神策统计上报用户点击去支付
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("goods_id", courseEntity.id);
                treeMap.put("goods_name", courseEntity.title);
                SensorsAPI.track("wode_gopayClick", treeMap);

                CyviTecProtocol.protocolGoActivity(getActivity(), courseEntity.buyurl, 3, QUtils.getPaySource("0"));
            }
        } else if (id == R.id.tvTeacherName || id == R.id.ivAvatar) {
            //进入老师主页
            if (TextUtils.isEmpty(courseEntity.turl)) {
                return;
            }
            CyviTecProtocol.protocolGoActivity(getActivity(), courseEntity.turl, 3, "");
        }

    }

    private GuideInterface mGuideCallback;
    private boolean isShowGuide = true;
    /**
     * Page index of the first item with a teacher name, set by setMineCourse; -1 until one is
     * found.
     */
    private int showGuidePostion = -1;

    @Inject
    GuideOneSettingHelper oneSettingHelper;

    public void setGuideCallback(GuideInterface mGuideCallback) {
        this.mGuideCallback = mGuideCallback;
    }

    /**
     * Built from the rows at positions 0 and 1, needing both to be laid out, or null is returned;
     * for example status bar 24px, second row at y 300 with height 200, and 40dp as 120px give top
     * 156 and bottom 476, across the full screen width.
     */
    public RectF getFirstItemRect() {
        if (mAdapter.getItemCount() > 1) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight2(mContext);
            int[] location1 = new int[2];
            int[] location2 = new int[2];
            View view1 = getRootViewforPosition(0);
            View view2 = getRootViewforPosition(1);
            if (view1 != null && view2 != null) {
                view1.getLocationOnScreen(location1);
                view2.getLocationOnScreen(location2);
                int width = QUtils.getScreenW(mContext);
                int top = location2[1] - statusBarHeight - DeviceUtil.dip2px(mContext, 40.0F);
                int bottom = location2[1] + view2.getHeight() - statusBarHeight;
                return new RectF(0, top, width, bottom);
            }
        }
        return null;
    }

    private View getRootViewforPosition(int position) {
        // Only rows that currently have a view holder return a view, so positions scrolled off
        // screen give null.
        BaseViewHolder flexibleViewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);

        if (flexibleViewHolder != null) {
            return flexibleViewHolder.itemView;
        }

        return null;

    }


}
