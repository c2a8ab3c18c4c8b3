/*
 * Base activity that the app's screens extend. onCreate runs a fixed chain of hooks that
 * subclasses fill in: setViewBefore, initContentView, binding, initInjector, bundleData and init.
 * It also wires a shared title bar through optional views found by id. Lifecycle callbacks go to
 * one optional LifeCycleListener, and finish() notifies BaseQkFragment children; onDestroy strips
 * view drawables and releases ButterKnife bindings. A loading dialog is created on first use and
 * dismissed on finish and destroy. Orientation uses reflection on API 26 for translucent or
 * floating windows, and on API 27 restores the lower page's configured orientation from components
 * recorded by startActivityForResult.
 */
package com.garrora.qingke.sdkbas.bse.base.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.common.ActivityStackInstance;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbase.bse.R;
import com.garrora.qingke.sdkbase.wdt.dialog.LoadingDialog;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.ReflectionUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseQkActivity<P extends BaseQkPresenter> extends RxAppCompatActivity
        implements BaseQkView {
    protected Unbinder unBinder;
    @Inject
    public P presenter;
    public Context mContext;
    /**
     * The title views are looked up by shared ids in onCreate and stay null when a layout lacks
     * them, which is why every title setter checks for null first.
     */
    @Nullable public RelativeLayout rlCommonTitle;
    /**
     * Holds one listener only; setOnLifeCycleListener replaces it. It receives onStart, onResume,
     * onPause, onStop, onDestroy and onFinsh from this activity.
     */
    protected LifeCycleListener mListener;
    public LoadingDialog loadingDialog;
    @Nullable  public TextView tvTitleBack;
    @Nullable  public TextView tvTitleRight;
    @Nullable  public TextView tvTitleTitle;
    /**
     * destroyed becomes true in onDestroy just before super.onDestroy and is never reset; paused
     * is true after onPause and false after onResume, so callers can check them from callbacks
     * that may arrive late.
     */
    public boolean destroyed = false;
    public boolean paused = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26 only, a translucent or floating activity has the orientation in its
        // ActivityInfo reset to UNSPECIFIED by reflection, ahead of super.onCreate.
        // setRequestedOrientation below drops requests in the same case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //8.0专属代码
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // ARouter fills route-injected fields before any hook runs, so setViewBefore and the later
        // hooks can already read them.
        ARouter.getInstance().inject(this);
        mContext = this;
        Logger.i("--------------"+this);
        Logger.d("lqq",getClass().getSimpleName());
        // setViewBefore runs before the content view exists, so views cannot be found here;
        // savedInstanceState is null on a fresh start.
        setViewBefore(savedInstanceState);
        setContentView(initContentView());
        // These lookups must follow setContentView; any id missing from the layout gives null.
        tvTitleRight = findViewById(R.id.tvTitleRight);
        tvTitleBack = findViewById(R.id.tvTitleBack);
        tvTitleTitle = findViewById(R.id.tvTitleTitle);
        rlCommonTitle = findViewById(R.id.rlCommonTitle);
        // Binding needs the content view, so it comes after setContentView; the Unbinder is
        // released in onDestroy.
        unBinder = ButterKnife.bind(this);
        initInjector();
        bundleData(savedInstanceState);
        // Exceptions from init are only printed, so a failing init leaves the activity open with a
        // partly set-up screen.
        try {
            init();
            pageBrowseStatic("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pageBrowseStatic(String id) {
        if (TextUtils.isEmpty(id)) {
        }
    }
    @Override
    public NodeBaseData getNodeBaseData() {
        return null;
    }
    public abstract String getFuncName();

    /**
     * 隐藏返回键
     */
    public void setTvTitleBackHide() {
        if (tvTitleBack != null) {
            tvTitleBack.setVisibility(View.INVISIBLE);
        }
    }

    public void setCenterText(String centertext) {
        if (tvTitleTitle != null) {
            tvTitleTitle.setText(centertext);
        }
    }
    public void setCenterText(@StringRes int res) {
        // mContext is assigned in onCreate, so this overload works only after onCreate has
        // started.
        String text = mContext.getString(res);
        setCenterText(text);
    }

    /**
     * 设置是否显示底部分割线
     */
    public void setTitleBottomLineIsShow(boolean isShow){
    }

    /**
     * 设置title有icon
     */
    public void setTitleRightDrawable(@DrawableRes int resId){
        // Puts the icon on the left of the right-hand title's text, at its intrinsic size, so text
        // and icon can show together.
        if (tvTitleRight != null) {
            Drawable drawable= ContextCompat.getDrawable(mContext,resId);
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
    }
    public void setTitleRightText(@StringRes int res){
        setTitleRightText(mContext.getString(res));
    }
    /**
     * 设置title有icon
     */
    public void setTitleLeftDrawable(@DrawableRes int resId){
        if (tvTitleBack != null) {
            Drawable drawable= ContextCompat.getDrawable(mContext,resId);
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
    }

    /**
     * 设置title右侧文字颜色
     */
    public void setTitleRightColor(@ColorRes int resId){
        if (tvTitleRight != null) {
            // The color resource is resolved through Resources.getColor(int), without the activity
            // theme.
            tvTitleRight.setTextColor(getResources().getColor(resId));
        }
    }
    /**
     * 设置title右侧文字
     */
    public void setTitleRightText(String text){
        if (tvTitleRight != null) {
            tvTitleRight.setText(text);
        }
    }

    /**
     * 设置字体大小 参数传的是尺寸资源 按像素值 px 设置
     */
    public void setTitleRightTextSize(@DimenRes int txtsize){
        if (tvTitleRight != null) {
            // getDimension already returns density-scaled pixels, so passing COMPLEX_UNIT_PX stops
            // a second scaling; for example 16dp on a 2x screen becomes 32px and is applied as
            // 32px.
            tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(txtsize));
        }
    }

    public void setOnBack() {
        // Nothing in onCreate calls setOnBack, so a subclass must call it to make the back title
        // clickable.
        if (tvTitleBack != null) {
            tvTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The click is first reported to Sensors analytics and then handed to
                    // onLeftBackListener, so overriding that method changes what the back title
                    // does.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    onLeftBackListener();
                }
            });
        }
    }

    public void setTitleBackGroundBg(@ColorRes int titleBgColor) {
        if (rlCommonTitle != null) {
            rlCommonTitle.setBackgroundColor(getResources().getColor(titleBgColor));
        }
    }

    protected void onLeftBackListener() {
        // The default back action finishes, which runs the cleanup in finish().
        finish();
    }

    @Override
    public void finish() {
        // Dismissing the dialog, notifying fragments and calling the listener all happen before
        // super.finish, so isFinishing() still returns false inside them.
        hideLoadingDialog();
        callFragmentOnFinsh();
        if (mListener!=null){
            mListener.onFinsh();
        }
        super.finish();
    }

    private void callFragmentOnFinsh() {
        // Only fragments held directly by this manager are visited, and only BaseQkFragment
        // instances are told; an empty list does nothing.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseQkFragment) {
                    ((BaseQkFragment)fragment).activityOnFinish();
                }
            }
        }
    }

    protected void setViewBefore(Bundle savedInstanceState) {

    }

    protected abstract int initContentView();

    protected abstract void init();

    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    public abstract void initInjector();

    @Override
    public Object getSystemService(@NonNull String name) {
        // "audio" is the audio service name; taking it from the application context keeps the
        // returned manager from holding this activity.
        if ("audio".equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    @Override
    public void onBackPressed() {
        // Before the default back handling, ReflectionUtil is asked to invoke noteStateNotSaved by
        // name on the framework FragmentManager.
        ReflectionUtil.invokeMethod(getFragmentManager(), "noteStateNotSaved", null);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mListener!=null){
            mListener.onStart();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListener!=null){
            mListener.onResume();
        }
        paused = false;
    }

    @Override
    protected void onPause() {
        // Only a finishing activity restores the lower page's orientation, and it does so before
        // super.onPause.
        if (isFinishing()) {
            fixPortraitToLand();
        }
        super.onPause();
        if (mListener!=null){
            mListener.onPause();
        }
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListener!=null){
            mListener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order is: dismiss the dialog, strip drawables from the view tree, unbind views,
        // notify the listener, set the flag, and only then call super.onDestroy.
        hideLoadingDialog();
        ViewGroup contentGroup = findViewById(android.R.id.content);
        traverse(contentGroup);
        if (null != unBinder) {
            unBinder.unbind();
        }
        if (mListener!=null){
            mListener.onDestroy();
        }
        destroyed = true;
        super.onDestroy();

    }

    /* 递归清除子View的背景和图片 */
    private void traverse(ViewGroup group){
        // A null content group ends the walk at once. ViewGroups have their background cleared and
        // are recursed into, leaves lose their background, and ImageViews also lose their image.
        // Any exception stops the whole walk and is only printed.
        if(group == null){
            return;
        }
        try{
            int count = group.getChildCount();
            for(int idx=0; idx<count; idx++){
                View child = group.getChildAt(idx);
                if(child instanceof ViewGroup){
                    child.setBackground(null);
                    traverse((ViewGroup) child);
                }else {

                    if(child != null){
                        child.setBackground(null);
                    }
                    if(child instanceof ImageView){
                        ((ImageView) child).setImageDrawable(null);
                    }
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        // Streams composed with this transformer complete when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void showToastMsg(String errorMsg) {
        // Null or empty messages are dropped silently.
        if (!TextUtils.isEmpty(errorMsg)) {
            MessageToast.showToast(errorMsg);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is created once and then reused; it is not shown when the activity is already
        // finishing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (!isFinishing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // Dismissal goes through runOnUiThread, so this can be called from a background
            // thread; on the UI thread it runs at once.
            runOnUiThread(() -> loadingDialog.dismissDialog());
        }
    }

    /* loading状态下 返回键点击 finsh 页面 */
    public void loadingBackFinshPage(){
        // This has effect only if the dialog already exists, that is after showLoadingDialog;
        // before that the call does nothing.
        if (loadingDialog != null) {
            loadingDialog.setBackListener(new LoadingDialog.LoadingBackListener() {
                @Override
                public void onBackKeyListener() {
                    finish();
                }
            });
        }
    }

    public void  setOnLifeCycleListener(LifeCycleListener listener){
        // Passing null clears the listener, and every forwarding call then skips it.
        mListener = listener;
    }

    /*
     * 检测Activity是否是透明或者Dialog样式，如果是，就不进行固定方向
     */
    private boolean isTranslucentOrFloating(){
        // Reads the internal Window styleable attribute array by reflection and resolves it
        // against this activity's theme. It then calls ActivityInfo.isTranslucentOrFloating on the
        // result, and the TypedArray is recycled in finally. Any reflection failure leaves the
        // answer false, so orientation handling then proceeds normally.
        boolean isTranslucentOrFloating =false;
        try {
            Class<?> styleableClass=Class.forName("com.android.internal.R$styleable");
            Field  WindowStyle =styleableClass.getField("Window");
            Object object=null;
            int[] array = (int[])WindowStyle.get(object);
            TypedArray ta = this.obtainStyledAttributes(array);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean)m.invoke(null,ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }


    /*
     * 通过反射获取mActivityInfo成员变量并将其方向设置为UNSPECIFIED
     */
    private boolean fixOrientation(){
        try {
            // Overwrites screenOrientation in the activity's private mActivityInfo with
            // UNSPECIFIED. It returns false on any failure, but onCreate ignores the result.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo= (ActivityInfo) field.get(this);
            activityInfo.screenOrientation=ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * 调用setRequestedOrientation之前判断是否符合条件
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation){
        // On API 26, a request from a translucent or floating activity is silently dropped; every
        // other case reaches the platform. The reflection check runs again on each call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //8.0专属处理
            if (isTranslucentOrFloating()){
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        //记录将要打开的页面 供退出时恢复方向使用
        ActivityStackInstance.getInstance().put(intent.getComponent());
        // Activity.startActivity routes through this overload, so ordinary starts are recorded as
        // well as starts that wait for a result.
        super.startActivityForResult(intent, requestCode, options);
    }

    private void fixPortraitToLand() {
        // This runs on API 27 only. Example: the last recorded page is configured landscape and
        // the one below it portrait; both are explicit and differ, so this finishing activity
        // requests portrait. If either is BEHIND or UNSPECIFIED, nothing changes, and that
        // includes a component that could not be found.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            return;
        }
        int currentOrientation = getConfiguredOrientation(ActivityStackInstance.getInstance().getLast());
        int prePageOrientation = getConfiguredOrientation(ActivityStackInstance.getInstance().getLastSencond());
        Logger.i("fixPortraitToLand","prePageOrientation="+prePageOrientation+",topPageOrientation="+ActivityStackInstance.getInstance().getLast()+",lastsencode="+ActivityStackInstance.getInstance().getLastSencond());
        if (prePageOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND || prePageOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        // 两个页面的方向都已明确配置且不同时，恢复底层页面的方向
        if (currentOrientation != prePageOrientation) {
            setRequestedOrientation(prePageOrientation);
        }
    }
    private int getConfiguredOrientation(@NonNull ComponentName componentName) {
        // This reads the orientation from the manifest, not the current one. A null or unknown
        // component maps to UNSPECIFIED, which fixPortraitToLand treats as "leave as is".
        if (componentName == null) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } else {
            try {
                return getPackageManager().getActivityInfo(componentName, 0).screenOrientation;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        }
    }


}
