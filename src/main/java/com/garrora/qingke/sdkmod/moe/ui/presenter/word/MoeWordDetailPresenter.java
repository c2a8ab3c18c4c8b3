/*
 * Drives a word-detail screen. getWordDetail fetches the list of WordInfo readings for one
 * dictionary id over HTTP and passes it, with a caller-chosen index, to the view. The other public
 * methods take widgets as arguments and fill them from one WordInfo or from the reading list:
 * pinyin tabs, structure fields, word groups, explanations, usages and prev/next arrows.
 * getColorText colors the word wherever it appears in group and usage text. The presenter declares
 * no fields, so any state lives in its base class or the view.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.word;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.entity.WordInfo;
import com.garrora.qingke.sdkmod.moe.entity.WordZCInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.word.CheSynNewWordDetailContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.base.CheSynBaseCourseStudyPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class MoeWordDetailPresenter extends CheSynBaseCourseStudyPresenter<CheSynNewWordDetailContract.View> implements CheSynNewWordDetailContract.Presenter {
    /**
     * Empty constructor marked for injection so Dagger can build the presenter.
     */
    @Inject
    public MoeWordDetailPresenter() {

    }


    /**
     * Passes a non-empty list and the caller's index unchanged to onDictDetail, without checking
     * the index against the list. The request is subscribed on the IO scheduler and observed on
     * the main thread, so every view callback below runs on the UI thread. The lifecycle
     * transformer ties the request to the view's lifecycle.
     */
    @Override
    public void getWordDetail(boolean isShowLoading, String dictId, int index) {
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        QkOkhttp.<Result<List<WordInfo>>>get(MoeUrl.chinese_getdetail)
                .params("dictid", dictId)
                .converter(new JsonConvert<Result<List<WordInfo>>>(new TypeToken<Result<List<WordInfo>>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<List<WordInfo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<List<WordInfo>>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // Hidden on every outcome, whether or not this call showed the dialog.
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().loadDataFail();
                    }

                    @Override
                    protected void onSuccess(Result<List<WordInfo>> res) {
                        getView().hideLoadingDialog();
                        // A null or empty list takes the same loadDataFail path as a network
                        // error, so onDictDetail only receives at least one entry.
                        if (res.res == null || res.res.size() == 0) {
                            getView().showToastMsg("获取数据失败");
                            getView().loadDataFail();
                            return;
                        }
                        getView().onDictDetail(res.res, index);
                    }
                });
    }

    /**
     * Forwards the finished record and optional reward to the view; recomm is not used here.
     */
    @Override
    public void subStudyProCompl(boolean recomm, StudyRec studyRec, @Nullable RewardRes rewardRes) {//完成回调
        getView().subStudyRecComplete(studyRec, rewardRes);
    }


    /**
     * Copies tpinyin, radical, stnums and struct from the entry into the four views in that order.
     */
    public void setWordStruct(TextView setCurPinyinTV, TextView setBushouTv, TextView setBishuTv, TextView resultTv, WordInfo wordInfo) {
        setCurPinyinTV.setText(wordInfo.tpinyin);
        setBushouTv.setText(wordInfo.radical);
        setBishuTv.setText(wordInfo.stnums);
        resultTv.setText(wordInfo.struct);
    }

    /**
     * INVISIBLE keeps each arrow's space, so the layout does not shift. With size 1 and index 0,
     * both arrows hide; with size 3, index 1 shows both and index 2 hides only next.
     */
    public void setNexOrPreWordIsShow(int curIndex, int size, View preWordLayout, View nextWordLayout) {
        if (curIndex == 0) {
            preWordLayout.setVisibility(View.INVISIBLE);
        } else {
            preWordLayout.setVisibility(View.VISIBLE);
        }
        if (curIndex == size - 1) {
            nextWordLayout.setVisibility(View.INVISIBLE);
        } else {
            nextWordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds one tab per reading. Each tab's tag is its list position, so the shared listener
     * can read the tapped index. curIndex must be a valid position because the title is read from
     * that entry.
     */
    public void setMuiltPinying(LinearLayout setPinYinsLayout, TextView wordTitleTv, List<WordInfo> wordInfoList, int curIndex, View.OnClickListener listener) {
        setPinYinsLayout.removeAllViews();
        // 8dp in device pixels, used as left margin on every tab after the first; three tabs get
        // margins 0, 8dp and 8dp.
        int space = DeviceUtil.dip2px(setPinYinsLayout.getContext(), 8.0F);
        for (int i = 0; i < wordInfoList.size(); i++) {
            TextView pinyinTv = (TextView) LayoutInflater.from(setPinYinsLayout.getContext()).inflate(R.layout.qkmoe_mulit_pinyin_content, setPinYinsLayout, false);
            if (i > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pinyinTv.getLayoutParams();
                params.leftMargin = space;
                pinyinTv.setLayoutParams(params);
            }
            pinyinTv.setText(wordInfoList.get(i).tpinyin);
            pinyinTv.setTag(i);
            pinyinTv.setSelected(curIndex == i);
            setPinYinsLayout.addView(pinyinTv);
            pinyinTv.setOnClickListener(listener);
        }
        wordTitleTv.setText(wordInfoList.get(curIndex).name);
    }

    /**
     * Header and list are shown or hidden together. On an empty elist the old rows are not
     * removed, only hidden.
     */
    public void setZCData(Context context, LinearLayout zcllr, LinearLayout zclist, WordInfo wordInfo) {
        if (wordInfo.elist == null || wordInfo.elist.size() == 0) {
            zcllr.setVisibility(View.GONE);
            zclist.setVisibility(View.GONE);
            return;
        }
        zcllr.setVisibility(View.VISIBLE);
        zclist.setVisibility(View.VISIBLE);
        zclist.removeAllViews();
        for (int i = 0; i < wordInfo.elist.size(); i++) {
            WordZCInfo explanContent=wordInfo.elist.get(i);
            View rootView = LayoutInflater.from(context).inflate(R.layout.qkmoe_che_syn_view_newword_detail, zclist, false);
            TextView tvGroupText = rootView.findViewById(R.id.tvGroupText);
            TextView tvGroupExplain = rootView.findViewById(R.id.tvGroupExplain);
            tvGroupText.setText(getColorText(explanContent.name,wordInfo.name, Color.parseColor("#FE8D3D")));
            tvGroupExplain.setText(explanContent.explain);
            zclist.addView(rootView);
        }
    }

    /**
     * Clears the rows and hides the wrapper first, so a word with no explanations shows nothing
     * left over from the previous word. Rows are numbered from 1, so three entries read 1., 2., 3.
     */
    @SuppressLint("SetTextI18n")
    public void setExplan(Context context, LinearLayout explaList, LinearLayout explaWrapper, WordInfo wordInfo) {
        explaList.removeAllViews();
        explaWrapper.setVisibility(View.GONE);
        List<String> explanation = wordInfo.eplist;
        if (explanation == null || explanation.size() == 0) {
            explaList.setVisibility(View.GONE);
            return;
        }
        explaList.setVisibility(View.VISIBLE);
        explaWrapper.setVisibility(explanation.size() > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < explanation.size(); i++) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.qkmoe_che_syn_view_newword_explan, explaList, false);
            TextView tvIndex = rootView.findViewById(R.id.tv_index);
            UiUtil.setFonntsBebasNeue(context, tvIndex);
            tvIndex.setText((i + 1) + ".");
            TextView tvExplan = rootView.findViewById(R.id.tv_explan);
            tvExplan.setText(explanation.get(i));
            explaList.addView(rootView);
        }
    }

    /**
     * Uses the same numbered rows and row layout as setExplan, but highlights the word's name in
     * each usage line; an empty name leaves the text plain.
     */
    public void setApply(Context context, LinearLayout applyList, View applyWrapper, WordInfo wordInfo) {
        applyList.removeAllViews();
        applyWrapper.setVisibility(View.GONE);
        List<String> apply = wordInfo.qlist;
        if (apply == null || apply.size() == 0) {
            applyList.setVisibility(View.GONE);
            return;
        }
        applyList.setVisibility(View.VISIBLE);
        String keyWord = wordInfo.name;
        applyWrapper.setVisibility(apply.size() > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < apply.size(); i++) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.qkmoe_che_syn_view_newword_explan, applyList, false);
            TextView tvIndex = rootView.findViewById(R.id.tv_index);
            UiUtil.setFonntsBebasNeue(context, tvIndex);
            tvIndex.setText((i + 1) + ".");
            TextView tvExplan = rootView.findViewById(R.id.tv_explan);
            tvExplan.setText(TextUtils.isEmpty(keyWord) ? apply.get(i) : getColorText(apply.get(i), keyWord, Color.parseColor("#FE8D3D")));
            applyList.addView(rootView);
        }
    }

    /**
     * Colors every case-insensitive match of keyWord in str. keyWord is compiled as a regular
     * expression, so its characters take regex meaning. For str "大小大" and keyword "大", spans cover
     * 0–1 and 2–3. An empty str or keyword returns the text uncolored.
     */
    public static SpannableStringBuilder getColorText(String str, String keyWord, @ColorInt int colorId) {
        if (TextUtils.isEmpty(str)) {
            return new SpannableStringBuilder(str);
        }
        if (TextUtils.isEmpty(keyWord)) {
            return new SpannableStringBuilder(str);
        }
        SpannableStringBuilder spb = new SpannableStringBuilder(str);
        Pattern p = Pattern.compile(keyWord, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // A fresh span for each match, since setting one span object again would move it
            // rather than add a second range.
            ForegroundColorSpan span = new ForegroundColorSpan(colorId);
            if (start != -1) {
                spb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spb;
    }

    /**
     * Jumps to the last frame before canceling, so a stopped arrow rests on its final pose. A null
     * view is ignored.
     */
    public void startPlayAnim(LottieAnimationView startStudyArrow, boolean isStart) {
        if (startStudyArrow == null) {
            return;
        }
        if (isStart) {
            startStudyArrow.playAnimation();
        } else {
            startStudyArrow.setFrame((int) startStudyArrow.getMaxFrame());
            startStudyArrow.cancelAnimation();
        }
    }
}
