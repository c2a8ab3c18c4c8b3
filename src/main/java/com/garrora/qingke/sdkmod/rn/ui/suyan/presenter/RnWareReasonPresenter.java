/*
 * Runs the reason-practice screen: it fetches a node's questions and records, converts and submits
 * a spoken answer. A recording passes through uploadAudio, wavConvertMp3, realuploadAudio and the
 * upload callbacks to subRecordData, which submits the study record and hands the reward to the
 * view. The fields remoteAudioPath and ossAsyncTask carry state between those callbacks. onDestroy
 * cancels any running upload and the token callback registered under this class's simple name.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.presenter;

import android.content.Context;
import android.graphics.Color;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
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
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareQueWrap;
import com.garrora.qingke.sdkmod.rn.ui.suyan.contract.RnWareReasonContract;
import com.sydalin.video.ffmpeg.FFmpegRun;
import com.sydalin.video.ffmpeg.util.MediaUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

public class RnWareReasonPresenter extends BaseQkPresenter<RnWareReasonContract.View, BaseQkActivity>
        implements RnWareReasonContract.Presenter{

    /**
     * Remote address of the uploaded audio. It is set in getTokenSuccess and read later by
     * subRecordData once the upload finishes, and it keeps the value from the latest upload.
     */
    String remoteAudioPath;
    /**
     * The current upload task. Starting a new upload cancels the previous one, and onDestroy
     * cancels whatever is left.
     */
    OSSAsyncTask ossAsyncTask;

    @Inject
    public RnWareReasonPresenter() {
    }


    /**
     * 离开录音通知dialog
     */
    public CommonDialogConfigOptions getExitDialogConfig(Context context) {
        // Exit-confirmation dialog for an unfinished recording; it cannot be cancelled or
        // dismissed by touching outside it.
        return new CommonDialogConfigOptions(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content("你还没有完成录音,是否要继续")
                .cancelText("放弃")
                .confirmText("继续")
                .confirmColor(Color.parseColor("#FFFFFF"))
                .cancelColor(Color.parseColor("#828d93"));
    }

    /**
     * 上传录音文件
     *
     */
    public void uploadAudio(final String filePath, final int recordTim, final StudyRec rec) {
        // The WAV file is not uploaded directly: it is first converted to MP3, and the upload
        // starts only if the conversion succeeds.
        wavConvertMp3(rec,filePath, recordTim);
    }

    public void realuploadAudio(String path, final int recordTim, final StudyRec rec){
        // A TreeMap keeps the parameters sorted by key (nodeid, then ptype). The same map is both
        // signed into the KY-UKEY header and sent with the upload.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("nodeid", rec.nodeid);
        map.put("ptype", "audio");
        HttpHeaders httpHeaders = new HttpHeaders("KY-UKEY", RequestHeaderUtil.postSign(map));
        // The class's simple name is the tag under which the token callback is registered;
        // onDestroy cancels it using the same tag.
        AliyunOssUtil.uploadFileAliyuan(StudyConstant.MISC_UPLOAD_STS, RnWareReasonPresenter.class.getSimpleName(), map, httpHeaders, path, new DefalutAliyuanUploadListener() {
            @Override
            public void getTokenStart() {
                // The loading dialog appears only once the token request begins. It is hidden on
                // upload failure or after the record submission answers.
                getView().showLoadingDialog();
            }

            @Override
            public void getTokenSuccess(final String remorePath) {
                remoteAudioPath=remorePath;
            }

            @Override
            public void uploadStart(OSSAsyncTask task) {
                // Callbacks arriving after the view is detached are ignored.
                if (getView() == null) {
                    return;
                }
                if (ossAsyncTask != null) {
                    ossAsyncTask.cancel();
                }
                ossAsyncTask = task;
            }

            @Override
            public void uploadSuccess() {
                if (getView() == null) {
                    return;
                }
                // Submitting the record is the last step, and its callbacks hide the dialog.
                subRecordData(recordTim, rec);
            }

            @Override
            public void uploadFailure(final String videoCloudUrl) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // The failure callback's string is shown as the toast text before the view is told
                // that loading failed.
                getView().showToastMsg(videoCloudUrl);
                getView().getDataFail();
            }
        });
    }

    protected void wavConvertMp3(final StudyRec rec, final String wavPath, final int recordTim) {
        final int seconds = recordTim;
        Logger.i("test", "开始wav转mp3时间=》" + System.currentTimeMillis());
        // The target is a new temp file whose name carries the current time in milliseconds; for
        // example, a time of 123 gives yw_reason_audio123.mp3.
        final String newFilePath = StorageUtil.getWritePath("yw_reason_audio" + System.currentTimeMillis() + ".mp3", StorageType.TYPE_TEMP);
        MediaUtils.wavTomp3(wavPath, newFilePath, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(int resultCode) {
                Logger.i("test", "完成wav转mp3时间=》" + System.currentTimeMillis());
                Logger.i("test", "完成wav转mp3时间=》" + System.currentTimeMillis());
                if (getView() == null) {
                    return;
                }
                // A non-zero result code counts as a failed conversion: the view gets getDataFail
                // with no toast, and nothing is uploaded.
                if (resultCode != 0) {
                    getView().getDataFail();
                    return;
                }
                Logger.i("test", "混合完成后格式转换：");
                // seconds is the recording length passed through from uploadAudio; subRecordData
                // later uses it as both times and duration.
                realuploadAudio(newFilePath, seconds, rec);
            }
        });
    }

    /**
     * 提交答题记录
     *
     */
    private void subRecordData(int seconds, StudyRec rec) {
        // url takes remoteAudioPath, and times and duration both take the recording length. The
        // JSON of this object replaces rec.mainlearn on the caller's record before it is
        // submitted.
        MainLearn mainLearn = new MainLearn();
        mainLearn.url = remoteAudioPath;
        mainLearn.times = seconds;
        mainLearn.duration = seconds;
        rec.mainlearn = GsonUtil.GsonString(mainLearn);
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, rec, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {

            @Override
            public void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.sMessage);
            }

            @Override
            public void onSuccess(Result<RewardRes> response) {
                getView().hideLoadingDialog();
                // A success without res hides the dialog but never calls subRecSuccess.
                if (response.res == null) {
                    return;
                }
                getView().subRecSuccess(response.res);
            }
        });
    }

    /**
     * 请求原因讲一讲的题
     *
     */
    @Override
    public void getPractise(String nodeid) {
        // The GET runs on the io scheduler, its result is delivered on the main thread, and
        // binding to the view's lifecycle stops delivery once the screen goes away.
        getView().showLoadingDialog();
        ((Observable) QkOkhttp.get(RnUrl.attainment_practice)
                    .params("nodeid", nodeid)
                    .converter(new JsonConvert<Result<WareQueWrap>>(new TypeToken<Result<WareQueWrap>>() {
                    }.getType()))
                    .adapt(new ObservableBody()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getView().getBindToLifecycle())
                    .subscribe(new BaseRxObserver<Result<WareQueWrap>>() {
                        @Override
                        protected void onError(ResponeThrowable throwable) {
                            getView().hideLoadingDialog();
                            getView().showToastMsg(throwable.getMessage());
                            getView().getDataFail();
                        }
                        @Override
                        protected void onSuccess(Result<WareQueWrap> response) {
                            getView().hideLoadingDialog();
                            // Data is usable only with res, resource and a non-empty qid list. If
                            // any is missing, only a toast appears, because getDataFail is called
                            // solely on a request error.
                            if (response.res == null || response.res.resource==null || response.res.resource.qid == null
                                    || response.res.resource.qid.size() == 0) {
                                getView().showToastMsg("没有返回数据");
                                return;
                            }
                            getView().questionData(response.res);
                        }
                    });

    }

    @Override
    public void onDestroy() {
        // Cancels an upload still in flight and drops the pending token callback before the base
        // class tears down.
        if(ossAsyncTask!=null){
            ossAsyncTask.cancel();
        }
        AliyunOssUtil.canCelOssStsTokenCallBack(RnWareReasonPresenter.class.getSimpleName());
        super.onDestroy();
    }
}
