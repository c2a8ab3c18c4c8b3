/*
 * Prepares and scores the text of a recorded course lesson for its view. courseStudyInfo checks
 * the first article and first audio entry, parses the article text into a LyricsInfo whose map is
 * keyed by paragraph index, and hands it to the view. The other helpers read paragraph and
 * sentence text, durations and word counts from that map. After evaluation, setRecordColor writes
 * per-word color resource ids from the score list, and allRecordCompl joins the segment WAV files
 * before passing them to mixBgmAudio. attachView must run first, since every method reads
 * getView().
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.dub;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.entity.WordScore;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.RegUtil;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynCourseRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.contract.dub.CheSynCourseRecordContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.base.CheSynBaseCourseStudyPresenter;
import com.sydalin.video.ffmpeg.FFmpegRun;
import com.sydalin.video.ffmpeg.util.MediaUtils;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CheSynCourseRecordPresenter extends CheSynBaseCourseStudyPresenter<CheSynCourseRecordContract.View> implements CheSynCourseRecordContract.Presenter {
    /**
     * Captured in onSubscribe and disposed on the first matching download event, so the view gets
     * at most one resDowComp per attach; it is also added to disposables so it is released with
     * the other subscriptions.
     */
    public Disposable downDisposable;

    @Inject
    public CheSynCourseRecordPresenter() {
    }

    @Override
    public void attachView(CheSynCourseRecordContract.View view, Object intent) {
        super.attachView(view, intent);
        // super.attachView runs first so getView() is set before its lifecycle transformer is
        // used; compose ties the subscription to that lifecycle.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        downDisposable = s;
                        disposables.add(s);
                    }

                    @Override
                    public void onNext(EvRnDownStatus status) {
                        // Events can arrive after the view is detached, so a null view or status
                        // is ignored.
                        if (getView() == null || status == null) {
                            return;
                        }
                        // The bus is shared across pages, so only statuses whose pageFrom equals
                        // this activity's simple class name are handled.
                        if (TextUtils.equals(CheSynCourseRecordActivity.class.getSimpleName(), status.pageFrom)) {
                            // Disposing before forwarding means any later status, even for this
                            // page, is not delivered.
                            downDisposable.dispose();
                            getView().resDowComp(status.isDownSuccess, status.path);
                        }
                    }
                });
    }

    @Override
    public void downloadAudio(String url, String path) {
    }


    @Override
    public void courseStudyInfo(MoeCourseInfo moeCourseEntity) {
        // Each failure path shows a toast and calls loadDataFail, then returns, so
        // getView().courseStudyInfo is reached only on a successful parse.
        if (moeCourseEntity.resource == null || moeCourseEntity.resource.article == null
                || moeCourseEntity.resource.article.size() == 0) {
            getView().showToastMsg("没有返回数据");
            getView().loadDataFail();
            return;
        }
        if (moeCourseEntity.resource.audio == null || moeCourseEntity.resource.audio.size() == 0
                || TextUtils.isEmpty(moeCourseEntity.resource.audio.get(0).url)) {
            getView().showToastMsg("没有返回音频数据");
            getView().loadDataFail();
            return;
        }
        LyricsInfo mLrcInfo = new LyricsInfo();
        try {
            String text;
            // newcontent is preferred whenever it is non-empty; content is the fallback.
            if (TextUtils.isEmpty(moeCourseEntity.resource.article.get(0).newcontent)) {
                text = moeCourseEntity.resource.article.get(0).content;
            } else {
                text = moeCourseEntity.resource.article.get(0).newcontent;
            }
            if (TextUtils.isEmpty(text)) {
                Logger.e("err:", "error:content/newcontent is null");
                getView().showToastMsg("没有返回课文文本数据");
                getView().loadDataFail();
                return;
            }
            // Parsing depends on courseType from the base presenter and on the first article's
            // pinyin; any exception it throws is handled below.
            mLrcInfo.parseCourseContent(courseType, text, moeCourseEntity.resource.article.get(0).pinyin);
        } catch (Exception e) {
            getView().loadDataFail();
            e.printStackTrace();

            // Writes the stack trace into a string so the full trace can go to Logger as one
            // message.
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(buf));
            String error = buf.toString();
            try {
                buf.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            Logger.printStackTrace(e);
            Logger.e("err:", "error" + error);
            return;
        }
        getView().courseStudyInfo(mLrcInfo, moeCourseEntity);
    }


    /**
     * Returns the key of the first entry the map yields, or -1 when the info or its map is null or
     * empty.
     */
    public int getFirstDuanIndex(LyricsInfo mLrcInfo) {
        if (mLrcInfo == null || mLrcInfo.mLyricsLineInfoTreeMap == null || mLrcInfo.mLyricsLineInfoTreeMap.size() == 0) {
            return -1;
        }
        for (Map.Entry<Integer, LyricsLineInfo> entries : mLrcInfo.mLyricsLineInfoTreeMap.entrySet()) {
            return entries.getKey();
        }
        return -1;
    }

    /**
     * Unlike getFirstDuanIndex, this has no null check, so mLrcInfo and its map must be non-null.
     */
    public int getTotalDuanCount(LyricsInfo mLrcInfo) {
        return mLrcInfo.mLyricsLineInfoTreeMap.size();
    }

    /**
     * Counts non-symbol words over the paragraphs that curDuanIsSupEval allows for the first
     * article's neval list. Example: paragraphs 0, 1 and 2 with neval "1" count only 0 and 2.
     * Words are added only when mLyricsType is 2, so other types give 0.
     */
    public int getTotalWordCount(LyricsInfo mLrcInfo, MoeCourseInfo moeCourseEntity) {
        int sum = 0;
        for (Map.Entry<Integer, LyricsLineInfo> entries : mLrcInfo.mLyricsLineInfoTreeMap.entrySet()) {
            int duanIndex = entries.getKey();
            boolean isSup = curDuanIsSupEval(moeCourseEntity.resource.article.get(0).neval, duanIndex);
            if (!isSup) {
                continue;
            }
            LyricsLineInfo info = entries.getValue();
            if (mLrcInfo.mLyricsType == 2) {
                sum += info.words == null ? 0 : getWordLength(info.words);
            }
        }
        return sum;
    }

    /**
     * Example: for ["I", "like", ","], with "," judged a symbol by RegUtil, the count is 2.
     */
    private int getWordLength(String[] words) {
        int sum = 0;
        for (String word : words) {
            if (RegUtil.isSymbol(String.valueOf(word))) {
                continue;
            } else {
                sum++;
            }
        }
        return sum;
    }

    /**
     * Words are joined with no separator; the paragraph index must be present in the map, or the
     * loop fails on a null line.
     */
    public String getDuanIndexContent(LyricsInfo mLrcInfo, int duanIndex) {
        LyricsLineInfo lyricsLineInfo = mLrcInfo.mLyricsLineInfoTreeMap.get(duanIndex);
        StringBuilder sb = new StringBuilder();
        for (String word : lyricsLineInfo.words) {
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * juIndex indexes the paragraph's sentence split list and must be within its bounds.
     */
    public String getJuInDuanIndexContent(LyricsInfo mLrcInfo, int duanIndex, int juIndex) {
        LyricsLineInfo lyricsLineInfo = mLrcInfo.mLyricsLineInfoTreeMap.get(duanIndex);
        LyricsLineInfo juLyricsLineInfo = lyricsLineInfo.mSplitJuLrcLineInfos.get(juIndex);
        StringBuilder sb = new StringBuilder();
        for (String word : juLyricsLineInfo.words) {
            sb.append(word);
        }
        return sb.toString();

    }


    /**
     * 段序号出现在逗号分隔的 nevals 中时表示该段不支持评测
     */
    public boolean curDuanIsSupEval(String nevals, int duanIndex) {
        // An empty or null list means every paragraph can be evaluated.
        if (TextUtils.isEmpty(nevals)) {
            return true;
        }
        // Entries are compared as exact strings. Example: "3,5" rejects paragraph 5 and accepts 4,
        // but an entry with spaces such as " 5" would not match 5.
        String[] duanIndexs = nevals.split(",");
        for (String duanindex : duanIndexs) {
            if (TextUtils.equals(duanindex, String.valueOf(duanIndex))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Duration is end minus start, in the line's own time units.
     */
    public int getCurDuanMaxTime(LyricsInfo mLrcInfo, int duanIndex) {
        LyricsLineInfo lyricsLineInfo = mLrcInfo.mLyricsLineInfoTreeMap.get(duanIndex);
        return lyricsLineInfo.mEndTime - lyricsLineInfo.mStartTime;
    }


    public int getCurJuMaxTime(LyricsInfo mLrcInfo, int duanIndex, int juIndex) {
        LyricsLineInfo lyricsLineInfo = mLrcInfo.mLyricsLineInfoTreeMap.get(duanIndex);
        LyricsLineInfo juInfo = lyricsLineInfo.mSplitJuLrcLineInfos.get(juIndex);
        return juInfo.mEndTime - juInfo.mStartTime;
    }


    /**
     * One cursor, index, walks lstPhonemeScore across all split lines of the paragraph in order.
     * Symbols take the pass color without using a score. Other words take FE6F3B below 70 and
     * 32ABA0 otherwise. Example: words "Hi", ",", "Tom" with scores 80 and 50 give 32ABA0, 32ABA0,
     * FE6F3B.
     */
    public void setRecordColor(LyricsInfo mLrcInfo, AilabResultEntity ailabResultEntity, int duanIndex) {
        LyricsLineInfo lyricsLineInfo = mLrcInfo.mLyricsLineInfoTreeMap.get(duanIndex);
        List<LyricsLineInfo> mSplitLrcLineInfos = lyricsLineInfo.mSplitLrcLineInfos;
        //一段跟翻译应该是等长的
        List<LyricsLineInfo> mSplitTransLineInfos = lyricsLineInfo.mSplitTransLineInfos;
        int index = 0;
        List<WordScore> wordScoreList = ailabResultEntity.lstPhonemeScore;
        for (int i = 0; i < mSplitLrcLineInfos.size(); i++) {
            LyricsLineInfo _lyricsLineInfo = mSplitLrcLineInfos.get(i);
            if (_lyricsLineInfo.words == null) continue;
            int[] colorByWords = new int[_lyricsLineInfo.words.length];
            // Each split line gets a fresh array filled with defaults, so colors from an earlier
            // call are overwritten.
            resetWordColorDefault(_lyricsLineInfo.words, colorByWords, mLrcInfo.isBaseJu);
            _lyricsLineInfo.colorByWords = colorByWords;
            // The translation line at the same position shares the same array, so coloring one
            // colors both; the translation list must be at least as long as the split list.
            if (mSplitTransLineInfos != null && mSplitLrcLineInfos.size() > 0) {
                LyricsLineInfo transLyricsLineInfo = mSplitTransLineInfos.get(i);
                transLyricsLineInfo.colorByWords = colorByWords;
            }

            // With no scores, the defaults set above are kept.
            if (wordScoreList == null || wordScoreList.size() == 0) continue;

            int _index = -1;
            for (String lrc : _lyricsLineInfo.words) {
                // Once the scores run out, the remaining words keep their default colors.
                if (index >= wordScoreList.size()) {
                    break;
                }
                _index++;
                boolean mark = RegUtil.isSymbol(String.valueOf(lrc));
                if (mark) {
                    colorByWords[_index] = R.color.color_32ABA0;
                    continue;
                }
                int score = wordScoreList.get(index).score;
                if (score < 70) {
                    colorByWords[_index] = R.color.color_FE6F3B;
                } else {
                    colorByWords[_index] = R.color.color_32ABA0;
                }
                index++;
            }
        }

    }

    /**
     * Colors only the words from startIndex on, where totalIndex counts every word, symbols
     * included, across the paragraph's split lines. Colors set earlier for words before startIndex
     * are kept by copying the old array.
     */
    public void setRecordColor(LyricsInfo mLrcInfo, AilabResultEntity ailabResultEntity, int duanIndex, int startIndex, int endIndex) {
        LyricsLineInfo lyricsLineInfo = mLrcInfo.mLyricsLineInfoTreeMap.get(duanIndex);
        List<LyricsLineInfo> mSplitLrcLineInfos = lyricsLineInfo.mSplitLrcLineInfos;
        //一段跟翻译应该是等长的
        List<LyricsLineInfo> mSplitTransLineInfos = lyricsLineInfo.mSplitTransLineInfos;

        int totalIndex = 0;
        List<WordScore> wordScoreList = ailabResultEntity.lstPhonemeScore;
        int sum = 0;
        for (int i = 0; i < mSplitLrcLineInfos.size(); i++) {
            LyricsLineInfo _lyricsLineInfo = mSplitLrcLineInfos.get(i);
            if (_lyricsLineInfo.words == null) continue;
            int index = -1;
            int[] colorByWords = new int[_lyricsLineInfo.words.length];
            resetWordColorDefault(_lyricsLineInfo.words, colorByWords, mLrcInfo.isBaseJu);
            if (_lyricsLineInfo.colorByWords != null) {
                for (int k = 0; k < _lyricsLineInfo.colorByWords.length; k++) {
                    colorByWords[k] = _lyricsLineInfo.colorByWords[k];
                }
            }
            _lyricsLineInfo.colorByWords = colorByWords;
            if (mSplitTransLineInfos != null && mSplitLrcLineInfos.size() > 0) {
                LyricsLineInfo transLyricsLineInfo = mSplitTransLineInfos.get(i);
                transLyricsLineInfo.colorByWords = colorByWords;
            }

            for (int j = 0; j < _lyricsLineInfo.words.length; j++) {
                // Words before startIndex are skipped, leaving their copied colors untouched.
                if (totalIndex < startIndex) {
                    index++;
                    totalIndex++;
                    continue;
                }
                String lrc = _lyricsLineInfo.words[j];
                // Without scores, words in [startIndex, endIndex] get FE6F3B and later words get
                // B4B4AE.
                if (wordScoreList == null || wordScoreList.size() == 0) {
                    index++;
                    if (totalIndex >= startIndex && totalIndex <= endIndex) {
                        colorByWords[index] = R.color.color_FE6F3B;
                    } else {
                        colorByWords[index] = R.color.color_B4B4AE;
                    }
                    totalIndex++;
                    continue;
                }
                index++;
                boolean mark = RegUtil.isSymbol(String.valueOf(lrc));
                if (mark) {
                    // Symbols after endIndex are grey; the others take the pass color.
                    if (totalIndex > endIndex) {
                        colorByWords[index] = R.color.color_B4B4AE;
                    } else {
                        colorByWords[index] = R.color.color_32ABA0;
                    }

                    // sum counts the symbols at or after startIndex, so they are not mapped to a
                    // score.
                    if (totalIndex - startIndex >= 0) {
                        sum++;
                    }
                    totalIndex++;
                    continue;
                }

                // A non-symbol word at endIndex itself is also grey, so for words the range ends
                // before endIndex.
                if (totalIndex >= endIndex) {
                    colorByWords[index] = R.color.color_B4B4AE;
                } else {
                    // Score position skips earlier symbols. Example: startIndex 2 with "a", ",",
                    // "b" at 2 to 4 gives "a" score 0 and "b" score 4-2-1 = 1.
                    int tmpindex = totalIndex - startIndex - sum;
                    // Words with no matching score are marked FE6F3B.
                    if (tmpindex >= wordScoreList.size()) {
                        colorByWords[index] = R.color.color_FE6F3B;
                    } else {
                        int score = wordScoreList.get(totalIndex - startIndex - sum).score;
                        if (score < 70) {
                            colorByWords[index] = R.color.color_FE6F3B;
                        } else {
                            colorByWords[index] = R.color.color_32ABA0;
                        }
                    }
                }
                totalIndex++;
            }
        }

    }


    /**
     * 所有片段录音完成：多个录音先合并，再与背景音混合
     *
     * @param allWavResult 各片段的录音结果
     * @param studyRec     此次录音信息
     */
    public void allRecordCompl(SparseArray<AilabResultEntity> allWavResult, StudyRec studyRec, int duanTotalWord, int credits) {
        // The dialog is shown first; with an empty allWavResult neither branch below runs.
        getView().showLoadingDialog();
        List<String> allPcmPath = new ArrayList<>();
        // Paths follow SparseArray order, which is ascending key order, so the segments are joined
        // in key order.
        for (int i = 0; i < allWavResult.size(); i++) {
            allPcmPath.add(allWavResult.valueAt(i).wavPath);
        }
        //合并
        if (allPcmPath.size() > 1) {
            // A timestamped name in temp storage keeps each joined output separate.
            String outPutWavPath = StorageUtil.getWritePath("course_out_" + System.currentTimeMillis() + ".wav",
                    StorageType.TYPE_TEMP);
            // concatWav reports through onEnd, where a result of 0 means success; any other value
            // goes to subPrepareFial and stops.
            MediaUtils.concatWav(allPcmPath, outPutWavPath, new FFmpegRun.FFmpegRunListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(int result) {
                    // The callback may arrive after the view is detached, in which case it does
                    // nothing.
                    if (getView() == null) return;
                    if (result != 0) {
                        subPrepareFial("录音合并失败");
                        return;
                    }
                    mixBgmAudio(studyRec, outPutWavPath, allWavResult, duanTotalWord, credits);
                }
            });
        } else if (allPcmPath.size() == 1) {
            // A single segment needs no joining and is mixed directly.
            mixBgmAudio(studyRec, allPcmPath.get(0), allWavResult, duanTotalWord, credits);
        }
    }

    @Override
    protected void subPrepareFial(String msg) {
        getView().subPrepareFial(msg);
    }

    @Override
    public void subStudyProCompl(boolean isSuc, StudyRec studyRec, @Nullable RewardRes subCompleteEntity) {
        if (isSuc) {
            getView().subRecComplete(subCompleteEntity);
        }
    }

    @Override
    public void subStudyCreditsResult() {
        getView().subStudyCreditsResult();
    }


    /**
     * Returns mEndTime of the first entry whose line type is 4, only when mLyricsType is 2;
     * otherwise, or if no entry matches, it returns 0.
     */
    public long getFirstDuanEndTime(LyricsInfo mLrcInfo) {
        for (Map.Entry<Integer, LyricsLineInfo> entries : mLrcInfo.mLyricsLineInfoTreeMap.entrySet()) {
            LyricsLineInfo info = entries.getValue();
            if (mLrcInfo.mLyricsType == 2
                    && info.mLineType == 4) {
                return info.mEndTime;
            }
        }
        return 0;
    }


}
