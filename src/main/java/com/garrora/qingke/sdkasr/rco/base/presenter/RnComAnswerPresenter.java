/*
 * Bridges RN calls to native code. An anonymous RnCallNativetIter receives each RN request and
 * either handles it, hands it to the view (audio, recording, dialogs, closing the page) or
 * forwards it to the optional RnCallActListener. Replies go back through nativeCallRnMethod as
 * JSON carrying the method name, a status of 1 or 0 and a result string. The shared state is that
 * listener and a recognition token. The token is fetched once through AliyunOssUtil and then
 * reused. onFinsh drops the bridge and cancels the pending token request. The presenter also posts
 * recognition failure logs as a signed request.
 */
package com.garrora.qingke.sdkasr.rco.base.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.RnCoreUrl;
import com.garrora.qingke.sdkasr.rco.base.contract.RnComAnswerContract;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.entity.RecogAudioEntity;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.oos.AliyunOssUtil;
import com.garrora.qingke.sdklib.oos.entity.AliyunVoiceEntity;
import com.garrora.qingke.sdklib.oos.listener.AliyunTokenListener;
import com.garrora.qingke.sdklib.rnc.entity.NativeRetrunRnData;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativetIter;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RnComAnswerPresenter extends BaseQkPresenter<RnComAnswerContract.View, BaseQkFragment> {

    /**
     * Optional receiver on the activity side. Forwarding handlers null-check it, so calls that
     * only forward are dropped when it is unset, while setVideoTime and setVideoStatus reply
     * status 0 instead.
     */
    RnCallActListener rnCallActListener;
    /**
     * Entry points RN calls into native. Some handlers reply directly with status 1 or 0 through
     * nativeCallRnMethod; others send no reply here and only pass the method name on to the view
     * or listener.
     */
    RnCallNativetIter rnCallNativetIter = new RnCallNativetIter() {

        @Override
        public void connectNative() {

        }

        @Override
        public void setNextMethod() {
            if (rnCallActListener != null) {
                rnCallActListener.setNextMethod("setNextMethod");
            }
        }

        @Override
        public void setBackMethod() {
            // Requires an attached view, because getView() is used here without a null check.
            getView().setBackMethod("setBackMethod");
        }

        @Override
        public void showFinishMethod() {
            if (rnCallActListener != null) {
                rnCallActListener.setShowFinishMethod("showFinishMethod");
            }
        }

        @Override
        public void sendQuestionInfo(String info) {
            // When parsing yields null or info is empty, RN gets status 0 and neither the
            // background audio nor the listener is touched.
            RecogAudioEntity entity = GsonUtil.GsonToBean(info, RecogAudioEntity.class);
            if (entity == null || TextUtils.isEmpty(info)) {
                nativeCallRnMethod("sendQuestionInfo", 0, "");
            } else {
                // Stop runs before play, so one message carrying both stops the current background
                // audio and then starts the new one; looping is on only when loop is the string
                // "1".
                if ("1".equals(entity.stopPlayBgAudio)) {//如果是音乐停止播放
                    getView().stopBgAudio();
                }
                if (entity.playBgAudioInfo != null) {
                    getView().playBgAudio(entity.playBgAudioInfo.audiopath, "1".equals(entity.playBgAudioInfo.loop));
                }
                if (rnCallActListener != null) {
                    rnCallActListener.sendQuestionInfo(info);
                }
            }
        }

        @Override
        public void clickAction(int actPosition, String btnStatus) {
            if (rnCallActListener != null) {
                rnCallActListener.clickAction("clickAction",actPosition, btnStatus);
            }
        }

        @Override
        public void setVideoTime(String time) {
            long videoStatus;
            // RN sends the time as a decimal string, which is scaled by 1000 before forwarding,
            // e.g. "12" becomes 12000; a non-numeric string replies status 0 and ends the call.
            try {
                videoStatus = Long.parseLong(time);
                videoStatus = videoStatus * 1000;
            } catch(NumberFormatException e) {
                e.printStackTrace();
                nativeCallRnMethod("setVideoTime", 0, "");
                return;
            }

            if (rnCallActListener == null) {
                nativeCallRnMethod("setVideoTime", 0, "");
            } else {
                boolean setVideoTimeBooean = rnCallActListener.setVideoTime(videoStatus);
                // The listener's answer becomes the reply status: true sends 1 and false sends 0.
                int success = 0;
                if (setVideoTimeBooean) {
                    success = 1;
                }
                nativeCallRnMethod("setVideoTime", success, "");
            }
        }

        @Override
        public void setVideoStatus(String status) {
            // The listener is asked only when it is present; a missing listener and a false answer
            // both reply 0.
            if (rnCallActListener == null || !rnCallActListener.setVideoStatus("setVideoStatus", status)) {
                nativeCallRnMethod("setVideoStatus", 0, "");
            } else {
                //返回值：0 代表安卓接收失败，1代表安卓接收成功
                nativeCallRnMethod("setVideoStatus", 1, "");
            }
        }

        @Override
        public void playSoundWithType(String typeVal) {
            // The return value is ignored. A known type starts playback through the view with no
            // reply here, and an unknown type has already been answered with status 0.
            rnCallPlaySoundWithType("playSoundWithType", typeVal);
        }

        @Override
        public void setPlayAudio(String audioPath) {
            getView().setPlayAudio("setPlayAudio", audioPath);
        }

        @Override
        public void setPlayRNLocalAudio(String audioPath) {
            // Same view call as setPlayAudio; only the method name handed to the view differs.
            getView().setPlayAudio("setPlayRNLocalAudio", audioPath);
        }

        @Override
        public void setStopAudio() {
            if (getView() == null) {
                return;
            }
            getView().setStopAudio("setStopAudio");
        }

        @Override
        public void jsCrashUpLoad(String info) {
            if (getView() != null) {
                getView().jsCrashUpLoad(info);
            }
        }

        @Override
        public void currentQuestionIndex(String position) {
            if (rnCallActListener != null) {
                rnCallActListener.currentQuestionIndex(AppUtil.string2Int(position));
            }
        }

        @Override
        public void rnShowComplete() {
            // The view is notified before the listener, and the view call is not null-checked.
            getView().rnShowComplete();
            if (rnCallActListener != null) {
                rnCallActListener.rnShowComplete();
            }
        }

        @Override
        public void sendSensorsAnalvtics(String info) {
            if (rnCallActListener != null) {
                rnCallActListener.sendSensorsAnalvtics(info);
            }
        }

        @Override
        public void getAppHeadInfo() {
            // Replies immediately with status 1 and the header map as a JSON string.
            getAppHeadInfoImpl();
        }

        @Override
        public void getAppUserInfo() {
            getAppUserInfoImpl();
        }

        @Override
        public void commitAnswer(String data) {
            // With no view the early return also skips the listener, so the answer is not
            // forwarded at all.
            if (getView() == null) {
                return;
            }
            getView().hideLoadingDialog();
            if (rnCallActListener != null) {
                rnCallActListener.commitAnswer(data);
            }
        }

        @Override
        public void isAddYuyinDanm(boolean isAddYuyinDanm) {
            if (rnCallActListener != null) {
                rnCallActListener.isAddYuyinDanm(isAddYuyinDanm);
            }
        }

        /**
         * 没有token时先获取阿里云token，再开始识别
         *
         * @param cid 回调时传回，rn 会比对
         */
        @Override
        public void startIdentifyRecord(String cid) {
            // With no cached token, a token is fetched first and recognition starts from its
            // success callback; otherwise the cached aliyuanToken is used directly. cid is passed
            // through unchanged on both paths.
            if (TextUtils.isEmpty(aliyuanToken)) {
                getAliyunVoiceToken("startIdentifyRecord", cid);
            } else {
                if (getView() == null) {
                    return;
                }
                getView().startIdentifyRecord("startIdentifyRecord", aliyuanToken, cid);
            }
        }

        @Override
        public void stopIdentifyRecord() {
            if (getView() == null) {
                return;
            }
            getView().stopIdentifyRecord("stopIdentifyRecord");
        }

        @Override
        public void startRecord(String path, String videoPath) {
            // An empty path replies status 0 without touching the view; otherwise recording starts
            // and no reply is sent here.
            if (TextUtils.isEmpty(path)) {
                nativeCallRnMethod("startRecord", 0, "");
            } else {
                if (getView() == null) {
                    return;
                }
                getView().startRecord("startRecord", path, videoPath);
            }
        }

        @Override
        public void stopRecord() {
            if (getView() == null) {
                return;
            }
            getView().stopRecord("stopRecord");
        }

        @Override
        public void closeReactWindow(String delayTime) {
            if (getView() != null) {
                // delayTime arrives as a string and is converted with AppUtil.string2Int before
                // the view schedules the close.
                getView().delayClosePage(AppUtil.string2Int(delayTime));
            }
        }
    };

    @Inject
    public RnComAnswerPresenter() {
    }

    public void setRnCallActListener(RnCallActListener rnCallActListener) {
        this.rnCallActListener = rnCallActListener;
    }

    /**
     * Returns the same bridge instance on each call until onFinsh, after which it returns null.
     */
    public RnCallNativetIter getRnCallNativetIter() {
        return rnCallNativetIter;
    }

    /**
     * 按类型播放提示音，类型未知时回调失败
     *
     * @param methodName
     * @param soundType
     * @return
     */
    public boolean rnCallPlaySoundWithType(String methodName,String soundType) {
        // Maps a sound keyword to a bundled asset path, e.g. "right" plays example_success.mp3 and
        // returns true. Any other value, including null, replies status 0 and returns false.
        if (TextUtils.equals("wrong", soundType)) {//答错了
            getView().playSoundWithType(methodName, "music/sdkmod/nat/example_error.mp3");
            return true;
        } else if (TextUtils.equals("right", soundType)) {//答对了
            getView().playSoundWithType(methodName, "music/sdkmod/nat/example_success.mp3");
            return true;
        } else if (TextUtils.equals("done", soundType)) {//作答完成
            getView().playSoundWithType(methodName, "music/sdkmod/nat/yuwen_done.mp3");
            return true;
        } else if (TextUtils.equals("click", soundType)) {//普通按钮点击
            getView().playSoundWithType(methodName, "music/sdkmod/nat/yuwen_click.mp3");
            return true;
        } else {
            nativeCallRnMethod(methodName, 0, "");
            return false;
        }
    }


    /**
     * 释放当前容器
     */
    public void removeRnContent() {
        if (rnCallActListener != null) {
            rnCallActListener.removeRnContent();
        }
    }

    @Override
    public void onFinsh() {
        // Cancels the pending token request registered under the same "ossStsToken" tag that
        // getAliyunVoiceToken uses, before the base cleanup runs.
        rnCallNativetIter = null;
        AliyunOssUtil.canCelOssStsTokenCallBack("ossStsToken");
        super.onFinsh();
    }

    public void nativeCallRnMethod(String methodName, int status, String result) {
        // Every reply goes through here. Method name, status and result are wrapped in
        // NativeRetrunRnData and serialized to JSON, and with no view the reply is dropped.
        String resultExp = GsonUtil.GsonString(new NativeRetrunRnData(methodName, status, result));
        if (getView() != null) {
            getView().nativeCallRnMethod(resultExp);
        }
    }

    /**
     * 获取头数据
     */
    private void getAppHeadInfoImpl() {
        // App type is fixed at "42", version code and name are read from the application context,
        // the system version is left empty and the device is "android"; the map is sent with
        // status 1.
        Map<String, String> headInfo = new HashMap<String, String>();
        headInfo.put("KY-APPTYPE", "42");
        headInfo.put("KY-APPVERS", String.valueOf(AppUtil.getVersionCode(ApplicationContextProvider.getApplicationContext())));
        headInfo.put("KY-APPVER", AppUtil.getVersionName(ApplicationContextProvider.getApplicationContext()));//版本号
        headInfo.put("KY-SYSVER", "");
        headInfo.put("KY-SYSDEV", "android");
        nativeCallRnMethod("getAppHeadInfo", 1, GsonUtil.GsonString(headInfo));
    }

    private void getAppUserInfoImpl() {
        nativeCallRnMethod("getAppUserInfo", 1, GsonUtil.GsonString(UserInfoCache.getInstance().getUser()));
    }

    /**
     * 获取非文件名字之外的路径，获取所在文件夹的路径
     *
     * @param soundType
     * @return
     */
    public String getRnPath(String soundType) {
        // Keeps everything up to and including the last slash, e.g. "music/a/b.mp3" gives
        // "music/a/"; an empty string or one with no slash gives "".
        if (TextUtils.isEmpty(soundType)) {
            return "";
        }
        int lastIndexOfOr = soundType.lastIndexOf("/");
        if (lastIndexOfOr < 0) {
            return "";
        } else {
            return soundType.substring(0, lastIndexOfOr) + "/";
        }
    }


    /**
     * 检查是否为null
     *
     * @return
     */
    public boolean checkPathIsEmpty(String path, String expName) {
        // Returns true for a non-empty path. An empty path also replies status 0 under expName, so
        // callers can simply return on false.
        if (TextUtils.isEmpty(path)) {
            nativeCallRnMethod(expName, 0, "");
            return false;
        }
        return true;
    }

    public boolean checkFilePathIsExsit(String path, String expName) {

        // Same contract as checkPathIsEmpty, but the file must also exist on disk.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            nativeCallRnMethod(expName, 0, "");
            return false;
        }
        return true;
    }

    /**
     * 检查文件包路径,如果路径不存在，直接关闭当前页面
     *
     * @param childFragmentManager
     * @param rnFragment
     * @param bundlePath
     * @return
     */
    public boolean checkBundlePath(FragmentManager childFragmentManager, Fragment rnFragment, String bundlePath) {
        // A missing bundle removes the RN fragment at once, with state loss allowed; with a null
        // manager nothing is removed, but false is still returned.
        if (TextUtils.isEmpty(bundlePath) || !new File(bundlePath).exists()) {
            if (childFragmentManager != null) {
                childFragmentManager.beginTransaction().remove(rnFragment).commitNowAllowingStateLoss();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Cached recognition token. It is assigned only in the token success callback and never
     * cleared here, so every later startIdentifyRecord reuses it.
     */
    private String aliyuanToken;

    /**
     * 获取阿里云的token
     * @param expName
     * @param cid
     */
    public void getAliyunVoiceToken(final String expName, final String cid) {
        // Requires an attached view, since every callback below uses getView() without a null
        // check. The loading dialog is shown here and again in onStart.
        getView().showLoadingDialog();
        AliyunOssUtil.getOssStsToken(RnCoreUrl.aliyuan_voice_token, "ossStsToken", null, null, new AliyunTokenListener() {
            @Override
            public void onStart() {
                getView().showLoadingDialog();
            }

            @Override
            public void onError(Response<Result<AliyunVoiceEntity>> response) {
                getView().hideLoadingDialog();
                if (response.body() != null) {
                    getView().showToastMsg(response.body().errmsg);
                }
                nativeCallRnMethod(expName, 0, "");
            }

            @Override
            public void onSuccess(Response<Result<AliyunVoiceEntity>> response) {
                getView().hideLoadingDialog();
                // A missing body, res or token, or an empty Id, counts as failure and replies
                // status 0 under expName. On success the token is cached and recognition starts
                // under the fixed name "startIdentifyRecord", whatever expName was.
                if (response.body() == null || response.body().res == null || response.body().res.token == null || TextUtils.isEmpty(response.body().res.token.Id)) {
                    nativeCallRnMethod(expName, 0, "");//开始录音失败
                } else {
                    aliyuanToken = response.body().res.token.Id;
                    getView().startIdentifyRecord("startIdentifyRecord", aliyuanToken, cid);
                }
            }
        });
    }

    /**
     * 返回php评测结果
     */
    public void ailabEvaluationResult(AilabResultEntity resultEntity, String cid) {
        if (rnCallActListener != null) {
            rnCallActListener.ailabEvaluationResult(resultEntity, cid);
        }
    }
    /**
     * 返回php识别结果
     */
    public void ailabIdentifyResult(int status, String cid) {
        if (rnCallActListener != null) {
            rnCallActListener.aiLabIdentifyResult(status, cid);
        }
    }

    /**
     * 上传识别失败日志
     *
     * @param b            题目相关参数
     * @param result       阿里云返回的内容
     * @param code         错误码
     * @param startTime    开始录制时间
     * @param endTime      结束录制时间
     */
    public void uploadAliyunFail(Bundle b, String result, int code, long startTime, long endTime) {

        // A TreeMap keeps parameters in key order; this same map is signed by
        // RequestHeaderUtil.postSign for the KY-UKEY header.
        Map<String,String> param = new TreeMap<>();

        try {
            // result should be a JSON object with a taskid. A parse error or a missing key is only
            // logged, and taskid is then left out.
            JSONObject jsonObject = new JSONObject(result);
            String taskid = jsonObject.getString("taskid");
            if (!TextUtils.isEmpty(taskid)) {
                param.put("taskid", taskid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Question parameters come from b, and empty ones are skipped. lessionid is sent under the
        // key "lessonid", and a missing "time" reads as 0 and becomes markid "0".
        String packid = b.getString("packid");
        String lessionid = b.getString("lessionid");
        String nodeid = b.getString("nodeid");
        String tquestion = b.getString("tquestion");
        int count = b.getInt("time");
        String appVer = AppUtil.getVersionName(ApplicationContextProvider.getApplicationContext());

        if (!TextUtils.isEmpty(packid)) {
            param.put("packid", packid);
        }
        if (!TextUtils.isEmpty(lessionid)) {
            param.put("lessonid", lessionid);
        }
        if (!TextUtils.isEmpty(nodeid)) {
            param.put("nodeid", nodeid);
        }

        param.put("markid", "" + count);
        param.put("appver", appVer);
        param.put("version", "2");
        param.put("starttime", TimeUtil.getTimeString(startTime));
        param.put("endtime", TimeUtil.getTimeString(endTime));
        // With times in milliseconds, the duration is truncated to whole seconds, e.g. start 1000
        // and end 4500 gives "3".
        param.put("time", String.valueOf((endTime - startTime) / 1000));//录制时长，单位：秒。

        // The error code is sent inside ext as "code=<code>", e.g. "code=40000001".
        param.put("ext", "code="+code);
        if (!TextUtils.isEmpty(result)) {
            param.put("odata", result);//阿里云返回的内容
        }

        param.put("tres", "1");
        param.put("qid", "1");

        // Fire-and-forget: both result callbacks are empty. The request runs on an IO thread and
        // is bound to the view's lifecycle, so getView() must be non-null when this is called.
        QkOkhttp.<Result<Void>>post(RnCoreUrl.aliyuan_fail_log)
                .params(param)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(param))
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Void>>())
                .subscribeOn(Schedulers.io())//请求发生在子线程
                .observeOn(AndroidSchedulers.mainThread())//返回结果在主线程
                .compose(getView().getBindToLifecycle())//使用compose方式，和android生命周期绑定
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onSuccess(Result<Void> model) {
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                    }
                });
    }
}
