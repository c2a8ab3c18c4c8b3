/*
 * Base activity that builds each screen in a fixed order: layout, the optional common title bar
 * views, view binding, injection, saved-state data, then the subclass init. It offers helpers for
 * the shared title bar, a loading dialog created on first use, and Rx lifecycle binding through
 * the BaseQkView contract. Lifecycle events and finish are passed on to one optional
 * LifeCycleListener, and finish also notifies attached BaseQkFragment instances. On API 26 with a
 * translucent or floating theme it clears the declared screen orientation and ignores orientation
 * requests.
 */
package com.cyvitec.tiku.core.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.dialog.LoadingDialog;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.ReflectionUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseQkActivity<P extends BaseQkPresenter> extends RxAppCompatActivity implements BaseQkView {
    protected Unbinder unBinder;
    public Context mContext;
    /**
     * Set true in onDestroy just before the platform teardown; nothing in this class resets it.
     */
    public boolean destroyed = false;
    /**
     * True between onPause and the next onResume; starts false.
     */
    public boolean paused = false;
    @Inject
    public P presenter;
    /**
     * Created on the first showLoadingDialog call and reused after that; null until then.
     */
    public LoadingDialog loadingDialog;//共用loading弹框
    /**
     * Title bar views are looked up by id after setContentView and stay null when the layout lacks
     * them, which is why every title helper checks for null first.
     */
    @Nullable
    public TextView tvTitleRight;
    @Nullable
    public TextView tvTitleBack;
    @Nullable
    public TextView tvTitleTitle;
    @Nullable
    public RelativeLayout rlCommonTitle;
    /**
     * Found both by findViewById in onCreate and by the ButterKnife binding, which resolve the
     * same id; unbind sets it back to null.
     */
    @Nullable
    @BindView(R.id.bottomLine)
    public View bottomLine;
    /**
     * Single optional listener; setOnLifeCycleListener replaces any previous one.
     */
    protected LifeCycleListener mListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applies only on API 26 exactly, not later levels, and only for translucent or floating
        // themes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // ARouter fills this activity's autowired fields here, before any subclass hook runs.
        ARouter.getInstance().inject(this);
        mContext = this;
        // Hook for work that must come before setContentView; empty by default.
        setViewBefore();
        setContentView(initContentView());
        // Must follow setContentView; each lookup returns null when the layout does not contain
        // that id.
        tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
        tvTitleBack = (TextView) findViewById(R.id.tvTitleBack);
        tvTitleTitle = (TextView) findViewById(R.id.tvTitleTitle);
        rlCommonTitle = (RelativeLayout) findViewById(R.id.rlCommonTitle);
        bottomLine = (View) findViewById(R.id.bottomLine);
        // Keeps the Unbinder so onDestroy can release the ButterKnife bindings.
        unBinder = ButterKnife.bind(this);
        // The order initInjector, bundleData, init means whatever injection sets up already exists
        // when the bundle is read and when init runs.
        initInjector();
        bundleData(savedInstanceState);
        // An exception thrown from init is printed and swallowed, so the activity still shows with
        // whatever init had set up before it failed.
        try {
            init();
            pageBrowseStatic("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pageBrowseStatic(String pageType) {
        TextUtils.isEmpty(pageType);
    }

    public void setTvTitleBackHide() {
        if (tvTitleBack != null) {
            tvTitleBack.setVisibility(View.INVISIBLE);
        }
    }

    public void setCenterText(String title) {
        if (tvTitleTitle != null) {
            tvTitleTitle.setText(title);
        }
    }

    /**
     * Resolves the string resource and defers to the String overload, so the same null check
     * applies.
     */
    public void setCenterText(@StringRes int resId) {
        setCenterText(mContext.getString(resId));
    }

    /**
     * The drawable goes into the left compound slot of the right-hand title view, so it appears
     * before that view's text.
     */
    public void setTitleRightDrawable(@DrawableRes int resId) {
        if (tvTitleRight != null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setTitleRightText(@StringRes int resId) {
        setTitleRightText(mContext.getString(resId));
    }

    public void setTitleLeftDrawable(@DrawableRes int resId) {
        if (tvTitleBack != null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setTitleRightColor(@ColorRes int color) {
        if (tvTitleRight != null) {
            tvTitleRight.setTextColor(getResources().getColor(color));
        }
    }

    public void setTitleRightText(String text) {
        if (tvTitleRight != null) {
            tvTitleRight.setText(text);
        }
    }

    /**
     * getDimension already returns pixels, so the size is applied in PX units and not scaled a
     * second time; for example a 16dp dimen on a density-2 screen becomes 32px.
     */
    public void setTitleRightTextSize(@DimenRes int txtSize) {
        if (tvTitleRight != null) {
            tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(txtSize));
        }
    }

    /**
     * Must be called explicitly, because until then the back view has no click handler; each click
     * is reported to Sensors Data tracking before onLeftBackListener runs.
     */
    public void setOnBack() {
        if (tvTitleBack != null) {
            tvTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    onLeftBackListener();//左边返回按钮
                }
            });
        }
    }

    public void setTitleBackGroundBg(@ColorRes int color) {
        if (rlCommonTitle != null) {
            rlCommonTitle.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void setTitleBottomLineIsShow(boolean isShow) {
        if (bottomLine == null) {
            return;
        }
        if (isShow) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the line's space in the layout, so hiding it does not shift the
            // title bar content.
            bottomLine.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Override to change what the title back button does; by default it finishes the activity.
     */
    protected void onLeftBackListener() {//返回键监听
        finish();
    }

    /**
     * 关闭Activity
     */
    @Override
    public void finish() {
        // The dialog is dismissed before fragments and the listener are notified, and super.finish
        // runs last.
        hideLoadingDialog();
        callFragmentOnFinsh();
        if (mListener != null) {
            mListener.onFinsh();
        }
        super.finish();
    }

    /**
     * 调用被管理的fragment的对应的生命走起周期回调
     */
    private void callFragmentOnFinsh() {
        // Only fragments held directly by this activity's support fragment manager are visited;
        // fragments of other types are skipped.
        List<Fragment> lstfm = getSupportFragmentManager().getFragments();
        if (lstfm.size() > 0) {
            for (Fragment fm : lstfm) {
                if (fm instanceof BaseQkFragment) {
                    BaseQkFragment baseFm = (BaseQkFragment) fm;
                    baseFm.activityOnFinish();
                }
            }
        }
    }


    /**
     * 获取当前activity的页面名称
     */
    public abstract String getFuncName();


    @Override
    public void onBackPressed() {
        // Calls noteStateNotSaved by reflection on the framework fragment manager, not the support
        // one, before the default back handling.
        ReflectionUtil.invokeMethod(getFragmentManager(), "noteStateNotSaved", null);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onResume();
        }
        // The flag changes after the listener's onResume, so during that callback it still holds
        // its previous value.
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onPause();
        }
        // Set after the listener callback, so the listener still sees the previous value.
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here as well, so it also goes away when the activity is
        // destroyed without finish being called.
        hideLoadingDialog();
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (mListener != null) {
            mListener.onDestroy();
        }
        // Set before super.onDestroy, so code running during the platform teardown already sees
        // the activity as destroyed.
        destroyed = true;
        super.onDestroy();
    }


    /**
     * 绑定Activity的生命周期
     */
    @Override
    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        // Any stream composed with this transformer is disposed when the DESTROY event fires,
        // whatever state it was subscribed in.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 显示Toast
     */
    @Override
    public void showToastMsg(String msg) {
        MessageToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is built once with this activity as its context and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        // Nothing is shown once the activity is finishing, although the dialog instance is still
        // created.
        if (!isFinishing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Takes effect only if the dialog already exists, so call it after showLoadingDialog; pressing
     * back in the dialog then finishes the page.
     */
    public void loadingBackFinshPage() {//当前页面在loading状态过程中想直接退出当前页
        if (loadingDialog != null) {
            loadingDialog.setBackListener(new LoadingDialog.LoadingBackListener() {
                @Override
                public void onBackKeyListener() {
                    finish();
                }
            });
        }
    }

    public void setOnLifeCycleListener(LifeCycleListener listener) {
        mListener = listener;
    }

    /**
     * 设置布局view的操作
     */
    protected abstract int initContentView();

    /**
     * 初始化控件
     */
    protected abstract void init();

    /**
     * 获取intent携带的数据
     */
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    protected void setViewBefore() {

    }

    /**
     * 注入activity
     */
    public abstract void initInjector();


    /**
     * 是否透明主题
     */
    private boolean isTranslucentOrFloating() {
        // Any reflection failure leaves this false, and then no orientation change is applied.
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the hidden Window styleable array and resolves it against this activity's
            // theme; the TypedArray is recycled in finally whether or not the hidden method call
            // succeeds.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 8.0 透明主题下重置屏幕方向，需在super.onCreate()之前调用
     */
    private boolean fixOrientation() {
        try {
            // Sets the orientation in the activity's private ActivityInfo to UNSPECIFIED; onCreate
            // does not check the returned flag.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, each orientation request is dropped;
        // otherwise it goes to the platform. The theme check runs again through reflection on
        // every call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    protected ApplicationComponent getApplicationComponent() {
        // Throws ClassCastException if the application is not a QkBaseApplication.
        return ((QkBaseApplication) getApplication()).getmApplicationComponent();
    }


}
