/*
 * Shows the study screen: a pull-to-refresh list of study categories, an auto-scrolling ad banner
 * added as the list header, and a title bar whose right button opens the team list. init attaches
 * the fragment to the injected presenter, builds the list and header, then asks the presenter to
 * load. The presenter reports back through onAdsLoaded, onCategoriesLoaded and onEditionLoaded.
 * Tapping a category keeps its id and name in fields and requests its editions; onEditionLoaded
 * then uses the saved id to choose which activity to open. Banner auto-scroll is started and
 * stopped with the fragment's resume, pause and view teardown.
 */
package com.cyvitec.tiku.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.autoscroll.AutoScrollViewPager;
import com.cyvitec.tiku.customview.GuideDialog.DismissListener;
import com.cyvitec.tiku.customview.GuideDialog.GuideDialogBuilder;
import com.cyvitec.tiku.customview.indicator.CirclePageIndicator;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.im.helper.SystemMessageUnreadManager;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.Statistics;
import com.cyvitec.tiku.lib.entity.study.StudyAd;
import com.cyvitec.tiku.lib.entity.study.StudyCategory;
import com.cyvitec.tiku.lib.entity.team.Edition;
import com.cyvitec.tiku.lib.entity.team.EditionEntity;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.ui.adapter.StudyCategoryAdapter;
import com.cyvitec.tiku.ui.activity.SelectBookVersionActivity;
import com.cyvitec.tiku.ui.activity.SubjectChannelActivity;
import com.cyvitec.tiku.ui.activity.team.TeamListActivity;
import com.cyvitec.tiku.ui.view.StudyRoomView;
import com.cyvitec.tiku.ui.presenter.StudyRoomPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own guide-dismiss, list item click, pull-to-refresh and presenter view callback;
 * init registers it for each.
 */
public class StudyRoomFragment extends BaseTitleLoadRecyclerFragment implements DismissListener,
        ItemClickListeners.OnItemClickListener, com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener, StudyRoomView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.linStudyContent)
    LinearLayout linStudyContent;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;//标题
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.viewUnReadMsg)
    View viewUnReadMsg;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    /**
     * Built in init from recyclerHelper; it carries the header view, item clicks and refresh mode
     * for recyclerView.
     */
    RecyclerHelper recyclerManager;
    /**
     * Used here only for the statistics base URL in recordAdClick.
     */
    @Inject
    UserSession urlConfig;
    @Inject
    StudyRoomPresenter presenter;
    /**
     * One inflated page per ad, replaced on every fillAdPages call; onResume reads it to decide
     * whether to restart auto-scroll.
     */
    private List<View> adPages;
    private static final String TAG = StudyRoomFragment.class.getSimpleName();
    /**
     * Inflated once by ensureHeadView; adPager and pageIndicator are found inside it and stay null
     * until then.
     */
    View headView = null;//广告模块
    AutoScrollViewPager adPager = null;
    CirclePageIndicator pageIndicator = null;


    /**
     * Set by onItemClick before the edition request, so the later onEditionLoaded callback knows
     * which category was tapped; categoryId is 0 until the first tap.
     */
    String categoryName = "";
    private int categoryId = 0;

    /**
     * Reports an ad tap by serialising a Statistics record to JSON and handing it to
     * StatisticsIntentService as the static extra with action app_ad; a user with an empty uid is
     * reported as 0.
     */
    private void recordAdClick(StudyAd studyAd){
        Statistics st = new Statistics();
        st.ct = "ad";
        st.tid = "42";
        st.uid = TextUtils.isEmpty(UserManager.getInstance().getUser().uid) ? "0" : UserManager.getInstance().getUser().uid;
        st.grade = UserManager.getInstance().getUser().grade;
        st.id = String.valueOf(studyAd.id);
        // The statistics target is the configured stat base URL with t.gif appended.
        st.url = urlConfig.getStatBaseUrl() + "t.gif";
        Intent stIntent = new Intent(context,StatisticsIntentService.class);
        stIntent.setAction("app_ad");
        stIntent.putExtra("static", JsonUtil.toJson(st));
        getActivity().startService(stIntent);
    }


    public static StudyRoomFragment newInstance() {
        StudyRoomFragment studyRoomFragment = new StudyRoomFragment();
        return studyRoomFragment;
    }

    /**
     * The show flag is passed to the presenter unchanged: init and the retry button pass true,
     * pull-to-refresh passes false.
     */
    private void requestStudyRooms(boolean show) {
        presenter.loadStudyRoom(show);
    }

    /**
     * Needs ensureHeadView to have run first, since fillAdPages uses adPager and pageIndicator and
     * the header added here is headView.
     */
    private void showAds(List<StudyAd> adList) {
        fillAdPages(adList);
        recyclerManager.addHeaderView(headView);
    }

    /**
     * Each ad becomes one page whose image carries its StudyAd as the view tag, so the click
     * listener reads the ad from the tapped view rather than from the loop index.
     */
    private void fillAdPages(List<StudyAd> adList) {
        adPages = new ArrayList<View>();
        for (int i = 0; i < adList.size(); i++) {
            View pagesItem = LayoutInflater.from(getActivity()).inflate(R.layout.scroll_view, null);
            ImageView imgScroll = (ImageView) pagesItem.findViewById(R.id.imgScroll);
            imgScroll.setTag(adList.get(i));
            Glide.with(context).load(adList.get(i).pic).placeholder(R.drawable.banner1).into(imgScroll);

            String pos = String.valueOf(i);
            imgScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StudyAd studyAd = (StudyAd) v.getTag();
                    recordAdClick(studyAd);
                    PushRouter.open(getActivity(), studyAd.url, 3, "");
                }
            });
            adPages.add(pagesItem);
        }
        adPager.setAdapter(new StudyAdPagerAdapter(adPages));
        adPager.setOnPageChangeListener(new PageChangeListener());
        // With one ad or none, the banner stays static and no indicator is bound; for example, 3
        // ads scroll every 2000 ms with an indicator, while 1 ad shows a single fixed page.
        if (adList.size() > 1) {
            adPager.setInterval(2000L);
            adPager.startAutoScroll();
            pageIndicator.setViewPager(adPager);
        }
        // After the pages are replaced, the banner starts again from the first ad.
        adPager.setCurrentItem(0);
    }

    /**
     * Shows the guide overlay; dismissing it calls onDismiss, which tells the presenter the guide
     * was seen.
     */
    private void showGuide() {
        GuideDialogBuilder builder = new GuideDialogBuilder(getActivity());
        builder.setLayout(R.layout.view_study_room_guide).setGuideViewId(R.id.imgGuide).
                setKey("RoomList").setCancelable(true).setDismissListener(this).build().show();
    }

    /**
     * Inflates the header only once, without attaching it to recyclerView, so repeated calls reuse
     * the same banner pager and indicator.
     */
    private void ensureHeadView() {
        if (headView == null) {
            headView = LayoutInflater.from(context)
                    .inflate(R.layout.view_study_head, recyclerView, false);
            adPager = (AutoScrollViewPager) headView.findViewById(R.id.vpAutoScroll);
            pageIndicator = (CirclePageIndicator) headView.findViewById(R.id.cpIndicator);
        }
    }

    @Override
    public void onRefresh() {
        requestStudyRooms(false);
    }

    /**
     * All callbacks are empty; it is installed on the pager but reacts to no page change.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }

    /**
     * Serves prebuilt views rather than creating them, and each page view serves as its own key
     * object.
     */
    class StudyAdPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public StudyAdPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null or empty list gives a count of 0, so the pager shows nothing.
            return pages == null || pages.size() <= 0 ? 0 : pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page whenever the
            // adapter is notified of a change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is added and returned, so isViewFromObject can match it by
            // identity.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The presenter must have this view attached before any request below, because its results
        // come back through the StudyRoomView callbacks.
        presenter.attachView(this);
        // Retry on the empty or error state repeats the load with show set to true.
        stateLayout = new EmptyStateView(context, linStudyContent, recyclerView);
        stateLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStudyRooms(true);
            }
        });
        recyclerHelper = new RecyclerManagerBuilder();
        adapter = new StudyCategoryAdapter(context);
        recyclerManager = recyclerHelper.create(adapter, new LinearLayoutManager(context));
        recyclerManager.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        // TOP mode, with this fragment as refresh listener, routes pull-to-refresh into onRefresh.
        recyclerManager.setMode(RecyclerMode.TOP).setOnRefreshListener((com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener) this).attach(recyclerView, context);

        viewUnReadMsg.setVisibility(View.GONE);
        tvTitleBack.setVisibility(View.INVISIBLE);
        rlCommonTitle.setBackgroundColor(androidx.core.content.ContextCompat.
                getColor(context, R.color.blue_31c27c));
        tvTitleTitle.setText("学习");
        tvTitleRight.setText("我的小组");
        tvTitleRight.setTextColor(0xFFFFFFFF);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.sp_14));

        // The header is prepared before the first load so that onAdsLoaded finds adPager and
        // pageIndicator ready.
        ensureHeadView();
        requestStudyRooms(true);

        // The unread dot shows when new team applications plus unread team session messages exceed
        // 0; for example, 0 + 2 shows it and 0 + 0 hides it.
        setUnreadVisible((
                SystemMessageUnreadManager.getInstance().getTeamNewApplyUnreadCount()
                        + SystemMessageUnreadManager.getInstance().getTeamSessionUnReadCount()) <= 0 ? false : true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Stores the tapped category's id and name for onEditionLoaded, and tracks the tap under
        // the grade name followed by the category name.
        StudyCategory studyCategory = (StudyCategory) adapter.getItem(position);
        categoryName = studyCategory.name;
        EventTracker.trackStudyCategory(context,DisplayUtil.getGradeName(UserManager.getInstance().getUser().grade) + studyCategory.name);
        categoryId = studyCategory.id;
        presenter.loadEdition(String.valueOf(studyCategory.id));
    }

    @Override
    public void onEditionLoaded(EditionEntity set) {
        // A positive set value names the chosen edition by id: with set 5, the edition whose id is
        // "5" is passed to SubjectChannelActivity, and if none matches a toast is shown and
        // nothing opens. Zero or less opens SelectBookVersionActivity for the category instead.
        if (set.set > 0) {
            Edition edition = null;
            for (int i = 0; i < set.edition.size(); i++) {
                if (TextUtils.equals(String.valueOf(set.set), set.edition.get(i).id)) {
                    edition = set.edition.get(i);
                    break;
                }
            }
            if (edition == null) {
                ToastUtil.show("数据出错了");
                return;
            }

            SubjectChannelActivity.launch(context, String.valueOf(categoryId), edition);
        } else {
            SelectBookVersionActivity.launch(context, String.valueOf(categoryId));
        }
    }

    @Override
    public void onAdsLoaded(List<StudyAd> data) {
        showAds(data);
    }

    /**
     * The null check lets callers use this after unbind has cleared viewUnReadMsg, in which case
     * it does nothing.
     */
    public void setUnreadVisible(boolean isVisible) {
        if (viewUnReadMsg != null) {
            viewUnReadMsg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCategoriesLoaded(List<StudyCategory> categories) {
        // Categories replace the list contents; the guide is shown only while the presenter
        // reports it has not been shown.
        adapter.setData(categories);
        adapter.notifyDataSetChanged();

        if (!presenter.isGuideShown()) {
            showGuide();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.study_room_fragment;
    }

    @Override
    public void inject() {
        component.inject(this);
    }

    @Override
    public void onDismiss() {
        presenter.setGuideShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts scrolling under the same more-than-one-page rule that fillAdPages uses; adPages
        // is null until ads have loaded.
        if (adPager != null && adPages != null && adPages.size() > 1) {
            adPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Auto-scroll is stopped whenever the fragment pauses, and again when its view is torn
        // down.
        if (adPager != null) {
            adPager.stopAutoScroll();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (adPager != null) {
            adPager.stopAutoScroll();
        }
        super.onDestroyView();
    }

    /**
     * Bound to the title bar's right area by the view binding; it logs the team entry with the
     * user's grade name and opens the team list.
     */
    @OnClick(R.id.rlTitleRight)
    public void onClick(View view) {
        EventTracker.trackMyTeam(context, DisplayUtil.getGradeName(UserManager.getInstance().getUser().grade));
        TeamListActivity.start(context);
    }
}
