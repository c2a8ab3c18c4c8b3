/*
 * Drives a challenge question screen. generatePaper fetches a node or lesson entity, joins its
 * first question-id list with commas, loads those questions and hands them to the view.
 * commitAnswer later turns the answered items into a sorted parameter map and posts it.
 * courseSubmitInfo carries packetid, lessonid and nodeid from generatePaper to getRequestMap, so
 * generatePaper must run first. An optional bossWrongArray, filled by getBossWrongArray, overrides
 * each reshaped item's right or wrong flag by position.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.chall.CourseNatBossContract;
import com.garrora.qingke.sdkmod.nat.entity.speed.TaskQDetail;
import com.garrora.qingke.sdkmod.nat.entity.speed.TaskQInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class NatTaskQuestionPresenter extends BaseQkPresenter<CourseNatBossContract.View, CourseNatBossContract.View> implements CourseNatBossContract.Presenter {

    /**
     * Request values shared by the fetch and the submit; the constructor presets progress 0,
     * minorlearntype 9 and honortype 3.
     */
    private CourseSubmitInfo courseSubmitInfo = new CourseSubmitInfo();
    /**
     * Indices of answers to force wrong in reStruct; while null, each copied item keeps its own
     * isright.
     */
    private int[] bossWrongArray;

    @Inject
    public NatTaskQuestionPresenter() {
        courseSubmitInfo.progress = 0;
        courseSubmitInfo.minorlearntype = 9;
        courseSubmitInfo.honortype = 3;
    }

    /**
     * 生成试卷
     */
    @Override
    public void generatePaper(String packetid, String lessonid, String nodeid) {
        // Saved so getRequestMap can later choose between the lesson and node forms of the submit
        // request.
        courseSubmitInfo.packetid = packetid;
        courseSubmitInfo.lessonid = lessonid;
        courseSubmitInfo.nodeid = nodeid;

        getView().showLoadingDialog();

        Type jsonType = new TypeToken<Result<GeneralNodeEntity>>() {
        }.getType();
        // The converter parses the body as Result<GeneralNodeEntity> using the generic type
        // captured by the TypeToken above.
        GetRequest<Result<GeneralNodeEntity>> request = (GetRequest<Result<GeneralNodeEntity>>) getRequest(lessonid, nodeid).converter(new JsonConvert<Result<GeneralNodeEntity>>(jsonType));
        Observable<Result<GeneralNodeEntity>> observable = request.adapt(new ObservableBody<Result<GeneralNodeEntity>>());
        // The request runs on the io scheduler, results arrive on the main thread, and the view's
        // lifecycle binding ties the subscription to the view.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
                    @Override
                    protected void onError(final ResponeThrowable ex) {
                        // The view may be gone when the response arrives; then nothing is shown.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.getMessage());
                        getView().onGeneratePaperF(ex.getMessage());
                    }

                    @Override
                    protected void onSuccess(final Result<GeneralNodeEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Only the first qid entry is used; a missing res, resource or qid, or an
                        // empty qid, takes the no-data path.
                        if (result.res != null && result.res.resource != null && result.res.resource.qid != null && !result.res.resource.qid.isEmpty()) {
                            String ids = getQuestionIds(result.res.resource.qid.get(0).list);
                            // A null or empty id list yields "", which is handled the same as
                            // having no questions.
                            if (ids.isEmpty()) {
                                getView().hideLoadingDialog();
                                getView().showToastMsg("没有试题数据");
                                getView().onGeneratePaperE();
                                return;
                            }
                            getExampleInfos(ids, result.res);
                        } else {
                            getView().hideLoadingDialog();
                            getView().showToastMsg("没有试题数据");
                            getView().onGeneratePaperE();
                        }
                    }
                });
    }

    /**
     * A non-empty lessonid selects MATH_SECRET with a lessonid parameter; a null or empty one
     * falls back to MATH_SPEAD queried by nodeid.
     */
    private GetRequest<Result<GeneralNodeEntity>> getRequest(String lessonid, String nodeid) {
        if (TextUtils.isEmpty(lessonid)) {
            return QkOkhttp.<Result<GeneralNodeEntity>>get(QuestionConstant.MATH_SPEAD).params("nodeid", nodeid);
        } else {
            return QkOkhttp.<Result<GeneralNodeEntity>>get(QuestionConstant.MATH_SECRET).params("lessonid", lessonid);
        }
    }

    /**
     * Joins with commas and no spaces, e.g. ["12","7","30"] becomes "12,7,30"; a null or empty
     * list gives "".
     */
    private String getQuestionIds(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            StringBuilder idsStr = new StringBuilder(String.valueOf(ids.get(0)));
            for (int i = 1; i < ids.size(); i++) {
                idsStr.append(",");
                idsStr.append(ids.get(i));
            }
            return idsStr.toString();
        }
        return "";
    }

    /**
     * Second request: loads the question bodies for the joined ids and wraps them in a TaskQDetail
     * whose info id is the saved nodeid, then gives it to the view together with the entity from
     * the first request.
     */
    private void getExampleInfos(String ids, final GeneralNodeEntity info) {
        CommGetQuestionDecUtils.getQuestionList(ids, this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray questionArray) {
                getView().hideLoadingDialog();
                TaskQDetail qDetail = new TaskQDetail();
                qDetail.info = new TaskQInfo();
                qDetail.info.id = courseSubmitInfo.nodeid;
                qDetail.list = questionArray.list;

                getView().onGeneratePaperS(qDetail, info);
            }

            @Override
            public void onGetQuestionError(int code, String msg) {
                getView().hideLoadingDialog();
                getView().showToastMsg(msg);
                getView().onGeneratePaperF(msg);
            }
        });

    }

    /**
     * 提交答案
     */
    @Override
    public void commitAnswer(CommitW commitW) {
        getView().showLoadingDialog();
        // Submits the map built below through SubStudyRecUtil; success passes the parsed
        // QuestionAnswerResult to the view, while an error only shows a toast.
        SubStudyRecUtil.recordSubmitAnswer(getRequestMap(commitW.list), getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<QuestionAnswerResult>>() {
            @Override
            public void onError(ResponeThrowable ex) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToastMsg(ex.getMessage());
            }

            @Override
            public void onSuccess(Result<QuestionAnswerResult> info) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().onPostAnswerSuccess(info.res);

            }
        });

    }

    private Map<String, String> getRequestMap(List<AnswerItemW> rlist) {
        //请求参数
        Map<String, String> map = new TreeMap<>();
        map.put("platform", String.valueOf(1));
        map.put("progress", String.valueOf(courseSubmitInfo.progress));
        map.put("minorlearntype", String.valueOf(courseSubmitInfo.minorlearntype));

        // Lesson mode: progress is replaced by checkIsAllRight's "100" or "0", nodeid is sent as
        // "0", and honortype is left out.
        if (!TextUtils.isEmpty(courseSubmitInfo.lessonid)) {
            map.put("packetid", courseSubmitInfo.packetid);
            map.put("lessonid", courseSubmitInfo.lessonid);
            map.put("rtype", "0");
            map.put("nodeid", "0");
            map.put("progress", checkIsAllRight(rlist));
            map.put("minorlearn", reStruct(rlist, 0));

        } else {
            // Node mode: progress stays at the default 0, honortype and the saved nodeid are sent,
            // and packetid and lessonid are omitted.
            map.put("rtype", "0");
            map.put("minorlearn", reStruct(rlist, 2));
            map.put("honortype", String.valueOf(courseSubmitInfo.honortype));
            map.put("nodeid", courseSubmitInfo.nodeid);
        }

        return map;
    }

    /**
     * 全部正确返回 "100"，有错误则返回 "0"
     */
    private String checkIsAllRight(List<AnswerItemW> rlist) {
        // If AppUtil reports the list empty, nothing is checked and "100" is returned; only an
        // isright of exactly "0" counts as wrong, so any other value, null included, passes.
        if (!AppUtil.isEmptyColls(rlist)) {
            for (AnswerItemW a : rlist) {
                if (TextUtils.equals(a.isright, "0")) {
                    return "0";
                }
            }
        }
        return "100";
    }

    /**
     * Returns JSON holding the original list as sdata and a reworked copy as bdata, where each
     * copy gets a random time and, when bossWrongArray is set, an isright fixed by its position.
     */
    private String reStruct(List<AnswerItemW> sdata, int stype) {
        AnswerStruct answerStruct = new AnswerStruct();
        if (!AppUtil.isEmptyColls(sdata)) {
            List<AnswerItemW> bdata = new ArrayList<>();
            answerStruct.sdata = sdata;
            for (int i = 0; i < sdata.size(); i++) {
                AnswerItemW w = sdata.get(i);
                // The JSON round trip yields a separate AnswerItemW, so changing n leaves the item
                // kept in sdata as it was.
                AnswerItemW n = GsonUtil.GsonToBean(GsonUtil.GsonString(w), AnswerItemW.class);
                int times;
                // The range handed to getRandomTime depends on the recorded time: 0 uses 0 to
                // qtime, up to qtime uses 1 to times, above it uses qtime to times; e.g. qtime 30
                // and times 45 gives 30 to 45.
                if (w.times == 0) {
                    times = QUtils.getRandomTime(0, w.qtime);
                } else if (w.times <= w.qtime) {
                    times = QUtils.getRandomTime(1, w.times);
                } else {
                    times = QUtils.getRandomTime(w.qtime, w.times);
                }

                // The list position i is what is looked up, so with {1,3} the second and fourth
                // items become "0" and all others "1".
                if (bossWrongArray != null) {
                    boolean isWrong = isBossWrong(bossWrongArray, i);
                    if (isWrong) {
                        n.isright = "0";
                    } else {
                        n.isright = "1";
                    }
                }

                n.times = times;
                bdata.add(n);
            }
            answerStruct.bdata = bdata;
        }

        // For an empty list both fields stay unset before serializing.
        return GsonUtil.GsonString(answerStruct);
    }

    /**
     * Scans the whole array without stopping early; true when n occurs anywhere in arr.
     */
    public boolean isBossWrong(int[] arr, int n) {
        boolean found = false;
        for (int data = 0; data < arr.length; data++) {
            if (arr[data] == n) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Fills {0,...,len-1}, picks v distinct entries at random and keeps them for later
     * submissions; e.g. len 5 and v 2 might give {3,0}, and v of len or more returns every index,
     * marking all items wrong.
     */
    public int[] getBossWrongArray(int len, int v) {
        int[] intArray = new int[len];
        for (int i = 0; i < intArray.length; i++) {
            intArray[i] = i;
        }
        bossWrongArray = createRandomArray(intArray, v);
        return bossWrongArray;
    }

    /**
     * 随机生成数组
     *
     * @param sources 生成随机数组的元素（去重）
     * @param len     生成一个len长度的数组
     */
    private static int[] createRandomArray(int[] sources, int len) {
        Map<Integer, String> buf = new HashMap<>();
        int[] intArr = new int[len];
        // When len covers every source, the sources array itself comes back in its original order.
        if (sources.length <= len) {
            return sources;
        }
        int i = 0;
        // Positions already in buf are drawn again, so the loop ends after len distinct picks,
        // stored in draw order.
        while (buf.size() < len) {
            int id = (int) (Math.random() * (sources.length));
            if (!buf.containsKey(id)) {
                buf.put(id, "");
                intArr[i] = sources[id];
                Logger.e("createRandomArray : " + sources[id]);
                i++;
            }
        }

        return intArr;
    }

    /**
     * Shape that reStruct serializes into the minorlearn parameter.
     */
    public class AnswerStruct {
        public List<AnswerItemW> sdata;//原始答案数据
        public List<AnswerItemW> bdata;//处理后的答案数据
    }

}
