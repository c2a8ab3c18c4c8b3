/*
 * Shows the summary page for a finished node: title, time, question count and score from the exam
 * info, followed by either a knowledge text or a review list. init asks the presenter for the exam
 * info of nodeId, and getExamInfoSuccess fills the views; its isfinish value decides whether the
 * page offers more study or the exam result. nodeId, code and isLand come from the route and are
 * saved and restored when the activity is recreated. isLand chooses the landscape layout and
 * orientation, and code decides which route the study button opens.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.math;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.QuestionResource;
import com.garrora.qingke.sdkasr.nco.entity.ReviewListContentBean;
import com.garrora.qingke.sdkasr.nco.entity.StudyReviewIntro;
import com.garrora.qingke.sdkasr.nco.entity.TextInfo;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyFinishAndReviewContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyExamBean;
import com.garrora.qingke.sdkmod.com.ui.entity.target.TargetListContentBean;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyFinishAndReviewPresenter;
import com.garrora.qingke.sdkmod.com.widget.StudyTargetListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 完课、考试后复习页面
 */
@Route(path = "/qkcom/studyresult")
public class ComStudyFinishAndReviewActivity extends BaseQkActivity<ComStudyFinishAndReviewPresenter> implements ComStudyFinishAndReviewContract.View{

    @Autowired(desc = "课节ID", name = "nodeId", required = true)
    public String nodeId;

    @Autowired(desc = "模板code", name = "code", required = true)
    public String code;

    @Autowired(desc = "横竖屏", name = "isLand", required = true)
    public boolean isLand;

    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    @BindView(R2.id.tvTitleBack)
    TextView tvTitleBack;

    @BindView(R2.id.studyTargetListLayout)
    StudyTargetListLayout studyTargetListLayout;

    @BindView(R2.id.tvTime)
    TextView tvTime;

    @BindView(R2.id.tvQuestionCount)
    TextView tvQuestionCount;

    @BindView(R2.id.tvScore)
    TextView tvScore;

    @BindView(R2.id.tvStudy)
    TextView tvStudy;

    @BindView(R2.id.tvResult)
    TextView tvResult;

    @BindView(R2.id.tv_knowledge_content)
    TextView tvKnowledgeContent;

    @BindView(R2.id.fl_knowledge)
    View flKnowledge;

    /**
     * Derived from code in init; it selects the study route and is passed to the result page as
     * its landscape flag.
     */
    boolean isEnglishUnit = false;

    @Override
    protected int initContentView() {
        // Landscape mode also locks the orientation before returning its layout.
        if (isLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return R.layout.qkcom_activity_study_finish_and_review_landscape;
        } else {
            return R.layout.qkcom_activity_study_finish_and_review;
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Switches back to portrait before the normal back handling, and only for a landscape
        // page.
        if (isLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onBackPressed();
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        // On recreation the saved values replace the route values; on a fresh start the route
        // fields are kept as they are.
        if (savedInstanceState != null) {
            nodeId = savedInstanceState.getString("nodeId");
            code = savedInstanceState.getString("code");
            isLand = savedInstanceState.getBoolean("isLand");
        }
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder().activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // TextUtils.equals accepts null, so a missing code just gives false.
        isEnglishUnit = TextUtils.equals(code,"ND4064005");

        presenter.attachView(this, this);
        // The reply fills the page through getExamInfoSuccess.
        presenter.getExamInfo(nodeId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same three keys that bundleData reads back.
        outState.putString("nodeId", nodeId);
        outState.putString("code", code);
        outState.putBoolean("isLand", isLand);
    }

    @OnClick({R2.id.tvStudy, R2.id.tvTitleBack, R2.id.tvResult})
    public void onViewClicked(View view) {
        int id = view.getId();

        // Quick repeated taps, as judged by ClickUtil with 500, are dropped before any navigation,
        // in addition to the binding's own debouncing.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }

        if (id == R.id.tvTitleBack) {
            // 返回
            finish();
        } else if (id == R.id.tvStudy) {
            // 继续巩固学习
            if (isEnglishUnit) {
                // The English branch closes this page after opening the next one; the other branch
                // leaves it on the back stack.
                ARouter.getInstance().build("/qknat/engque")
                        .withString("nodeId", nodeId)
                        .withString("code", code)
                        .withInt("solutionIndex", -1)
                        .withBoolean("is", false)
                        .navigation(mContext);
                finish();
            } else {
                ARouter.getInstance().build("/qknat/mathsyncunitmidterm")
                        .withString("nodeId", nodeId)
                        .withBoolean("isUnit", false)
                        .navigation(mContext);
            }

        } else if (id == R.id.tvResult) {
            // 查看本次考试结果
            ARouter.getInstance().build("/qknat/unitortestresult")
                    .withString("nodeId", nodeId)
                    .withString("code", code)
                    .withBoolean("isLandOrientation", isEnglishUnit)
                    .withBoolean("isShowGuide", false)
                    .navigation(mContext);
        }
    }

    @Override
    public void getExamInfoSuccess(StudyExamBean examInfo) {
        tvTitle.setText(examInfo.title);
        tvTime.setText(String.valueOf(examInfo.examinfo.ptimes));
        tvQuestionCount.setText(String.valueOf(examInfo.examinfo.qnums));
        tvScore.setText(String.valueOf(examInfo.examinfo.scores));

        // Only isfinish equal to 2 shows the result button in place of the study button; any other
        // value shows study.
        if (examInfo.isfinish == 2) {
            tvStudy.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvStudy.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        }

        QuestionResource res = examInfo.resource;
        // Without a resource the knowledge area keeps whatever visibility the layout gives it.
        if (res == null) {
            return;
        }
        // A null or empty text list hides the whole knowledge area.
        if (res.text == null || res.text.isEmpty()) {
            flKnowledge.setVisibility(View.GONE);
            studyTargetListLayout.setVisibility(View.GONE);
            tvKnowledgeContent.setVisibility(View.GONE);
            return;
        }
        flKnowledge.setVisibility(View.VISIBLE);
        List<TextInfo> list = res.text;

        String knowledgeContext = "";
        List<TargetListContentBean> reviewList = null;

        // Only the first entry of type 4 or type 3 counts, and the loop stops there. Example:
        // types [1, 3, 4] build the review list from the type 3 entry and never read the type 4
        // text.
        for (int i = 0; i < list.size(); i++) {
            TextInfo info = list.get(i);
            if (info.type == 4) {
                //知识点文本
                knowledgeContext = getKnowledgeContext(info.intro);
                break;
            } else if (info.type == 3) {
                // 复习列表
                reviewList = new ArrayList<>();
                // Each review entry becomes one title and content item; this loop expects content
                // to be non-null.
                for (ReviewListContentBean infoDTO : info.content) {
                    reviewList.add(new TargetListContentBean(infoDTO.title, infoDTO.content));
                }
                break;
            }
        }

        // Because the loop breaks on its first match, at most one of the text and the review list
        // is filled, and the text is checked first.
        if (!TextUtils.isEmpty(knowledgeContext)) {
            studyTargetListLayout.setVisibility(View.GONE);
            tvKnowledgeContent.setVisibility(View.VISIBLE);
            tvKnowledgeContent.setText(knowledgeContext);
        } else if (reviewList != null && !reviewList.isEmpty()) {
            studyTargetListLayout.addData(reviewList);
            studyTargetListLayout.setVisibility(View.VISIBLE);
            tvKnowledgeContent.setVisibility(View.GONE);
        } else {
            // A matching entry with no usable content, or no match at all, hides the area just as
            // an empty list does.
            flKnowledge.setVisibility(View.GONE);
            studyTargetListLayout.setVisibility(View.GONE);
            tvKnowledgeContent.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Joins the value of each intro with newlines, with none after the last. Example: values "a"
     * and "b" give "a\nb"; a null or empty list gives "", which the caller treats as no text.
     */
    private String getKnowledgeContext(List<StudyReviewIntro> introDTOList) {
        if (introDTOList == null || introDTOList.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < introDTOList.size(); i++) {
            buffer.append(introDTOList.get(i).value);
            if (i < introDTOList.size() - 1) {
                // 添加换行
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    @Override
    public void showTestResult() {
        finish();
    }

}
