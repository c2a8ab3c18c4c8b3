/*
 * Shows the result of a math practice run, either a brains or a charm run, and lets the user open
 * the result dialog or review each answer. Launch extras give the node id, a JSON result, a type
 * and a "from" value. init() parses the result, binds the list and asks the presenter for the
 * study record. The presenter answers through onGetExperimentResultSuc or onGetExperimentFail,
 * which switch the status layout and then fill the header and rows. A tap on an answer row opens
 * the wrong-answer analysis. A tap on the extra row added when form is 7 opens the star dialog,
 * whose buttons retry the run, go back, or post an event that advances to the next node.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.RecordBean;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvNextClassNode;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkbase.wdt.customview.circle.DataCircleView;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.result.CourseExperimentResultContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.check.NatExperimentResultPresenter;
import com.garrora.qingke.sdkmod.nat.ui.adapter.NatIntellectResultAdapter;
import com.garrora.qingke.sdkmod.nat.ui.dialog.NatChallengeSubjectResultDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen is opened by this route path; it listens for row taps and receives presenter
 * callbacks through the contract view.
 */
@Route(path = "/qknat/experimentresult")
public class NatExperimentResultActivity extends BaseQkActivity<NatExperimentResultPresenter> implements BaseQuickAdapter.OnItemClickListener, CourseExperimentResultContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in init(); its header is built again each time a record loads.
     */
    NatIntellectResultAdapter intellectResultAdapter;

    @Autowired(name = "nodeId")
    String nodeId;
    @Autowired(name = "lessonId")
    String lessonId;
    @Autowired(name = "lessonRewardId")
    int lessonRewardId;
    @Autowired(name = "rewardId")
    int rewardId;
    @Autowired(name = "lessonIsDraw")
    int lessonIsDraw;
    @Autowired(name = "isLastPoint")
    boolean isLastPoint;
    /**
     * Filled from the "from" extra; only the value 7 adds the row that opens the result dialog.
     */
    @Autowired(name = "from")
    int form;
    @Autowired(name = "isFinish")
    int isFinish;

    /**
     * JSON for a QuestionAnswerResult, parsed once in init().
     */
    @Autowired(name = "result")
    String result;
    @BindView(R.id.statusLayout)
    StatusLayout2 statusLayout;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @Autowired(name = "type")
    int type;//1：智力、2：魅力

    /**
     * Stays null when the result extra is empty; showResultDialog then does nothing.
     */
    private QuestionAnswerResult mAnswerResult;

    private NatChallengeSubjectResultDialog resultDialog;
    /**
     * The header views are assigned in initHeaderView and stay null until the first record loads.
     */
    DataCircleView circleView;
    /**
     * Reused across taps; refreshQuestionIds clears it and fills it again each time.
     */
    private ArrayList<String> choices;
    private String questionIds;
    LinearLayout llCredit;
    TextView tvCredits, tvTitle;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_experiment_result;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // The JSON is parsed only when the extra is non-empty, so a missing result skips parsing.
        if (!TextUtils.isEmpty(result)) {
            mAnswerResult = GsonUtil.GsonToBean(result, QuestionAnswerResult.class);
        }
        // Earning any credits triggers a request for refreshed user data.
        if (mAnswerResult != null && mAnswerResult.credits > 0) {
            QkSdkNoticeUp.requestUserChange();
        }
        // The view is attached before any presenter request, so the callbacks have a target.
        presenter.attachView(this, this);
        setOnBack();
        // The status layout swaps rlContent for its empty, error or success state.
        statusLayout.bindView(rlContent);
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                finish();
            }
        });
        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                // Retry asks again for the same node, which leads back to the same success or
                // failure callbacks.
                presenter.getExperimentResult(nodeId);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        intellectResultAdapter = new NatIntellectResultAdapter();
        recyclerView.setHasFixedSize(true);
        // The adapter is bound before the request, so the success callback can add a header and
        // set data on it.
        intellectResultAdapter.bindToRecyclerView(recyclerView);
        intellectResultAdapter.setOnItemClickListener(this);
        choices = new ArrayList<>();
        presenter.getExperimentResult(nodeId);
        // Building the dialog after the request is fine, because it is shown only from a row tap,
        // and rows exist only after data loads.
        initDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any result sound stops when the screen loses focus.
        AVPlayerSound.getInstance().stop();
    }

    private void initDialog() {
        // The dialog is created once; calling this again only replaces its button listener.
        if (resultDialog == null) {
            resultDialog = new NatChallengeSubjectResultDialog(mContext);
        }
        // Buttons that move on to the next point close with true, which posts the next-node event.
        // Return and close buttons close with false. Retry buttons call reTryQues first and then
        // dismiss.
        resultDialog.setChallengePageButtonListener(new NatChallengeSubjectResultDialog.SimpleChallengePageButtonClickAdapter() {
            @Override
            protected void onKeepTryingNextPoint(View v) {
                super.onKeepTryingNextPoint(v);
                resultDialog.dismiss();
                closeActivity(true);
            }

            @Override
            protected void onKeepTryingRetry(View v) {
                super.onKeepTryingRetry(v);
                // reTryQues already finishes the activity, and the dismiss that follows still runs
                // on the same call.
                reTryQues();
                resultDialog.dismiss();
            }

            @Override
            protected void onFailLeftReturn(View v) {
                super.onFailLeftReturn(v);
                resultDialog.dismiss();
                closeActivity(false);
            }

            @Override
            protected void onFailRetry(View v) {
                super.onFailRetry(v);
                reTryQues();
                resultDialog.dismiss();
            }

            @Override
            protected void onBeyondLastTimeNextPoint(View v) {
                super.onBeyondLastTimeNextPoint(v);
                resultDialog.dismiss();
                closeActivity(true);
            }

            @Override
            protected void onKeepTryingLeftReturn(View v) {
                super.onKeepTryingLeftReturn(v);
                resultDialog.dismiss();
                closeActivity(false);
            }

            @Override
            protected void onBeyondLastTimeReturn(View v) {
                resultDialog.dismiss();
                closeActivity(false);
            }

            @Override
            protected void onBeyondLastTimeRetry(View v) {
                super.onBeyondLastTimeRetry(v);
                reTryQues();
                resultDialog.dismiss();
            }

            @Override
            protected void onSuccessClose(View v) {
                super.onSuccessClose(v);
                resultDialog.dismiss();
                closeActivity(false);
            }

            @Override
            protected void onSuccessNextPoint(View v) {
                super.onSuccessNextPoint(v);
                resultDialog.dismiss();
                closeActivity(true);
            }
        });
    }

    /**
     * 重新答题
     */
    private void reTryQues() {
        // Type 1 opens the brains run and type 2 the charm run for the same node. Any other type
        // opens nothing, but the screen still closes.
        if (1 == type) {
            //brains
            ARouter.getInstance().build("/qknat/brains").withString("nodeId", nodeId).navigation(mContext);
        } else if (2 == type) {
            //charm
            ARouter.getInstance().build("/qknat/charm").withString("nodeId", nodeId).navigation(mContext);
        }
        closeActivity(false);
    }


    /**
     * When nextPoint is true, subscribers get an EvNextClassNode carrying this node id before the
     * activity finishes.
     */
    private void closeActivity(boolean nextPoint) {
        if (nextPoint) {
            RxBus.getDefault().post(new EvNextClassNode(nodeId));
        }
        finish();
    }

    private void initHeaderView() {
        // Removing the old header first means a reload after retry does not stack a second header.
        intellectResultAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.qknat_view_experiment_result_header, recyclerView, false);
        circleView = headerView.findViewById(R.id.dataCircleView);
        tvCredits = headerView.findViewById(R.id.tvCredits);
        tvTitle = headerView.findViewById(R.id.tvTitle);
        llCredit = headerView.findViewById(R.id.llCredit);
        // The circle reads as a percentage labelled as the accuracy rate.
        circleView.setSuffixText("%");
        circleView.setInnerBottomText("正确率");
        // The credits and title rows are hidden on this screen.
        llCredit.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        intellectResultAdapter.addHeaderView(headerView);
    }

    private void initIntellectResultData(RecordBean record) {
        List<AnswerItemW> list = new ArrayList<>();
        // An empty sdata list leaves the rows and the circle untouched.
        if (!AppUtil.isEmptyColls(record.answer.sdata)) {
            list.addAll(record.answer.sdata);
            // Only form 7 reaches the add; form 6 and every other value add no extra row.
            if (form != 6) {
                if (form == 7) {
                    AnswerItemW itemW = new AnswerItemW();
                    // Item type 2 marks the row that onItemClick treats as the result dialog
                    // entry, not as a question.
                    itemW.itemType = 2;
                    list.add(itemW);
                }
            }
            intellectResultAdapter.setNewData(list);

            // The text keeps up to two decimals, and the progress value is rounded. For example, a
            // score of 66.666 shows "66.67" and a progress of 67. The decimal mark follows the
            // default locale.
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
            String result = numberFormat.format(record.answer.scores);
            circleView.setPrefixText(result + "");
            circleView.setProgress(Math.round(record.answer.scores));
        }
    }


    /**
     * A second tap within 500 ms returns early.
     */
    @OnClick({R.id.tvTitleRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitleRight:
                if (ClickUtil.isFastDoubleClick(500))
                    return;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<AnswerItemW> answerItemWS = adapter.getData();
        // A position outside the list is ignored.
        if (AppUtil.isIllegalIndex(answerItemWS, position)) {
            return;
        }
        // The synthetic row opens the star dialog; every other row opens the analysis for that
        // question.
        if (answerItemWS.get(position).itemType == 2) {
            showResultDialog();
        } else {
            // Ids and choices are rebuilt from the whole adapter list on each click, skipping any
            // synthetic row. position is passed on unchanged as the index into that list.
            refreshQuestionIds(answerItemWS);
            ARouter.getInstance().build("/qknat/wronganalysis")
                    .withString("questionIds", questionIds)
                    .withStringArrayList("choices", choices)
                    .withInt("position", position)
                    .navigation(mContext);
        }
    }

    /**
     * 刷新题目ID列表
     */
    private void refreshQuestionIds(List<AnswerItemW> answerItemWS) {
        // Both outputs are reset first, so an empty or null list leaves "" and no choices.
        choices.clear();
        questionIds = "";
        if (answerItemWS == null || answerItemWS.isEmpty()) {
            return;
        }
        // The first item starts the builder, so no leading comma appears, and the loop from index
        // 1 skips type-2 rows. For example, questions a and b followed by a synthetic row give
        // "a,b" with their two choices.
        StringBuilder sbQuestionIds = new StringBuilder(answerItemWS.get(0).qid);
        choices.add(answerItemWS.get(0).choice);
        for (int i = 1; i < answerItemWS.size(); i++) {
            if (answerItemWS.get(i).itemType == 2) {
                continue;
            }
            sbQuestionIds.append(",").append(answerItemWS.get(i).qid);
            choices.add(answerItemWS.get(i).choice);
        }
        questionIds = sbQuestionIds.toString();
    }

    @Override
    public void onBackPressed() {
        // While the home guide is showing, back is consumed and the screen stays.
        if (UiUtil.isShowHomeGuide(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open dialog is dismissed so it is not left attached to a destroyed activity.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
    }


    /**
     * 播放结果音乐
     */
    private void playResultMusic(boolean isSuccess) {
        // Both sound files are app assets; success picks the first path.
        String path = isSuccess ? "music/sdkmod/nat/ability_challenge/challenge_success.mp3" : "music/sdkmod/nat/ability_challenge/challenge_fail.mp3";
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(path));
    }


    private void showResultDialog() {
        if (mAnswerResult == null) {
            return;
        }
        // Any star counts as success for the sound.
        playResultMusic(mAnswerResult.star > 0);
        // The branches are checked in order. Zero stars fail, which is type 0. Three stars are a
        // full success, type 1, even if highest is also 3. Stars above the previous highest beat
        // the last try, type 3. Anything else is keep trying, type 2. For example, star 2 with
        // highest 1 gives type 3, and star 2 with highest 2 gives type 2.
        if (mAnswerResult.star < 1) {
            resultDialog.setResultType(0);
            resultDialog.updateUIFromFail();
        } else if (mAnswerResult.star == 3) {
            resultDialog.setResultType(1);
            resultDialog.updateUIFromChallengeSuccess(mAnswerResult.star, String.valueOf(mAnswerResult.credits), isLastPoint);
        } else if (mAnswerResult.star > mAnswerResult.highest) {
            resultDialog.setResultType(3);
            resultDialog.updateUIFromBeyondLastTime(mAnswerResult.star, String.valueOf(mAnswerResult.credits), isLastPoint);
        } else {
            resultDialog.setResultType(2);
            resultDialog.updateUIFromKeepTrying(mAnswerResult.star, isLastPoint);
        }
        resultDialog.show();
    }

    @Override
    public void onGetExperimentResultSuc(StudyRecordBean studyRecordBean) {
        // A missing bean or record shows the empty state instead of rows.
        if (studyRecordBean == null || studyRecordBean.record == null) {
            if (statusLayout != null) {
                statusLayout.showEmpty();
            }
            return;
        }
        statusLayout.showSuccess();
        // The header must exist first, because filling the data writes into circleView.
        initHeaderView();
        initIntellectResultData(studyRecordBean.record);
    }

    @Override
    public void onGetExperimentFail() {
        // A failed load shows the error state, whose retry calls getExperimentResult again.
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finish turns off the closing animation.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public String getFuncName() {
        // A fixed label for the math charm/brains result page.
        return "数学-魅力/智力 结果页";
    }
}
