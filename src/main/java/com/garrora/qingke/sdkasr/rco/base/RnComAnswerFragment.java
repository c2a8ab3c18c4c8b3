/*
 * Hosts a React Native view loaded from a bundle file on disk and bridges its calls to native
 * audio playback, evaluation recording and speech-identification recording. Static helpers add,
 * show, hide or remove one instance found by the tag "RnComAnswerFragment". bundleData reads the
 * arguments that getInstance stored; init then builds the presenter, the record process, the RN
 * view and the audio process, in that order. RN requests arrive through the RnViewCallFragment
 * methods, and results return to RN through the two listener fields and
 * presenter.nativeCallRnMethod. Native and JS crashes are counted and posted to Bugly together
 * with the current lesson parameters.
 */
package com.garrora.qingke.sdkasr.rco.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrora.qingke.sdkasr.rco.R;
import com.garrora.qingke.sdkasr.rco.base.contract.RnComAnswerContract;
import com.garrora.qingke.sdkasr.rco.base.core.TvAudioProcess;
import com.garrora.qingke.sdkasr.rco.base.core.TvRecordProcess;
import com.garrora.qingke.sdkasr.rco.base.inter.RnAudioPlayResultListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnRecordResultListener;
import com.garrora.qingke.sdkasr.rco.base.presenter.RnComAnswerPresenter;
import com.garrora.qingke.sdkasr.rco.base.view.RnComAnswerView;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdklib.pis.inter.DefaultPermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.rnc.base.BaseRnReactRootView;
import com.garrora.qingke.sdklib.rnc.exception.RnException;
import com.garrora.qingke.sdklib.rnc.inter.RnViewCallFragment;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

public class RnComAnswerFragment extends BaseQkFragment<RnComAnswerPresenter> implements RnComAnswerContract.View, RnViewCallFragment {
    /**
     * Container looked up in init; the RN view is built inside it.
     */
    FrameLayout flRnParentContent;
    public BaseRnReactRootView rnReactView;

    /** 读音播放、背景 播放声音统一处理 */
    public TvAudioProcess rnAudioProcess;
    /** 测评和识别录音统一处理 */
    public TvRecordProcess rnPingCeAndShiBieProcess;

    /**
     * Makes release run its teardown at most once, whether it is called directly, from
     * onDestroyView, or both.
     */
    private boolean isRelease = false;
    /**
     * Created lazily on the main looper by delayClosePage and cleared in release.
     */
    private Handler handler;
    /** rn bundle路径 */
    public String bundlePath;
    /**
     * Path of the last evaluation recording, set in ailabEvaluationResult and handed to the audio
     * process on each setPlayAudio call.
     */
    public String peiceWavPath;
    /** rnmodulename */
    private String rnModuleName;

    /** 传递给rn参数 */
    private Bundle rnBundleParam;
    /**  是否显示返回键*/
    private boolean isShowBackBtn;
    /**
     * Taken from the host activity in init; receives back clicks, record-permission denials and
     * refresh clicks.
     */
    private RnCallActListener rnCallActListener;


    public static RnComAnswerFragment getInstance(String bundlePath, String rnModuleName) {
        return getInstance(bundlePath, rnModuleName, false);
    }
    /**
     * The values go into the fragment arguments so that they are kept across recreation;
     * bundleData reads them back under the same keys.
     */
    public static RnComAnswerFragment getInstance(String bundlePath, String rnModuleName, boolean isShowBackBtn) {
        RnComAnswerFragment rcaf = new RnComAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundlePath", bundlePath);
        bundle.putString("rnModuleName", rnModuleName);
        bundle.putBoolean("isShowBackBtn",isShowBackBtn);
        rcaf.setArguments(bundle);
        return rcaf;
    }
    /**
     * An existing fragment with the tag is reused and only shown, so the module name, bundle path
     * and back-button flag passed here are ignored in that case. commitNowAllowingStateLoss runs
     * the transaction before returning and does not fail after state has been saved.
     */
    public static RnComAnswerFragment addFragmentToActivity(AppCompatActivity activity, @IdRes int conntainId, String rnModuleName, String bundlePath, boolean isShowBackBtn) {
        FragmentManager ft = activity.getSupportFragmentManager();
        RnComAnswerFragment rnComAnswerFragment = (RnComAnswerFragment) ft.findFragmentByTag("RnComAnswerFragment");
        FragmentTransaction ta = ft.beginTransaction();
        if (rnComAnswerFragment == null) {
            rnComAnswerFragment = getInstance(bundlePath, rnModuleName, isShowBackBtn);
            ta.add(conntainId, rnComAnswerFragment, "RnComAnswerFragment");
        } else {
            ta.show(rnComAnswerFragment);
        }
        ta.commitNowAllowingStateLoss();
        return rnComAnswerFragment;
    }
    public static RnComAnswerFragment addFragmentToActivity(AppCompatActivity activity, @IdRes int conntainId, String rnModuleName, String bundlePath) {
        return addFragmentToActivity(activity, conntainId, rnModuleName, bundlePath, false);
    }
    /**
     * This helper, and the remove and show helpers below, do nothing when no fragment carries the
     * tag.
     */
    public static void hideFragmentToActivity(AppCompatActivity activity) {
        FragmentManager ft = activity.getSupportFragmentManager();
        RnComAnswerFragment rnComAnswerFragment = (RnComAnswerFragment) ft.findFragmentByTag("RnComAnswerFragment");
        if (rnComAnswerFragment != null){
            FragmentTransaction ta = ft.beginTransaction();
            ta.hide(rnComAnswerFragment);
            ta.commitNowAllowingStateLoss();
        }
    }
    public static void removeFragmentToActivity(AppCompatActivity activity) {
        FragmentManager ft = activity.getSupportFragmentManager();
        RnComAnswerFragment rnComAnswerFragment = (RnComAnswerFragment) ft.findFragmentByTag("RnComAnswerFragment");
        if (rnComAnswerFragment != null){
            FragmentTransaction ta = ft.beginTransaction();
            ta.remove(rnComAnswerFragment);
            ta.commitNowAllowingStateLoss();
        }
    }
    public static void showFragmentToActivity(AppCompatActivity activity) {
        FragmentManager ft = activity.getSupportFragmentManager();
        RnComAnswerFragment rnComAnswerFragment = (RnComAnswerFragment) ft.findFragmentByTag("RnComAnswerFragment");
        if (rnComAnswerFragment != null){
            FragmentTransaction ta = ft.beginTransaction();
            ta.show(rnComAnswerFragment);
            ta.commitNowAllowingStateLoss();
        }
    }


    @Override
    protected void init() {
        // The presenter must exist before the RN view is built, because the view receives
        // presenter.getRnCallNativetIter().
        presenter = new RnComAnswerPresenter();
        presenter.attachView(this, this);
        flRnParentContent = getView().findViewById(R.id.flRnParentContent);
        // The host activity must be a BaseQkRnActivity; any other host fails on this cast.
        rnCallActListener = ((BaseQkRnActivity) getActivity()).getRnCallActListener();
        presenter.setRnCallActListener(rnCallActListener);

        // 是否显示返回按钮
        if (tvTitleBack != null){
            tvTitleBack.setVisibility(isShowBackBtn ? View.VISIBLE : View.GONE);
            tvTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rnCallActListener != null) rnCallActListener.rnFragmentBackClick();
                }
            });
        }




        // Built before the bundle check, so the record process is non-null after init even when
        // the bundle is missing.
        rnPingCeAndShiBieProcess = new TvRecordProcess(rnRecordResultListener);
        File file = new File(bundlePath);
        // When the bundle file is absent, init stops here with rnReactView and rnAudioProcess left
        // null. Posting to the container defers the removal until after init has returned.
        if (!file.exists()) {
            showToastMsg("rn bundle资源不存在");
            flRnParentContent.post(new Runnable() {
                @Override
                public void run() {
                    removeRnContent();
                    removeFragmentToActivity((AppCompatActivity) getActivity());
                }
            });
            return;
        }
        // Bridge callbacks from the view come back to this fragment through setRnViewCallFragment.
        rnReactView = new RnComAnswerView(mContext, flRnParentContent, presenter.getRnCallNativetIter(), bundlePath, rnModuleName);
        rnReactView.setRnViewCallFragment(this);

        rnAudioProcess = new TvAudioProcess();
        rnAudioProcess.setAudioResultListener(rnAudioPlayResultListener);

        // Applies parameters that setRnParam stored before the view existed; calls made after init
        // set them on the view directly.
        if (rnBundleParam != null) rnReactView.setRnParams(rnBundleParam);
    }


    @Override
    public void initInjector() {

    }

    @Override
    public int layoutId() {
        return R.layout.qkrco_rn_que_common_fragment;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Keys must match those written in getInstance; a missing key leaves bundlePath null and
        // isShowBackBtn false.
        if(getArguments() != null) {
            Bundle bundle = this.getArguments();
            bundlePath = bundle.getString("bundlePath");
            rnModuleName = bundle.getString("rnModuleName");
            isShowBackBtn = bundle.getBoolean("isShowBackBtn");
        }
    }


    @Override
    public void onPause() {
        // The RN view and the audio are paused before the superclass handles the pause.
        if (rnReactView != null) rnReactView.onPause();
        if (rnAudioProcess != null) rnAudioProcess.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (rnReactView != null) rnReactView.onResume();

        // Audio resumes only while the RN view reports itself shown; when the bundle was missing,
        // rnReactView is null, so this is false and the null audio process is not touched.
        if (rnViewIsShow()) rnAudioProcess.onResume();
        super.onResume();
    }

// 外部调用的代码


    public void onBackPressed() {
        if (rnReactView != null) rnReactView.onBackPressed();
    }

    public boolean rnViewIsShow() {
        if (rnReactView != null) return rnReactView.isRnIsShow();
        return false;
    }

    public void nativeCallRnMethod(String methodName, int isSuccess, String params) {
        presenter.nativeCallRnMethod(methodName, isSuccess, params);
    }

    /**
     * Receives results from the record process. Each callback hides the loading dialog that
     * stopRecord or stopIdentifyRecord showed, except when the identification code is 0.
     */
    RnRecordResultListener rnRecordResultListener = new RnRecordResultListener() {
        @Override
        public void ailabEvaluationResult(AilabResultEntity ailabResultEntity, String wavPath) {
            peiceWavPath = wavPath;
            hideLoadingDialog();
            // A result without an RN evaluation payload is reported to RN as a failed
            // "recordResult" with empty params.
            if (ailabResultEntity != null && ailabResultEntity.getRnEvalResult() != null) {
                presenter.ailabEvaluationResult(ailabResultEntity, wavPath);
            } else {
                presenter.nativeCallRnMethod("recordResult",0,"");
            }
        }

        @Override
        public void aliyunIdentifyResult(int resultCode, final String result, String file,long start,long end) {
            Logger.i("VoiceUtilsTest", "fragment 回调结果  : " + resultCode);
            if (!TextUtils.isEmpty(result))
                Logger.i("VoiceUtilsTest", "fragment 回调结果  result : " + result);
            // The presenter sees every code first. Code 0 sends nothing and keeps the dialog, code
            // 1 reports success with the text, and any other code, e.g. -1 or 2, reports failure
            // with the text.
            presenter.ailabIdentifyResult(resultCode, result);
            switch (resultCode) {
                case 0:
                    break;
                case 1:
                    hideLoadingDialog();
                    presenter.nativeCallRnMethod("recordIdentifyResult",1,result);
                    break;
                default:
                    hideLoadingDialog();
                    presenter.nativeCallRnMethod("recordIdentifyResult",0,result);
                    break;
            }

        }

        @Override
        public void aliyuanIdentifyFail(String file,int resultCode,long start,long end) {
            // 请求失败，上传日志
            presenter.uploadAliyunFail(rnBundleParam,file,resultCode,start,end);
        }

        @Override
        public void aliyunIdentifyStop() {
            presenter.nativeCallRnMethod("setStopAudio",1,"");
        }
    };

    /**
     * Forwards audio results to RN with empty params.
     */
    RnAudioPlayResultListener rnAudioPlayResultListener = new RnAudioPlayResultListener() {
        @Override
        public void nativeCallRnMethod(String callName, int isSucc) {
            presenter.nativeCallRnMethod(callName, isSucc, "");
        }
    };

    public void setRnParam(Bundle param) {
        // Resets only the per-session error counters; the totals keep counting across sessions.
        timeJsCount = 0 ;
        timeNativeCount = 0;
        rnBundleParam = param;
        if (rnReactView != null) rnReactView.setRnParams(param);
    }


    /** show返回true, fasle,rn没有加载完成*/
    public boolean showRnContent() {
        // Returns false when the RN view was never built, for example because the bundle file was
        // missing.
        if (rnReactView != null) {
            rnReactView.showRnContent();
            if (getActivity() != null){
                showFragmentToActivity((AppCompatActivity) getActivity());
            }
            return true;
        }
        return false;
    }






    // rnbridge 的一些回调
    @Override
    public void setPlayAudio(String callName, String audioName) {
        // Playback is attempted only when the presenter's check returns true.
        if (!presenter.checkPathIsEmpty(audioName,callName)) {
            return;
        }
        boolean isPlay=rnAudioProcess.setPlayAudio(callName, audioName, bundlePath,peiceWavPath);
        // If the audio process reports that it could not play, RN immediately gets a failure for
        // the same callName.
        if (!isPlay) {
            presenter.nativeCallRnMethod(callName, 0, "");
        }
    }
    @Override
    public void setStopAudio(String callName) {
        rnAudioProcess.stopAudio();
        // Success is reported without waiting for any result from the audio process.
        presenter.nativeCallRnMethod(callName, 1, "");
    }
    @Override
    public void playBgAudio(String path, boolean isloop) {
        rnAudioProcess.playBgAudio(path,bundlePath,isloop);
    }

    @Override
    public void stopBgAudio() {
        rnAudioProcess.stopBgAudio();
    }

    @Override
    public void startRecord(String key, String evawords, String entryName) {
        PermissionUtil.checkRecordPermission(getActivity(), new DefaultPermissionListener() {
            @Override
            public void permisstionGrant() {
                // An entryName of "3" selects the first mode flag; any other value, including
                // null, passes false.
                if (rnPingCeAndShiBieProcess != null) rnPingCeAndShiBieProcess.startEvaluationRecord(TextUtils.equals("3",entryName),evawords);
            }
            @Override
            public boolean permisstionDenied() {
                // Notifies the activity before the default denial handling runs.
                if (rnCallActListener != null) rnCallActListener.recordPermissionDenied();
                return super.permisstionDenied();
            }
        });
    }

    @Override
    public void stopRecord(String callName) {
        // The loading dialog is shown only when stopping returns true; ailabEvaluationResult hides
        // it again.
        if (rnPingCeAndShiBieProcess.stopEvaluationRecord()) {
            showLoadingDialog();
        }
    }

    @Override
    public void playSoundWithType(String callName, String audioName) {
        rnAudioProcess.playAssetsMusic(audioName);
        // Success is reported right after the sound is started, not when it finishes.
        presenter.nativeCallRnMethod(callName, 1, "");

    }
    @Override
    public void delayClosePage(int time) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        // Cancels any earlier pending close, so only the most recent delay takes effect.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is hidden, not removed, so showRnContent can show it again.
                rnAudioProcess.stopAllAudio();
                hideLoadingDialog();
                removeRnContent();
                rnPingCeAndShiBieProcess.cancelRecordCallBack();
                if (getActivity() != null){
                    hideFragmentToActivity((AppCompatActivity) getActivity());
                }
            }
        }, time * 1000);
    }

    @Override
    public void rnShowComplete() {
        if (rnReactView != null) rnReactView.rnShowComplete();
    }

    @Override
    public void setBackMethod(String callName) {
        // Finishes the whole host activity; callName is not used.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void nativeCallRnMethod(String callName) {
        if (rnReactView != null) rnReactView.nativeCallRnMethod(callName);
    }

    @Override
    public void startIdentifyRecord(String keyName, String token, String entryName) {
        // No denial override here, so only the default handling of DefaultPermissionListener
        // applies.
        PermissionUtil.checkRecordPermission(getActivity(), new DefaultPermissionListener() {
            @Override
            public void permisstionGrant() {
                if (rnPingCeAndShiBieProcess != null) rnPingCeAndShiBieProcess.startIdentifyRecord(TextUtils.equals("3",entryName),token);
            }
        });
    }

    @Override
    public void stopIdentifyRecord(String callName) {
        // Shows the loading dialog while an identification result is pending, and hides it
        // otherwise; aliyunIdentifyResult hides it for every code except 0.
        if (rnPingCeAndShiBieProcess.stopIdentifyRecord()){
            showLoadingDialog();
        }else{
            hideLoadingDialog();
        }
    }

    /** 删除最外层布局*/
    public void removeRnContent() {
        // Stops all audio before the presenter and the view tear down their RN content.
        if (rnAudioProcess != null) rnAudioProcess.stopAllAudio();
        presenter.removeRnContent();
        if (rnReactView != null) {
            rnReactView.removeRnContent();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before the superclass destroys the view.
        release();
        super.onDestroyView();
    }
    public void release() {
        Log.e("RnComAnswerFragment", "release=" + isRelease);
        if (isRelease) return;
        isRelease = true;
        // Drops any pending delayed close so it cannot run after teardown.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (rnAudioProcess != null) rnAudioProcess.onDestory();
        if (rnReactView != null) rnReactView.onDestroy();
        if (rnPingCeAndShiBieProcess != null) rnPingCeAndShiBieProcess.onDestory();
    }
    /**
     * The totals count every error of this instance, while the time counters are reset by
     * setRnParam; all four go into the Bugly message only when lesson parameters are set.
     */
    private int totalNatErrorCount;
    private int totalJsErrorCount;
    private int timeNativeCount;
    private int timeJsCount;
    // native error
    @Override
    public void nativeRnCrash(Exception ex) {
        // Both native counters are incremented before the message is built, so the first native
        // crash reports totalNatErrorCount=1.
        totalNatErrorCount++;
        timeNativeCount++;
        String errStackMsg="rnnativerror:";
        rnErrorInfoUploadBugly(errStackMsg, Log.getStackTraceString(ex));
    }
    // 刷新
    @Override
    public void refreshClick() {
        rnCallActListener.nativeRefreshClick();
    }

    public void refreshRnView(){
        rnReactView.doRefresh();
    }
    /**
     * With parameters set, the title is followed by space-separated key=value pairs and then the
     * error content, e.g. "jserror: totalNatErrorCount=0 totalJsErrorCount=1 … tquestion=… " plus
     * the content. Without them the content follows the title directly, e.g. "jserror:" followed
     * by the text. A missing string key appears as "null", and a missing int key appears as 0.
     */
    private void rnErrorInfoUploadBugly(String errTitle,String errContent){
        StringBuilder sb = new StringBuilder();
        sb.append(errTitle);
        if (rnBundleParam != null){
            sb.append(" ");
            sb.append("totalNatErrorCount=");
            sb.append(totalNatErrorCount);
            sb.append(" ");
            sb.append("totalJsErrorCount=");
            sb.append(totalJsErrorCount);
            sb.append(" ");
            sb.append("timeNativeCount=");
            sb.append(timeNativeCount);
            sb.append(" ");
            sb.append("timeJsCount=");
            sb.append(timeJsCount);
            sb.append(" ");
            if (getActivity() != null){
                sb.append("errorPage=");
                sb.append(getActivity().getClass().getSimpleName());
                sb.append(" ");
            }
            sb.append("packid=");
            sb.append(rnBundleParam.getString("packid"));
            sb.append(" ");
            sb.append("lessionid=");
            sb.append(rnBundleParam.getString("lessionid"));
            sb.append(" ");
            sb.append("nodeid=");
            sb.append(rnBundleParam.getString("nodeid"));
            sb.append(" ");
            sb.append("code=");
            sb.append(rnBundleParam.getInt("code"));
            sb.append(" ");
            sb.append("time=");
            sb.append(rnBundleParam.getInt("time"));
            sb.append(" ");
            sb.append("uid=");
            sb.append(UserInfoCache.getInstance().getCurrUid());
            sb.append(" ");
            sb.append("tquestion=");
            sb.append(rnBundleParam.getString("tquestion"));
            sb.append(" ");
        }
        sb.append(errContent);
        // The message is wrapped in an RnException and posted as a caught exception, so reporting
        // it does not crash the app.
        CrashReport.postCatchedException(new RnException(sb.toString()));
    }

    //rn的UI  Controller的error
    @Override
    public void jsCrashUpLoad(String errContent) {
        // Both JS counters are incremented before the message is built, so the first JS error
        // reports totalJsErrorCount=1 and timeJsCount=1.
        totalJsErrorCount++;
        timeJsCount++;
        String errStackMsg="jserror:";
        rnErrorInfoUploadBugly(errStackMsg, errContent);
    }
}
