/*
 * Manages the status placeholders of a list: an empty view, a loading view and an error view,
 * built on first need and reused after that. Each show method records the new state in mEmptyType,
 * builds the matching view through initView and passes it to emptyListener.setEmptyView, which
 * places it; showContentOrComplete only records success and stops the animation. The loading
 * view's Lottie animation loops while loading and is cancelled by every other state and by
 * onDestroy. Listeners, layout ids and a custom empty view are read only when a view is first
 * built, so set them before the first show or sizing call.
 */
package com.cyvitec.tiku.core.customview;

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
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.listener.RecycleViewEmptyListener;
import com.cyvitec.tiku.core.util.com.PandaFontManager;

public class EmptyQkLayout {

    public int uiType;

    public static final int UITYPE_DEFAULT = 1;


    public static  final int TYPE_EMPTY = 1;    //列表为空
    public static  final int TYPE_LOADING = 2;  //加载中
    public static  final int TYPE_ERROR = 3;    //加载错误
    public static  final int TYPE_SCCUSS = 4;    //加载成功

    private  Drawable mEmptyDrawableTop;

    RecycleViewEmptyListener emptyListener;

    private LayoutInflater mInflater;
    /**
     * 加载中的布局
     */
    private int loadingLayoutId = R.layout.common_view_loading;
    /**
     * 空布局的布局
     */
    private int emptyLayoutId = R.layout.common_view_empty;

    private ViewGroup mEmptyView;
    private ViewGroup mLoadingView;
    private ViewGroup mErrorView;
    private LottieAnimationView lottieLoading;
    /**
     * Last state shown. It starts at 0, which matches no TYPE_ constant, so the first show call of
     * any kind always runs. The three show methods and showContentOrComplete assign it, and a show
     * call for the state already stored returns at once.
     */
    private int mEmptyType;
    private String mEmptyMessage;

    protected Context mContext;

    protected TextView tvNoData;
    protected TextView tvNoDataDesc;

    private ViewGroup viewGroup;

    private boolean mShowEmptyButton = true;
    private boolean mShowLoadingButton = true;
    private boolean mShowErrorButton = true;

    private View.OnClickListener mEmptyButtonClickListener;//空布局点击事件
    private View.OnClickListener mLoadingButtonClickListener;//加载中点击事件
    private View.OnClickListener mErrorButtonClickListener;//服务器出错时的点击事件
    private String mEmptyMsgDesc;

    /**
     * Fetches the LayoutInflater once from the context; uitype is only stored, and the public
     * constructor always passes UITYPE_DEFAULT.
     */
    private EmptyQkLayout(Context context, ViewGroup viewGroup, RecycleViewEmptyListener emptyListener, int uitype) {
        this.mContext = context;
        mInflater = (LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewGroup = viewGroup;
        this.emptyListener = emptyListener;
        this.uiType = uitype;

    }

    public EmptyQkLayout(Context context, ViewGroup viewGroup, RecycleViewEmptyListener emptyListener) {
        this(context,viewGroup,emptyListener,UITYPE_DEFAULT);
    }


    /**
     * 自定义空布局
     *
     * @param emptyView
     */
    public void setEmptyView(ViewGroup emptyView) {
        // Must be set before the first empty view is built. Once mEmptyView is non-null, initView
        // inflates nothing, so tvNoData and tvNoDataDesc are not looked up in this view and the
        // empty click listener is not attached to it.
        this.mEmptyView = emptyView;
    }

    /**
     * 空布局中的点击事件
     *
     * @param mEmptyButtonClickListener 空布局中的点击事件
     */
    public void setEmptyButtonClickListener(View.OnClickListener mEmptyButtonClickListener) {
        // Read only while the empty layout is being inflated, where it goes on the tvEmptyGotoPage
        // view, so a listener set after that has no effect.
        this.mEmptyButtonClickListener = mEmptyButtonClickListener;
    }


    /**
     * 错误页的点击
     * @param mErrorButtonClickListener 错误布局中的点击事件
     */
    public void setErrorButtonClickListener(View.OnClickListener mErrorButtonClickListener) {
        // Set on the whole error view, not on a child, and only at the moment that view is
        // inflated.
        this.mErrorButtonClickListener = mErrorButtonClickListener;
    }

    /**
     * Builds the view for one state only if it does not exist yet, so repeated calls reuse it.
     * Inflating with attachToRoot false lets viewGroup supply layout parameters while leaving
     * placement to emptyListener. Any other type, such as TYPE_SCCUSS, does nothing.
     */
    private void initView(int type) {
        switch (type) {
            case TYPE_EMPTY:
                if (mEmptyView == null) {
                    mEmptyView =  (ViewGroup) mInflater.inflate(emptyLayoutId,viewGroup,false);
                    tvNoData = mEmptyView.findViewById(R.id.tvNoData);
                    tvNoDataDesc = mEmptyView.findViewById(R.id.tvNoDataDesc);
                    TextView tvEmptyGotoPage = mEmptyView.findViewById(R.id.tvEmptyGotoPage);

                    // Skipped when the layout has no tvEmptyGotoPage view or no listener has been
                    // set yet.
                    if( tvEmptyGotoPage !=null && mEmptyButtonClickListener != null ){
                        tvEmptyGotoPage.setOnClickListener( mEmptyButtonClickListener);
                    }
                    if(!TextUtils.isEmpty(mEmptyMsgDesc) && tvNoDataDesc != null){
                        tvNoDataDesc.setText(mEmptyMsgDesc);
                    }
                }
                break;
            case TYPE_LOADING:
                if (mLoadingView == null) {
                    mLoadingView = (ViewGroup) mInflater.inflate(loadingLayoutId, viewGroup,false);
                    // Null when the loading layout lacks this id; every animation call below
                    // checks for that.
                    lottieLoading = mLoadingView.findViewById(R.id.lottieLoading);
                }
                break;

            case TYPE_ERROR:
                if (mErrorView == null) {
                    mErrorView = (ViewGroup) mInflater.inflate(R.layout.common_view_error, viewGroup,false);

                    if (mErrorButtonClickListener != null ){
                        mErrorView.setOnClickListener( mErrorButtonClickListener);
                    }
                }
                break;
        }
    }

    /**
     * Builds the empty view first so that tvNoData exists before it is handed to the font manager.
     */
    public void setTipTxtFont(int typeface){
        if(mEmptyView == null){
            initView(TYPE_EMPTY);
        }
        PandaFontManager.INSTANCE.setTextFont(mContext,tvNoData,typeface);
    }

    public void showEmpty(){
        if( mEmptyType == TYPE_EMPTY){
            return;
        }
        mEmptyType = TYPE_EMPTY;

        initView(mEmptyType);
        if (emptyListener != null) {
            emptyListener.setEmptyView(mEmptyView);
        }
        // Stops the loading animation, which may still be looping from an earlier showLoading.
        if(lottieLoading !=null ){
            lottieLoading.cancelAnimation();
        }
    }

    public void showEmpty( String str){
        // When the empty state is already shown, this returns before storing str, so the text on
        // screen stays as it was.
        if( mEmptyType == TYPE_EMPTY){
            return;
        }
        mEmptyMessage = str;

        showEmpty();

        // tvNoData exists only if the empty view came from the inflated layout; a null or empty
        // str keeps the layout's own text.
        if( tvNoData != null ) {
            if (!TextUtils.isEmpty(mEmptyMessage)) {
                tvNoData.setText(mEmptyMessage);
            }
        }


    }

    public void showEmpty(int drawableId,String str){
        if( mEmptyType == TYPE_EMPTY){
            return;
        }

        mEmptyMessage = str;
        showEmpty();
        if( tvNoData != null ) {

            if (mEmptyView != null && !TextUtils.isEmpty(mEmptyMessage)) {
                tvNoData.setText(mEmptyMessage);
            }

            // Bounds come from the drawable's minimum size, and setCompoundDrawables keeps those
            // bounds when placing the image above the text, unlike setEmptyDrawable, which uses
            // intrinsic bounds.
            tvNoData.setGravity(Gravity.CENTER);
            Drawable draw = mContext.getResources().getDrawable(drawableId);
            if(draw !=null) {
                draw.setBounds(0,0,draw.getMinimumWidth(),draw.getMinimumHeight());
                tvNoData.setCompoundDrawables(null, draw, null, null);
            }
        }


    }

    public void setEmptyTextColor(int color){
        // Does nothing until the empty view has been inflated, because only initView assigns
        // tvNoData.
        if( tvNoData == null){
            return;
        }
        tvNoData.setTextColor(color);
    }


    public void showLoading() {
        if( mEmptyType == TYPE_LOADING){
            return;
        }
        mEmptyType = TYPE_LOADING;

        initView(mEmptyType);

        if ( emptyListener != null) {
            emptyListener.setEmptyView(mLoadingView);
        }
        if(lottieLoading !=null ){
            // Loops until a later state change or onDestroy cancels it.
            lottieLoading.loop(true);
            lottieLoading.playAnimation();
        }

    }

    /**
     * 展示内容
     */
    public void showContentOrComplete() {
        // Resetting the stored state lets the next showEmpty, showLoading or showError run even if
        // it repeats the state shown before the content. The placeholder already given to
        // emptyListener is not replaced or removed here.
        mEmptyType = TYPE_SCCUSS;
        if(lottieLoading !=null ){
            lottieLoading.cancelAnimation();
        }
    }


    /**
     * 展示错误页面
     */
    public void showError() {

        if( mEmptyType == TYPE_ERROR){
            return;
        }
        mEmptyType = TYPE_ERROR;

        initView(mEmptyType);

        if (emptyListener != null ) {
            emptyListener.setEmptyView(mErrorView);
        }
        if(lottieLoading !=null ){
            lottieLoading.cancelAnimation();
        }

    }

    /**
     * Builds the error view first, so a height set before the first showError still applies. Width
     * is always MATCH_PARENT, and the plain ViewGroup.LayoutParams replace whatever parameters the
     * view had.
     */
    public void setErrorHei(int height){
        if(mErrorView == null){
            initView(TYPE_ERROR);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        mErrorView.setLayoutParams(params);
    }

    /**
     * Sizes the empty view and passes the same height on to emptyListener.setEmptyViewHeight.
     */
    public void setEmptyAndContentHeight(int height){
        setEmptyHeight(height);
        emptyListener.setEmptyViewHeight(height);
    }

    public void setEmptyHeight(int height){
        if(mEmptyView == null){
            initView(TYPE_EMPTY);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        mEmptyView.setLayoutParams(params);
    }

    /**
     * 设置空布局view背景颜色
     * @param BgColor
     */
    public void setmEmptyViewBg(@ColorInt int BgColor) {
        // Has no effect before the empty view exists, unlike the height and text setters, which
        // build it first. The error and loading background setters below behave the same way.
        if( mEmptyView != null){
            mEmptyView.setBackgroundColor(BgColor);
        }
    }


    /**
     * 设置错误页布局view背景颜色
     * @param BgColor
     */
    public void setmErrorViewBg(@ColorInt int BgColor) {
        if( mErrorView != null){
            mErrorView.setBackgroundColor(BgColor);
        }
    }

    /**
     * 设置加载中页布局view背景颜色
     * @param BgColor
     */
    public void setmLoadingViewBg(@ColorInt int BgColor) {
        if( mLoadingView != null){
            mLoadingView.setBackgroundColor(BgColor);
        }
    }
    public void setEmptyTipTxt(CharSequence msg){
        if(mEmptyView == null){
            initView(TYPE_EMPTY);
        }
        if( tvNoData != null) {
            tvNoData.setText(msg);
        }
    }

    public void setEmptyTipDescTxt(String msg){
        if(mEmptyView == null){
            initView(TYPE_EMPTY);
        }
        if( tvNoDataDesc != null) {
            tvNoDataDesc.setText(msg);
        }
    }

    public void setEmptyDrawable(int drawableId){
        if(mEmptyView == null){
            initView(TYPE_EMPTY);
        }
        // setCompoundDrawablesWithIntrinsicBounds below resets the bounds to the intrinsic size
        // anyway, placing the image above the text.
        Drawable draw = mContext.getResources().getDrawable( drawableId );
        draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
        if( tvNoData != null ) {
            tvNoData.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
        }
    }

    public void setLoadingLayoutId(int loadingLayoutId) {
        // Takes effect only if called before the loading view is first inflated; setEmptyLayoutId
        // below has the same rule for the empty view.
        this.loadingLayoutId = loadingLayoutId;
    }


    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    /**
     * Only the animation reference is dropped. mLoadingView stays, so a later showLoading reuses
     * it without looking up the animation again and shows it without animating.
     */
    public void onDestroy() {
        if(lottieLoading !=null ){
            lottieLoading.cancelAnimation();
            lottieLoading = null;
        }
    }


    /**
     * Null until the empty view is built by a show or setter call, or supplied through
     * setEmptyView.
     */
    public View getEmptyView() {
        return mEmptyView;
    }
}
