/*
 * Hosts a React Native page inside an Android screen. The constructor picks the parent view, using
 * the Activity's content view when none is given. It then inflates a container with a refresh
 * button, sizes a ReactRootView to a centred 16:9 box, and builds a ReactInstanceManager that
 * loads the JS bundle from bundlePath with three packages. Subclasses implement showRnContent to
 * attach and start the page, and removeRnContent detaches it. A native-module exception or a
 * refresh click leads to reloadRnContent, which an AtomicBoolean and a 3.5-second timer throttle.
 * onPause and onResume forward host lifecycle only while rnIsShow is true, and onDestroy tears
 * down views, the instance manager, the packages and Fresco.
 */
package com.garrora.qingke.sdklib.rnc.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.rnc.R;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativetIter;
import com.garrora.qingke.sdklib.rnc.inter.RnViewCallFragment;
import com.garrora.qingke.sdklib.rnc.module.MyFrescoModule;
import com.garrora.qingke.sdklib.rnc.rnpackage.LottiePackage;
import com.garrora.qingke.sdklib.rnc.rnpackage.QingKeReactPackage;
import com.garrora.qingke.sdklib.rnc.rnpackage.RnMainReactPackage;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能描述：RN View抽象类，继承此类实现展示RN布局
 */

public abstract class BaseRnReactRootView implements View.OnClickListener, DefaultHardwareBackBtnHandler {
    private static final String TAG = "BaseRnReactRootView";
    /**
     * Set false by removeRnContent; onPause and onResume skip the instance manager while it is
     * false, so subclasses must set it true when they show content.
     */
    public boolean rnIsShow;//当前是否RN正在显示着

    /**
     * 展示RN内容
     */
    public abstract void showRnContent();

    public FrameLayout flRnContent;//最顶层的容器
    public ViewGroup rootContentView;//最老爹的容器
    private String rnMethodName;//rn请求的小方法
    protected Bundle rnShowBundleParam;//rn相关参数
    //rn渲染相关
    public String bundlePath;
    public ReactRootView mReactRootView;//rn容器的View
    //导航fragment
    private RnViewCallFragment rnViewCallFragment;//用来监听RN崩溃和点击刷新
    private RnCallNativetIter rnCallNativetIter;
    public Context mContext;
    public ReactInstanceManager mReactInstanceManager;//rn实例
    public QingKeReactPackage qingKeReactPackage;
    public RnMainReactPackage rnMainReactPackage;
    public LottiePackage lottiePackage;
    public ImageView tvNetError;//刷新按钮
    public TextView tvCurTime;
    public int width;//内容宽度
    public int height;//内容高度
    /**
     * These three counters, together with width and height, are sent to JS only through
     * getRnComnBundle.
     */
    public int autoIncreId;//标识计数递增
    public int time;
    public int listenTest;
    /**
     * Guards reloadRnContent: true from the start of a reload until the delayed reset 3500 ms
     * later.
     */
    public AtomicBoolean rnIsLoading = new AtomicBoolean(false);
    /**
     * Created with no looper argument, so it runs on the thread that constructed this object;
     * crash handling and the reload reset are posted here.
     */
    public Handler loadingHandler = new Handler();//用于控制加载过程中的刷新的

    public BaseRnReactRootView(Context mContext, ViewGroup rootContentView,
                               RnCallNativetIter rnCallNativetIter, String bundlePath, String rnMethodName) {
        this.mContext = mContext;
        this.rnCallNativetIter = rnCallNativetIter;
        if (rootContentView == null) {
            // With no parent given, mContext must be an Activity or this cast fails.
            this.rootContentView = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        } else {
            this.rootContentView = rootContentView;
        }
        this.rnMethodName = rnMethodName;
        this.bundlePath = bundlePath;
        // Runs last because it reads rnMethodName, bundlePath and rootContentView, which must
        // already be assigned.
        preInitReactView();
    }

    /**
     * 设置导航fragment
     *
     * @param rnViewCallFragment
     */
    public void setRnViewCallFragment(RnViewCallFragment rnViewCallFragment) {
        this.rnViewCallFragment = rnViewCallFragment;
    }

    /**
     * 设置rn 相关显示参数
     *
     * @param bundle
     */
    public void setRnParams(Bundle bundle) {
        this.rnShowBundleParam = bundle;
    }

    /**
     * 预加载Rn布局 内容
     */
    public void preInitReactView() {
        // Any failure is only logged, leaving later fields null; the other methods null-check
        // mReactInstanceManager and the packages for this reason.
        try {
            initRnViewSize();
            qingKeReactPackage = new QingKeReactPackage(rnMethodName, rnCallNativetIter);
            rnMainReactPackage = new RnMainReactPackage();
            lottiePackage = new LottiePackage();
            mReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication((Application) mContext.getApplicationContext())
                    .setJSBundleFile(bundlePath)
                    .setJSMainModulePath("index")
                    .addPackage(rnMainReactPackage)
                    .addPackage(qingKeReactPackage)
                    .addPackage(lottiePackage)
                    //在默认情况下，这个flag是为false的，设置为true后，可以把本地的ip:port加载到RN中去
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                        @Override
                        public void handleException(final Exception e) {
                            // The exception may arrive on another thread, so the fragment callback
                            // and the reload are moved onto loadingHandler's thread before
                            // touching views.
                            loadingHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (rnViewCallFragment != null) {
                                        rnViewCallFragment.nativeRnCrash(e);
                                    }
                                    //出错后重新加载RN
                                    reloadRnContent();
                                }
                            });
                        }
                    })
                    .build();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * 初始化布局
     */

    private void initRnViewSize() {
        // attachToRoot is false, so the parent only supplies layout params; attaching flRnContent
        // to rootContentView is left to showRnContent.
        flRnContent = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.qkrnc_activity_rn_render,
                rootContentView, false);
        flRnContent.setBackgroundColor(Color.TRANSPARENT);
        tvNetError = (ImageView) flRnContent.findViewById(R.id.tvNetError);
        tvCurTime = (TextView) flRnContent.findViewById(R.id.tvCurTime);
        tvNetError.setOnClickListener(this);
        float screenHeight = DensityUtil.getScreenH(mContext);
        float screenWidth = DensityUtil.getScreenW(mContext);
        float min = Math.min(screenWidth, screenHeight);
        float max = Math.max(screenWidth, screenHeight);
        float desant = DensityUtil.getScreenDensity(mContext);
        // width and height are the full screen's long and short sides in dp, not the 16:9 box;
        // e.g. 2400x1080 px at density 2.75 gives 872 and 392.
        width = (int) (max / desant);
        height = (int) (min / desant);
        // 生成ReactRootView
        mReactRootView = new ReactRootView(mContext);
        mReactRootView.setId(-1);
        // RN容器按16:9居中适配
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Letterbox to 16:9 on the short side. For 2400x1080 the ratio 2.22 exceeds 1.78, giving
        // 1920x1080. For 1600x1200 the ratio 1.33 is below, giving 1600x900. An exact 16:9 screen
        // keeps MATCH_PARENT.
        if (max / min > 16 / 9f) {
            layoutParams.width = (int) (min * 16 / 9f);
            layoutParams.height = (int) (min);
        } else if (max / min < 16 / 9f) {
            layoutParams.width = (int) (max);
            layoutParams.height = (int) (max * 9 / 16F);
        }
        layoutParams.gravity = Gravity.CENTER;
        mReactRootView.setLayoutParams(layoutParams);
        // The same params object is shared, so the container and the React view get the same size
        // and centring.
        flRnContent.setLayoutParams(layoutParams);
        flRnContent.addView(mReactRootView, 0);
    }

    /**
     * 获取rn 相关bundle参数
     *
     * @return
     */
    public Bundle getRnComnBundle() {
        // The common values the JS side receives; clientVersion comes from the app's version code.
        Bundle rnComnBundle = new Bundle();
        rnComnBundle.putInt("time", time);
        rnComnBundle.putInt("listenTest", listenTest);
        rnComnBundle.putInt("id", autoIncreId);
        rnComnBundle.putInt("width", width);
        rnComnBundle.putInt("height", height);
        rnComnBundle.putInt("clientVersion", AppUtil.getVersionCode(mContext));
        rnComnBundle.putInt("sdkVersion", 24);
        return rnComnBundle;
    }


    /**
     * 移除RN内容
     */
    public void removeRnContent() {
        // Only detaches the container and frees image memory; mReactInstanceManager and
        // mReactRootView are kept so showRnContent can show them again during a reload.
        try {
            rnIsShow = false;
            if (rootContentView != null && flRnContent != null) {
                rootContentView.removeView(flRnContent);
            }
            Logger.i("-------db_boy--removeRnContent");
            // The cache calls need an initialised Fresco, hence the check.
            if (Fresco.hasBeenInitialized()) {
                // 清除Fresco的缓存
                Fresco.getImagePipeline().clearCaches();
                // 清除内存缓存
                Fresco.getImagePipeline().clearMemoryCaches();
                // 清理缓存
                Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().clear();
                Fresco.getImagePipelineFactory().getEncodedCountingMemoryCache().clear();
            }
            if (rnMainReactPackage != null) {
                MyFrescoModule myFrescoModule = rnMainReactPackage.getMyFrescoModule();
                if (myFrescoModule != null) {
                    myFrescoModule.shutDown();
                }
            }
            //清理内存,仅提醒
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Called by the instance manager when JS does not consume a back press; being empty, such
     * presses do nothing.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        //rn手机物理键
    }

    /**
     * 获取是否rn正在展示
     *
     * @return
     */
    public boolean isRnIsShow() {
        return rnIsShow;
    }

    public void onPause() {
        try {
            if (mReactInstanceManager != null && mContext != null
                    && rnIsShow) {
                // The cast requires mContext to be an Activity. Assertion errors thrown by the
                // manager are printed instead of propagated.
                mReactInstanceManager.onHostPause((Activity) mContext);
            }
        } catch (AssertionError e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        try {
            if (mReactInstanceManager != null && mContext != null
                    && rnIsShow) {
                // Passing this registers invokeDefaultOnBackPressed as the fallback back handler.
                mReactInstanceManager.onHostResume((Activity) mContext, this);
            }
        } catch (AssertionError e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        }
    }

    public void onDestroy() {
        try {
            if (loadingHandler != null) {
                // Cancel queued crash reloads and flag resets first, so none runs against the
                // objects being torn down below.
                loadingHandler.removeCallbacksAndMessages(null);
            }
            if (flRnContent != null && mReactRootView != null) {
                flRnContent.removeView(mReactRootView);
            }
            if (rootContentView != null && flRnContent != null) {
                rootContentView.removeView(flRnContent);
            }
            if (mReactRootView != null) {
                // Unmount before destroying the manager so the root view detaches from a live
                // instance.
                mReactRootView.unmountReactApplication();
                mReactRootView = null;
            }
            if (mReactInstanceManager != null) {
                mReactInstanceManager.onHostDestroy((Activity) mContext);
                mReactInstanceManager.destroy();
            }
            if (qingKeReactPackage != null) {
                qingKeReactPackage.onDestory();
            }
            Logger.i("-------db_boy--onDestroy");
            if (Fresco.hasBeenInitialized()) {
                // 清除Fresco的缓存
                Fresco.getImagePipeline().clearCaches();
                // 清除内存缓存
                Fresco.getImagePipeline().clearMemoryCaches();
                // 清理缓存
                Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().clear();
                Fresco.getImagePipelineFactory().getEncodedCountingMemoryCache().clear();
            }
            if (lottiePackage != null) {
                lottiePackage.onDestory();
            }
            if (rnMainReactPackage != null) {
                MyFrescoModule myFrescoModule = rnMainReactPackage.getMyFrescoModule();
                if (myFrescoModule != null) {
                    myFrescoModule.shutDown();
                    myFrescoModule.onDestory();
                }
            }
            // Shut down only after the pipeline caches and the package's Fresco module have been
            // cleared above.
            Fresco.shutDown();
            //清理内存,仅提醒
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * 调用RN方法
     *
     * @param methodName NativeCallRnMethodName
     */
    public void nativeCallRnMethod(String methodName) {
        // Null when preInitReactView failed; the call is then silently dropped. Names are the
        // NativeCallRnMethodName constants.
        if (qingKeReactPackage == null) {
            return;
        }
        qingKeReactPackage.nativeCallRnMethod(methodName);
    }

    /**
     * rn加载完成
     */
    public void rnShowComplete() {
        // The refresh button becomes visible only once a subclass reports that the page has
        // loaded.
        if (tvNetError != null) {
            tvNetError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新RN 一点就加载起来了
     *
     * @param v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // rnViewCallFragment must have been set through setRnViewCallFragment before any click.
        rnViewCallFragment.refreshClick();
        reloadRnContent();
    }

    /**
     * 刷新 RN
     */
    private void reloadRnContent() {
        //rn已经在加载中了
        if (rnIsLoading.get()) {
            return;
        }
        rnIsLoading.set(true);
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rnIsLoading.set(false);
            }
        }, 3500);
        // Detach first so showRnContent re-adds the container without it already having a parent.
        removeRnContent();
        showRnContent();
    }

    /**
     * 设置刷新按钮位置
     *
     * @param leftMargin
     * @param bottomMargin
     */
    public void setTvNetErrorPosition(int leftMargin, int bottomMargin) {
        // Changes the existing params object of the button in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvNetError.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.bottomMargin = bottomMargin;
    }

    /**
     * 模拟点击刷新按钮
     */
    public void doRefresh() {
        // Goes through onClick, so it is tracked and reloads like a real tap, subject to the same
        // throttle.
        tvNetError.callOnClick();
    }
}
