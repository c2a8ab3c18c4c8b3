/*
 * Loads an English practice set for a node and submits its answers. getEnglishQuestions first
 * reads locally saved answers, then fetches the unit from one of two endpoints chosen by module
 * code. It takes the question ids of the first qid group, joins them with commas and requests the
 * question details through CommGetQuestionDecUtils. The unit wrapper and the details are packed
 * into an EnglishQuestionEntity and delivered to the view together with the saved answers; each
 * failure path hides the loading dialog and reports through the view. saveDbAnswer and
 * deleteUserAnswer edit the same local records, and postSubmitEngQue sends the answers through
 * SubStudyRecUtil.
 */
package com.garrora.qingke.sdkmod.nat.presenter.engpra;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.MathUnitInfoWrap;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkasr.nco.entity.QuestionResource;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.nco.entity.eng.EnglishQuestionEntity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.db.base.RequestCallBack;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.engpra.EngQueContract;
import com.garrora.qingke.sdkmod.nat.db.CourseDbFactory;
import com.garrora.qingke.sdkmod.nat.db.dao.AnswerDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class NatEngQuePresenter extends BaseQkPresenter<EngQueContract.View, BaseQkActivity> implements EngQueContract.Presenter {


    @Inject
    public NatEngQuePresenter() {
    }

    @Override
    public void getEnglishQuestions(String nodeid,final String moulecode) {
           // The view is used without a null check here, so it must be attached when this is
           // called. The dialog shown here is hidden on every terminal path below.
           getView().showLoadingDialog();
        // Saved answers are read first, under this nodeid and type "3", the same pair used by
        // saveDbAnswer and deleteUserAnswer. They travel unchanged to onEnglishQuestionsS
        // alongside the fetched questions.
        CourseDbFactory.getInstance().getDao(AnswerDao.class).loadData(nodeid,"3").setCallback(new RequestCallBack<List<AnswerItemW>>() {
            @Override
            public void onSuccess(List<AnswerItemW> dataList) {
                if (getView() == null) return;
                // A null result becomes an empty list, so later steps never pass null answers to
                // the view.
                if(dataList==null)
                    dataList = new ArrayList<>();
                // Module code "ND4054012" selects the VEGETABLE_PRACTICE endpoint, and every other
                // code, null included, uses COURSE_PEP_UNIT_PRACTICE. Both paths handle the
                // response in the same way.
                if("ND4054012".equals(moulecode))
                    getVegetablesNetQueData(nodeid,dataList);
                 else
                    getNetQueData(nodeid,dataList);
            }

            @Override
            public void onFailed(int code) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // A database failure is shown only as a toast; onEnglishQuestionsF is not called
                // on this path.
                getView().showToastMsg("加载数据库数据失败 code=" + code);
            }

            @Override
            public void onException(Throwable reason) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                getView().showToastMsg("加载数据库数据失败 onException=" );
            }
        });
    }


    private void getNetQueData(String nodeid, final List<AnswerItemW> dataList) {
        GetRequest request = (GetRequest) QkOkhttp.get(QuestionConstant.COURSE_PEP_UNIT_PRACTICE)
                .params("nodeid", nodeid);
        // The JSON body is parsed through a Gson TypeToken, which keeps the nested generic types
        // at runtime, and is then adapted to an Observable of that body.
        Observable<Result<MathUnitInfoWrap<QuestionResource>>> adapt = (Observable<Result<MathUnitInfoWrap<QuestionResource>>>) request.converter(new JsonConvert<Result<MathUnitInfoWrap<QuestionResource>>>(new TypeToken<Result<MathUnitInfoWrap<QuestionResource>>>() {
        }.getType()))
                .adapt(new ObservableBody<Result<MathUnitInfoWrap<QuestionResource>>>());
        adapt.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MathUnitInfoWrap<QuestionResource>>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().onEnglishQuestionsF(responeThrowable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<MathUnitInfoWrap<QuestionResource>> areaEntryResult) {
                        Logger.i("-----------------");
                        // If res, resource or qid is missing, or the qid list is empty, the load
                        // ends with the "no question data" failure.
                        if (areaEntryResult.res == null || areaEntryResult.res.resource == null
                                || areaEntryResult.res.resource.qid == null || areaEntryResult.res.resource.qid.isEmpty()) {
                                getView().hideLoadingDialog();
                                getView().onEnglishQuestionsF("没有试题数据");
                            return;
                        }
                        // Only the ids of the first qid group are requested; any later groups are
                        // not read.
                        String qids = getQuestionIds(areaEntryResult.res.resource.qid.get(0).list);
                        // If that group's id list is null or empty, getQuestionIds returns "" and
                        // the same failure is reported.
                        if (qids.isEmpty()) {
                            getView().hideLoadingDialog();
                            getView().onEnglishQuestionsF("没有试题数据");
                        } else {
                            // The dialog stays up here, and getExampleInfos hides it when the
                            // detail request ends.
                            getExampleInfos(areaEntryResult.res, qids, dataList);
                        }
                    }
                });
    }


    /**
     * Runs the same steps as getNetQueData and differs only in the endpoint.
     */
    private void getVegetablesNetQueData(String nodeid, final List<AnswerItemW> dataList) {
        GetRequest request = (GetRequest) QkOkhttp.get(QuestionConstant.VEGETABLE_PRACTICE)
                .params("nodeid", nodeid);
        Observable<Result<MathUnitInfoWrap<QuestionResource>>> adapt = (Observable<Result<MathUnitInfoWrap<QuestionResource>>>) request.converter(new JsonConvert<Result<MathUnitInfoWrap<QuestionResource>>>(new TypeToken<Result<MathUnitInfoWrap<QuestionResource>>>() {
        }.getType()))
                .adapt(new ObservableBody<Result<MathUnitInfoWrap<QuestionResource>>>());
        adapt.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MathUnitInfoWrap<QuestionResource>>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().onEnglishQuestionsF(responeThrowable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<MathUnitInfoWrap<QuestionResource>> areaEntryResult) {
                        Logger.i("-----------------");
                        if (areaEntryResult.res == null || areaEntryResult.res.resource == null
                                || areaEntryResult.res.resource.qid == null || areaEntryResult.res.resource.qid.isEmpty()) {
                                getView().hideLoadingDialog();
                                getView().onEnglishQuestionsF("没有试题数据");
                            return;
                        }
                        String qids = getQuestionIds(areaEntryResult.res.resource.qid.get(0).list);
                        if (qids.isEmpty()) {
                            getView().hideLoadingDialog();
                            getView().onEnglishQuestionsF("没有试题数据");
                        } else {
                            getExampleInfos(areaEntryResult.res, qids, dataList);
                        }
                    }
                });
    }


    /**
     * 题目id用逗号分割
     */
    private String getQuestionIds(List<String> qsid) {
        if (qsid == null || qsid.isEmpty()) {
            return "";
        }
        // The builder starts with the first id and puts a comma before each later one, so there is
        // no trailing comma: ["12","34","56"] gives "12,34,56", and a single id gives just that
        // id.
        StringBuilder idBuilder = new StringBuilder(String.valueOf(qsid.get(0)));
        for (int i = 1; i < qsid.size(); i++) {
            idBuilder.append(",").append(qsid.get(i));
        }
        return idBuilder.toString();
    }




    /**
     * 按题目id获取试题详情
     */
    private void getExampleInfos(final MathUnitInfoWrap<QuestionResource> res,
                                 final String qids, final List<AnswerItemW> dbAnswer) {
        CommGetQuestionDecUtils.getQuestionList(qids, this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray questionArray) {
                getView().hideLoadingDialog();
                // A null or empty detail list shows a toast and ends without calling
                // onEnglishQuestionsS or onEnglishQuestionsF.
                if (AppUtil.isEmptyColls(questionArray.list)) {
                    getView().showToastMsg("暂无试题");
                } else {
                    // The unit wrapper and the question details are combined, then delivered with
                    // the saved answers read at the start.
                    EnglishQuestionEntity englishQuestionArray = getEnglishEntry(res, questionArray.list);
                    getView().onEnglishQuestionsS(englishQuestionArray,dbAnswer);
                }
            }

            @Override
            public void onGetQuestionError(int code, String msg) {
                getView().hideLoadingDialog();
                getView().onEnglishQuestionsF(msg);
            }
        });
    }
    /**
     * 填充整理数据集合
     */
    private EnglishQuestionEntity getEnglishEntry(MathUnitInfoWrap<QuestionResource> res, List<Question> quelist) {
        EnglishQuestionEntity englishEntry = new EnglishQuestionEntity();
        // unitInfoWrap is always set. qlist is assigned only when there are questions, as a new
        // ArrayList holding the same Question objects, so later adds or removals on quelist do not
        // reach the entity.
        englishEntry.unitInfoWrap =res ;
        if(quelist==null||quelist.isEmpty())
            return englishEntry;
        englishEntry.qlist = new ArrayList<>(quelist.size());
        englishEntry.qlist.addAll(quelist);
        return englishEntry;
    }


    @Override
    public void saveDbAnswer(String nodeid,AnswerItemW Answer) {
        // Writes one answer under nodeid and type "3", the pair that loadData reads back.
        CourseDbFactory.getInstance().getDao(AnswerDao.class).updateAnswer(nodeid,"3",Answer);
    }

    @Override
    public void deleteUserAnswer(String nodeid) {
        CourseDbFactory.getInstance().getDao(AnswerDao.class).deleteData(nodeid,"3");
    }

    @Override
    public void postSubmitEngQue(CommitW commit, String nodeid, String moulecode) {
        getView().showLoadingDialog();
        // commit.list is serialized into the request map, and both callbacks check that the view
        // is still attached before touching it.
        SubStudyRecUtil.recordSubmitAnswer(getRequestMap(commit.list, nodeid,moulecode),
                getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
                    @Override
                    public void onError(ResponeThrowable responeThrowable) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.getMessage());
                    }

                    @Override
                    public void onSuccess(Result<RewardRes> rewardResResult) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg("提交成功");
                        // The success toast comes first, then the reward body is handed to the
                        // view.
                        getView().subAnswerSuccess(rewardResResult.res);
                    }
                });
    }
    /**
     * Builds the submit parameters in key order: platform "1", nodeid and progress always "100".
     * minorlearntype is "12" for module "ND4054012" and "2" otherwise, and minorlearn is the Gson
     * JSON of the answers, or "" when the list is null or empty.
     */
    private Map<String, String> getRequestMap(List<AnswerItemW> qlist, String nodeid,String moulecode) {
        Map<String, String> data = new TreeMap<>();
        data.put("platform", "1");
        data.put("nodeid", nodeid);
        data.put("minorlearntype","ND4054012".equals(moulecode)?"12" :"2");
        if (qlist != null && qlist.size() > 0) {
            data.put("minorlearn", GsonUtil.GsonString(qlist));
        } else {
            data.put("minorlearn", "");
        }
        data.put("progress", "100");
        return data;
    }


    @Override
    public void postWordPracticeSECFinish(String nodeid) { }

}
