/*
 * Manages three placeholder views (empty, loading, error) for a list and hands the current one to
 * a RecycleViewEmptyListener. mEmptyType records the last state shown. Each show method returns
 * early if that state is already current; otherwise it inflates its view lazily through initView,
 * passes it to the listener and starts or stops the Lottie loading animation.
 * showContentOrComplete moves the state away from all three, so the next show call runs again. The
 * other methods adjust texts, click listeners, heights and backgrounds on views that are cached
 * after first use.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.listener.RecycleViewEmptyListener;

public class EmptyQkLayout {

    /**
     * State codes kept in mEmptyType; its initial value 0 matches none of them, so the first show
     * call always runs.
     */
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_SCCUSS = 4;

    public static final int UITYPE_DEFAULT = 1;
    public int uiType;

    private Context mContext;
    private LayoutInflater mInflater;

    private int mEmptyType;
    /**
     * Layout ids are read only when a view is first inflated in initView, so setLoadingLayoutId
     * and setEmptyLayoutId must be called before the matching first show call.
     */
    private int loadingLayoutId = R.layout.qkwdt_common_view_loading;
    private int emptyLayoutId = R.layout.qkwdt_common_view_empty;

    private ViewGroup mEmptyView;
    private ViewGroup mLoadingView;
    private ViewGroup mErrorView;

    private TextView tvNoData;
    private TextView tvNoDataDesc;


    private String mEmptyMessage;
    private String mEmptyMsgDesc;
    private View.OnClickListener mEmptyButtonClickListener;
    private View.OnClickListener mErrorButtonClickListener;
    private View.OnClickListener mLoadingButtonClickListener;
    private Drawable mEmptyDrawableTop;

    private boolean mShowEmptyButton = true;
    private boolean mShowLoadingButton = true;
    private boolean mShowErrorButton = true;

    private ViewGroup viewGroup;
    RecycleViewEmptyListener emptyListener;
    private LottieAnimationView lottieLoading;

    private EmptyQkLayout(Context context, ViewGroup viewGroup, RecycleViewEmptyListener emptyListener, int uiType) {
        mContext = context;
        // The inflater comes from the context's system service and is used for every lazy
        // inflation in initView.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewGroup = viewGroup;
        this.emptyListener = emptyListener;
        this.uiType = uiType;
    }

    /**
     * 设置空的布局
     */
    public void setEmptyView(ViewGroup emptyView){
        // initView inflates only while mEmptyView is null, so a view set here is used as it is:
        // tvNoData and tvNoDataDesc are not looked up in it, and the text and drawable setters
        // leave it unchanged.
        this.mEmptyView = emptyView;
    }

    /**
     * 设置 empty按钮的 点击事件
     */
    public void setEmptyButtonClickListener(View.OnClickListener emptyButtonClickListener){
        this.mEmptyButtonClickListener = emptyButtonClickListener;
        // If the empty view already exists, the listener goes on the whole view. If it is set
        // before inflation, initView attaches it only to the tvEmptyGotoPage button.
        if(mEmptyView != null){
            mEmptyView.setOnClickListener(mEmptyButtonClickListener);
        }
    }

    /**
     * 设置错误布局 错误按钮的 点击事件（重试）
     */
    public void setErrorButtonClickListener(View.OnClickListener errorButtonClickListener) {
        this.mErrorButtonClickListener = errorButtonClickListener;
        // The error view is clickable as a whole, whether the listener is set before or after
        // inflation.
        if(mErrorView != null){
            mErrorView.setOnClickListener(mErrorButtonClickListener);
        }
    }

    /**
     * 初始化视图
     * 传递状态码 用以标记初始化那一种视图
     */
    private void initView(int switchType) {
        switch (switchType) {
            case TYPE_EMPTY:        //空视图
                if (mEmptyView == null) {
                    // The parent is passed with attachToRoot false, so the XML root's layout
                    // params resolve against viewGroup but the view is not added to it; placing it
                    // is left to the listener.
                    mEmptyView = (ViewGroup) mInflater.inflate(emptyLayoutId,viewGroup, false);
                    tvNoData = mEmptyView.findViewById(R.id.tvNoData);
                    tvNoDataDesc = mEmptyView.findViewById(R.id.tvNoDataDesc);
                    TextView btnEmpty = mEmptyView.findViewById(R.id.tvEmptyGotoPage);
                    if (btnEmpty != null && mEmptyButtonClickListener != null) {
                        btnEmpty.setOnClickListener(mEmptyButtonClickListener);
                    }
                    // The description is applied only at first inflation; later changes go through
                    // setEmptyTipDescTxt.
                    if (!TextUtils.isEmpty(mEmptyMsgDesc)&&tvNoDataDesc!=null){
                        tvNoDataDesc.setText(mEmptyMsgDesc);
                    }
                }
                break;
            case TYPE_LOADING:      //加载视图
                if (mLoadingView == null) {
                    mLoadingView = (ViewGroup) mInflater.inflate(loadingLayoutId, viewGroup, false);
                    lottieLoading = mLoadingView.findViewById(R.id.lottieLoading);
                }
                break;
            case TYPE_ERROR:     //错误视图
                if (mErrorView == null) {
                    mErrorView = (ViewGroup) mInflater.inflate(R.layout.qkwdt_common_view_noback_error,viewGroup, false);
                    if (mErrorButtonClickListener != null) {
                        mErrorView.setOnClickListener(mErrorButtonClickListener);
                    }
                }
                break;
        }
    }

    public EmptyQkLayout(Context context,  ViewGroup viewGroup, RecycleViewEmptyListener emptyListener) {
        this(context,viewGroup,emptyListener,UITYPE_DEFAULT);
    }

    /**
     * 空白布局
     */
    public void showEmpty() {
        // After showContentOrComplete sets TYPE_SCCUSS, this guard no longer matches and the empty
        // view is handed over again.
        if(mEmptyType == TYPE_EMPTY)return;
        mEmptyType = TYPE_EMPTY;
        initView(mEmptyType);
        if(emptyListener!=null) {
            emptyListener.setEmptyView(mEmptyView);
        }

        // The loading view is being replaced, so its looping animation is stopped.
        if(lottieLoading!=null) {
            lottieLoading.cancelAnimation();
        }

    }

    /**
     * 空白布局,可以设置文字（自定义空布局要Tag为tvNoData 的textView）
     * @param message
     */
    public void showEmpty(String message) {
        // The guard comes before the message is stored, so while the empty state is already shown
        // a new message is ignored; setEmptyTipTxt changes the text in that case.
        if(mEmptyType == TYPE_EMPTY)return;
        mEmptyMessage = message;
        showEmpty();
        // The text is set after showEmpty because tvNoData exists only once the empty view has
        // been inflated.
        if (tvNoData != null && !TextUtils.isEmpty(mEmptyMessage)) {
            tvNoData.setText(mEmptyMessage);
        }
    }

    public void showEmpty(int id, String message) {
        if(mEmptyType == TYPE_EMPTY)return;
        mEmptyMessage = message;
        showEmpty();
        if (tvNoData != null) {
            if (mEmptyView != null && !TextUtils.isEmpty(mEmptyMessage)) {
                tvNoData.setText(mEmptyMessage);
            }
            tvNoData.setGravity(Gravity.CENTER);
            // setCompoundDrawables uses the drawable's current bounds, so bounds are set to its
            // minimum size first; setEmptyDrawable uses the intrinsic size instead.
            Drawable topDrawable = mContext.getResources().getDrawable(id);
            if (topDrawable != null) {
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvNoData.setCompoundDrawables(null, topDrawable, null, null);
            }
        }
    }

    /**
     * 设置空白布局文字颜色
     * @param color
     */
    public void setEmptyTextColor(int color) {
        // This has no effect until the empty view has been inflated by a show call or one of the
        // empty setters.
        if (tvNoData == null) return;
        tvNoData.setTextColor(color);
    }

    public void showLoading() {
        if(mEmptyType == TYPE_LOADING)return;
        mEmptyType = TYPE_LOADING;
        initView(mEmptyType);
        if(emptyListener!=null) {
            emptyListener.setEmptyView(mLoadingView);
        }
        if(lottieLoading!=null) {
            // Looping is turned on before playing, so the animation repeats until showEmpty,
            // showError, showContentOrComplete or onDestroy cancels it.
            lottieLoading.loop(true);
            lottieLoading.playAnimation();
        }
    }

    /**
     * Stops the loading animation and stores the content state, so a later show call runs again.
     */
    public void showContentOrComplete() {
        // Only the state is recorded and the animation stopped; the listener is not called, so it
        // keeps the last view it was given.
        mEmptyType = TYPE_SCCUSS;
        if(lottieLoading!=null) {
            lottieLoading.cancelAnimation();
        }
    }

    public void showError() {
        if(mEmptyType == TYPE_ERROR)return;
        mEmptyType = TYPE_ERROR;
        initView(mEmptyType);
        if(emptyListener!=null) {
            emptyListener.setEmptyView(mErrorView);
        }

        if(lottieLoading!=null) {
            lottieLoading.cancelAnimation();
        }
    }

    /**
     * 设置error 默认占满屏幕
     */
    public void setErrorHei(int hei){
        // The error view is inflated if needed, so its height can be set before the first
        // showError.
        if(mErrorView==null){
            initView(TYPE_ERROR);
        }
        // A new plain LayoutParams replaces any params from the inflated XML; the width is always
        // MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hei);
        mErrorView.setLayoutParams(layoutParams);
    }

    /**
     * 设置empty和content高度
     */
    public void setEmptyAndContentHeight(int hei){
        setEmptyHeight(hei);
        // The same height is also passed to the listener for its own view.
        emptyListener.setEmptyViewHeight(hei);
    }


    /**
     * 设置empty 默认占满屏幕
     */
    public void setEmptyHeight(int hei){
        if(mEmptyView==null){
            initView(TYPE_EMPTY);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hei);
        mEmptyView.setLayoutParams(layoutParams);
    }

    public void setmEmptyViewBg(@ColorInt int color){
        // Unlike the height and text setters, the background setters do not inflate, so they do
        // nothing before the view exists.
        if(mEmptyView!=null){
            mEmptyView.setBackgroundColor(color);
        }
    }

    public void setEmptyViewBgRes(int resource){
        if(mEmptyView!=null){
            mEmptyView.setBackgroundResource(resource);
        }
    }

    public void setmErrorViewBg(@ColorInt int color){
        if(mErrorView!=null){
            mErrorView.setBackgroundColor(color);
        }
    }

    public void setErrorViewBgRes(int resource){
        if(mErrorView!=null){
            mErrorView.setBackgroundResource(resource);
        }
    }

    public void setmLoadingViewBg(@ColorInt int color){
        if(mLoadingView!=null){
            mLoadingView.setBackgroundColor(color);
        }
    }

    public void setLoadingViewBgRes(int resource){
        if(mLoadingView!=null){
            mLoadingView.setBackgroundResource(resource);
        }
    }

    public void setEmptyTipTxt(String msg){
        // Inflating here lets the tip text be set before the empty state is first shown; that text
        // then stays because the view is cached.
        if(mEmptyView==null){
            initView(TYPE_EMPTY);
        }
        if(tvNoData!=null) {
            tvNoData.setText(msg);
        }
    }

    public void setEmptyTipDescTxt(String msg){
        if(mEmptyView==null){
            initView(TYPE_EMPTY);
        }
        if(tvNoDataDesc!=null) {
            tvNoDataDesc.setText(msg);
        }
    }

    public void setEmptyDrawable(int  drawable){
        if(mEmptyView==null){
            initView(TYPE_EMPTY);
        }
        Drawable topDrawable = mContext.getResources().getDrawable(drawable);
        topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
        if(tvNoData!=null) {
            tvNoData.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        }
    }

    public void setLoadingLayoutId(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    /**
     * Only the animation is stopped and its reference dropped; the cached views and the listener
     * are kept.
     */
    public void onDestroy() {
        if(lottieLoading!=null){
            lottieLoading.cancelAnimation();
            lottieLoading = null;
        }
    }

    /**
     * Returns null until the empty view has been inflated or supplied through setEmptyView.
     */
    public View getEmptyView(){
        return mEmptyView;
    }
}
