/*
 * Runs the screen where a course card is activated by choosing a fixed number of courses. init()
 * creates the three tag lists and asks the presenter for the card detail.
 * onGetCourseCardDetailSuccess() then stores a tree of data: each OfflineDataSource holds
 * subjectTags, and each of those holds courseTags. mSubjectId and mSubjectTagId decide which
 * branch of that tree is on screen. The isChecked flags on the data objects and the entries in
 * selectedList must be changed together, so every selection path updates both. Confirm joins the
 * selected ids and calls presenter.courseActive(), and a successful activation opens the result
 * screen and closes this one.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardInfo;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineCourseData;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineDataSource;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineSelectedData;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineSubjectData;
import com.cyvitec.tiku.lib.util.rxbus.EvCardFail;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.adapter.PayOfflineCourseTagAdapter;
import com.cyvitec.tiku.libpay.ui.adapter.PayOfflineSelectedTagAdapter;
import com.cyvitec.tiku.libpay.ui.adapter.PayOfflineSubjectTagAdapter;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineCourseContract;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflineCoursePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * View half of PayOfflineCourseContract; the presenter is injected in initInjector() and reports
 * back through the on... callbacks below.
 */
public class PayOfflineCourseActivity extends BaseQkActivity<PayOfflineCoursePresenter>
        implements PayOfflineCourseContract.View {

    /**
     * Library modules bind with R2 ids; the binding class resolves the same views through R ids.
     */
    @BindView(R2.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R2.id.svDataLayout)
    ScrollView svDataLayout;
    @BindView(R2.id.llErrorLayout)
    LinearLayout llErrorLayout;
    @BindView(R2.id.tvNoData)
    TextView tvNoData;
    @BindView(R2.id.llSubjectLayout)
    LinearLayout llSubjectLayout;
    @BindView(R2.id.rgSubjectGroup)
    RadioGroup rgSubjectGroup;
    @BindView(R2.id.recyclerSubject)
    RecyclerView recyclerSubject;
    @BindView(R2.id.llCourseLayout)
    LinearLayout llCourseLayout;
    @BindView(R2.id.recyclerCourse)
    RecyclerView recyclerCourse;
    @BindView(R2.id.llSelectedLayout)
    LinearLayout llSelectedLayout;
    @BindView(R2.id.tvSelectedTitle)
    TextView tvSelectedTitle;
    @BindView(R2.id.tvSelectedDesc)
    TextView tvSelectedDesc;
    @BindView(R2.id.recyclerSelected)
    RecyclerView recyclerSelected;
    @BindView(R2.id.btnConfirm)
    Button btnConfirm;

    // 学习卡卡号
    private String cardNo;
    // 当前选中科ID
    private String mSubjectId = "";
    // 当前选中类目ID
    private String mSubjectTagId = "";
    // 总可选课程
    private int mTotalCanSelected = 0;
    // 课程数据
    private List<OfflineDataSource> dataSources = new ArrayList<>();
    // 已选择数据
    private List<OfflineSelectedData> selectedList = new ArrayList<>();
    // 科目类目
    PayOfflineSubjectTagAdapter subjectAdapter;
    // 课程
    PayOfflineCourseTagAdapter courseAdapter;
    // 已选择课程
    PayOfflineSelectedTagAdapter selectedAdapter;
    // 学习卡详情数据
    private CourseCardInfo courseCardInfo;

    /**
     * The extra key "card" is the same key that bundleData() reads and onSaveInstanceState()
     * writes.
     */
    public static void actionLaunch(Activity activity, String card) {
        Intent intent = new Intent(activity, PayOfflineCourseActivity.class);
        intent.putExtra("card", card);
        activity.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_pay_offline_course;
    }

    @Override
    public void initInjector() {
        // Must run before init(), which dereferences the injected presenter.
        DaggerPayActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        // The intent extra takes precedence, and saved state is read only when the extra was
        // missing or empty.
        if (getIntent() != null) {
            cardNo = getIntent().getStringExtra("card");
        }
        if (savedInstanceState != null && TextUtils.isEmpty(cardNo)) {
            cardNo = savedInstanceState.getString("card");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty card number is not saved, so a restore falls back to whatever the intent
        // carries.
        if (!TextUtils.isEmpty(cardNo)) {
            outState.putString("card", cardNo);
        }
    }

    @Override
    protected void init() {
        // Attached before the detail request so that the success or failure callback reaches this
        // view.
        presenter.attachView(this, this);
        tvTitleTitle.setText("使用学习卡激活");

        // Adapters are created first because the success callback calls setNewData on all three.
        initSubjectTag();
        initCourseTag();
        initSelectedTag();
        // 初始化数据
        presenter.getCourseCardDetail(cardNo);
    }

    @OnClick({R2.id.tvTitleBack, R2.id.btnConfirm})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tvTitleBack) {
            finish();
        } else if (viewId == R.id.btnConfirm) {
            // The button appears only once something is selected, yet activation still needs the
            // full count: with 3 allowed and 1 chosen the toast reads "还可选择2科" and no request is
            // sent.
            if (selectedList.size() < mTotalCanSelected) {
                MessageToast.showToast("还可选择" + (mTotalCanSelected - selectedList.size()) + "科");
                return;
            }
            // Selected ids are joined by commas with the trailing comma trimmed, e.g. ids 11 and
            // 12 give "11,12".
            StringBuilder stringBuilder = new StringBuilder();
            for (OfflineSelectedData selectedData : selectedList) {
                stringBuilder.append(selectedData.id).append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            presenter.courseActive(cardNo, stringBuilder.toString());
        }
    }

    /**
     * 初始化科目分类按钮
     */
    private void initSubjectTitle() {
        if (AppUtil.isEmptyColls(dataSources)) return;
        for (int i = 0; i < dataSources.size(); i++) {
            OfflineDataSource dataSource = dataSources.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(PayOfflineCourseActivity.this).inflate(R.layout.pay_view_radio, rgSubjectGroup, false);
            radioButton.setText(dataSource.name);
            radioButton.setTag(dataSource.id);
            // Each button's view id is its list index, and its tag holds the data id that the
            // change listener reads back.
            radioButton.setId(i);
            // The first group is preselected and sets mSubjectId while no listener is attached
            // yet, so this initial check fires no callback.
            if (i == 0) {
                mSubjectId = dataSource.id;
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // 添加子类目
            rgSubjectGroup.addView(radioButton, i);
        }
        // Set after the loop so only user changes reach it, looking up the checked button by its
        // index id.
        rgSubjectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // A switch rebuilds the tag list for the new group and then its course list.
                RadioButton radioButton = PayOfflineCourseActivity.this.findViewById(rgSubjectGroup.getCheckedRadioButtonId());
                mSubjectId = (String) radioButton.getTag();
                // 更换科目分类
                updateSubjectTag();
                // 更新课程
                updateCourseTag();
            }
        });
    }

    /**
     * 科目类目
     */
    private void initSubjectTag() {
        subjectAdapter = new PayOfflineSubjectTagAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        recyclerSubject.setLayoutManager(layoutManager);
        recyclerSubject.setAdapter(subjectAdapter);
        // 点击事件
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OfflineSubjectData subjectData = (OfflineSubjectData) adapter.getItem(position);
                // Tapping the tag that is already active does nothing.
                if (TextUtils.equals(subjectData.id, mSubjectTagId)) {
                    return;
                }
                // Changing tag is refused once the selection is full, e.g. 2 allowed and 2 chosen
                // gives the toast.
                if (selectedList.size() >= mTotalCanSelected) {
                    MessageToast.showToast("已超过课程数量");
                    return;
                }
                mSubjectTagId = subjectData.id;
                // 更新科目数据
                convertSubjectTag();
            }
        });
    }

    /**
     * 更新科目数据
     */
    private void convertSubjectTag() {
        // Only tags of the current group are re-flagged, with exactly the matching one checked;
        // tags in other groups keep their flags, so returning to a group shows its last active
        // tag.
        for (OfflineDataSource dataSource : dataSources) {
            if (!TextUtils.equals(dataSource.id, mSubjectId)) {
                continue;
            }
            for (OfflineSubjectData subjectData : dataSource.subjectTags) {
                if (TextUtils.equals(subjectData.id, mSubjectTagId)) {
                    subjectData.isChecked = true;
                } else {
                    subjectData.isChecked = false;
                }
            }
        }
        subjectAdapter.notifyDataSetChanged();
        // 更新课程
        updateCourseTag();
    }

    /**
     * 更新科目分类
     */
    private void updateSubjectTag() {
        // Stops here before any radio button has set a group.
        if (TextUtils.isEmpty(mSubjectId)) {
            return;
        }
        // A new list, but it holds the same OfflineSubjectData objects, so flags changed in
        // convertSubjectTag() show after notifyDataSetChanged().
        List<OfflineSubjectData> dataList = new ArrayList<>();
        for (OfflineDataSource dataSource : dataSources) {
            if (!TextUtils.equals(dataSource.id, mSubjectId)) {
                continue;
            }
            // 填充数据
            dataList.addAll(dataSource.subjectTags);
            // 填充默认科目
            for (OfflineSubjectData subjectData : dataSource.subjectTags) {
                // Picks up the group's remembered tag, and if several are flagged the last one
                // wins. If none is flagged, mSubjectTagId keeps the previous group's id, which
                // matches nothing here, so updateCourseTag() shows an empty list.
                if (subjectData.isChecked) {
                    mSubjectTagId = subjectData.id;
                }
            }
        }
        subjectAdapter.setNewData(dataList);
    }

    private void initCourseTag() {
        courseAdapter = new PayOfflineCourseTagAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        recyclerCourse.setLayoutManager(layoutManager);
        recyclerCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OfflineCourseData courseData = (OfflineCourseData) adapter.getItem(position);
                dealCourseClick(courseData.id);
            }
        });
    }

    /**
     * Finds the tapped course under the current group and tag, then toggles it in both
     * selectedList and its isChecked flag before refreshing the course and selected lists.
     */
    private void dealCourseClick(String curId) {
        for (OfflineDataSource dataSource : dataSources) {
            if (!TextUtils.equals(dataSource.id, mSubjectId)) {
                continue;
            }
            for (OfflineSubjectData subjectData : dataSource.subjectTags) {
                if (!TextUtils.equals(subjectData.id, mSubjectTagId)) {
                    continue;
                }
                for (int i = 0; i < subjectData.courseTags.size(); i++) {
                    OfflineCourseData courseData = subjectData.courseTags.get(i);
                    if (!TextUtils.equals(curId, courseData.id)) {
                        continue;
                    }
                    String tId = dataSource.id;
                    String tName = dataSource.name;
                    String sId = mSubjectTagId;
                    String cId = courseData.id;
                    String sName = subjectData.name;
                    String cName = courseData.name;
                    // The course id serves as both cId and id of the selected entry.
                    String id = courseData.id;
                    // 超出数量不让选择
                    if (!courseData.isChecked && selectedList.size() >= mTotalCanSelected) {
                        MessageToast.showToast("已超过课程数量");
                        return;
                    }
                    // 添加删除可选数据
                    dealSelectedData(tId, tName, sId, sName, cId, cName, id, !courseData.isChecked);
                    // 更新数据属性
                    courseData.isChecked = !courseData.isChecked;
                }
            }
        }
        courseAdapter.notifyDataSetChanged();
        // 更新选中布局
        updateSelectedTag();
    }

    /**
     * 添加删除选中数据
     */
    private void dealSelectedData(String tId, String tName, String sId, String sName, String cId, String cName, String id, boolean isChecked) {
        // An entry whose four ids all match an existing one is not added twice.
        if (isChecked) {
            for (OfflineSelectedData selectedData : selectedList) {
                if (TextUtils.equals(tId, selectedData.tId)
                        && TextUtils.equals(sId, selectedData.sId)
                        && TextUtils.equals(cId, selectedData.cId)
                        && TextUtils.equals(id, selectedData.id)) {
                    return;
                }
            }
            OfflineSelectedData selectedData = new OfflineSelectedData();
            selectedData.tId = tId;
            selectedData.tName = tName;
            selectedData.cId = cId;
            selectedData.sId = sId;
            selectedData.sName = sName;
            selectedData.cName = cName;
            selectedData.id = id;
            selectedList.add(selectedData);
        } else {
            // Removal goes through the iterator to avoid ConcurrentModificationException, and
            // every matching entry is removed.
            Iterator<OfflineSelectedData> iterator = selectedList.iterator();
            while (iterator.hasNext()) {
                OfflineSelectedData selectedData = iterator.next();
                if (TextUtils.equals(tId, selectedData.tId)
                        && TextUtils.equals(sId, selectedData.sId)
                        && TextUtils.equals(cId, selectedData.cId)
                        && TextUtils.equals(id, selectedData.id)) {
                    iterator.remove();
                }
            }
        }
    }

    // 动态获取课程
    private void updateCourseTag() {
        // Without both a group and a tag there is nothing to show, and the old list stays.
        if (TextUtils.isEmpty(mSubjectTagId) || TextUtils.isEmpty(mSubjectId)) {
            return;
        }
        List<OfflineCourseData> courseDataList = new ArrayList<>();
        for (OfflineDataSource dataSource : dataSources) {
            if (!TextUtils.equals(dataSource.id, mSubjectId)) {
                continue;
            }
            for (OfflineSubjectData subjectData : dataSource.subjectTags) {
                if (!TextUtils.equals(subjectData.id, mSubjectTagId)) {
                    continue;
                }
                courseDataList.addAll(subjectData.courseTags);
            }
        }
        // The shown items are the shared data objects, so their isChecked flags drive the
        // highlighted state.
        courseAdapter.setNewData(courseDataList);
    }

    private void initSelectedTag() {
        selectedAdapter = new PayOfflineSelectedTagAdapter();
        // 已选课程布局
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        recyclerSelected.setLayoutManager(layoutManager);
        recyclerSelected.setAdapter(selectedAdapter);
        // Removing a chip updates selectedList first, then the chip list, then the course flags.
        selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivRemove) {
                    OfflineSelectedData selectedData = (OfflineSelectedData) adapter.getItem(position);
                    // Passes false so dealSelectedData() deletes the entry.
                    dealSelectedData(selectedData.tId, selectedData.tName, selectedData.sId, selectedData.sName, selectedData.cId, selectedData.cName, selectedData.id, false);
                    // 已选中布局
                    updateSelectedTag();
                    // 已展示课程列表布局
                    dealSelectedToCourse(selectedData);
                }
            }
        });
    }

    /**
     * 处理选中之后关联的课程列表修改
     */
    private void dealSelectedToCourse(OfflineSelectedData selectedData) {
        // Matching uses the entry's own tId and sId rather than the current selection, so a course
        // from a group not on screen is found too. Its flag is inverted rather than set, and
        // updateCourseTag() then rebuilds only the visible group's list.
        for (OfflineDataSource dataSource : dataSources) {
            if (!TextUtils.equals(dataSource.id, selectedData.tId)) {
                continue;
            }
            // 更新科目数据
            for (OfflineSubjectData subjectData : dataSource.subjectTags) {
                if (!TextUtils.equals(subjectData.id, selectedData.sId)) {
                    continue;
                }
                for (int i = 0; i < subjectData.courseTags.size(); i++) {
                    OfflineCourseData courseData = subjectData.courseTags.get(i);
                    if (!TextUtils.equals(selectedData.cId, courseData.id)) {
                        continue;
                    }
                    // 修改属性
                    courseData.isChecked = !courseData.isChecked;
                }
            }
        }
        // 更新课程
        updateCourseTag();
    }

    /**
     * 更新选中目录显示
     */
    private void updateSelectedTag() {
        // An empty selection shows the hint text and hides both the chip list and the confirm
        // button.
        if (selectedList.size() == 0) {
            tvSelectedDesc.setVisibility(View.VISIBLE);
            recyclerSelected.setVisibility(View.GONE);
        } else {
            tvSelectedDesc.setVisibility(View.GONE);
            recyclerSelected.setVisibility(View.VISIBLE);
            // Hands over selectedList itself, so the adapter shows the same list this activity
            // edits.
            selectedAdapter.setNewData(selectedList);
        }
        btnConfirm.setVisibility(selectedList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetCourseCardDetailSuccess(CourseCardInfo bean, List<OfflineDataSource> list) {
        llErrorLayout.setVisibility(View.GONE);
        // The previous list is emptied before the field is pointed at the presenter's list.
        dataSources.clear();
        dataSources = list;
        courseCardInfo = bean;
        // gnum must be an integer string, since Integer.valueOf throws NumberFormatException
        // otherwise (null included).
        mTotalCanSelected = Integer.valueOf(courseCardInfo.gnum);
        // Fills the count into the formatted title string.
        tvSelectedTitle.setText(getString(R.string.pay_offline_course_text, mTotalCanSelected));
        // 科目分类
        initSubjectTitle();
        // 科目按钮
        updateSubjectTag();
        // 课程分类
        updateCourseTag();
        // 更新选择
        updateSelectedTag();

    }

    @Override
    public void onGetCourseCardDetailFailed(String msg) {
        // An empty message keeps the layout's default error text.
        if (!TextUtils.isEmpty(msg)) {
            // 提示并且加载失败页面 试图退出
            MessageToast.showToast(msg);
            tvNoData.setText(msg);
        }
        llErrorLayout.setVisibility(View.VISIBLE);
        // Notifies RxBus subscribers of the failure and then closes the screen immediately.
        RxBus.getDefault().post(new EvCardFail());
        finish();
    }

    @Override
    public void onCourseCardInvalid(String msg) {
        MessageToast.showToast(msg);
    }

    @Override
    public void onCourseActiveSuccess(CourseCardActiveResult bean) {
        // The result screen takes its title, content, deadline and coupon from the response.
        PayOfflineResultActivity.actionLaunch(mContext, bean.info.title, bean.info.content, bean.info.deadline, bean.coupon);
        // The analytics event is sent only when the response carries sa data, and TreeMap keeps
        // the property keys in sorted order.
        if (bean.sa != null) {
            // 神策记录
            TreeMap<String, String> props = new TreeMap<>();
            props.put("goods_id", bean.sa.goods_id);
            props.put("goods_name", bean.sa.goods_name);
            props.put("course_grade", bean.sa.course_grade);
            props.put("course_subject", bean.sa.course_subject);
            props.put("card_type", bean.sa.card_type);
            SensorsAPI.track("cardActivation", props);
        }
        finish();
    }

    @Override
    public String getFuncName() {
        // Fixed name this screen reports through getFuncName().
        return "PayOfflineCourseActivity";
    }

}
