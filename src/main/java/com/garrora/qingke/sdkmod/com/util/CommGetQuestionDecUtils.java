/*
 * Static helpers that fetch encrypted question lists and report a cancelled answering session. The
 * map-based getQuestionList sends a GET, decrypts res.list with ResponseDecryptUtil, and calls the
 * listener twice: first with the decrypted JSON, then with a parsed QuestionArray. An empty or
 * missing list becomes an error with code -1. The two string-based overloads build the
 * questionslist URL from the configured API base and pass qidlist and dict on. postAnsweringCancel
 * posts a signed progress of 0 and, when the call succeeds, broadcasts EvClassDayStudyComp.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.htp.util.ResponseDecryptUtil;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.com.entity.QuestionOriBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class CommGetQuestionDecUtils {
    /**
     * 获取题目列表
     *
     * @param maps
     * @param url
     * @param presenter
     * @param onGetQuestionDecListener
     */
    public static void getQuestionList(Map<String, String> maps, String url, BaseQkPresenter presenter, OnGetQuestionDecListener onGetQuestionDecListener) {
        // The caller-supplied map is sent as query parameters as given. The anonymous TypeToken
        // keeps the generic Result<QuestionOriBean> type for parsing.
        Observable<Result<QuestionOriBean>> observable = QkOkhttp.<Result<QuestionOriBean>>get(url)
                .params(maps)
                .converter(new JsonConvert<Result<QuestionOriBean>>(new TypeToken<Result<QuestionOriBean>>() {
                }.getType()))
                .adapt(new ObservableBody());
        // presenter.getView() is dereferenced immediately to get the lifecycle transformer, so the
        // presenter must have an attached view when this is called.
        observable.compose(presenter.getView().getBindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseRxObserver<Result<QuestionOriBean>>() {
                            @Override
                            protected void onError(ResponeThrowable t) {
                                // Callbacks that arrive after the view is detached are dropped,
                                // and a null listener means the result is discarded.
                                if (presenter.getView() == null) return;
                                if (onGetQuestionDecListener != null) {
                                    onGetQuestionDecListener.onGetQuestionError(t.code, t.getMessage());
                                }
                            }

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            @Override
                            protected void onSuccess(Result<QuestionOriBean> data) {
                                if (presenter.getView() == null) return;
                                if (onGetQuestionDecListener != null) {
                                    // TextUtils.isEmpty treats both null and "" as empty, so
                                    // either case takes the -1 error path.
                                    if (data.res != null && !TextUtils.isEmpty(data.res.list)) {
                                        // The list is decrypted once, and that same string feeds
                                        // both the raw-JSON callback and the Gson parse below.
                                        String listStr = ResponseDecryptUtil.decryptData(data.res.list);
                                        onGetQuestionDecListener.onGetQuestionSuccess(listStr);

                                        QuestionArray questionArray = new QuestionArray();
                                        // The decrypted text is parsed as a JSON array of
                                        // Question; the resulting list is wrapped in a new
                                        // QuestionArray.
                                        questionArray.list = GsonUtil.GsonToList(listStr, Question.class);
                                        onGetQuestionDecListener.onGetQuestionSuccess(questionArray);
                                    }else {
                                        onGetQuestionDecListener.onGetQuestionError(-1, "暂无试题");
                                    }
                                }
                            }
                        }
                );
    }


    /**
     * 获取题目列表
     *
     * @param qids
     * @param presenter
     * @param onGetQuestionDecListener
     */
    public static void getQuestionList(String qids, BaseQkPresenter presenter, OnGetQuestionDecListener onGetQuestionDecListener) {
        // dict defaults to "0" when the caller gives none.
        getQuestionList(qids, "0", presenter, onGetQuestionDecListener);
    }

    /**
     * 获取题目列表
     *
     * @param qids
     * @param presenter
     * @param onGetQuestionDecListener
     */
    public static void getQuestionList(String qids, String dict, BaseQkPresenter presenter, OnGetQuestionDecListener onGetQuestionDecListener) {

        // The base URL is read from settings on every call, so a changed API URL takes effect on
        // the next request.
        String url = SettingPrefHelper.getInstance().getApiUrl() + "api/qid/questionslist";
        // qids travels as one unsplit value under qidlist.
        Map<String, String> map = new TreeMap<>();
        map.put("qidlist", qids);
        map.put("dict", dict);

        getQuestionList(map,url,presenter,onGetQuestionDecListener);

    }


    /**
     * Fire-and-forget call: it has no lifecycle binding and no listener. It reports progress "0"
     * with platform "1" for the given packet, lesson and node.
     */
    public static void postAnsweringCancel(String packetid, String lessonId, String nodeId) {
        String url = SettingPrefHelper.getInstance().getApiUrl() + "api/record/submitschedule";
        Map maps = new TreeMap();

        maps.put("nodeid", nodeId);
        maps.put("packetid", packetid);
        maps.put("lessonid", lessonId);
        maps.put("platform", "1");
        maps.put("progress", "0");

        // The KY-UKEY signature and the form body both come from the same maps, so the signed
        // values match the ones posted.
        Observable observable = QkOkhttp.post(url)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(maps))
                .params(maps)
                .converter(new JsonConvert<Result<Object>>(new TypeToken<Result<Object>>() {
                }.getType()))
                .adapt(new ObservableBody());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseRxObserver<Result<Object>>() {
                            // Failures are silently swallowed, with no callback or event.
                            @Override
                            protected void onError(ResponeThrowable t) {
                            }

                            @Override
                            protected void onSuccess(Result<Object> objectResult) {
                                // Each successful post broadcasts one payload-free
                                // EvClassDayStudyComp to every RxBus subscriber.
                                RxBus.getDefault().post(new EvClassDayStudyComp());
                            }
                        }
                );
    }


    /**
     * On a non-empty list, both success overloads fire in one response, the String form first.
     * Otherwise only onGetQuestionError fires.
     */
    public interface OnGetQuestionDecListener {
        void onGetQuestionSuccess(QuestionArray questionArray);

        void onGetQuestionSuccess(String questionArrayJson);

        void onGetQuestionError(int errCode, String errMsg);
    }
}
