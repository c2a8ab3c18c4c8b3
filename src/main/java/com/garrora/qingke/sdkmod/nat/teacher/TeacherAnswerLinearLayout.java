/*
 * A teacher-side answer panel that shows a question's title, its options or blank slots, the
 * correct answer and the analysis, and can read the question aloud. The constructor inflates one
 * container whose sections are ViewStubs. Each show method inflates its stub on first use and
 * caches the inflated views in fields, so later calls only change visibility and content.
 * showAnsTitleView has to run first: it stores mCurrentQuestion and inflates tvAnswerTitle and
 * ivHorn, which the option and voice methods then use without null checks. Audio goes through a
 * lazily created AVPlayer whose listener stops the horn animation, and detaching the view releases
 * the player.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.LatexKeyBoardManager;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTexTextView;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.lax.entity.SourceType;
import com.garrora.qingke.sdklib.lax.entity.question.newq.BlankData;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class TeacherAnswerLinearLayout extends LinearLayout {

    private TeacherOptionView optionsView;
    /**
     * Keyed by blank index as a string. Because it is a TreeMap with String keys, the order is
     * lexical, so "10" sorts before "2". In the shown code it is only reset and filled with empty
     * strings.
     */
    private Map<String, String> mapBlankAnswers = new TreeMap<>();

    /**
     * Timestamp in milliseconds, taken each time a title is shown.
     */
    public long startTime = 0L;

    private LatexKeyBoardManager manager;


    private LinearLayout linOptions;
    private CustomTextView tvAnswerTitle;

    private ViewStub stubAnswerTitle;
    private ViewStub stubAnswerOption;
    private ViewStub stubAnswerAnalysis;
    private ViewStub stubAnswerNotSupport;
    private ViewStub stubAnswerUserInfo;

    private ImageView ivHorn;
    private AnimationDrawable animationDrawable;

    private AVPlayer avPlayer;
    private OnPlayerEventListener playerEventListener;
    private Question mCurrentQuestion;

    public TeacherAnswerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherAnswerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated without attaching, so the call returns its root, which is then
        // added as this layout's child.
        View mainView = LayoutInflater.from(context).inflate(R.layout.qknat_teacher_answer_main_content_view, this, false);
        stubAnswerTitle = (ViewStub) mainView.findViewById(R.id.stubAnswerTitle);
        stubAnswerOption = (ViewStub) mainView.findViewById(R.id.stubAnswerOption);
        stubAnswerAnalysis = (ViewStub) mainView.findViewById(R.id.stubAnswerAnalysis);
        stubAnswerNotSupport = (ViewStub) mainView.findViewById(R.id.stubAnswerNotSupport);
        stubAnswerUserInfo = (ViewStub) mainView.findViewById(R.id.stubAnswerUserInfo);
        this.addView(mainView);
    }


    /**
     * The null check on tvAnswerTitle keeps the stub from being inflated twice, because
     * ViewStub.inflate throws once the stub has left its parent. The horn image must hold an
     * AnimationDrawable, or the cast below fails.
     */
    private void showAnswerTitleView() {
        if (tvAnswerTitle == null) {
            stubAnswerTitle.inflate();
            // After inflation the stub is gone, so the new tree is found by its own id.
            View stubAnswerTree = findViewById(R.id.stubAnswerTitleTree);
            tvAnswerTitle = (CustomTextView) stubAnswerTree.findViewById(R.id.tvAnswerTitle);

            ivHorn = (ImageView) stubAnswerTree.findViewById(R.id.iv_horn);
            ivHorn.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                playQuestionVoice();
            });
            animationDrawable = (AnimationDrawable) ivHorn.getDrawable();
        }
        tvAnswerTitle.setVisibility(View.VISIBLE);
    }

    private void showAnswerOptionView() {
        if (linOptions == null) {
            stubAnswerOption.inflate();
            linOptions = (LinearLayout) findViewById(R.id.stubAnswerOptionTree);
        }
        linOptions.setVisibility(View.VISIBLE);
    }

    private void hideOptView() {
        if (linOptions != null) {
            linOptions.setVisibility(View.GONE);
        }
    }

    private LaTexTextView tvCorrectAnswer;
    private LinearLayout llAnswerUserInfo;

    private void showAnswerInfoView() {
        if (tvCorrectAnswer == null) {
            stubAnswerUserInfo.inflate();

            llAnswerUserInfo = (LinearLayout) findViewById(R.id.stubAnsweruserInfoTree);

            tvCorrectAnswer = (LaTexTextView) llAnswerUserInfo.findViewById(R.id.tvCorrectAnswer);
        }
    }

    private LinearLayout llAnswerNotSupport;

    public void showAnswerNotSupportView() {
        if (llAnswerNotSupport == null) {
            stubAnswerNotSupport.inflate();
            llAnswerNotSupport = findViewById(R.id.stubAnswerNotSupportTree);
        }
        llAnswerNotSupport.setVisibility(VISIBLE);


        hideOptView();
    }

    public void showAnsTitleView(Question question) {
        if (question == null) return;
        mCurrentQuestion = question;
        Log.d("qkteacher", "答案" + question.answer);
        startTime = System.currentTimeMillis();
        showAnswerTitleView();
        // Types "6" and "8" are the blank types here, and their title goes through fixBlankSource
        // before fixNewData.
        if (TextUtils.equals(question.qtype, "6") || TextUtils.equals(question.qtype, "8")) {
            setAnswerTitle(QuestionUtil.fixNewData(QuestionUtil.fixBlankSource(mCurrentQuestion.title)));
        } else {
            setAnswerTitle(QuestionUtil.fixNewData(question.title));
        }

        // The question is read aloud automatically only when formatType is not "1" and readurl is
        // non-empty. Otherwise the horn is hidden and any playback is stopped.
        if (!TextUtils.equals(mCurrentQuestion.formatType, "1") && !TextUtils.isEmpty(mCurrentQuestion.readurl)) {
            ivHorn.setVisibility(VISIBLE);
            playQuestionVoice();
        } else {
            hideQuestionVoice();
        }
    }

    /**
     * Blank types drop the option rows and reset the blank map. Types 1, 3, 4 and 5 rebuild the
     * option rows. Any other type leaves the views as they are.
     */
    public void showAnsOptionView(Question question) {
        if (question == null) return;
        mCurrentQuestion = question;
        if (TextUtils.equals(question.qtype, "6") || TextUtils.equals(question.qtype, "8")) {
            hideOptView();
            if (optionsView != null) {
                optionsView.removeOptions();
                optionsView = null;
            }
            int tempBlankNum = QuestionUtil.getBlankNum(question);
            mapBlankAnswers.clear();
            // Needs tvAnswerTitle, so showAnsTitleView must have been called before this for blank
            // types.
            tvAnswerTitle.setBoardShowListener(null);
            // The bound is inclusive, so it makes tempBlankNum + 1 entries. For example, 3 gives
            // the keys "0", "1", "2" and "3".
            for (int i = 0; i <= tempBlankNum; i++) {
                mapBlankAnswers.put(String.valueOf(i), "");
            }
        } else if (TextUtils.equals(question.qtype, "4") || TextUtils.equals(question.qtype, "5") || TextUtils.equals(question.qtype, "3") || TextUtils.equals(question.qtype, "1")) {
            if (optionsView != null) {
                optionsView.removeOptions();
            }
            showAnswerOptionView();
            // One TeacherOptionView is reused across questions, bound to linOptions when first
            // created. setData then swaps in the new question.
            if (optionsView == null) {
                optionsView = new TeacherOptionView(getContext(), linOptions, question);
            }
            optionsView.setData(question);
            optionsView.createOptions();
        }
    }

    public void showQuestionAnswer(Question question, String strAnswer) {
        showAnswerInfoView();

        // Only type "6" gets a 10dp top margin above the answer block.
        if (TextUtils.equals(question.qtype, "6")) {
            if (llAnswerUserInfo != null) {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) llAnswerUserInfo.getLayoutParams();
                layoutParams.topMargin = ScreenUtil.dip2px(getContext(), 10f);
                llAnswerUserInfo.setLayoutParams(layoutParams);
            }
        }
        llAnswerUserInfo.setVisibility(VISIBLE);
        // Black label followed by the answer in green, with every ';' removed from the string that
        // getAnswerString returns.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("正确答案")
                .setForegroundColor(Color.parseColor("#000000"))
                .append("  " + QuestionUtil.getAnswerString(strAnswer).replace(";", ""))
                .setForegroundColor(Color.parseColor("#0dca6a"))
                .create();
        // Blank types get the builder's plain text, so its spans are dropped and the green color
        // is passed to setLinketext separately.
        if (TextUtils.equals("6", question.qtype) || TextUtils.equals("8", question.qtype)) {
            tvCorrectAnswer.setLinketext(builder.toString(), Color.parseColor("#0dca6a"));
        } else {
            tvCorrectAnswer.setText(builder);
        }
    }

    private LinearLayout llAnswerAnalysis;
    private CustomTextView ctvAnalysis;

    private void setAnswerTitle(ArrayList<SourceType> data_new) {
        if (tvAnswerTitle != null) {
            tvAnswerTitle.setMText(data_new);
        }
    }

    /**
     * Uses the same one-time stub inflation as the other sections, with ctvAnalysis as the marker.
     */
    public void showAnswerAnlysisView(Question question) {
        if (ctvAnalysis == null) {
            stubAnswerAnalysis.inflate();
            llAnswerAnalysis = (LinearLayout) findViewById(R.id.stubAnswerAnalysisTree);
            ctvAnalysis = (CustomTextView) llAnswerAnalysis.findViewById(R.id.ctvAnalysis);
        }
        llAnswerAnalysis.setVisibility(VISIBLE);
        ctvAnalysis.setMText(QuestionUtil.fixNewData(question.explaindata));
    }

    /**
     * Writes a submitted answer into the question's title in place. choice is split on ';' and
     * part i goes into every title element of type "f" whose BlankData.n equals i, and that
     * element's latexs is cleared. For example, "3;x" fills blank 0 from "3" and blank 1 from "x".
     * An empty choice changes nothing.
     */
    private void fillBlankData(Question data, AnswerItemW mResultBean) {
        String answer = mResultBean.choice;
        if (TextUtils.isEmpty(answer)) return;
        String[] result = answer.split(";");

        for (int i = 0; i < result.length; i++) {
            Logger.d("FILLBLANK", "fill blank " + i + ":" + result[i]);
            if (data.title != null && data.title.size() > 0) {
                for (int j = 0; j < data.title.size(); j++) {
                    if (TextUtils.equals(data.title.get(j).type, "f")) {
                        BlankData blankData = new BlankData(data.title.get(j).param, data.title.get(j).latexs);
                        if (i == blankData.n) {
                            data.title.get(j).value = QuestionUtil.getAnswerString(result[i]);
                            data.title.get(j).latexs = null;
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops and frees the player whenever the view leaves the window.
        releaseAiRead();
    }

    private void playQuestionVoice() {
        if (avPlayer == null) {
            avPlayer = new AVPlayer();
        }
        DataSource dataSource = new DataSource();
        // An http or https URL is played as a remote source, and any other string is treated as an
        // asset path.
        if (mCurrentQuestion.readurl.startsWith("http://") || mCurrentQuestion.readurl.startsWith("https://")) {
            dataSource.setData(mCurrentQuestion.readurl);
        } else {
            dataSource.setAssetsPath(mCurrentQuestion.readurl);
        }
        avPlayer.setDataSource(dataSource);
        // The listener is created and registered only once per player. releaseAiRead clears both
        // fields, so a new player also gets a new listener.
        if (playerEventListener == null) {
            playerEventListener = (int code, Bundle players) -> {
                // This event code only ends the horn animation.
                if (code == -99016) {
                    stopPlayAnim();
                }
            };
            avPlayer.setOnPlayerEventListener(playerEventListener);
        }
        // The animation starts before playback and runs until the listener or stopQuestionVoice
        // stops it.
        startPlayAnim();
        avPlayer.start();
    }

    private void hideQuestionVoice() {
        stopQuestionVoice();
        ivHorn.setVisibility(GONE);
    }

    public void stopQuestionVoice() {
        // Playback is stopped only if it is running, but the animation is reset in every case.
        if (avPlayer != null && avPlayer.isPlaying()) {
            avPlayer.stop();
        }
        stopPlayAnim();
    }

    private void startPlayAnim() {
        animationDrawable.start();
    }

    private void stopPlayAnim() {
        animationDrawable.stop();
        // Returns the horn to its first frame, so it does not stay frozen mid-animation.
        animationDrawable.selectDrawable(0);
    }

    public void releaseAiRead() {
        // The null check turns a second call into a no-op. The next playQuestionVoice builds a
        // fresh player.
        if (avPlayer != null) {
            avPlayer.stop();
            avPlayer.setOnPlayerEventListener(null);
            avPlayer.destroy();
            avPlayer = null;
            playerEventListener = null;
        }
    }
}
