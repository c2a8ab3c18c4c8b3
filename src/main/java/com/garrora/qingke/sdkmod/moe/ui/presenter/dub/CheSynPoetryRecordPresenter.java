/*
 * Presenter for the poetry recording screen. It checks and parses the course payload into a
 * LyricsInfo, then prepares media by stripping audio from the course video and turning the mp3
 * into a compressed wav. It colours each word of a line by its pronunciation score and mixes the
 * per-line recordings into one result file. The FFmpeg steps chain through onEnd callbacks, so
 * each starts only after the previous one ends, and the callbacks check that the view is still
 * attached before calling it. Recording time per attempt is kept in timesResults by the save start
 * and end calls, summed when the mix ends, and emptied by clearTimesResults.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.dub;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.entity.WordScore;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.RegUtil;
import com.garrora.qingke.sdkmod.moe.entity.CourseTimeInfo;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.dub.CheSynPoetryRecordContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.base.CheSynBaseCourseStudyPresenter;
import com.sydalin.video.ffmpeg.FFmpegCommands;
import com.sydalin.video.ffmpeg.FFmpegRun;
import com.sydalin.video.ffmpeg.util.MediaUtils;
import com.sydalin.video.ffmpeg.util.entity.MixAudioEntity;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 古诗录音
 */
public class CheSynPoetryRecordPresenter extends CheSynBaseCourseStudyPresenter<CheSynPoetryRecordContract.View> {

    private ObjectAnimator pomeEnterAnim;
    /**
     * Holds the subscription from attachView so the first matching download event can end it; it
     * is also added to the base class disposables.
     */
    public Disposable downDisposable;

    /**
     * Per-attempt start and end times in epoch seconds, keyed by the attempt number passed to the
     * save methods and read by recordingTimeTotal.
     */
    private SparseArray<CourseTimeInfo>timesResults = new SparseArray<>();

    @Inject
    public CheSynPoetryRecordPresenter() {

    }

    @Override
    public void attachView(CheSynPoetryRecordContract.View view, Object lifeclocal) {
        super.attachView(view, lifeclocal);

        // The stream is bound to the view lifecycle, so events stop reaching this observer once
        // the view is torn down, even if no matching event arrived.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().<EvRnDownStatus>getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {

                    @Override
                    public void onSubscribe(Disposable downDisposable) {
                        disposables.add(downDisposable);
                        CheSynPoetryRecordPresenter.this.downDisposable=downDisposable;
                    }

                    @Override
                    public void onNext(EvRnDownStatus event) {
                        // A null view or event is dropped before the page check, so it never
                        // disposes the subscription.
                        if (getView() == null||event==null)
                            return;
                        // An event is matched to this screen by comparing the attached view's
                        // simple class name with event.pageFrom, so events meant for other pages
                        // are ignored.
                        String PageName = ((Object)view).getClass().getSimpleName();
                        if (TextUtils.equals(PageName,event.pageFrom)){
                            // Disposing before forwarding means only the first matching event is
                            // delivered; later downloads for this page are not seen by this
                            // presenter.
                            CheSynPoetryRecordPresenter.this.downDisposable.dispose();
                            getView().resDownSuccess(event.isDownSuccess,event.path);
                        }
                    }
                });
    }

    @Override
    public void courseStudyInfo(MoeCourseInfo entry) {
        // An empty or missing article list fails the load before any course-type check, so every
        // course type needs at least one article.
        if(entry.resource==null||entry.resource.article==null||entry.resource.article.size()==0) {
            getView().showToastMsg("没有返回数据");
            getView().loadDataFail();
            return;
        }
        // Course type 1 must also carry a video url and a file with both url and androidsha256;
        // other types skip these checks.
        if (courseType == 1) {
            if (entry.resource.video == null || entry.resource.video.size() == 0 ||
                    TextUtils.isEmpty(entry.resource.video.get(0).ccvurl)) {
                getView().showToastMsg("没有返回视频数据");
                getView().loadDataFail();
                return;
            }
            if (entry.resource.file == null || entry.resource.file.size() == 0 ||
                    TextUtils.isEmpty(entry.resource.file.get(0).url)||TextUtils.isEmpty(entry.resource.file.get(0).androidsha256)) {
                getView().showToastMsg("没有返回资源信息");
                getView().loadDataFail();
                return;
            }
        }
        //解析歌词
        LyricsInfo lyricsInfo = new LyricsInfo();
        try {
            // newcontent wins whenever it is non-empty; content is only the fallback. When both
            // are empty, the branch below reports a parse failure instead of a load failure.
            String content = TextUtils.isEmpty(entry.resource.article.get(0).newcontent)?entry.resource.article.get(0).content:entry.resource.article.get(0).newcontent;
            if(TextUtils.isEmpty(content)) {
                Logger.e("err:", "error:"+"content/newcontent is null");
                getView().showToastMsg("没有返回古诗文本数据");
                getView().parseCourseFail();
                return;
            }
            lyricsInfo.parseCourseContent(courseType, content, entry.resource.article.get(0).pinyin);
        } catch (Exception e) {
            getView().parseCourseFail();
            e.printStackTrace();
            // The stack trace is captured into a string so the whole trace goes to Logger in one
            // entry; closing the byte stream is only a formality.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            // 将异常信息打印流中
            e.printStackTrace(ps);
            // 打印到LOG
            String msg = baos.toString();
            try {
                baos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            Logger.e("err:", "error"+msg);
            return;
        }

        // This is reached only when parsing finished without an exception.
        getView().courseStudyInfo(lyricsInfo, entry);

    }



    @Override
    protected void subPrepareFial(String errMessage) {
        getView().subPrepareFial(errMessage);
    }

    /**
     * Runs mp3 to bgm.wav, then compresses bgm.wav into bgm_res.wav. The view is notified after
     * both steps have ended, or as soon as the first step fails.
     */
    private void mp3ConvertWavAndCompress(String outPutPath,String sourcMP3Path,String resultSlientMp4Path) {
       // Both outputs sit under outPutPath/video. On success the view gets bgm_res.wav, but if the
       // mp3 step fails it gets the intermediate bgm.wav path with false.
       String bgmWavPathResult = outPutPath+"/video/bgm_res.wav";
        Logger.i("test", "  preparePoetryResource mp3转wav start mp3Path="+sourcMP3Path);
        String wavResultPath =  outPutPath+"/video/bgm.wav";
        MediaUtils.mp3ToWav(sourcMP3Path, wavResultPath, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(int resultCode) {
                Logger.i("test", "  preparePoetryResource mp3转wav onSuccess");
                if (resultCode != 0) {
                    if (getView() != null)
                        getView().recordResPrepareComp(false, outPutPath, wavResultPath, resultSlientMp4Path);
                    return;
                }
                // Runs only after the mp3 conversion has ended with code 0, so bgm.wav exists as
                // input when compression starts.
                FFmpegRun.execute( FFmpegCommands.compressWav(wavResultPath, bgmWavPathResult), new FFmpegRun.FFmpegRunListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd(int resultCode) {
                        Logger.i("test", "  preparePoetryResource compress wav onSuccess" );
                        if(getView()==null)
                            return;
                        getView().recordResPrepareComp(resultCode == 0,outPutPath,  bgmWavPathResult, resultSlientMp4Path);
                    }
                });

            }
        });
    }

    /**
     * Starts the resource chain: the silent video is written to
     * outPutPath/video/silentvideo_res.mp4, and when that step ends the mp3 is converted and
     * compressed. The view finally receives recordResPrepareComp with the silent video path.
     */
    public  void extractVideo(String videoPath,String sourcMP3Path, String outPutPath){
        String silentMp4Path = outPutPath + "/video/silentvideo_res.mp4";
        MediaUtils.extractVideo(videoPath, silentMp4Path, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                Logger.i("test","extractVideo开始 silentMp4Path="+silentMp4Path);
            }

            @Override
            public void onEnd(int resultCode) {
                Logger.i("test","extractVideo结束");
                if (getView() == null) {
                    return;
                }
                 // The wav step is started from this callback, so extraction and conversion never
                 // run at the same time.
                 mp3ConvertWavAndCompress(  outPutPath, sourcMP3Path, silentMp4Path);
            }
        });
    }



    /**
     *  是否存在作者
     * @param lyricsInfo
     * @return
     */
    public boolean isExistAuthor(LyricsInfo lyricsInfo) {
        TreeMap<Integer, LyricsLineInfo> lrcDatas = lyricsInfo.mLyricsLineInfoTreeMap;
        // The first line is the smallest key in the TreeMap, and the second is that key plus one,
        // not simply the next entry. Both must exist for a true result.
        int firstDuanIndex = getFirstDuanIndex( lyricsInfo);
        int size = lrcDatas.size();
        LyricsLineInfo oneLineInfo = null;
        LyricsLineInfo twoLineInfo = null;
        // With fewer than two lines both stay null, so the method returns false.
        if (size >= 2) {
            oneLineInfo = lrcDatas.get(firstDuanIndex);
            twoLineInfo = lrcDatas.get(firstDuanIndex + 1);
        }
        if (oneLineInfo != null && twoLineInfo != null) {
            if (oneLineInfo.mLineType == 1
                    && twoLineInfo.mLineType== 2) {//古诗带作者
                return true;
            }
            return false;
        }
        return false;
    }



    /**
     * 根据时间获取当前播放到哪一行
     *
     * @param time
     * @return
     */
    public int getCurIndexByTime(int time, LyricsInfo lyricsInfo) {

        int index = 0;
        for (LyricsLineInfo value : lyricsInfo.mLyricsLineInfoTreeMap.values()) {
            if (time == 0 || (time >= value.mStartTime && time < value.mEndTime) || time <= value.mStartTime) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * 获取第一段的下标
     *
     * @return
     */
    private int getFirstDuanIndex(LyricsInfo lyricsInfo) {
        // Only the first entry is read, so this returns the smallest key of the TreeMap, or -1
        // when the map is empty.
        Iterator<Map.Entry<Integer, LyricsLineInfo>> iterator = lyricsInfo.mLyricsLineInfoTreeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LyricsLineInfo> next = iterator.next();
            return next.getKey();
        }
        return -1;
    }
    /**
     * 获取播放总时长
     *
     * @return
     */
    public int getPoertyRecMaxTime(LyricsInfo lyricsInfo) {
        if (lyricsInfo.mLyricsLineInfoTreeMap == null || lyricsInfo.mLyricsLineInfoTreeMap.size()==0) {
            return 0;
        }
        // Looks up the key equal to the entry count minus one. This gives the last line's end time
        // only when keys run 0 to n-1. A missing key would leave lyricsLineInfo null.
        LyricsLineInfo lyricsLineInfo = lyricsInfo.mLyricsLineInfoTreeMap.get(lyricsInfo.mLyricsLineInfoTreeMap.keySet().size() - 1);
        return lyricsLineInfo.mEndTime;
    }

    /**
     * Joins the words of the line stored under key i. The line and its words must exist, since
     * neither is checked for null.
     */
    public String getJuContent(LyricsInfo lyricsInfo,int i) {
        LyricsLineInfo lrcLineInfo = lyricsInfo.mLyricsLineInfoTreeMap.get(i);
        StringBuilder stringBuilder = new StringBuilder();
        for (String word : lrcLineInfo.words) {
            stringBuilder.append(word);
        }
        return stringBuilder.toString();
    }

    public String getContent(LyricsInfo lyricsInfo) {
        // Values come in ascending key order, so the text follows line order. Every line must have
        // non-null words, because getStrFromArray does not check.
        Iterator<LyricsLineInfo> iterator = lyricsInfo.mLyricsLineInfoTreeMap.values().iterator();
        StringBuilder contentStr = new StringBuilder();
        while (iterator.hasNext()) {
            LyricsLineInfo lrcLineInfo = iterator.next();
            contentStr.append(getStrFromArray(lrcLineInfo.words));
        }
        return contentStr.toString();
    }

    private String getStrFromArray(String[] wordsArray) {
        StringBuilder content = new StringBuilder();
        for (int j = 0; j < wordsArray.length; j++) {
            content.append(wordsArray[j]);
        }
        return content.toString();
    }


    /**
     * 全部录音完成
     */

    public  void allRecordCompl(StudyRec studyRec,String outPutPath,String baseAudioDir,  SparseArray<AilabResultEntity> mutileDoodList,  int allTimes, int totalWords,int originScore)  {
        // Earlier myresult.wav and myresult.mp3 are deleted first so a stale file from a previous
        // attempt cannot be mistaken for the new mix.
        getView().showLoadingDialog();
        String outPutResultPath = outPutPath +"/myresult.wav";

        File outPutResultPathFile = new File(outPutResultPath);
        if(outPutResultPathFile.exists()) {
            outPutResultPathFile.delete();
        }
        File outPutmp3ResultPath = new File(outPutPath +"/myresult.mp3");
        if(outPutmp3ResultPath.exists()) {
            outPutmp3ResultPath.delete();
        }

        // SparseArray.get returns null when key 1 is absent or holds null. With more than two
        // entries, that slot is removed so it does not reach the mix as an empty input.
        if(mutileDoodList.size()>2) {
             if(mutileDoodList.get(1)==null) {
                 mutileDoodList.remove(1);//移除一个空的
             }
        }
        mixWav(studyRec,baseAudioDir,mutileDoodList,  outPutResultPath,  allTimes,  totalWords, originScore);
    }

    /**
     * mixWav
     */
    private void mixWav(StudyRec studyRec, String baseAudioDir, SparseArray<AilabResultEntity>mutileDoodList, String outPutResultPath, int allTimes, int totalWords,int originScore)
    {
        List<MixAudioEntity>mixAudioEntities = new ArrayList<>();
        // valueAt walks the SparseArray in ascending key order, so clips are listed in line order.
        // Each clip carries its wav path and wavStartTime divided by 1000.
        for(int i=0;i<mutileDoodList.size();i++) {
            AilabResultEntity resultEntity = mutileDoodList.valueAt(i);
            mixAudioEntities.add(new MixAudioEntity(resultEntity.wavPath, resultEntity.wavStartTime/1000));
        }
        MediaUtils.mixMultiWav(baseAudioDir, mixAudioEntities, outPutResultPath, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                Logger.i("GushimixWav","开始混合时间=》"+System.currentTimeMillis());
            }

            @Override
            public void onEnd(int resultCode) {
                Logger.i("GushimixWav","完成混合时间=》"+System.currentTimeMillis());
                 // Conversion to mp3 starts only after the mix ends, and it receives the summed
                 // recording seconds from timesResults taken at that moment.
                 wavConvertMp3(  studyRec,  outPutResultPath,  mutileDoodList,  totalWords, originScore,recordingTimeTotal());
            }
        });

    }

    @Override
    public void subStudyProCompl(boolean isOpenAnimator, StudyRec studyRec, @Nullable RewardRes reward) {
        getView().subStudyProCompl(isOpenAnimator,studyRec,reward);
    }

    @Override
    public void subStudyCreditsResult() {
        getView().subStudyCreditsResult();
    }


    /**
     * 按评分设置正文每个字的颜色
     */
    public void setRecordColor(LyricsInfo lyricsInfo, AilabResultEntity resultEntity,int oneLineDuan){//只有正文
        // Only the line under key oneLineDuan is recoloured. Its split parts get new colour
        // arrays, and any matching translation part shares the same array object.
        LyricsLineInfo lrcLineInfo = lyricsInfo.mLyricsLineInfoTreeMap.get(oneLineDuan);
        List<LyricsLineInfo> splitLrcLineInfos = lrcLineInfo.mSplitLrcLineInfos;
        List<LyricsLineInfo> splitTransLineInfos = lrcLineInfo.mSplitTransLineInfos;
        List<WordScore> lstPhonemeScore = resultEntity.lstPhonemeScore;
        // The score index is shared across all split parts of the line, so scores are consumed in
        // order through the whole line, not restarted per part.
        int oneInex =0;
        for (int i = 0; i < splitLrcLineInfos.size(); i++) {
            LyricsLineInfo splitLrcLineInfo = splitLrcLineInfos.get(i);
            if (splitLrcLineInfo.words == null) {
                continue;
            }
            int[] colorByWords = new int[splitLrcLineInfo.words.length];
            resetWordColorDefault(splitLrcLineInfo.words, colorByWords,lyricsInfo.isBaseJu);
            splitLrcLineInfo.colorByWords = colorByWords;

            if (splitTransLineInfos != null && splitLrcLineInfos.size() > 0) {
                LyricsLineInfo splitLyricsLineTransInfo = splitTransLineInfos.get(i);
                splitLyricsLineTransInfo.colorByWords = colorByWords;
            }

            if(lstPhonemeScore==null||lstPhonemeScore.size()==0){
                continue;
            }
            int twoIndex =-1;
            // Symbols get color_32ABA0 without using a score; other words use the next score,
            // below 70 giving color_FE6F3B and 70 or more color_32ABA0. Example: words 春 ， 眠 with
            // scores 80 and 60 give 32ABA0, 32ABA0, FE6F3B. Once scores run out, the remaining
            // words keep their default colours.
            for (String str : splitLrcLineInfo.words) {
                if(oneInex>=lstPhonemeScore.size()) {
                    break;
                }
                twoIndex++;
                if (RegUtil.isSymbol(String.valueOf(str))) {
                    colorByWords[twoIndex] = R.color.color_32ABA0;

                } else {
                    if(lstPhonemeScore.get(oneInex).score<70) {
                        colorByWords[twoIndex] = R.color.color_FE6F3B;
                        oneInex++;
                    }else {
                        colorByWords[twoIndex] = R.color.color_32ABA0;
                        oneInex++;
                    }

                }
            }


        }


    }

    //作者和题目，默认字体颜色，其他颜色
    public void setRecordTitleAndAuthorColor(LyricsInfo lyricsInfo, AilabResultEntity resultEntity, int oneLineDuan) {//作者和题目
        List<WordScore> lstPhonemeScore = resultEntity.lstPhonemeScore;//前几个字
        if(lstPhonemeScore!=null&&lstPhonemeScore.size()!=0) {
            int size = Math.min(getWordLength(lyricsInfo.mLyricsLineInfoTreeMap.get(0).words), lstPhonemeScore.size());//前面的长度
            List<WordScore>oneLst = lstPhonemeScore.subList(0,size);
            List<WordScore>twoLst = lstPhonemeScore.subList(size, lstPhonemeScore.size());
              resetColor(lyricsInfo,0,oneLst);
              resetColor(lyricsInfo,1,twoLst);

        }else {//无评分时设默认颜色
            resetColor(lyricsInfo,0,null);
            resetColor(lyricsInfo,1,null);
        }

        // The line under oneLineDuan is coloured with the whole score list from its start. When
        // oneLineDuan is 0 or 1, this replaces the split colouring just applied to that line.
        resetColor(lyricsInfo,oneLineDuan,lstPhonemeScore);
    }

    /**
     * Applies the same scoring walk as setRecordColor to the line under key oneLineDuan. A null or
     * empty list leaves every part with only its default colours.
     */
    private  void resetColor(LyricsInfo lyricsInfo,int oneLineDuan,List<WordScore> lstPhonemeScore) {
        LyricsLineInfo lrcLineInfo = lyricsInfo.mLyricsLineInfoTreeMap.get(oneLineDuan);
        List<LyricsLineInfo> splitLrcLineInfos = lrcLineInfo.mSplitLrcLineInfos;
        List<LyricsLineInfo> splitTransLineInfos = lrcLineInfo.mSplitTransLineInfos;
        int oneInex =0;
        for (int i = 0; i < splitLrcLineInfos.size(); i++) {
            LyricsLineInfo splitLrcLineInfo = splitLrcLineInfos.get(i);
            if (splitLrcLineInfo.words == null) {
                continue;
            }
            int[] colorByWords = new int[splitLrcLineInfo.words.length];
            resetWordColorDefault(splitLrcLineInfo.words, colorByWords,lyricsInfo.isBaseJu);
            splitLrcLineInfo.colorByWords = colorByWords;

            if (splitTransLineInfos != null && splitLrcLineInfos.size() > 0) {
                LyricsLineInfo splitLyricsLineTransInfo = splitTransLineInfos.get(i);
                splitLyricsLineTransInfo.colorByWords = colorByWords;
            }

            if(lstPhonemeScore==null||lstPhonemeScore.size()==0){
                continue;
            }
            int twoIndex =-1;
            for (String str : splitLrcLineInfo.words) {
                if(oneInex>=lstPhonemeScore.size()) {
                    break;
                }
                twoIndex++;
                if (RegUtil.isSymbol(String.valueOf(str))) {
                    colorByWords[twoIndex] = R.color.color_32ABA0;

                } else {
                    if(lstPhonemeScore.get(oneInex).score<70) {
                        colorByWords[twoIndex] = R.color.color_FE6F3B;
                        oneInex++;
                    }else {
                        colorByWords[twoIndex] = R.color.color_32ABA0;
                        oneInex++;
                    }

                }
            }


        }
    }


    /**
     * 获取总字数
     */
    public int getTotalWordCount(LyricsInfo lyricsInfo) {
        int totalWordCount =0;
        Iterator<Map.Entry<Integer, LyricsLineInfo>> iterator = lyricsInfo.mLyricsLineInfoTreeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LyricsLineInfo> next = iterator.next();
            LyricsLineInfo lyricsLineInfo = next.getValue();
            // Lines with null words add nothing, and symbols are not counted. For example, 床前明月光，
            // counts as 5.
            int length = lyricsLineInfo.words == null ? 0 : getWordLength(lyricsLineInfo.words);
            totalWordCount += length;
        }
        return totalWordCount;
    }

    private int getWordLength(String[] words) {
        int length = 0;
        for (String word : words) {
            if(RegUtil.isSymbol(String.valueOf(word))) {
                continue;
            }
            length++;
        }
        return length;
    }

    /**
     * 設置播放到那个字了
     */
    public void resetWordScoreColor(LyricsInfo lyricsInfo,int oneLineDuan) {
        Logger.i("resetWordScoreColor","resetWordScoreColor:"+oneLineDuan);
        LyricsLineInfo lrcLineInfo = lyricsInfo.mLyricsLineInfoTreeMap.get(oneLineDuan);
        List<LyricsLineInfo> splitLrcLineInfos = lrcLineInfo.mSplitLrcLineInfos;
        List<LyricsLineInfo> splitTransLineInfos = lrcLineInfo.mSplitTransLineInfos;
        for (int i = 0; i < splitLrcLineInfos.size(); i++) {
            LyricsLineInfo splitLrcLineInfo = splitLrcLineInfos.get(i);
            if (splitLrcLineInfo.words == null) {
                continue;
            }
            // A new array is all 0 except the one entry set below, so earlier score colours are
            // dropped. A part with no word at its own index is left all 0.
            int[] colorByWords = new int[splitLrcLineInfo.words.length];
            //评分点亮
            if (i < colorByWords.length)
                colorByWords[i] =R.color.color_32ABA0;
            splitLrcLineInfo.colorByWords = colorByWords;

            if (splitTransLineInfos != null && splitLrcLineInfos.size() > 0) {
                LyricsLineInfo splitLyricsLineTransInfo = splitTransLineInfos.get(i);
                splitLyricsLineTransInfo.colorByWords = colorByWords;
            }
        }
    }

    //保存开始时间
    public void saveRecordStartTime(int times){
        if(timesResults==null)
            return;
        // A repeated start for the same attempt overwrites the earlier start time, so only the
        // latest attempt is measured.
        if (timesResults.get(times) != null) {
            timesResults.get(times).starttime =(int) (System.currentTimeMillis()/1000);
        } else {
            CourseTimeInfo courseTimesResult = new CourseTimeInfo();
            courseTimesResult.starttime =(int) (System.currentTimeMillis()/1000);
            timesResults.put(times, courseTimesResult);
        }
    }

    //end time
    public void saveRecordEndTime(int times){
        if(timesResults==null)
            return;
        // An end saved without a start creates an entry holding only endtime; recordingTimeTotal
        // still includes that entry.
        if (timesResults.get(times) != null) {
            timesResults.get(times).endtime = (int) (System.currentTimeMillis()/1000);
        } else {
            CourseTimeInfo courseTimesResult = new CourseTimeInfo();
            courseTimesResult.endtime = (int) (System.currentTimeMillis()/1000);
            timesResults.put(times, courseTimesResult);
        }
    }

    public int recordingTimeTotal() {
        if(timesResults==null)
            return 0;
        int recordTimesLong=0;
        // Adds endtime minus starttime for each attempt, in seconds. Example: attempts 100→112 and
        // 200→205 give 12 + 5 = 17.
        for(int i=0;i<timesResults.size();i++) {
            CourseTimeInfo value = timesResults.valueAt(i);
            recordTimesLong=recordTimesLong+(value.endtime-value.starttime);
        }
        return recordTimesLong;
    }

    public void clearTimesResults() {
        if (timesResults != null){
            timesResults.clear();
        }
    }

}
