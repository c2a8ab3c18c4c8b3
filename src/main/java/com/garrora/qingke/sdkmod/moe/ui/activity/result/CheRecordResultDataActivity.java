/*
 * Shows the analysis screen for a finished recording. After injection, init asks the presenter for
 * the course info, and courseStudyInfo fills the percentage and duration tiles, the level tag, the
 * radar chart and the two action buttons from that reply. Clicks depend on the overall score and
 * on the next-step link that the same reply stored in moeCourseInfo. A one-shot layout listener on
 * the space view places two connector images once its window position is known. The playback view
 * is driven through onPause, onResume, onDestroy and back presses.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.result;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.SocialUtils;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdklib.sor.event.SectionsPageClickEvent;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.R2;
import com.garrora.qingke.sdkmod.moe.customview.CustomRadarView;
import com.garrora.qingke.sdkmod.moe.customview.course.PlayVideoOrAudioContent;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.entity.ResFile;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.contract.result.CheMyDuRecContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.result.CheMyDubRecPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

@Route(path = "/qkmoe/dubresult")
public class CheRecordResultDataActivity extends BaseQkActivity<CheMyDubRecPresenter> implements CheMyDuRecContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R2.id.dataResultLayout)
    ConstraintLayout dataResultLayout;
    @Autowired(name = "nodeId", required = true)
    String nodeId;
    @Autowired(name = "courseType", required = true)
    int courseType;
    @BindView(R2.id.tvResultTitle)
    TextView tvResultTitle;
    @BindView(R2.id.tvResStudyTag)
    TextView tvResStudyTag;
    @BindView(R2.id.reCorrect)
    LinearLayout reCorrect;
    @BindView(R2.id.reStudyLength)
    LinearLayout reStudyLength;
    @BindView(R2.id.playVideoOrAudioContent)
    PlayVideoOrAudioContent playVideoOrAudioContent;
    @BindView(R2.id.radarView)
    CustomRadarView radarView;
    @BindView(R2.id.btnSound)
    Button btnSound;
    @BindView(R2.id.btnNext)
    Button btnNext;
    @BindView(R2.id.space)
    Space space;

    /**
     * Scores copied from the record's audio or video part; they stay 0 until courseStudyInfo runs.
     */
    private int scores = 0, times = 0, rightrate = 0, accuracyrate = 0, integrity = 0, fluency = 0, speech = 0, volume = 0, level;;
    /**
     * An overall score at or above this switches the left button from re-recording to sharing.
     */
    private int scoresLimit = 80;
    private String lessonId;
    private MoeCourseInfo moeCourseInfo;

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_activity_dub_result;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    /**
     * Runs in this order: attach the view, wire back handling, prepare widgets, then request data,
     * so the presenter's callbacks find the views ready.
     */
    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        this.initView();
        presenter.getCourseContentInfo(true, nodeId, MoeUrl.chinese_sound);
    }

    private void initView() {

        String[] abilityList = {"准确率", "流利度", "音量分析", "语速分析", "完整度"};
        radarView.setAbility(abilityList);

        // Removed again in onGlobalLayout, so it fires only once, or in finish if layout never
        // happened.
        space.getViewTreeObserver().addOnGlobalLayoutListener(this);
        playVideoOrAudioContent.videoWidthOrHeight(0.25f, 0.6f);

        // Values 1 and 2 match the poetry and text record routes used in clickBtnSound; any other
        // value leaves the title as the layout sets it.
        if (courseType == 1) {
            tvResultTitle.setText("古诗配音分析");
        } else if (courseType == 2){
            tvResultTitle.setText("课文朗读分析");
        }

        // Hidden until courseStudyInfo has data, so no click can reach the handlers while
        // moeCourseInfo is still null.
        btnSound.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked view id; every click is first passed to the analytics tracker.
     */
    @OnClick({R2.id.btnSound, R2.id.btnNext, R2.id.tvTitleBack})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int i = view.getId();
        if (i == R.id.btnNext) {
            clickBtnNext();

        } else if (i == R.id.btnSound) {
            clickBtnSound();

        } else if (i == R.id.tvTitleBack) {
            this.onBackPressed();

        }
    }

    @Override
    public void loadDataFail() {
        finish();
    }

    @Override
    public void courseStudyInfo(MoeCourseInfo info) {
        this.moeCourseInfo = info;
        // moeCourseInfo and lessonId are stored before the record check, so the click handlers can
        // use the info even when the record is absent.
        lessonId = info.lessonid;

        // Without a record nothing is drawn and the buttons stay hidden.
        if(info.record == null) {
            return;
        }

        info.record.pageFrom = 1;
        // For courseType 1, the local result folder is the poetry storage folder plus the MD5 of
        // the first resource file's URL. No files, or any other course type, leaves it unset.
        if (courseType == 1 && info.resource != null && info.resource.file != null) {
            if (info.resource.file.size() > 0) {
                ResFile resFile = info.resource.file.get(0);
                info.record.localResultDir = StorageUtil.getDirectoryByDirType(StorageType.TYPE_POETRY)
                        + MD5.getStringMD5(resFile.url);
            }
        }

        playVideoOrAudioContent.setCourseData(courseType, info.cover, info.record);

        // When both audio and video parts exist, the video block runs second, so its values win.
        if (info.record.audio != null) {

            scores = info.record.audio.scores;
            times = info.record.audio.times;

            rightrate = info.record.audio.rightrate;
            accuracyrate = info.record.audio.accuracyrate;
            integrity = info.record.audio.integrity;
            fluency = info.record.audio.fluency;
            speech = info.record.audio.speech;
            volume = info.record.audio.volume;
            level = info.record.audio.level;
        }

        if (info.record.video != null) {

            scores = info.record.video.scores;
            times = info.record.video.times;

            rightrate = info.record.video.rightrate;
            accuracyrate = info.record.video.accuracyrate;
            integrity = info.record.video.integrity;
            fluency = info.record.video.fluency;
            speech = info.record.video.speech;
            volume = info.record.video.volume;
            level = info.record.video.level;
        }

        // All four steps read the fields filled just above, so they must run after the copy.
        setScoresData();
        setScoresTagData();
        setBtnShowState(info.nextdata);
        setRadarData();
    }

    @Override
    public void likeOrCanSuc() {

    }

    @Override
    public String getFuncName() {
        return null;
    }

    // 设置分数数据
    private void setScoresData() {
        // 学习正确率
        TextView tvResCorrect = reCorrect.findViewById(R.id.tvResScores);
        TextView tvResCorrectTitle = reCorrect.findViewById(R.id.tvResScoresTitle);
        TextView tvScoreStudyTime1 = reCorrect.findViewById(R.id.tvResScoresValue);
        tvScoreStudyTime1.setText("%");
        tvResCorrectTitle.setText("正确率");

        // Caps the displayed percentage, so a rate of 120 is shown as 100.
        if (rightrate > 100) {
            rightrate = 100;
        }

        tvResCorrect.setText(String.valueOf(rightrate));

        // 学习时长
        TextView tvResStudyScores = reStudyLength.findViewById(R.id.tvResScores);
        TextView tvResStudyTitle = reStudyLength.findViewById(R.id.tvResScoresTitle);
        TextView tvScoreStudyTime = reStudyLength.findViewById(R.id.tvResScoresValue);
        tvScoreStudyTime.setText("分");
        tvResStudyTitle.setText("学习时长");
        // times is passed to TimeUtil.secToTime and shown with the minute unit label.
        tvResStudyScores.setText(TimeUtil.secToTime(times));

        // The custom font is applied only to the two number views, not to their titles.
        Typeface fonts = Typeface.createFromAsset(this.getAssets(), "fonts/BebasNeueBold.otf");
        tvResStudyScores.setTypeface(fonts);
        tvResCorrect.setTypeface(fonts);
    }

    // 设置分数标签
    private void setScoresTagData() {
        // Level 1 is the best and 4 the lowest. Any other value, including the default 0, leaves
        // the tag text and colour unchanged.
        if(level == 1) {
            tvResStudyTag.setText("非常优秀");
            tvResStudyTag.setTextColor(Color.parseColor("#32ABA0"));
        } else if(level == 2) {
            tvResStudyTag.setText("优秀");
            tvResStudyTag.setTextColor(Color.parseColor("#279DFF"));
        } else if(level == 3) {
            tvResStudyTag.setText("良好");
            tvResStudyTag.setTextColor(Color.parseColor("#FF9300"));
        } else if(level == 4) {
            tvResStudyTag.setText("再努力");
            tvResStudyTag.setTextColor(Color.parseColor("#FF7368"));
        }
    }

    // 设置按钮显示状态
    private void setBtnShowState(NextData nextData) {
        btnSound.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        // With the limit of 80, a score of 85 shows the share label and 79 shows the read-again
        // label.
        btnSound.setText(scores >= scoresLimit ? "立即分享" : "再读一遍");
        // The button says next only when a non-empty next URL exists, which matches the branch
        // taken in clickBtnNext.
        btnNext.setText(nextData != null && !TextUtils.isEmpty(nextData.url) ? "下一步" : "完成");

        // The cast assumes the button sits in a RelativeLayout. Poetry results get a 33dp top
        // margin and other types 20dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnSound.getLayoutParams();
        if(params != null) {
            if(courseType == 1) {
                params.topMargin = DensityUtil.dip2px(33f);
            } else {
                params.topMargin = DensityUtil.dip2px(20f);
            }
            btnSound.setLayoutParams(params);
        }
    }

    // 设置雷达图数据
    private void setRadarData() {
        radarView.setVisibility(View.VISIBLE);
        // Order matches the labels set in initView: accuracy, fluency, volume, speech rate,
        // integrity. The local list hides the field, hence this.scores below.
        ArrayList<Integer> scores = new ArrayList<>();
        scores.add(accuracyrate);
        scores.add(fluency);
        scores.add(volume);
        scores.add(speech);
        scores.add(integrity);
        radarView.setProgressScore(scores);
        radarView.setScores(this.scores);
    }

    private void clickBtnSound() {
        // Uses the same 80 threshold as the label, so the action always matches the button text.
        if (scores >= scoresLimit) {
            shareCircle();
        } else {
            SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "再录一遍");
            if(courseType == 1) {
                ARouter.getInstance().build("/qkmoe/poetryrecord").withString("nodeId", nodeId).navigation(mContext);
            } else if(courseType == 2){
                ARouter.getInstance().build("/qkmoe/courserecord").withString("nodeId", nodeId).navigation(mContext);
            }

            // Closes this screen after starting the record route. Any courseType other than 1 or 2
            // only closes it.
            finish();
        }
    }

    private void clickBtnNext() {
        SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "下一步");

        // A non-empty next URL is opened through the study-center protocol; otherwise the screen
        // simply closes.
        if (moeCourseInfo.nextdata != null && !TextUtils.isEmpty(moeCourseInfo.nextdata.url)) {
            StudyCenterProtocol.protocolGoActivity(this, moeCourseInfo.nextdata.url, 0);

        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        playVideoOrAudioContent.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        playVideoOrAudioContent.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        playVideoOrAudioContent.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the playback view handles the back press by returning true, the activity stays open.
        if (playVideoOrAudioContent.onBackPressed()) return;
        super.onBackPressed();
    }

    private void shareCircle() {
        // Sharing needs WeChat; without it a toast is shown and nothing else happens.
        if (!SocialUtils.isInstalledWeChat(this)) {
            this.showToastMsg("请安装微信客户端");
            return;
        }

        if (moeCourseInfo == null || moeCourseInfo.shareinfo == null) return;

        StringBuffer buffer = new StringBuffer();
        buffer.append("qingke://");
        buffer.append("?act=share&");
        try {
            // The share url is encoded directly, while the other three values go through
            // encodeParam.
            buffer.append("url=" + URLEncoder.encode(moeCourseInfo.shareinfo.url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        buffer.append("&title=" + encodeParam(moeCourseInfo.shareinfo.title)).append("&intro=" + encodeParam(moeCourseInfo.shareinfo.intro))
                .append("&pic=" + encodeParam(moeCourseInfo.shareinfo.icon)).append("&type=2");
        StudyCenterProtocol.protocolGoActivity(mContext, buffer.toString(), 0);
    }

    /**
     * Converts the value with String.valueOf, so null becomes the text "null" before encoding. If
     * the encoding is rejected, the unencoded text is returned.
     */
    private static String encodeParam(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so the images are added only on the first layout pass.
        space.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] location = new int[2];
        space.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.qkmoe_record_result_module_lianjie);
        // Both images sit 21dp left of the space's window x position, at 100dp and 220dp below its
        // y position.
        imageView.setX(x - DensityUtil.dip2px(21f));
        imageView.setY(y + DensityUtil.dip2px(100f));
        dataResultLayout.addView(imageView);

        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.drawable.qkmoe_record_result_module_lianjie);
        imageView1.setX(x - DensityUtil.dip2px(21f));
        imageView1.setY(y + DensityUtil.dip2px(220f));
        dataResultLayout.addView(imageView1);
    }

    @Override
    public void finish() {
        // Also removes the layout listener here, covering the case where it never fired. The null
        // check covers space being already unbound.
        if(space != null) {
            space.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.finish();
    }
}
