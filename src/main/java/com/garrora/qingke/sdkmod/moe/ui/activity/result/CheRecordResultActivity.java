/*
 * Shows the result of a user's recording for one course node. It asks the presenter for the node's
 * content, then fills the title, avatar, player, score text and like widgets from the
 * MoeCourseInfo that comes back through courseStudyInfo. nodeId and courseType arrive as routing
 * extras, and courseType picks the background, the score wording, whether a local result directory
 * is set and which screen retry opens. The like state and count live on the record's audio and
 * video entries, with video read in preference to audio. The like button changes them only after
 * the presenter reports success through likeOrCanSuc. The like helpers dereference
 * moeCourseInfo.record, so they only work once a response with a record has arrived.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.result;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.SocialUtils;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.R2;
import com.garrora.qingke.sdkmod.moe.customview.course.PlayVideoOrAudioContent;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.entity.ResFile;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.contract.result.CheMyDuRecContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.result.CheMyDubRecPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Route(path = "/qkmoe/mydubrec")
public class CheRecordResultActivity extends BaseQkActivity<CheMyDubRecPresenter> implements CheMyDuRecContract.View {

    @BindView(R2.id.tvCourseTitle)
    TextView tvCourseTitle;

    @BindView(R2.id.civAvatar)
    CircleImageView civAvatar;

    @BindView(R2.id.ivSencodBg)
    ImageView ivSencodBg;

    @BindView(R2.id.tvUserName)
    TextView tvUserName;

    @BindView(R2.id.tvRecordTime)
    TextView tvRecordTime;

    @BindView(R2.id.tvRecorderDesc)
    TextView tvRecorderDesc;

    @BindView(R2.id.playVideoOrAudioContent)
    PlayVideoOrAudioContent playVideoOrAudioContent;

    @BindView(R2.id.tvPraiseNum)
    TextView tvPraiseNum;

    @BindView(R2.id.llPraiseContent)
    LinearLayout llPraiseContent;

    @BindView(R2.id.ivPriseStatus)
    ImageView ivPriseStatus;

    /**
     * Filled from the nodeId extra by the autowired injector; it selects the content to load and
     * is passed on to like requests and retry screens.
     */
    @Autowired(name = "nodeId", required = true)
    String nodeId;

    /**
     * The branches below test for 1, 2 or 3. Types 1 and 2 share the recording background and the
     * score text, and any other value gets the second background and the plain message.
     */
    @Autowired(name = "courseType", required = true)
    int courseType;

    /**
     * Null until courseStudyInfo runs; the share and like paths check it before use.
     */
    private MoeCourseInfo moeCourseInfo;
    /**
     * Set from the response; the share click does nothing while it is null or empty.
     */
    private String lessonId;

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_activity_mydubrec;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // The presenter gets this activity as its view before the content request below, whose
        // results come back through the View callbacks in this class.
        presenter.attachView(this, this);
        setOnBack();
        initView();
        presenter.getCourseContentInfo(true, nodeId, MoeUrl.chinese_sound);
    }

    private void initView(){
        playVideoOrAudioContent.videoWidthOrHeight(0.3f, 0.6f);
        // Every value other than 1 and 2, including 3 and the default 0, uses the second
        // background.
        if(courseType == 1 || courseType == 2)
            ivSencodBg.setBackgroundResource(R.drawable.qkmoe_record_result_bg_sencod);
        else
            ivSencodBg.setBackgroundResource(R.drawable.qkmoe_practise_reapson_result_bg);
    }

    @OnClick({R2.id.llPraiseContent, R2.id.tvShare, R2.id.flRetry})
    @SensorsDataInstrumented
    public void onClick(View view){
        // Reports the click to the analytics helper before dispatching on the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tvShare) {
            // lessonId is only set in courseStudyInfo, so a share tap is ignored until content has
            // loaded.
            if (!TextUtils.isEmpty(lessonId))
                shareCircle();

        } else if (id == R.id.flRetry) {
            // Retry opens the recording screen that matches courseType with the same nodeId, then
            // closes this screen. A type outside 1 to 3 only closes it.
            if (courseType == 1)
                ARouter.getInstance().build("/qkmoe/poetryrecord").withString("nodeId",nodeId).navigation(mContext);
            else if (courseType == 2)
                ARouter.getInstance().build("/qkmoe/courserecord").withString("nodeId",nodeId).navigation(mContext);
            else if (courseType == 3) {
                ARouter.getInstance().build("/qkrn/warereason").withString("nodeId",nodeId).navigation(mContext);
            }
            finish();

        }else if (id == R.id.llPraiseContent) {
            // The like helpers read record.audio or record.video, so the tap is ignored until a
            // response with user info and a record has arrived.
            if(moeCourseInfo ==null || moeCourseInfo.userinfo ==null || moeCourseInfo.record ==null)
                return;
            // The last argument asks for the opposite of the current state: unliked (0) sends 1
            // and liked (1) sends 0. The shown count changes only later, in likeOrCanSuc.
            presenter.likeOrCanLike(false,0,nodeId,moeCourseInfo.userinfo.uid,getPriseState() == 0?1:0);
        }
    }

    private void shareCircle(){
        // When SocialUtils.isInstalledWeChat reports false, only a toast is shown and no link is
        // built.
        if (SocialUtils.isInstalledWeChat(this)) {
            if(moeCourseInfo ==null || moeCourseInfo.shareinfo ==null)
                return;
            StringBuffer buffer = new StringBuffer();
            // Builds an in-app protocol link. The url, title, intro and pic values are
            // percent-encoded.
            buffer.append("qingke://")
                    .append("?act=share&");
            try {
                buffer.append("url=" + URLEncoder.encode(moeCourseInfo.shareinfo.url, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Unlike url, these fields go through encodeParam, which keeps the raw text if
            // encoding fails. The url parameter is left out of the link when its encoding throws.
            buffer.append("&title=" + encodeParam(moeCourseInfo.shareinfo.title))
                    .append("&intro=" + encodeParam(moeCourseInfo.shareinfo.intro))
                    .append("&pic=" + encodeParam(moeCourseInfo.shareinfo.icon))
                    .append("&type=" + 2);
            StudyCenterProtocol.protocolGoActivity(mContext, buffer.toString(), 0);

        } else {
            showToastMsg("请安装微信客户端");
        }
    }

    private String encodeParam(Object value) {
        // String.valueOf turns a null field into the text "null" instead of throwing, so each of
        // these parameters appears in the link.
        String text = String.valueOf(value);
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback to unencoded
            // text is not expected to run.
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    @Override
    public void loadDataFail() {
        // A failed load closes the screen instead of leaving the widgets empty.
        finish();
    }

    @Override
    public void courseStudyInfo(MoeCourseInfo moeCourseInfo) {
        this.moeCourseInfo =moeCourseInfo;
        this.lessonId = moeCourseInfo.lessonid;

        // User info is optional; without it the avatar and name are left as they were.
        if (moeCourseInfo.userinfo != null) {
            GlideUtils.loadAvatar(mContext,moeCourseInfo.userinfo.onpic, R.drawable.qkbse_avatar_default, civAvatar);
            tvUserName.setText(moeCourseInfo.userinfo.uname);
        }
        // Without a record, the title, player, record time, score text and like widgets are left
        // untouched.
        if (moeCourseInfo.record == null)
            return;
        moeCourseInfo.record.pageFrom = 1;

        if(courseType == 1){
            if (moeCourseInfo.resource != null && moeCourseInfo.resource.file != null && moeCourseInfo.resource.file.size() > 0) {
                ResFile resFile = moeCourseInfo.resource.file.get(0);
                // For type 1, the directory is the poetry storage directory plus the MD5 of the
                // first resource file's url, so the same source file always maps to the same
                // directory.
                moeCourseInfo.record.localResultDir =StorageUtil.getDirectoryByDirType(StorageType.TYPE_POETRY) + MD5.getStringMD5(resFile.url);
            }
        }
        playVideoOrAudioContent.setCourseData(courseType,moeCourseInfo.cover,moeCourseInfo.record);

        tvCourseTitle.setText(moeCourseInfo.lessontitle);
        // Stays 0 when the record has neither audio nor video.
        int score= 0;
        // video, when present, takes precedence over audio
        if (moeCourseInfo.record.audio != null) {
            tvRecordTime.setText(DateUtils.getTimeRangeNew(moeCourseInfo.record.audio.ctime));
            score = moeCourseInfo.record.audio.scores;
        }
        if (moeCourseInfo.record.video != null) {
            tvRecordTime.setText(DateUtils.getTimeRangeNew(moeCourseInfo.record.video.ctime));
            score = moeCourseInfo.record.video.scores;
        }
        // Writes the current count back into both entries and the label, so audio and video agree
        // before any toggle.
        setLikeNum(getLikeNum());
        if (courseType == 1 || courseType == 2) {
            String type = "跟读";
            if(courseType == 1){
                type = "配音";
            }

            // The prefix names the lesson and the task, with type 1 shown as "配音" and type 2 as
            // "跟读". The score then follows in its own colour, so a score of 85 ends the text with
            // "85分".
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已完成了 \"" + moeCourseInfo.lessontitle + "\" " + type + "\n我的整体评分");
            builder.setForegroundColor(Color.parseColor("#434D53"));
            builder.append(score + "分");
            builder.setForegroundColor(Color.parseColor("#CB4D35"));
            tvRecorderDesc.setText(builder.create());
        }else
            tvRecorderDesc.setText("你好棒，快来听听自己的回答吧。");

        setIvPriseStatus();
    }

    @Override
    public void likeOrCanSuc() {
        // Flips the local state once the presenter reports success. A liked record with 5 likes
        // becomes unliked with 4, and an unliked one with 5 becomes liked with 6.
        int isL = getPriseState();
        int lnum = getLikeNum();
        if (isL == 1) {
            lnum--;
            // Keeps the count from going below zero: an unlike applied to a stored count of 0
            // stays at 0.
            lnum = Math.max(0, lnum);
            isL = 0;
        } else {
            lnum++;
            isL = 1;
        }
        setLikeNum(lnum);
        setLikeState(isL);
        setIvPriseStatus();
    }

    private void setLikeNum(int num){
        // Writes to both entries, so getLikeNum returns the same value whichever entry exists.
        if(moeCourseInfo.record.audio != null)
            moeCourseInfo.record.audio.num = num;
        if(moeCourseInfo.record.video != null)
            moeCourseInfo.record.video.num = num;
        tvPraiseNum.setText(String.valueOf(num));
    }

    /**
     * Reads video last, so its count wins when both entries exist; the result is 0 when neither
     * does.
     */
    private int getLikeNum(){
        int num =0;
        if(moeCourseInfo.record.audio != null)
            num = moeCourseInfo.record.audio.num;
        if(moeCourseInfo.record.video != null)
            num =moeCourseInfo.record.video.num;
        return num;
    }

    private void setIvPriseStatus(){
        ivPriseStatus.setImageResource(getPriseState() == 1 ? R.drawable.qkmoe_class_dyna_like_done : R.drawable.qkmoe_class_dyna_like_undone);
    }

    /**
     * Mirrors the state into both entries, the same way setLikeNum does.
     */
    private void setLikeState(int likeState){
        if(moeCourseInfo.record.audio != null)
            moeCourseInfo.record.audio.islikes = likeState;
        if(moeCourseInfo.record.video != null)
            moeCourseInfo.record.video.islikes =likeState;
    }

    /**
     * Same precedence as getLikeNum: video over audio, and 0 (unliked) when neither is present.
     */
    private int getPriseState(){
        int isLikes =0;
        if(moeCourseInfo.record.audio != null)
            isLikes = moeCourseInfo.record.audio.islikes;
        if(moeCourseInfo.record.video != null)
            isLikes =moeCourseInfo.record.video.islikes;
        return isLikes;
    }

    @Override
    protected void onPause() {
        // Pauses the player before the activity's own pause handling. onResume and onDestroy
        // forward to the player in the same order.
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
        // When the player view reports that it handled the back press, the activity stays open.
        if(playVideoOrAudioContent.onBackPressed())
            return;
        super.onBackPressed();
    }
}
