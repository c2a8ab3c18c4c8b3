/*
 * Shows the flash-card section's list of courses, training classes and link items for one tab, on
 * a one-column grid on phones and a two-column grid on tablets. init builds the grid, adapter and
 * empty layout, finds the enclosing FlashCardFragment to read the current grade, and starts the
 * first load through the presenter. The presenter answers through setMineCourse, showEmptyView,
 * onCampInfo, requestEnd and the load-more callbacks. Taps are routed by item type to purchase
 * dialogs, card screens, class pages or web views. Grade changes reload at once when visible, or
 * on the next resume otherwise.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.MineCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.main.GuideInterface;
import com.cyvitec.tiku.base.ui.contract.main.MineCourseContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.fragment.home.MineCourseItemDecoration;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardCourseFragmentPresenter;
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
import com.cyvitec.tiku.core.util.com.PandaSpanUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class FlashCardCourseFragment extends BaseComRyFragment<FlashCardCourseFragmentPresenter, MineCourseAdapter>
        implements MineCourseContract.View,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnLoadMoreListener {

    /**
     * Used only to check whether guide 1006 has already been shown.
     */
    @Inject
    GuideOneSettingHelper oneSettingHelper;

    /**
     * Copied from the parent FlashCardFragment by initGrade; null means no grade is known yet.
     */
    private HomeGradeEntity curGradeEntity;
    /**
     * Set when a grade change arrives while hidden, so that onResume does the reload.
     */
    private boolean isUpdate;
    /**
     * Tab "3" switches loading to training data; every other value loads courses.
     */
    private String tab;
    private String courseType;
    private MineCourseCamp mineCourseCamp;//训练营内容
    private String emptyClickUrl;
    private GuideInterface mGuideCallback;
    private FlashCardFragment flashCardFragment;
    //需要展示引导的item
    private boolean isShowGuide = true;
    /**
     * Index, within the list last passed to setMineCourse, of the first entity with a teacher
     * name; -1 until one is found.
     */
    private int showGuidePostion = -1;

    /**
     * bundleData reads these keys back from the arguments, so instances must be built here for
     * those arguments to exist.
     */
    public static FlashCardCourseFragment newInstance(String tab, String courseType) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        bundle.putString("course_type", courseType);
        FlashCardCourseFragment fragment = new FlashCardCourseFragment();
        fragment.setArguments(bundle);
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
        // Reads getArguments() rather than the bundle parameter, so a fragment created without
        // newInstance fails here with a NullPointerException.
        tab = getArguments().getString("tab");
        courseType = getArguments().getString("course_type");
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        boolean tablet = DeviceUtil.isTablet(getActivity());
        // Tablets get two columns and phones one; the adapter is also told whether it is on a
        // tablet.
        int spanCount = 1;
        if (tablet) spanCount = 2;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        mAdapter = new MineCourseAdapter(tablet, tab);
        recyclerView.setAdapter(mAdapter);
        if (tablet) {
            mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    // With two spans, view type 2 takes one span so two such cards share a row;
                    // every other type takes both spans, so a type-1 item fills its row.
                    if (((MineCourseAdapter) mAdapter).getItemViewType(i) == 2) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
            // Spacing of 4dp between items in a two-column layout; only added on tablets.
            recyclerView.addItemDecoration(new MineCourseItemDecoration(DeviceUtil.dip2px(getActivity(), 4), 2));
        }

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        initEmptyLayout();
        // The grade source is the direct parent if it is a FlashCardFragment; otherwise the
        // grandparent is cast to FlashCardFragment without a type check.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof FlashCardFragment) {
                flashCardFragment = (FlashCardFragment) parentFragment;
            } else {
                Fragment parentFragment1 = parentFragment.getParentFragment();
                if (parentFragment1 != null) {
                    flashCardFragment = (FlashCardFragment) parentFragment1;
                }
            }
        }

        // The tab must reach the presenter and the grade must be read before the first load,
        // because getDate reads curGradeEntity.
        presenter.setTab(tab);
        initGrade();
        getDate(true);
    }

    /**
     * Tab "3" asks for training data with the grade, or "0" when none is known. Other tabs ask for
     * courses with the grade, or "" when none is known, plus "0", the tab and the course type.
     * isRefresh false requests the next page.
     */
    private void getDate(boolean isRefresh) {
        if (TextUtils.equals(tab, "3")) {
            if (curGradeEntity != null)
                presenter.getMineTrain(isRefresh, curGradeEntity.grade);
            else
                presenter.getMineTrain(isRefresh, "0");
        } else {
            if (curGradeEntity != null)
                presenter.getMineCourse(isRefresh, curGradeEntity.grade, "0", tab, courseType);
            else
                presenter.getMineCourse(isRefresh, "", "0", tab, courseType);
        }
    }


    private void initEmptyLayout() {
        // A detached fragment has no context, so no empty layout is built.
        if (getContext() == null)
            return;
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyLayoutId(R.layout.panda_flash_card_empty);
        emptyQkLayout.setTipTxtFont(0);
        emptyQkLayout.setEmptyDrawable(R.drawable.unlock_round_drawable);
        emptyQkLayout.setEmptyHeight(DeviceUtil.dip2px(mContext, 400));
        // The error button and the empty button both run a full refresh.
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate(true);
            }
        });

        emptyQkLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate(true);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 3 items are ignored, type 2 are courses, type 1 are training classes, and type 4
        // are links opened through the protocol helper.
        MineCourseEntity item = ((MineCourseAdapter) mAdapter).getData().get(position);
        if (item == null) return;
        if (item.itemType == 3) {
            return;
        } else if (item.itemType == 2) {//课程
            // A course needs buying when it is a common-sense class that is not bought and not
            // free, unless the user is VIP and the course is VIP-free. For example, a VIP user on
            // a VIP-free course gets false and goes on to open it.
            boolean isPriceCourse = item.isCommonSenseClass() && !item.hasBought() && !item.isFree() && !(UserInfoCache.getInstance().isVip() && item.isVipFree());
            if (isPriceCourse) {//是常识课，没有购买，vip也无权限，跳转购买页
                showBuyDlg(view, item);
                return;
            }
            // The card screen opens only if prototal is above zero and at least one holds: the
            // item is not a pin (ispin <= 0), pstate is nonzero, or url is set. When there are no
            // tasks, a toast is shown instead.
            if (item.task != null && item.task.prototal > 0) {
                if (item.ispin <= 0 || item.pstate != 0 || !TextUtils.isEmpty(item.url))
                    CyviTecProtocol.protocolGoCardActivity(getActivity(), item.url, 3, "");
            } else {
                MessageToast.showToast("课程暂未开放");
            }
            // Subject tracking runs whichever way the open went; cid "1", "2" and "3" map to a
            // subject label, and any other cid sends no event.
            TreeMap<String, String> treeMap = new TreeMap<>();
            if (TextUtils.equals("2", item.cid)) {
                treeMap.put("course_subject", "数学");
            } else if (TextUtils.equals("1", item.cid)) {
                treeMap.put("course_subject", "语文");
            } else if (TextUtils.equals("3", item.cid)) {
                treeMap.put("course_subject", "英语");
            }
            if (treeMap.size() > 0)
                SensorsAPI.track("wode_mycourse", treeMap);

        } else if (item.itemType == 1) {//班级

            TrainingItem trainEntity = item.trainEntity;
            long systime = trainEntity.systime;

            // Only joined camps respond. The times are parsed from strings: with stime 100,
            // systime 150 and etime 200 the camp has neither ended nor not started, so
            // ToStudyClick is tracked and the class page opens on tab 1.
            if (trainEntity.isJoinCamp()) {
                // Once the end time is reached, the class page opens only when durl is set, and an
                // EvHomePostCamp carrying the class id is posted on the RxBus.
                if (systime >= Long.parseLong(trainEntity.etime)) {
                    if (TextUtils.isEmpty(trainEntity.durl))
                        return;
                    ARouter.getInstance().build("/clas/trainingclass")
                            .withString("classid", trainEntity.id).withInt("selectTabNum", 1).
                            navigation(getContext());
                    RxBus.getDefault().post(new EvHomePostCamp(trainEntity.id));
                    SensorsAPI.track("FinishedClick");

                } else {

                    // A pin group that is in progress and has a durl opens the web view with pay
                    // source "16" instead of the class page.
                    if (trainEntity.isPin() && trainEntity.isPinStarting()) {
                        if (TextUtils.isEmpty(trainEntity.durl))
                            return;
                        ARouter.getInstance().build("/comn/webview")
                                .withString("url", QUtils.getWebViewUrl(trainEntity.durl)).withString("source", QUtils.getPaySource("16"))
                                .navigation();
                    } else {
                        if (Long.parseLong(trainEntity.stime) <= systime) {
                            SensorsAPI.track("ToStudyClick");
                        } else {
                            SensorsAPI.track("EnterTrainingCampClick");
                        }
                        ARouter.getInstance().build("/clas/trainingclass")
                                .withString("classid", trainEntity.id).withInt("selectTabNum", 1).
                                navigation(getContext());
                    }

                }
            }
        } else if (item.itemType == 4) {
            CyviTecProtocol.protocolGoActivity(getActivity(), item.url, 3, "");

            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("click_source_page", "UserCenterPage");
            SensorsAPI.track("PayResultVipCenterClick", treeMap);
        }
    }

    private void showBuyDlg(View view, MineCourseEntity item) {
        // Confirming opens item.buyurl, using the clicked view's context cast to Activity.
        new CommonCancelableDialog.Builder()
                .with(view.getContext())
                .title(getString(R.string.dialog_title_hint))
                .message(getString(R.string.dialog_message_no_permission))
                .cancelText(getString(R.string.dialog_btn_give_up))
                .conformText(getString(R.string.dialog_btn_go_buy))
                .conformClickListener(v -> CyviTecProtocol.protocolGoActivity((Activity) view.getContext(), item.buyurl, 3, ""))
                .build()
                .show();
    }


    @Override
    public void setMineCourse(List<MineCourseEntity> list, boolean isRefresh) {
        // A refresh replaces the adapter data; otherwise the page is appended and the load-more
        // state is closed.
        if (isRefresh) {
            ((MineCourseAdapter) mAdapter).setNewData(list);
        } else {
            ((MineCourseAdapter) mAdapter).addData(list);
            mAdapter.loadMoreComplete();
        }
        //引导未展示过时，记录第一个带老师名的item位置
        boolean isShow = oneSettingHelper.get370Guide(1006);
        if (!isShow) {
            for (MineCourseEntity entity : list) {
                if (!TextUtils.isEmpty(entity.tname)) {
                    showGuidePostion = list.indexOf(entity);
                    break;
                }
            }
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Clears stale rows and closes load-more so that the empty view is shown.
        if (mAdapter != null) {
            ((MineCourseAdapter) mAdapter).setNewData(new ArrayList<>());
            mAdapter.loadMoreComplete();
        }
        RoundTextView tvEmpty = (RoundTextView) emptyQkLayout.getEmptyView().findViewById(R.id.tvStudy);
        PandaSpanUtil pandaSpanUtil = new PandaSpanUtil();
        // Builds a two-colour tip split over two lines, hides the tvStudy button and replaces the
        // drawable set in initEmptyLayout.
        pandaSpanUtil.appendData("暂无闪卡内容，点击右上角", "#666666");
        pandaSpanUtil.appendData("扫描闪卡二维码", "#FF8C2C");
        pandaSpanUtil.appendData("\n", "#000000");
        pandaSpanUtil.appendData("解锁新内容吧!", "#666666");
        emptyQkLayout.setEmptyTipTxt(pandaSpanUtil.getData());
        tvEmpty.setVisibility(View.GONE);
        emptyQkLayout.setEmptyDrawable(R.drawable.dp_flash_card_empty);
    }
    private void toWebActivity(String url) {
        // Wraps the url with QUtils.getWebViewUrl and passes an empty source.
        ARouter.getInstance().build("/comn/webview")
                .withString("url", QUtils.getWebViewUrl(url)).withObject("source", "").navigation();
    }

    @Override
    public void updateGrade(HomeGradeEntity entity) {
        // The entity argument is not read; the grade is read again from the parent fragment
        // instead.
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
        initGrade();
        getDate(true);
    }

    @Override
    public void onCampInfo(MineCourseCamp bean) {
        mineCourseCamp = bean;
    }

    @Override
    public void loadMoreError() {
        if (mAdapter != null) mAdapter.loadMoreFail();
    }

    @Override
    public void loadMoreEnd() {
        if (mAdapter != null) mAdapter.loadMoreEnd();
    }

    @Override
    public void requestEnd(Result<MineCourseRes> result) {
        // The guide callback fires before the null check, so it runs even for an empty or failed
        // result.
        if (mGuideCallback != null)
            mGuideCallback.showGuide(0, null);
        if (result == null || result.res == null) return;
        // emptyClickUrl prefers the camp's durl from onCampInfo, then falls back to res.url.
        if (mineCourseCamp != null)
            emptyClickUrl = mineCourseCamp.durl;
        else
            emptyClickUrl = result.res.url;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // isUpdate is not cleared here, so every resume reloads until updateGrade next runs while
        // the fragment is visible.
        if (isUpdate) {
            initGrade();
            getDate(true);
        }
    }

    private void initGrade() {
        if (flashCardFragment != null)
            curGradeEntity = flashCardFragment.getCurGradeEntity();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // ClickUtil drops rapid repeat taps.
        if (ClickUtil.isFastDoubleClick()) return;
        MineCourseEntity item = (MineCourseEntity) adapter.getItem(position);
        if (item == null) return;
        int id = view.getId();
        if (id == R.id.tvState) {//需要购买状态
            // Acts only when isbuy is not 1 and a grade is known. It tracks the goods id and
            // title, then opens buyurl with pay source "0".
            if (item.isbuy != 1) {
                if (curGradeEntity == null)
                    return;
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("goods_id", item.id);
                treeMap.put("goods_name", item.title);
                SensorsAPI.track("wode_gopayClick", treeMap);
                CyviTecProtocol.protocolGoActivity(getActivity(), item.buyurl, 3, QUtils.getPaySource("0"));
            }
        } else if (id == R.id.tvTeacherName || id == R.id.ivAvatar) {
            // Tapping the teacher name or avatar opens turl, and does nothing when turl is empty.
            if (TextUtils.isEmpty(item.turl)) return;
            CyviTecProtocol.protocolGoActivity(getActivity(), item.turl, 3, "");
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore() {
        // Loads the next page; the results come back through the append path of setMineCourse.
        getDate(false);
    }

    public void setGuideCallback(GuideInterface callback) {
        // The callback is notified in requestEnd after each load.
        mGuideCallback = callback;
    }

    /**
     * Gives the on-screen rectangle for the guide overlay around the item at position 1: full
     * screen width, with the top raised by 40dp, and both edges moved up by the status bar height.
     * For example, with the item at y 500, height 200, a 60px status bar and 40dp equal to 120px,
     * top is 320 and bottom is 640.
     */
    public RectF getFirstItemRect() {
        RectF rectF = null;
        // Returns null when there are fewer than two items or either of the first two rows is not
        // laid out.
        if (mAdapter.getItemCount() > 1) {
            int statusH = StatusBarUtil.getStatusBarHeight2(mContext);
            int firstOffset = DeviceUtil.dip2px(mContext, 40);
            int[] location = new int[2];
            int[] location2 = new int[2];
            View itemView0 = getRootViewforPosition(0);
            View itemView = getRootViewforPosition(1);
            if (itemView0 != null && itemView != null) {
                itemView0.getLocationOnScreen(location);
                itemView.getLocationOnScreen(location2);
                int right = QUtils.getScreenW(mContext);
                int top = location2[1] - statusH - firstOffset;
                int bottom = location2[1] + itemView.getHeight() - statusH;
                rectF = new RectF(
                        0,
                        top,
                        right,
                        bottom
                );
            }
        }
        return rectF;
    }

    private View getRootViewforPosition(int position) {
        // findViewHolderForLayoutPosition returns null for rows not currently laid out, so callers
        // get null for rows off screen.
        BaseViewHolder vh = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (vh != null) {
            return vh.itemView;
        }
        return null;
    }

    @Override
    public void showGuide() {

    }
}
