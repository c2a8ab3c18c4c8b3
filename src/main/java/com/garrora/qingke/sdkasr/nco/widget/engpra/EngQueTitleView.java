/*
 * Builds a question header from the question's intro and title sources, adding a text row or an
 * image row for each, and can mark the end of the last text with an audio icon. initTitleView
 * drives the build: eachAddView inflates rows and leaves ssb, lastTextView and lastImageView
 * pointing at the newest ones, then the icon is set as a VerticalImageSpan over the final
 * placeholder character. One AVPlayer plays the audio, and its events swap the icon drawable and
 * start or stop a Lottie ring placed inside lastflTxtContent at the offset the span reports on its
 * first draw. onPause and onResume gate playback through isShow.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.R;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.customview.text.span.SpanDrawComListener;
import com.garrora.qingke.sdklib.lax.customview.text.span.VerticalImageSpan;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.util.List;

public class EngQueTitleView extends LinearLayout implements View.OnClickListener , EngOptionLifeListener {

    /**
     * Taken from the question's readurl, or from its audio when readurl is empty; an empty value
     * disables the icon, taps and playback.
     */
    private String audioUrl;
    /**
     * Span drawing the current audio icon; a new one is made on each play state change.
     */
    private VerticalImageSpan imageSpan;
    /**
     * Text view that holds the audio icon; set by the latest text row, or created in initTitleView
     * when there is none.
     */
    private TextView lastTextView;
    /**
     * FrameLayout wrapping lastTextView; the Lottie ring is inserted into it behind the text.
     */
    private FrameLayout lastflTxtContent;
    private View lastImageView;
    /**
     * Text of the latest text row, or a lone placeholder; the icon span covers its last character.
     */
    private SpannableStringBuilder ssb;
    /**
     * True when the icon sits inline after text or an image, false when it stands alone; selects
     * the drawable set and the size in replaceDrawable.
     */
    boolean isTxtAudio = false;
    /**
     * Pixel size of the current icon, reused as the Lottie ring's width and height.
     */
    private int  curAudioMaxSize = 0;

    AVPlayer avPlayer;
    LottieAnimationView lottieAnimView;
    /**
     * Left offset reported by the span's first draw; -1 means not yet known, so ring creation
     * waits for ImageSpanComListener.
     */
    private int drawLeftMargin = -1;
    /**
     * Cleared by onPause so that a later playAudio pauses instead of starting.
     */
    private boolean isShow = true;


    /**
     * Receives the span's draw callback; set to null once the ring has been placed from a play
     * state change.
     */
    private ImageSpanComListener imageSpanComListener = new ImageSpanComListener();

    private int txtAudioNormalSize;
    private int txtAudioMaxSize;
    private int onlyAudioNormalSize;
    private int onlyAudioMaxSize;

    public EngQueTitleView(Context context) {
        this(context, null);
    }

    public EngQueTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EngQueTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are converted from dp once; the max sizes become the icon bounds and the ring
        // size.
        txtAudioNormalSize= DeviceUtil.dip2px(context,29);
        txtAudioMaxSize= DeviceUtil.dip2px(context,41);
        onlyAudioNormalSize= DeviceUtil.dip2px(context,72);
        onlyAudioMaxSize= DeviceUtil.dip2px(context,90);
    }



    public void initTitleView(Question curQue, int layout,boolean isAutoPlay) {
        audioUrl = TextUtils.isEmpty(curQue.readurl)?curQue.audio:curQue.readurl;
        // Intro rows are added first so the title appears below them; the intro's text and view
        // are saved because the title call overwrites ssb and lastTextView.
        eachAddView(curQue.intro,layout);
        SpannableStringBuilder introSsb = ssb;
        TextView introTextView = lastTextView;

        eachAddView(curQue.title,layout);
        // When the title also produced text, both texts end in the "a" placeholder but only the
        // last gets the icon, so the intro's placeholder is removed. If the title was an image or
        // empty, ssb is still the intro's and keeps its placeholder for the icon.
        if(introSsb!=null && introSsb!=ssb && introTextView!=null && !TextUtils.isEmpty(audioUrl)){
            introSsb.delete(introSsb.length()-1, introSsb.length());
            introTextView.setText(introSsb);
        }
        if(TextUtils.isEmpty(audioUrl)){
            return;
        }

        //获取音频
        if(ssb==null){
            ssb = SpannableStringUtils.getBuilder("a").create();
        }

        Drawable drawable = null;
        // No rows at all gives a standalone large icon; otherwise the smaller inline icon is used,
        // including when only an image row exists.
        if(null == lastTextView && null == lastImageView && !TextUtils.isEmpty(audioUrl)){
            drawable = getContext().getResources().getDrawable(R.drawable.qknco_eng_que_audio_un_play_shape);
            drawable.setBounds(0, 0, onlyAudioMaxSize, onlyAudioMaxSize);
            isTxtAudio = false;
            curAudioMaxSize = onlyAudioMaxSize;
        }else if(!TextUtils.isEmpty(audioUrl)) {
            drawable = getContext().getResources().getDrawable(R.drawable.qknco_eng_que_txt_audio_un_play_shape);
            drawable.setBounds(0, 0, txtAudioMaxSize, txtAudioMaxSize);
            isTxtAudio = true;
            curAudioMaxSize = txtAudioMaxSize;
        }
        if(null != drawable){
            imageSpan = new VerticalImageSpan(drawable);
            imageSpan.setSpanDrawComListener(imageSpanComListener);
            // The span covers the final character, e.g. for "Hello a" of length 7 it spans 6 to 7,
            // so the placeholder is drawn as the icon.
            ssb.setSpan(imageSpan, ssb.length()-1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Image-only or empty content gets a new text view for the icon, 230dp wide when qchoice
        // is 10 or less and an image is present, otherwise wrapping its content.
        if(null == lastTextView){
            lastTextView = new TextView(getContext());
            lastflTxtContent = new FrameLayout(getContext());
            if(curQue.qchoice<=10 && lastImageView!=null){
                int width = DeviceUtil.dip2px(getContext(), 230);
                lastTextView.setLayoutParams(new LayoutParams(width,LayoutParams.WRAP_CONTENT));
                lastflTxtContent.setLayoutParams(new LayoutParams(width,LayoutParams.WRAP_CONTENT));
            }else{
                lastTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                lastflTxtContent.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            }

            lastflTxtContent.addView(lastTextView);
            addView(lastflTxtContent);
        }
        // Taps go to onClick, which toggles playback.
        lastTextView.setOnClickListener(this);
        lastTextView.setText(ssb);
        // Playback starts here only when isAutoPlay is false; otherwise it waits for a tap.
        if(!isAutoPlay) {
            playAudio();
        }
    }

    /**
     * The context must implement EngAnswerListener or the cast throws, even for a null or empty
     * list. Any "txt" entry makes a text row; otherwise the first "img" value joined to the image
     * domain makes an image row; a list with neither adds nothing.
     */
    private void eachAddView(List<Source> srcList,int layout){
        String url = ((EngAnswerListener) getContext()).getImgUrlDomain()+"/";
        if(null == srcList || srcList.size()<=0){
            return;
        }
        if(isExistTxt(srcList)){
            addViewTxt(srcList,layout);
        }else if(!TextUtils.isEmpty(existStrImg(srcList))){
            addViewImg(url+existStrImg(srcList),layout);
        }
    }

    private boolean isExistTxt(List<Source> tmpList){
        for (Source src : tmpList) {
            if("txt".equals(src.type)){
                return true;
            }
        }
        return false;
    }

    private String existStrImg(List<Source> tmpList){
        for (Source src : tmpList) {
            if("img".equals(src.type)){
                return src.value;
            }
        }
        return "";
    }

    /**
     * Hides the row's title text and loads the image with a default cover; lastImageView is
     * recorded so initTitleView can tell an image is present.
     */
    private void addViewImg(String url,int layout){
        View view = LayoutInflater.from(getContext()).inflate(layout,this,false);
        RoundedImageView roundedImageView = view.findViewById(R.id.roundedImageView);
        LinearLayout llImgWrap = view.findViewById(R.id.llImgWrap);
        TextView tvTitleTxt = view.findViewById(R.id.tvTitleTxt);
        FrameLayout flTxtContent = view.findViewById(R.id.flTxtContent);
        lastImageView = roundedImageView;
        tvTitleTxt.setVisibility(GONE);
        GlideUtils.loadImageView(getContext(), url,roundedImageView, R.drawable.qknco_book_cover_default);
        addView(view);
    }

    /**
     * Hides the row's image part and joins every "txt" and "u" value in order, calling
     * setUnderline after each "u" value; other types are skipped. When audio exists a trailing "a"
     * is added as the icon placeholder.
     */
    private void addViewTxt(List<Source> tmpList,int layout){
        View view = LayoutInflater.from(getContext()).inflate(layout,this,false);
        RoundedImageView roundedImageView = view.findViewById(R.id.roundedImageView);
        LinearLayout llImgWrap = view.findViewById(R.id.llImgWrap);
        TextView tvTitleTxt = view.findViewById(R.id.tvTitleTxt);
        FrameLayout flTxtContent = view.findViewById(R.id.flTxtContent);
        llImgWrap.setVisibility(GONE);
        SpannableStringUtils.Builder bd = SpannableStringUtils.getBuilder("");
        for (Source src : tmpList) {
            if(TextUtils.equals("txt",src.type)){
                bd.append(src.value);
            }else if(TextUtils.equals("u",src.type)){
                bd.append(src.value);
                bd.setUnderline();
            }
        }
        if(!TextUtils.isEmpty(audioUrl)){
            bd.append("a");
        }

        ssb = bd.create();
        tvTitleTxt.setText(ssb);
        tvTitleTxt.setTextColor(getResources().getColor(R.color.white));
        // This row becomes the icon host until a later text row replaces it.
        lastTextView = tvTitleTxt;
        lastflTxtContent = flTxtContent;
        addView(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if(TextUtils.isEmpty(audioUrl)){
            return;
        }
        // A playing player is paused; otherwise, including the first tap when no player exists,
        // playAudio sets the source and starts.
        if(null != avPlayer && avPlayer.isPlaying()){
            avPlayer.pause();
        }else{
            playAudio();
        }
    }

    private void playAudio(){
        if(TextUtils.isEmpty(audioUrl)){
            return;
        }
        // The player and its listener are created once and reused until destoryAudio clears the
        // field.
        if(null == avPlayer){
            avPlayer = new AVPlayer();
            avPlayer.setOnPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int eventCode, Bundle bundl) {
                    Logger.i("---------"+eventCode);
                    switch (eventCode){
                        // These event codes return the icon to its idle drawable and stop the
                        // ring; -99004 switches to the playing drawable and starts it; other codes
                        // are ignored.
                        case -99016:
                        case -99009:
                        case -99005:
                            setAudioPlayAnimStats(false);
                            break;

                        case -99004:
                            setAudioPlayAnimStats(true);
                            break;

                        default:
                            break;
                    }
                }
            });
        }

        // A new DataSource is set on every call, both on first play and after a pause.
        DataSource dataSource = new DataSource(audioUrl);
        avPlayer.setDataSource(dataSource);

        // While the host is paused the source is still set, but the player is paused rather than
        // started.
        if(isShow) {
            avPlayer.start();
        }else{
            avPlayer.pause();
        }

    }

    /**
     * Does nothing until a span and a text host exist. Before the first draw the state is only
     * recorded in the listener, which places the ring once drawing reports the offset; after that
     * the ring is updated directly and the listener field is nulled, so later spans get a null
     * listener.
     */
    private void setAudioPlayAnimStats(boolean isStart){
        if(null==imageSpan||null==lastTextView|| lastflTxtContent==null){
            return;
        }

        replaceDrawable(isStart);
        if(imageSpanComListener!=null){
            imageSpanComListener.setPlaying(isStart);
        }
        if(drawLeftMargin!=-1){
            createLottieView(isStart,drawLeftMargin,curAudioMaxSize);
            imageSpanComListener = null;
        }
    }

    /**
     * Picks the playing or idle drawable from the inline or standalone set, sized by the matching
     * max size, then sets a new span over the last character and sets the text again so the view
     * redraws with it.
     */
    private void replaceDrawable(boolean isBegin){
        if(null == ssb){
            return;
        }

        Drawable drawable = null;
        if(isTxtAudio){
            if(isBegin){
                drawable = getContext().getResources().getDrawable(R.drawable.qknco_eng_que_txt_audio_playing_shape);
            }else{
                drawable = getContext().getResources().getDrawable(R.drawable.qknco_eng_que_txt_audio_un_play_shape);
            }
            drawable.setBounds(0, 0, txtAudioMaxSize, txtAudioMaxSize);
        }else{
            if(isBegin){
                drawable = getContext().getResources().getDrawable(R.drawable.qknco_eng_que_audio_playing_shape);
            }else{
                drawable = getContext().getResources().getDrawable(R.drawable.qknco_eng_que_audio_un_play_shape);
            }
            drawable.setBounds(0, 0, onlyAudioMaxSize, onlyAudioMaxSize);
        }

        imageSpan = new VerticalImageSpan(drawable);
        imageSpan.setSpanDrawComListener(imageSpanComListener);
        ssb.setSpan(imageSpan, ssb.length()-1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        lastTextView.setText(ssb);
        lastTextView.invalidate();
    }

    /**
     * The ring is created lazily and looped; its layout params are rebuilt on creation and reused
     * afterwards, anchored to the bottom at startMargin.
     */
    private void createLottieView(boolean isBegin,int startMargin,int newWidth){

        FrameLayout.LayoutParams lp = null;
        if(null == lottieAnimView){
            lottieAnimView = new LottieAnimationView(getContext());
            lp = new FrameLayout.LayoutParams(newWidth,newWidth);
            lp.leftMargin = startMargin;
            lottieAnimView.setAnimation("lottie/sdkmod/nat/finder/button_circle_spread_anim.json");
            lottieAnimView.loop(true);
        }

        if(lp==null){
            lp = (FrameLayout.LayoutParams) lottieAnimView.getLayoutParams();
        }else{
            lp = new FrameLayout.LayoutParams(newWidth,newWidth);
        }

        lp.gravity = Gravity.BOTTOM;
        lp.leftMargin = startMargin;
        lottieAnimView.setLayoutParams(lp);

        if(isBegin){
            // The ring goes in at index 0, behind the text, only while the text view is the sole
            // child, so repeated play events do not add it twice; stopping removes it only when
            // both children are present.
            if(lastflTxtContent.getChildCount()==1){
                lastflTxtContent.addView(lottieAnimView,0);
            }
            lottieAnimView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimView.playAnimation();
        }else{
            lottieAnimView.cancelAnimation();
            if(lastflTxtContent.getChildCount()==2) {
                lastflTxtContent.removeView(lottieAnimView);
            }
        }
    }

    @Override
    public void setSolutionView(AnswerItemW answerItemW) {

    }

    @Override
    public void onResume() {
        Logger.i("+======------------");
        // Restarts through rePlay(0) only if the player was playing when onPause ran.
        isShow = true;
        if(avPlayer!=null && onPauseIsPlaying) {
            avPlayer.rePlay(0);
        }
    }

    @Override
    public void onPause() {
        Logger.i("+======------------");
        isShow = false;

        if(avPlayer!=null) {
            // Captured before pausing so onResume knows whether to restart.
            onPauseIsPlaying = avPlayer.isPlaying();
            avPlayer.pause();
            Logger.i("+======------------"+onPauseIsPlaying);
        }
    }
    private boolean onPauseIsPlaying;

    @Override
    public void showQueGuide() {

    }

    @Override
    public void destoryAudio() {
        if(avPlayer!=null){
            avPlayer.destroy();
            // Nulling the player makes the next playAudio build a new one.
            avPlayer = null;
        }
    }

    /**
     * Links the span's draw callback to the ring: the first reported left offset is stored and the
     * ring is created in the last recorded play state; later draws change nothing.
     */
    public class ImageSpanComListener implements SpanDrawComListener {

        public boolean isPlaying;

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        @Override
        public void drawComListener(int left) {
            if(null==imageSpan||null==lastTextView|| lastflTxtContent==null){
                return;
            }
            if(drawLeftMargin==-1) {
                drawLeftMargin = left;
                createLottieView(isPlaying, drawLeftMargin, curAudioMaxSize);
            }
        }
    }

}
