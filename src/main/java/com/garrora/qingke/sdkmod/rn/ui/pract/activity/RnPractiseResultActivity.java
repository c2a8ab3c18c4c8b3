/*
 * Shows the outcome of a submitted AI practice group as a ring progress bar, a percentage, earned
 * credits and one row per question. Data comes from two places: the result route extra, a JSON
 * answer parsed locally by initResultData, and the presenter request getAiPractiseQue, whose
 * callback practiseQue stores nextdata and sets the bottom button's label. onViewClicked reads
 * that nextdata, so until the callback has set it the button only closes the page. Tapping a row's
 * analysis control reopens the practise route at that row's position, carrying the same extras
 * this page received.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.DividerItemDecoration;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.customview.MatchCircleProgressBar;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiPractise;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.pract.adapter.RnPractiseResultAdapter;
import com.garrora.qingke.sdkmod.rn.ui.pract.contract.RnPractiseResultContract;
import com.garrora.qingke.sdkmod.rn.ui.pract.presenter.RnPractiseResultPresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * @desc AI 练习提交结果页面
 */
@Route(path = "/qkrn/practiseresult")
public class RnPractiseResultActivity extends BaseQkActivity<RnPractiseResultPresenter> implements RnPractiseResultContract.View {

    /**
     * 课节id
     */
    @Autowired(name = "nodeId", desc = "课节ID",required = true)
    public String nodeId;
    /**
     * 接口请求类型
     */
    @Autowired(name = "rnType",desc = "负责接口请求参数，2 动画课， 3，ai直播")
    public int rnType;

    /**
     * 模板 code
     */
    @Autowired(name = "code",desc = "模板 code")
    public String code;
    /**
     * 第几组
     */
    @Autowired(name = "group",desc = "当前第几组")
    public String group;

    /**
     * 提交答题放回结果
     */
    @Autowired(name = "result",desc = "提交答题放回结果")
    public String result;

    RnPractiseResultAdapter mAdapter;
    @BindView(R2.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R2.id.tvNextBtn)
    TextView tvNextBtn;

    @BindView(R2.id.tvProgress)
    TextView tvProgress;
    @BindView(R2.id.tvFlowerNum)
    TextView tvFlowerNum;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.circleProgressBar)
    MatchCircleProgressBar circleProgressBar;
    /**
     * Set only by practiseQue when the record holds answers; while null, onViewClicked skips the
     * interlude and just finishes.
     */
    private NextData nextdata;
    private AiPractise aiPractise;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_practise_result_activity;
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);

        // Only nodeId and rnType are written in onSaveInstanceState, so code, group and result are
        // not restored here after recreation.
        if (savedInstanceState!=null){
            nodeId = savedInstanceState.getString("nodeId");
            rnType = savedInstanceState.getInt("rnType");
        }

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("nodeId",  nodeId);
        outState.putInt("rnType",  rnType);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void init() {


        // Attach before the request below so practiseQue or getPractiseQueFail has a view to call
        // back into.
        presenter.attachView(this,this);

        setOnBack();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(mContext, R.drawable.qkrn_practise_que_result_devied)));

        // Must exist before initResultData runs, because that method fills it with the parsed
        // rows.
        mAdapter = new RnPractiseResultAdapter();
        // The adapter reports clicks on each row's analysis view; position is the zero-based row
        // index handed to the practise page.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
            ARouter.getInstance()
                    .build("/qkrn/practise")
                    .withString("nodeId", nodeId)
                    .withInt("rnType", rnType)
                    .withInt("position", position)
                    .withString("code", code)
                    .withString("group", group)
                    .withString("result", result)
                    .navigation(mContext));
        recyclerView.setAdapter(mAdapter);


        // The reply arrives through practiseQue on success or getPractiseQueFail on failure.
        presenter.getAiPractiseQue(nodeId,group);

        initResultData();

    }

    @OnClick(R2.id.tvNextBtn)
    public void onViewClicked() {
        // Without a URL in nextdata there is no next step, so the page just closes.
        if (nextdata!=null && !TextUtils.isEmpty(nextdata.url))
        {
            ComInterludeCommonActivity.actionLaunch(mContext, nextdata);
        }
        finish();
    }




    private void initResultData() {

        // An empty or unparsable result leaves every view at its layout defaults.
        if(TextUtils.isEmpty(result))
            return;

        AiPractise.RecordBean.AnswerBean answerBean= GsonUtil.GsonToBean(result, AiPractise.RecordBean.AnswerBean.class);

        if(answerBean == null)
            return;

        // sqnums is used as the ring's total and srnums as its filled amount.
        circleProgressBar.setTotlaProgress(answerBean.sqnums);
        circleProgressBar.setProgress(answerBean.srnums);

        // Zero or negative credits hide the flower count but keep its space in the layout.
        if (answerBean.credits<=0){
            tvFlowerNum.setVisibility(View.INVISIBLE);
        }else {
            tvFlowerNum.setVisibility(View.VISIBLE);
            tvFlowerNum.setText("+"+answerBean.credits);
        }

        // The percentage text is only updated when there are rows to show.
        if (answerBean.sdata!=null && !answerBean.sdata.isEmpty()){
            mAdapter.setNewData(answerBean.sdata);//原始数据

            String progress = "0";

            if(answerBean.sqnums>0)
            {
                // A US locale keeps the decimal separator a dot, so the formatted strings parse as
                // BigDecimal.
                DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(new Locale("en", "US"));
                format.applyPattern("#.00");
                BigDecimal big1 = new BigDecimal(format.format(answerBean.srnums));
                BigDecimal big2 = new BigDecimal(format.format(answerBean.sqnums));
                // The int argument 2 is a rounding mode (ceiling), and the quotient keeps the
                // dividend's scale of 2; for 1 of 3 correct, 1.00/3.00 rounds up to 0.34, giving
                // 34, and 2 of 3 gives 0.67, then 67.
                int prog = big1.divide(big2,2).multiply(new BigDecimal(100)).intValue();
                progress = String.valueOf(prog);
            }
            tvProgress.setText(progress);
        }


    }

    @Override
    public void practiseQue(AiPractise aiPractise) {

        this.aiPractise=aiPractise;

        // Without recorded answers, nextdata is not read and the button keeps its layout text.
        if (aiPractise.record==null || aiPractise.record.answer==null || aiPractise.record.answer.isEmpty())
            return;

        this.nextdata=aiPractise.nextdata;

        // The label reads "next step" when there is a follow-up URL, otherwise "done".
        if (nextdata !=null && !TextUtils.isEmpty(nextdata.url))
        {
            tvNextBtn.setText("下一步");
        }else {
            tvNextBtn.setText("完成");
        }
    }

    @Override
    public void getPractiseQueFail() {
        // Shows a toast saying the data could not be fetched, then closes the page.
        MessageToast.showToast("获取数据失败");
        RnPractiseResultActivity.this.finish();
    }


}
