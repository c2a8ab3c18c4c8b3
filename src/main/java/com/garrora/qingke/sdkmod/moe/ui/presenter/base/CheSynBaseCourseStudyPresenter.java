/*
 * Presenter base for course study screens. It fetches course content and posts likes, progress,
 * answers and credits to the server, and it resets the per-word highlight colours of lyric lines.
 * It also runs the recording pipeline: it scores the evaluation results, optionally loops and
 * mixes a bundled background track under the recording with FFmpeg, converts the result to mp3,
 * uploads it to Aliyun OSS and then submits progress. Results go to empty hook methods that
 * subclasses override: courseStudyInfo, likeOrCanSuc, subStudyProCompl and subStudyCreditsResult.
 * The shared state is courseType and the single upload task that is held, which is replaced on
 * each upload start and cancelled in onDestroy.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.base.CommonDialogConfigOptions;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.model.HttpHeaders;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.oos.AliyunOssUtil;
import com.garrora.qingke.sdklib.oos.listener.DefalutAliyuanUploadListener;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.media.MediaUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.entity.WordScore;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.RegUtil;
import com.garrora.qingke.sdkmod.moe.entity.Dict;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.entity.RecAudio;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.dub.CheSynCourseRecordPresenter;
import com.sydalin.video.ffmpeg.FFmpegRun;
import com.sydalin.video.ffmpeg.util.MediaUtils;
import com.sydalin.video.ffmpeg.util.entity.MixAudioEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;

/**
 * Generic over the concrete view so that subclasses keep their own view type while reusing these
 * requests and the audio pipeline.
 */
public class CheSynBaseCourseStudyPresenter<V extends CheSynBaseCourseStudyContract.View>
        extends BaseQkPresenter<V, Object>
        implements CheSynBaseCourseStudyContract.Presenter {

    /**
     * Course type kept for subclasses, set through setCourseType.
     */
    protected int courseType;
    /**
     * Most recent upload task passed to uploadStart. A new upload cancels the task held here
     * before replacing it, and onDestroy cancels whatever is left.
     */
    private OSSAsyncTask ossAsyncTask;

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * Hook called with the parsed course when getCourseContentInfo gets a non-null result; empty
     * here so subclasses decide what to show.
     */
    public void courseStudyInfo(MoeCourseInfo moeCourseInfo) {

    }

    /**
     * Hook called when subStudyCredits finishes, on both its error and its success path.
     */
    public void subStudyCreditsResult() {

    }



    /**
     * 点赞或取消点赞
     *
     */
    public void likeOrCanLike(boolean isShowLoading,int position,String oid,String touid,int operate) {

        // The dialog is shown only on request, but both callbacks hide it unconditionally.
        if (isShowLoading) {
            getView().showLoadingDialog();
        }

        // A TreeMap keeps the keys sorted. The same map is signed by RequestHeaderUtil.postSign
        // for the KY-UKEY header, so every parameter must be in the map before the signing call.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("oid", oid);
        map.put("touid", touid);
        map.put("operate", String.valueOf(operate));
        // The type parameter is fixed at "1" for every call from this method.
        map.put("type", "1");

        // The request runs on the io scheduler and delivers on the main thread, bound to the view
        // lifecycle so callbacks stop when the view is torn down.
        QkOkhttp.post(MoeUrl.likes_add)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Void>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // Shows the throwable's sMessage text to the user.
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        // The list position given by the caller is passed back so that a subclass
                        // can update just that item after the server accepts the change.
                        likeOrCanSuc(position);

                    }
                });
    }


    /**
     * Hook for a successful like or unlike; empty here.
     */
    public void likeOrCanSuc(int position) {

    }

    /**
     * 获取课程详情
     *
     * @param isShowLoading
     * @param url
     */
    @Override
    public void getCourseContentInfo(final boolean isShowLoading, final String nodeId, String url) {

        // Same loading convention as likeOrCanLike: the dialog is optional, but it is hidden on
        // every outcome.
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        // The endpoint comes from the caller, so one method serves several content URLs; only
        // nodeid is sent as a parameter.
        QkOkhttp.get(url)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<MoeCourseInfo>>(new TypeToken<Result<MoeCourseInfo>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<MoeCourseInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MoeCourseInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        // loadDataFail lets the view switch to its failure state after a network
                        // error.
                        getView().loadDataFail();
                    }

                    @Override
                    protected void onSuccess(Result<MoeCourseInfo> body) {
                        getView().hideLoadingDialog();
                        // A response that parses but carries no res is treated like a failure,
                        // with a toast and loadDataFail.
                        if (body.res == null) {
                            getView().showToastMsg("获取数据失败");
                            getView().loadDataFail();
                        } else {

                            // The only path to courseStudyInfo; it is reached only with a non-null
                            // course.
                            courseStudyInfo(body.res);

                        }
                    }
                });


    }


    /**
     * 重置单词颜色为默认色
     *
     * @param wordsGruop
     */
    protected void resetWordColorDefault(String[] wordsGruop, int wordColor[], boolean anchor) {
        // Fills wordColor with colour resource ids: symbol tokens get color_32ABA0 and all other
        // tokens get color_FE6F3B. With anchor true the last word is left untouched. Example: 5
        // words, anchor true and a colour array of length 3 give min 4; indexes 0 to 2 are written
        // and the loop breaks at j = 3.
        int min = wordsGruop.length;
        if (anchor) {
            min = min - 1;
        }
        for (int j = 0; j < min; j++) {

            // R.color values are resource ids, not ARGB ints, so the caller must resolve them
            // before drawing.
            int differenceColor = R.color.color_FE6F3B;

            if (RegUtil.isSymbol(wordsGruop[j])) {
                differenceColor = R.color.color_32ABA0;
            }

            // Stops when the colour array is shorter than the word array, instead of indexing past
            // its end.
            if (j >= wordColor.length) {
                break;
            }

            wordColor[j] = differenceColor;

        }


    }

    /**
     * Progress is submitted through SubStudyRecUtil. With isCallBack false, both callbacks return
     * at once and subStudyProCompl never runs.
     */
    @Override
    public void recordSubmitSchedule(boolean isShowLoading, boolean isCallBack, StudyRec conFig) {

        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        SubStudyRecUtil.recordSubmitSchedule(getView(), isCallBack, conFig, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {

            @Override
            public void onError(ResponeThrowable throwable) {

                if (!isCallBack) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.sMessage);
                subStudyProCompl(false, conFig, null);
            }

            @Override
            public void onSuccess(Result<RewardRes> body) {
                // Also returns when the view has already been detached.
                if (!isCallBack || getView() == null) {

                    return;
                }
                // A success without res is reported to the hook as a failure with a null reward.
                if (body.res == null) {
                    getView().hideLoadingDialog();
                    subStudyProCompl(false, conFig, null);
                    return;
                }
                getView().hideLoadingDialog();

                // Only this path hands a non-null RewardRes to subStudyProCompl.
                subStudyProCompl(true, conFig, body.res);
            }

        });
    }

    /**
     * Hook for both submission methods: isSuc tells the outcome, and resCallBack is null whenever
     * isSuc is false.
     */
    public void subStudyProCompl(boolean isSuc, StudyRec conFig, @Nullable RewardRes resCallBack) {

    }

    /**
     * Same callback pattern as recordSubmitSchedule, but only StudyRec.getSubmitParam() is sent,
     * not the whole record.
     */
    @Override
    public void recordSubmitAnswer(boolean isShowLoading, boolean isCallBack, StudyRec StudyRec) {
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        SubStudyRecUtil.recordSubmitAnswer(StudyRec.getSubmitParam(),getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable throwable) {
                if (!isCallBack) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.sMessage);
                subStudyProCompl(false, StudyRec, null);
            }

            @Override
            public void onSuccess(Result<RewardRes> body) {
                if (!isCallBack || getView() == null) {
                    return;

                }
                // Unlike recordSubmitSchedule, the dialog is hidden before res is checked, so both
                // outcomes close it at this point.
                getView().hideLoadingDialog();
                if (body.res == null) {
                    subStudyProCompl(false, StudyRec, null);
                    return;
                }
                subStudyProCompl(true, StudyRec, body.res);
            }
        });

    }

    @Override
    public void subStudyCredits(StudyRec conFig, boolean isCallBack, int creds, int dur) {
        // Marks the record with mainlearntype 2 and replaces any earlier mainlearn JSON with one
        // that holds only times = dur and credits = creds.
        conFig.mainlearntype = 2;
        MainLearn mainLearn = new MainLearn();
        mainLearn.times = dur;
        mainLearn.credits = creds;
        conFig.mainlearn = GsonUtil.GsonString(mainLearn);
        // The loading dialog is shown here regardless of the caller, and both callbacks hide it.
        getView().showLoadingDialog();
        SubStudyRecUtil.recordSubmitSchedule(getView(), isCallBack, conFig, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable throwable) {
                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.sMessage);
                // The error path ends with the same hook as the success path, so the subclass must
                // not assume that credits were saved.
                subStudyCreditsResult();
            }

            @Override
            public void onSuccess(@Nullable Result<RewardRes> body) {
                super.onSuccess(body);
                getView().hideLoadingDialog();
                // Success is broadcast on RxBus as EvClassDayStudyComp, so subscribers elsewhere
                // learn that the class day's study is done before the local hook runs.
                RxBus.getDefault().post(new EvClassDayStudyComp());
                subStudyCreditsResult();
            }
        });
    }





    /**
     * 重置单词颜色为默认色
     *
     * @param
     */
    public void resetWordDictiColor(LyricsInfo mLyricsInfo, MoeCourseInfo mMoeCourseInfo) {
        // Returns without touching colours when the course has no dictionary or the first
        // dictionary list is empty. Otherwise every word on every line is cleared to transparent.
        if (mMoeCourseInfo == null
                || mMoeCourseInfo.resource == null
                || mMoeCourseInfo.resource.dict == null
                || mMoeCourseInfo.resource.dict.size() == 0
                || AppUtil.isEmptyColls(mMoeCourseInfo.resource.dict.get(0).list)) {
            return;
        }

        // Each map value is a line whose split lyric lines and split translation lines are
        // parallel lists indexed by the same j.
        for (Map.Entry<Integer, LyricsLineInfo> entry : mLyricsInfo.mLyricsLineInfoTreeMap.entrySet()) {

            LyricsLineInfo mSplitLyricsLineInfo = entry.getValue();

            List<LyricsLineInfo> mSplitLrcLineInfos = mSplitLyricsLineInfo.mSplitLrcLineInfos;
            List<LyricsLineInfo> mSplitTransLineInfos = mSplitLyricsLineInfo.mSplitTransLineInfos;

            for (int j = 0; j < mSplitLrcLineInfos.size(); j++) {

                LyricsLineInfo mLyricsLineInfo = mSplitLrcLineInfos.get(j);


                // A fresh array sized to this split line's word count, filled with transparent.
                int[] colors = new int[mLyricsLineInfo.words.length];

                for (int k = 0; k < mLyricsLineInfo.words.length; k++) {
                    colors[k] = Color.TRANSPARENT;
                }

                mLyricsLineInfo.colorByWords = colors;

                // The translation line gets the same array object, so a later write through either
                // line shows on both.
                if (mSplitTransLineInfos != null && mSplitLrcLineInfos.size() > 0) {
                    LyricsLineInfo mDiffLyricsLineInfo = mSplitTransLineInfos.get(j);

                    mDiffLyricsLineInfo.colorByWords = colors;

                }
            }
        }


    }


    /**
     * 重置单词颜色为默认色
     * 初始化重置行data
     * 重置当前行后
     *
     * @param mMoeCourseInfo
     * @param wordIndex
     */
    public void resetWordDictiColor(LyricsInfo mLyricsInfo, MoeCourseInfo mMoeCourseInfo, int wordIndex) {
        // Ignores the course info. Only lines whose key is at least wordIndex are cleared, and
        // earlier lines keep their colours; with wordIndex 3, keys 0 to 2 are skipped.
        if (mLyricsInfo == null
                || mLyricsInfo.mLyricsLineInfoTreeMap == null) {
            return;
        }

        for (Map.Entry<Integer, LyricsLineInfo> entry : mLyricsInfo.mLyricsLineInfoTreeMap.entrySet()) {
            if (entry.getKey() < wordIndex) {
                continue;
            }
            LyricsLineInfo mSplitLyricsLineInfo = entry.getValue();

            List<LyricsLineInfo> mSplitLrcLineInfos = mSplitLyricsLineInfo.mSplitLrcLineInfos;
            List<LyricsLineInfo> mSplitTransLineInfos = mSplitLyricsLineInfo.mSplitTransLineInfos;

            for (int j = 0; j < mSplitLrcLineInfos.size(); j++) {

                LyricsLineInfo mLyricsLineInfo = mSplitLrcLineInfos.get(j);

                int[] colors = new int[mLyricsLineInfo.words.length];

                for (int k = 0; k < mLyricsLineInfo.words.length; k++) {
                    colors[k] = Color.TRANSPARENT;
                }

                mLyricsLineInfo.colorByWords = colors;

                // The translation list must have at least as many entries as the split lyric list,
                // or get(j) throws.
                if (mSplitTransLineInfos != null) {
                    LyricsLineInfo mDiffLyricsLineInfo = mSplitTransLineInfos.get(j);

                    mDiffLyricsLineInfo.colorByWords = colors;

                }
            }
        }


    }

    /**
     * 重置单词颜色为默认色
     * 初始化重置行data
     * 重置当前行后
     *
     * @param mMoeCourseInfo
     * @param wordIndex
     */
    public void resetWordDictiColorNew(LyricsInfo mLyricsInfo, MoeCourseInfo mMoeCourseInfo, int mCurrentLineIndex, int wordIndex) {

        // Clears a range of word positions in the current line, clears every later line, and keeps
        // the colours of earlier lines, copying them into new arrays.
        LyricsLineInfo mLineCurrentInfo = mLyricsInfo.mLyricsLineInfoTreeMap.get(mCurrentLineIndex);
        String[] wordStr = null;
        int wordStrStart = 0;
        int wordStrEnf = 0;
        int sum = 0;
        // Sums the word counts of the mSplitJuLrcLineInfos entries up to wordIndex. The end
        // becomes the total through wordIndex and the start the total through wordIndex - 1. With
        // entries of 3, 4 and 2 words and wordIndex 1, start is 3 and end is 7; with wordIndex 0,
        // start is 0 and end is 3. The list must hold at least wordIndex + 1 entries.
        for (int i = 0; i <= wordIndex; i++) {
            wordStr = mLineCurrentInfo.mSplitJuLrcLineInfos.get(i).words;
            sum = sum + wordStr.length;
            wordStrEnf = sum;
            if (i <= wordIndex - 1) {
                wordStrStart = sum;
            }
        }

        // Lines of type 4 shift the range: the start moves by 2 and the end by 1, so 3..7 becomes
        // 5..8.
        if (mLineCurrentInfo.mLineType == 4) {
            wordStrStart = wordStrStart + 2;
            wordStrEnf = wordStrEnf + 1;
        }

        // Running word position across all split lines of the current line. It advances only while
        // the current line is walked and is compared inclusively with the start and end computed
        // above.
        int i = 0;
        for (Map.Entry<Integer, LyricsLineInfo> entry : mLyricsInfo.mLyricsLineInfoTreeMap.entrySet()) {

            LyricsLineInfo mSplitLyricsLineInfo = entry.getValue();

            List<LyricsLineInfo> mSplitLrcLineInfos = mSplitLyricsLineInfo.mSplitLrcLineInfos;
            List<LyricsLineInfo> mSplitTransLineInfos = mSplitLyricsLineInfo.mSplitTransLineInfos;


            for (int j = 0; j < mSplitLrcLineInfos.size(); j++) {

                LyricsLineInfo mLyricsLineInfo = mSplitLrcLineInfos.get(j);

                int[] colors = new int[mLyricsLineInfo.words.length];

                for (int k = 0; k < mLyricsLineInfo.words.length; k++) {
                    // Copies the existing colour, or 0 when the line has no colour array or the
                    // array is shorter than the word list.
                    int colorByWords = 0;
                    if (mLyricsLineInfo.colorByWords != null) {
                        if (k < mLyricsLineInfo.colorByWords.length) {
                            colorByWords = mLyricsLineInfo.colorByWords[k];
                        } else {
                            colorByWords = 0;
                        }
                    } else {
                        colorByWords = 0;
                    }
                    colors[k] = colorByWords;


                    // On the current line, positions start to end inclusive are cleared; with 0..3
                    // that is four positions. Lines after it are fully cleared, and lines before
                    // it keep their copied colours.
                    if (entry.getKey() == mCurrentLineIndex) {
                        //当前行
                        if (i >= wordStrStart && i <= wordStrEnf) {
                            colors[k] = Color.TRANSPARENT;
                        }

                        i++;
                    } else if (entry.getKey() > mCurrentLineIndex) {
                        //大于当前行
                        colors[k] = Color.TRANSPARENT;
                    }


                }

                // Replaces the array rather than mutating it; as in the other resets, the
                // translation line at j shares this array.
                mLyricsLineInfo.colorByWords = colors;

                if (mSplitTransLineInfos != null && mSplitLrcLineInfos.size() > 0) {
                    LyricsLineInfo mDiffLyricsLineInfo = mSplitTransLineInfos.get(j);
                    mDiffLyricsLineInfo.colorByWords = colors;
                }
            }
        }


    }


    /**
     * Collects non-empty dictionary names into a set; duplicates collapse to one entry.
     */
    private HashSet getWordHashSet(List<Dict> dicts) {
        HashSet hashSet = new HashSet();
        for (Dict dict : dicts) {
            if (dict != null && !TextUtils.isEmpty(dict.name)) {
                hashSet.add(dict.name);
            }

        }
        return hashSet;
    }


    /**
     * 判断当前词语是否为生词
     *
     * @param word
     * @return
     */
    private boolean isNewWord(String word, HashSet<String> hashSet) {
        // True only for a non-empty word found in a non-null set. The match is an exact,
        // case-sensitive String comparison.
        return !TextUtils.isEmpty(word) && hashSet != null && hashSet.contains(word);
    }

    /**
     * @param recordResults  所有评测结果集合
     * @param totalWordCount 需要评测总单词数
     * @param credits        课程学币
     * @return
     */
    private RecAudio calculaTotalScore(SparseArray<AilabResultEntity> recordResults, int totalWordCount, int credits) {

        // Averages score, pronunciation and content scores over the results with isSupEval set,
        // skipping null entries. Entries with a score of at least 70 in lstPhonemeScore count as
        // right. Example: two evaluated results with scores 80 and 75 give 155 / 2 = 77 by integer
        // division.
        RecAudio mainlearn = new RecAudio();
        int score = 0;
        int pronScore = 0;
        int contScore = 0;
        int rightrate = 0, rightCount = 0;
        int evalCount = 0;
        // A SparseArray is walked by position with valueAt, so gaps in its keys do not matter.
        for (int i = 0; i < recordResults.size(); i++) {

            AilabResultEntity quizResultEntity = recordResults.valueAt(i);
            if (quizResultEntity == null || !quizResultEntity.isSupEval) {
                continue;
            }
            evalCount++;
            score = score + quizResultEntity.score;
            contScore = contScore + quizResultEntity.contScore;
            pronScore = pronScore + quizResultEntity.pronScore;
            List<WordScore> lstPhonemeScore = quizResultEntity.lstPhonemeScore;
            if (lstPhonemeScore != null) {
                for (WordScore wordScore : lstPhonemeScore) {
                    if (wordScore.score >= 70) {
                        rightCount++;
                    }
                }

            }
        }


        // With no evaluated result the sums stay 0, and the division is skipped to avoid dividing
        // by zero.
        if (evalCount > 0) {
            score = score / evalCount;
            pronScore = pronScore / evalCount;
            contScore = contScore / evalCount;
        }

        // A total of zero words gives a right rate of 0 instead of a float division by zero.
        if (totalWordCount == 0) {
            rightrate = 0;
        } else {
            float countf = (float) rightCount;
            float sumf = (float) totalWordCount;
            // Float arithmetic truncated by the cast: 7 of 10 gives 70, and 2 of 3 gives 66.66,
            // stored as 66.
            float result = countf * 1 / sumf * 100;
            rightrate = (int) result;

        }

        mainlearn.scores = score;
        // Right answers can exceed the total word count, for example 12 of 10 gives 120, so the
        // rate is clamped to 100.
        mainlearn.rightrate = checkResult(rightrate);
        // accuracyrate carries the averaged pronunciation score and fluency the averaged content
        // score.
        mainlearn.accuracyrate = pronScore;
        mainlearn.fluency = contScore;
        mainlearn.credits = credits;
        return mainlearn;
    }


    /**
     * 检测结果值，超过100的全部返回100
     *
     * @param rightrate
     * @return
     */
    private int checkResult(int rightrate) {

        // Only the upper bound is enforced; a negative value passes through unchanged.
        return rightrate > 100 ? 100 : rightrate;
    }

    /**
     * 将 录音生成的.wav 转换至 .mp3后续 转流、上传、混合
     *
     * @param scConfig
     */
    protected void wavConvertMp3(final StudyRec scConfig, String recordFile,
                                 final SparseArray<AilabResultEntity> recordResults, final int totalWordCount, final int credits, final int time) {

        Logger.i("test", "开始wav转mp3时间=》" + System.currentTimeMillis());

        // The mp3 goes to the temp directory under a name built from the current milliseconds, so
        // each call writes a new file.
        String outputMp3Path = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP)
                + System.currentTimeMillis() + ".mp3";

        MediaUtils.wavTomp3(recordFile, outputMp3Path, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(int code) {

                Logger.i("test", "完成wav转mp3时间=》" + System.currentTimeMillis());
                // When FFmpeg finishes after the view is gone, nothing is scored or uploaded.
                if (getView() == null) {
                    return;
                }
                Logger.i("test", "混合完成后格式转换：");


                // The score is computed only after conversion, and the duration sent is the time
                // the caller passed in, not one measured from the file.
                uploadFileAliyuan(scConfig, outputMp3Path, time, calculaTotalScore(recordResults, totalWordCount, credits));
            }
        });
    }

    /**
     * 录音录制结束后，录音与背景声混合
     *
     * @param scConfig
     */
    protected void mixBgmAudio(final StudyRec scConfig, String recordFile, final SparseArray<AilabResultEntity> recordResults, final int totalWordCount, final int credits) {
        // The score is fixed before mixing starts; the uploaded duration is measured later from
        // the final mixed mp3.
        RecAudio recAudio = calculaTotalScore(recordResults, totalWordCount, credits);
        copyAssetsBgmToFile(scConfig, recordFile, recAudio);
    }

    private void copyAssetsBgmToFile(final StudyRec scConfig, final String recordFile, RecAudio recAudio) {
        // The bundled background track is copied once into the temp directory under a fixed name
        // and reused while that file exists.
        String bgmPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP) + "yw_syn_record_bgm.mp3";
        File file = new File(bgmPath);

        if (!file.exists()) {
            // The asset copy runs on the io scheduler and continues on the main thread, bound to
            // the view lifecycle. An IOException ends in the empty onError, so no mixing or upload
            // follows.
            Observable.create((ObservableOnSubscribe<String>) emitter -> {

                try {
                    FileUtils.copyInputStreamToFile(
                            ApplicationContextProvider.getApplicationContext().getAssets().open("yw_syn_record_bgm.mp3"), file);

                    emitter.onNext(bgmPath);
                } catch (IOException e) {
                    e.printStackTrace();

                    emitter.onError(e);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getView().getBindToLifecycle())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String path) {
                            // Continues the pipeline with the path of the copied file.
                            bgmCoverWav(scConfig, recordFile, path, recAudio);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            bgmCoverWav(scConfig, recordFile, bgmPath, recAudio);
        }

    }

    private void mixAudio(final StudyRec scConfig, final String coverWavBgmPath, final String recordFile, RecAudio recAudio) {
        // Each mix writes a new temp wav named by the current milliseconds.
        final String targetPath = StorageUtil.getWritePath("course_out_" + System.currentTimeMillis() + ".wav", StorageType.TYPE_TEMP);

        List<MixAudioEntity> audios = new ArrayList<>();
        // The recording is the only track mixed over the background wav.
        audios.add(new MixAudioEntity(recordFile, 0));

        MediaUtils.mixMultiWav(coverWavBgmPath, audios, targetPath, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {

            }


            @Override
            public void onEnd(int code) {

                // The mixed wav is converted again to mp3 for upload.
                final String coverMp3Path = StorageUtil.getWritePath("course_out_cover" + System.currentTimeMillis() + ".mp3", StorageType.TYPE_TEMP);
                MediaUtils.wavTomp3(targetPath, coverMp3Path, new FFmpegRun.FFmpegRunListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd(int code) {


                        if (getView() == null) {
                            return;
                        }
                        long duration = MediaUtil.getAudioTotalDur(coverMp3Path);
                        // The duration is in milliseconds and truncates to whole seconds: 12800 ms
                        // gives 12.
                        int resultSeconds = (int) duration / 1000;

                        uploadFileAliyuan(scConfig, coverMp3Path, resultSeconds, recAudio);

                    }
                });

            }
        });
    }

    private void bgmCoverWav(final StudyRec scConfig, final String recordFile, final String bgmPath, RecAudio recAudio) {
        // The background mp3 is first decoded to wav so it can be mixed and concatenated with the
        // wav recording.
        final String coverWavBgmPath = StorageUtil.getWritePath("course_out_" + System.currentTimeMillis() + ".wav", StorageType.TYPE_TEMP);
        MediaUtils.mp3ToWav(bgmPath, coverWavBgmPath, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(int code) {

                long recordDuration = MediaUtil.getAudioTotalDur(recordFile);
                int recordSeconds = (int) recordDuration / 1000;

                long bgmDuration = MediaUtil.getAudioTotalDur(coverWavBgmPath);
                int bgmSeconds = (int) bgmDuration / 1000;

                Logger.i("bgmCoverWav", "recordSeconds: " + recordSeconds + ",bgmSeconds:" + bgmSeconds);

                // Durations are compared in whole seconds; a background at least as long as the
                // recording is mixed as is.
                if (recordSeconds <= bgmSeconds) {
                    //直接混合
                    mixAudio(scConfig, coverWavBgmPath, recordFile, recAudio);
                } else {
                    //背景音需要循环添加
                    int count = recordSeconds / bgmSeconds;
                    // Background loop: 50 s of recording over a 20 s background gives count 2 and
                    // a remainder of 10 s, so endTime is 10000 ms. The background must last at
                    // least one second, or these divisions throw.
                    int residueMsecond = recordSeconds % bgmSeconds;
                    final int endTime = residueMsecond * 1000;
                    final List<String> recorders = new ArrayList<String>();

                    // Adds one full background copy per whole repeat.
                    for (int i = 0; i < count; i++) {
                        recorders.add(coverWavBgmPath);
                    }

                    //裁剪出剩余的时间段的背景音
                    final String cutBgmAudioWavPath = StorageUtil.getWritePath("course_out_cutAudio" + System.currentTimeMillis() + ".wav", StorageType.TYPE_TEMP);
                    // Cuts the first endTime milliseconds of the background to cover the
                    // remainder.
                    MediaUtils.cutAudio(coverWavBgmPath, 0, endTime, cutBgmAudioWavPath, new FFmpegRun.FFmpegRunListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd(int code) {

                            if (getView() == null) {
                                return;
                            }
                            // The cut piece goes last, so the concatenated track is the full
                            // copies followed by the remainder: 20 + 20 + 10 s for the example
                            // above.
                            recorders.add(cutBgmAudioWavPath);

                            //拼接完整背景音
                            final String outPutWavPath = StorageUtil.getWritePath("course_out_concatWav" + System.currentTimeMillis() + ".wav", StorageType.TYPE_TEMP);
                            // Joins the pieces into one background wav of about the recording's
                            // length.
                            MediaUtils.concatWav(recorders, outPutWavPath, new FFmpegRun.FFmpegRunListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onEnd(int code) {
                                    // Each FFmpeg step checks the view again before starting the
                                    // next one.
                                    if (getView() == null) {
                                        return;
                                    }
                                    //背景音与录音混合
                                    mixAudio(scConfig, outPutWavPath, recordFile, recAudio);

                                }
                            });

                        }
                    });

                }
            }
        });

    }




    /**
     * Common failure path for uploads: a toast plus loadDataFail.
     */
    protected void subPrepareFial(String errorMsg) {
        getView().showToastMsg(errorMsg);
        getView().loadDataFail();
    }


    /**
     * Sends nodeid and ptype audio, signed into the KY-UKEY header. The listener is registered
     * under the CheSynCourseRecordPresenter simple name, the same key onDestroy uses to cancel the
     * token callback.
     */
    private void uploadFileAliyuan(final StudyRec scConfig, final String outputAudioPath, final int dur, final RecAudio mainlearn) {
        final TreeMap<String, String> params = new TreeMap<String, String>();

        params.put("nodeid", scConfig.nodeid);
        params.put("ptype", "audio");
        HttpHeaders headers = new HttpHeaders("KY-UKEY", RequestHeaderUtil.postSign(params));

        AliyunOssUtil.uploadFileAliyuan(StudyConstant.MISC_UPLOAD_STS, CheSynCourseRecordPresenter.class.getSimpleName(),
                params, headers, outputAudioPath, new DefalutAliyuanUploadListener() {

                    @Override
                    public void getTokenSuccess(String url) {
                        // Builds the record payload from the computed scores and the uploaded
                        // file's url; recordSubmitSchedule later sends scConfig with whatever
                        // mainlearn is stored here.
                        MainLearn mMainLearn = new MainLearn();
                        mMainLearn.url = url;
                        mMainLearn.scores = mainlearn.scores;
                        mMainLearn.times = dur;
                        // Both times and duration carry the same seconds value.
                        mMainLearn.duration = dur;
                        mMainLearn.rightrate = mainlearn.rightrate;
                        mMainLearn.accuracyrate = mainlearn.accuracyrate;
                        mMainLearn.fluency = mainlearn.fluency;
                        mMainLearn.credits = mainlearn.credits;
                        scConfig.mainlearn = GsonUtil.GsonString(mMainLearn);

                    }

                    @Override
                    public void uploadFailure(String msg) {
                        super.uploadFailure(msg);
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // Failure ends the pipeline through subPrepareFial; nothing is submitted.
                        subPrepareFial(msg);
                    }

                    @Override
                    public void uploadProgress(long currentSize, long totalSize) {
                        super.uploadProgress(currentSize, totalSize);

                    }

                    @Override
                    public void uploadSuccess() {
                        if (getView() == null) {
                            return;
                        }
                        Logger.i("CheSynCourseRecordPresenter", "uploadaliyuan end");
                        // Submits progress with the dialog and callbacks on, so the outcome
                        // reaches subStudyProCompl.
                        recordSubmitSchedule(true, true, scConfig);

                    }

                    @Override
                    public void uploadStart(OSSAsyncTask ossAsyncTask) {

                        if (getView() == null) {
                            return;
                        }
                        // Cancels the previous task before keeping the new one, so at most one
                        // upload task is held.
                        if (CheSynBaseCourseStudyPresenter.this.ossAsyncTask != null) {
                            CheSynBaseCourseStudyPresenter.this.ossAsyncTask.cancel();
                        }
                        CheSynBaseCourseStudyPresenter.this.ossAsyncTask = ossAsyncTask;

                    }
                });
    }

    /**
     * Variant for callers that already have a score and a duration; its payload holds only the
     * url, scores, times and duration, with no rates or credits.
     */
    protected void uploadFileAliyuan(final StudyRec scConfig, final String filePath, final int scores, final int seconds) {

        Logger.i("CheSynCourseRecordPresenter", "uploadaliyuan start");
        final TreeMap<String, String> params = new TreeMap<String, String>();

        params.put("nodeid", scConfig.nodeid);
        params.put("ptype", "audio");
        HttpHeaders headers = new HttpHeaders("KY-UKEY", RequestHeaderUtil.postSign(params));
        AliyunOssUtil.uploadFileAliyuan(StudyConstant.MISC_UPLOAD_STS, CheSynCourseRecordPresenter.class.getSimpleName(),
                params, headers, filePath, new DefalutAliyuanUploadListener() {

                    @Override
                    public void getTokenSuccess(String url) {
                        // Replaces any earlier mainlearn on the record with this reduced payload.
                        MainLearn mainlearn = new MainLearn();
                        mainlearn.url = url;
                        mainlearn.scores = scores;
                        mainlearn.times = seconds;
                        mainlearn.duration = seconds;
                        scConfig.mainlearn = GsonUtil.GsonString(mainlearn);
                    }

                    @Override
                    public void uploadFailure(String msg) {
                        super.uploadFailure(msg);
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();

                        subPrepareFial(msg);
                    }

                    @Override
                    public void uploadProgress(long currentSize, long totalSize) {
                        super.uploadProgress(currentSize, totalSize);

                    }

                    @Override
                    public void uploadSuccess() {
                        if (getView() == null) {
                            return;
                        }
                        Logger.i("CheSynCourseRecordPresenter", "uploadaliyuan end");
                        // Same completion path as the scored upload: progress is submitted with
                        // callbacks on.
                        recordSubmitSchedule(true, true, scConfig);
                    }

                    @Override
                    public void uploadStart(OSSAsyncTask ossAsyncTask) {

                        if (getView() == null) {
                            return;
                        }
                        // Shares the single held task with the other upload method, so starting
                        // either one cancels the other's pending task.
                        if (CheSynBaseCourseStudyPresenter.this.ossAsyncTask != null) {
                            CheSynBaseCourseStudyPresenter.this.ossAsyncTask.cancel();
                        }
                        CheSynBaseCourseStudyPresenter.this.ossAsyncTask = ossAsyncTask;

                    }
                });
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch. The text asks whether to quit
     * without saving; the cancel button means leave anyway and the confirm button means stay,
     * shown in white against a grey cancel button.
     */
    public CommonDialogConfigOptions getExitDialogConfig(Context context) {
        return new CommonDialogConfigOptions(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content("学习未完成,退出不保存学习记录?")
                .cancelText("坚持退出")
                .confirmText("再等一会")
                .confirmColor(Color.parseColor("#FFFFFF"))
                .cancelColor(Color.parseColor("#828d93"));
    }


    @Override
    public void onDestroy() {
        // Drops the pending STS token callback registered under the shared key and cancels the
        // held upload before the base presenter is destroyed.
        AliyunOssUtil.canCelOssStsTokenCallBack(CheSynCourseRecordPresenter.class.getSimpleName());
        if (ossAsyncTask != null) {
            ossAsyncTask.cancel();
        }
        super.onDestroy();
    }


}
