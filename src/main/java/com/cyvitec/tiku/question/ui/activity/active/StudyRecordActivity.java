/*
 * Shows an event's study records as a row of header tabs, one per StudyRecordInfo, above that
 * entry's rule text and a list of its tasks. init wires the list and asks the presenter for data
 * by clockId. The presenter answers through onStudyRecordInfoResult, which stores the entries,
 * builds the tabs and shows the first entry. Clicking a tab swaps the rule text and rows to that
 * entry and moves the indicator by hand, since no pager drives it. Tapping a task row opens the
 * selected entry's url.
 */
package com.cyvitec.tiku.question.ui.activity.active;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.lib.entity.sku.activityaward.StudyRecordInfo;
import com.cyvitec.tiku.lib.entity.sku.activityaward.StudyRecordItem;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.customview.ColorFlipPagerTitleView;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionRyActivity;
import com.cyvitec.tiku.question.ui.adapter.StudyRecordAdapter;
import com.cyvitec.tiku.question.ui.contract.StudyRecordContract;
import com.cyvitec.tiku.question.ui.presenter.StudyRecordPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

//活动学习记录页面
@Route(path = "/question/studyrecord")
public class StudyRecordActivity extends BaseQuestionRyActivity<StudyRecordPresenter,StudyRecordAdapter> implements StudyRecordContract.View,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Set from the "clockid" intent extra by the ARouter injector. It can still be null, because
     * that injector only logs when the extra is missing.
     */
    @Autowired(name = "clockid", required = true)
    public String clockId;

    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.magicHeaderTab)
    MagicIndicator magicHeaderTab;
    /**
     * Created lazily by initTabLayout and kept, so later results reuse the same navigator and
     * adapter.
     */
    CommonNavigator commonNavigator;


    /**
     * Entries from the presenter, one per tab. Null until the first non-empty result arrives.
     */
    List<StudyRecordInfo> mInfoList;
    /**
     * Entry whose rule and tasks are on screen. It is set to the first entry on each result,
     * replaced by tab clicks, and read by onItemClick for its url.
     */
    StudyRecordInfo mStudyRecordInfo;


    @Override
    protected int initContentView() {
        return R.layout.activity_study_record;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // Attached before the request at the end of init so the presenter has a view to report the
        // result to.
        presenter.attachView(this,this);
        initRecyclerView(R.id.rvStudyRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and rows appear only when an entry's task list is passed to
        // setNewData.
        List<StudyRecordItem>  recordList= new ArrayList<>();
        mAdapter= new StudyRecordAdapter(recordList);;
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        presenter.requestStudyRecordInfo(clockId);
        ivBack.setOnClickListener( v->{
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            this.finish();
        });

    }

    /**
     * Builds the navigator and its adapter at most once. On later calls both checks fail and the
     * existing adapter keeps reading mInfoList through the field.
     */
    private void initTabLayout() {

        if(commonNavigator==null) {
            commonNavigator = new CommonNavigator(mContext);
            magicHeaderTab.setNavigator(commonNavigator);
        }

       if(commonNavigator.getAdapter()==null) {
           commonNavigator.setAdapter(new CommonNavigatorAdapter() {
               @Override
               public int getCount() {
                   // Zero tabs until a result has set mInfoList.
                   return mInfoList == null ? 0 : mInfoList.size();
               }

               @Override
               public IPagerTitleView getTitleView(Context context, final int i) {
                   ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                   // i is captured by the click listener below, so each tab selects its own entry;
                   // for example, tapping the second tab loads mInfoList.get(1).
                   colorFlipPagerTitleView.setText(mInfoList.get(i).name);
                   colorFlipPagerTitleView.setSwitchSize(14, 18);
                   colorFlipPagerTitleView.setNormalColor(Color.parseColor("#828D93"));
                   colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));
                   colorFlipPagerTitleView.setOnClickListener(view ->
                   {
                       mStudyRecordInfo = mInfoList.get(i);
                       tvRule.setText(mStudyRecordInfo.rule);
                       mAdapter.setNewData(mStudyRecordInfo.task);
                       // With no ViewPager attached, this sequence plays out a page change by
                       // hand: it reports state 2 (settling), selects page i, reports a scroll at
                       // offset 0, then reports state 0 (idle). This moves the indicator line and
                       // title colours to tab i.
                       commonNavigator.onPageScrollStateChanged(2);
                       commonNavigator.onPageSelected(i);
                       commonNavigator.onPageScrolled(i, 0.0f, 0);
                       commonNavigator.onPageScrollStateChanged(0);

                   });
                   return colorFlipPagerTitleView;
               }

               @Override
               public IPagerIndicator getIndicator(Context context) {
                   LinePagerIndicator indicator = new LinePagerIndicator(context);
                   // MODE_EXACTLY draws the line at the fixed 15dp width set below instead of the
                   // title's width.
                   indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                   indicator.setLineHeight(UIUtil.dip2px(context, 3));
                   indicator.setLineWidth(UIUtil.dip2px(context, 15));
                   indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                   indicator.setStartInterpolator(new AccelerateInterpolator());
                   indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                   indicator.setColors(Color.parseColor("#1db4ff"));

                   return indicator;
               }
           });
       }
    }





    /**
     * An empty list changes nothing, so whatever entries, rule and rows were shown before stay on
     * screen.
     */
    @Override
    public void onStudyRecordInfoResult(List<StudyRecordInfo> infoList) {
        if(infoList.size()>0)
        {
            // mInfoList must be set before initTabLayout, whose adapter reads it for the tab count
            // and titles.
            mInfoList=infoList;
            initTabLayout();
            // The first entry is shown by default until a tab is clicked.
            mStudyRecordInfo=infoList.get(0);
            tvRule.setText(mStudyRecordInfo.rule);
            mAdapter.setNewData(mStudyRecordInfo.task);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position is not used; whichever task is tapped, the url of the currently
        // selected entry is opened.
        CyviTecProtocol.protocolGoActivity(this,mStudyRecordInfo.url,3,"");
    }

    @Override
    public String getFuncName() {
        return "活动学习记录";
    }
}
