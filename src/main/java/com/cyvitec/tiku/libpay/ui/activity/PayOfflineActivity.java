/*
 * Lets the user pick grades for a course card and then activates the card with them. The card
 * comes in as a JSON string under "content", from actionLaunch, the intent or saved state. init
 * parses it into a CourseCard whose grade list fills a four-column grid and whose cnum sets how
 * many grades must be chosen. Taps on grid items edit the adapter's own selection set. btnComplete
 * checks that the count matches, joins the chosen values with commas and passes them with the card
 * code to presenter.courseActive. courseActiveSuccess then opens the result page, sends a tracking
 * event and closes.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.divider.DividerGridItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.newentity.CourseCard;
import com.cyvitec.tiku.lib.newentity.PayOfflineGrade;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.adapter.PayOfflineGradeAdapter;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineContract;
import com.cyvitec.tiku.libpay.ui.presenter.PayOfflinePresenter;

import java.util.HashSet;
import java.util.TreeMap;

/**
 * des:课程激活页面
 */

public class PayOfflineActivity extends BaseQkRyActivity<PayOfflinePresenter, PayOfflineGradeAdapter> implements PayOfflineContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R2.id.btnComplete)
    Button btnComplete;
    /**
     * Filled by ARouter injection and again in bundleData; init expects a CourseCard JSON string
     * here.
     */
    @Autowired(name = "content")
    String content = "";
    CourseCard courseCard;

    /**
     * Copied from courseCard.cnum: 1 means tapping replaces the choice, 0 blocks activation, and
     * any other value is the exact count required.
     */
    int maxSelectNum;

    public static void actionLaunch(Context context, String content) {
        Intent intent = new Intent(context, PayOfflineActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_pay_offline;
    }

    @Override
    public void initInjector() {
        DaggerPayActComponent.builder().
                applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).
                activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    /**
     * The saved bundle is read after the intent, so a restored page uses the value written in
     * onSaveInstanceState; Bundle.getString returns null if that key is absent.
     */
    @Override
    protected void bundleData(@Nullable Bundle mBuddle) {
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("content");
        }

        if (mBuddle != null) {
            content = mBuddle.getString("content");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
    }

    @Override
    protected void init() {
        // Attached first, because the presenter calls back into this view, for example through
        // courseActiveSuccess.
        presenter.attachView(this, this);
        setOnBack();
        initSmartRefresh(R.id.smartRefreshLayout);
        initRecyclerView(R.id.recyclerView);
        // Pull-to-refresh is turned off in both directions because the grid is filled once from
        // the parsed card.
        setDisableBothRefresh();

        courseCard = GsonUtil.GsonToBean(content, CourseCard.class);
        // With no card or no grade list there is nothing to select, so the page shows a toast and
        // closes.
        if (courseCard == null || courseCard.grade == null) {
            showToastMsg("没有可选择的年级");
            finish();
            // finish() does not stop this method, so the return keeps the steps below from
            // dereferencing a null courseCard.
            return;
        }

        maxSelectNum = courseCard.cnum;
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(ContextCompat.getDrawable(mContext, R.drawable.pay_offline_grade_line), 1));
        mAdapter = new PayOfflineGradeAdapter();
        mAdapter.setOnItemClickListener(this);
        btnComplete.setOnClickListener(this);
        ((PayOfflineGradeAdapter) mAdapter).setNewData(courseCard.grade);
        recyclerView.setAdapter(mAdapter);
        // Runs after courseCard is known to be non-null; the header shows the card's gname above
        // the grid.
        initHeaderView();
    }

    @Override
    public void pageBrowseStatic(String name) {
        // Ignores the passed name and always reports the same fixed page name that getFuncName
        // returns.
        super.pageBrowseStatic("学习卡");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's value is what goes into the selection set, and a null item is ignored.
        PayOfflineGrade payOfflineGrade = mAdapter.getItem(position);
        if (payOfflineGrade == null) {
            return;
        }
        // This is the adapter's own set, so changing it here changes what the grid draws after
        // notifyDataSetChanged.
        HashSet<String> currentSelect = ((PayOfflineGradeAdapter) mAdapter).getCurrentSelect();
        // Example with maxSelectNum 3 and two grades chosen: a new tap adds a third, a fourth new
        // tap shows the limit toast and is refused, and tapping a chosen grade removes it.
        if (maxSelectNum == 1) {
            currentSelect.clear();
            currentSelect.add(payOfflineGrade.value);
        } else {
            if (currentSelect.contains(payOfflineGrade.value)) {
                currentSelect.remove(payOfflineGrade.value);
            } else {
                if (currentSelect.size() >= maxSelectNum) {
                    showToastMsg("最多选择" + maxSelectNum + "个学习内容,或者取消选中进行切换");
                    return;
                }
                currentSelect.add(payOfflineGrade.value);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void courseActiveSuccess(CourseCardActiveResult activeResult) {
        // Assumes activeResult.info is present; the sa tracking block below is optional.
        PayOfflineResultActivity.actionLaunch(mContext, activeResult.info.title, activeResult.info.content, activeResult.info.deadline, activeResult.coupon);
        if (activeResult.sa != null) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("goods_id", activeResult.sa.goods_id);
            map.put("goods_name", activeResult.sa.goods_name);
            map.put("course_grade", activeResult.sa.course_grade);
            map.put("course_subject", activeResult.sa.course_subject);
            map.put("card_type", activeResult.sa.card_type);
            SensorsAPI.track("cardActivation", map);
        }
        finish();
    }

    private void initHeaderView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_pay_offline_header, recyclerView, false);
        TextView textView = headView.findViewById(R.id.tvCourseName);
        textView.setText(courseCard.gname);
        mAdapter.addHeaderView(headView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.btnComplete) {
            HashSet<String> currentSelect = ((PayOfflineGradeAdapter) mAdapter).getCurrentSelect();
            // A card allowing zero grades is treated as a wrong activation code.
            if (maxSelectNum == 0) {
                showToastMsg("请确认您的激活码输入是否正确");
                return;
            }
            // The count must match exactly, so choosing fewer than cnum is rejected as well as
            // choosing more.
            if (currentSelect.size() != maxSelectNum) {
                showToastMsg("要选择" + maxSelectNum + "个年级进行激活");
                return;
            }
            // Joins the values with commas, for example {"7","8"} gives "7,8" or "8,7", because a
            // HashSet has no fixed order.
            StringBuffer sb = new StringBuffer();
            for (String value : currentSelect) {
                sb.append(value).append(",");
            }
            if (sb.length() > 0) {
                // Removes the trailing comma left by the loop.
                sb.deleteCharAt(sb.length() - 1);
            }
            presenter.courseActive(courseCard.code, sb.toString());
        }
    }

    @Override
    public String getFuncName() {
        return "学习卡";
    }
}
