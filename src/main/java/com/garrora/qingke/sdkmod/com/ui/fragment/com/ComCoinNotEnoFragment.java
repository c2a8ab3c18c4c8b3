/*
 * Shows a purchase prompt for a lesson inside a container view and reports how it ended through
 * CoinNotEnoListener. The static add helpers reuse an instance found by TAG and show it, or create
 * one from packedId, lessonId and the layout flag, committing at once. init hides the content and
 * asks the presenter for discount data, and couponInfoCompl fills the title, buttons and styled
 * discount text. Missing data, payment success, buy, close and the delayed close after sharing all
 * go through processComplCallBack. It notifies the listener first and then removes the fragment by
 * TAG from the manager that holds it.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment.com;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.SocialUtils;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapFragmentComponent;
import com.garrora.qingke.sdkmod.com.ui.contract.com.ComCoinNotEnoContract;
import com.garrora.qingke.sdkmod.com.ui.entity.GoodDisCount;
import com.garrora.qingke.sdkmod.com.ui.presenter.com.ComCoinNotEnoPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 课程弹框处理（学币不足 或 直播）
 */
public class ComCoinNotEnoFragment extends BaseQkFragment<ComCoinNotEnoPresenter> implements ComCoinNotEnoContract.View, View.OnClickListener {
    /**
     * Fragment manager tag. The add and remove helpers find the dialog by this tag, so the helpers
     * add at most one instance per manager.
     */
    private static final String TAG = "ComCoinNotEnoFragment";
    //回调状态 0：没有数据  1：付款成功  2:取消弹框 3：点击去开通
    private static final int TAPY_CALLBAK_NULL = 0;
    private static final int TAPY_CALLBAK_SUCC = 1;
    private static final int TAPY_CALLBAK_CLOSE = 2;
    private static final int TAPY_CALLBAK_BUY = 3;

    /**
     * 弹框类型（poptype）
     */
    private static final int DIALOG_TYPE_COIN = 1;
    private static final int DIALOG_TYPE_LIVE = 2;
    private static final int DIALOG_TYPE_NOT_COIN = 3;

    /**
     * Root of the visible content. It stays INVISIBLE from init until couponInfoCompl receives
     * non-null data.
     */
    @BindView(R.id.clCoinNotEnoContent)
    ConstraintLayout clCoinNotEnoContent;
    /**
     * Holds the multi-style text built by initDiscountInfo. It is made INVISIBLE when cinfo or its
     * intro list is missing or empty.
     */
    @BindView(R.id.tvDisCounSaleTxt)
    TextView tvDisCounSaleTxt;
    @BindView(R.id.rlDialogTop)
    RelativeLayout rlDialogTop;
    @BindView(R.id.flBuy)
    LinearLayout flBuy;
    @BindView(R.id.tvShareUnlock)
    TextView tvShareUnlock;
    @BindView(R.id.ivCloseDialog)
    ImageView ivCloseDialog;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    /**
     * Share row, made visible only for poptype 1. It also carries the delayed close runnable, so
     * onDestroyView can remove that runnable from it.
     */
    @BindView(R.id.llShareLock)
    LinearLayout llShareLock;
    @BindView(R.id.rivBgPic)
    ImageView rivBgPic;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Read from the arguments in bundleData and passed unchanged to presenter.getCouponInfo,
     * together with packedId.
     */
    private String lessonId;
    private String packedId;
    /**
     * Cached inflated view, so a later onCreateView on the same instance returns it instead of
     * inflating again.
     */
    private View view;

    /**
     * Receives a TAPY_CALLBAK_* code. onAttach sets it only when mContext implements the
     * interface, and setCoinNotEnoListener always overwrites it, so whichever runs last wins.
     */
    CoinNotEnoListener coinNotEnoListener;

    /**
     * Null until couponInfoCompl gets data. onClick and shareLock read burl and share from it, so
     * those paths rely on the data having arrived first.
     */
    private GoodDisCount goodDisCount;

    /**
     * Stores the three values under the keys that layoutId and bundleData read back.
     */
    public static ComCoinNotEnoFragment getInstance(String packId, String lessonId,boolean isNeedLand){
        ComCoinNotEnoFragment coinNotEnoFrag = new ComCoinNotEnoFragment();
        Bundle args = new Bundle();
        args.putString("packedId", packId);
        args.putString("lessonId", lessonId);
        args.putBoolean("isNeedLand", isNeedLand);
        coinNotEnoFrag.setArguments(args);
        return coinNotEnoFrag;
    }


    /**
     * Adds the dialog to the activity's container through the support fragment manager, or shows
     * it again if it is already there.
     */
    public static ComCoinNotEnoFragment addFragmentToActivity(AppCompatActivity activity, @IdRes int containerViewId, String packId, String lessonId,boolean isNeedLand) {
        return addFragment(containerViewId,packId, lessonId,isNeedLand, activity.getSupportFragmentManager());
    }

    /**
     * Removes the tagged dialog from the activity. A null activity does nothing.
     */
    public static void removeFragmentToActivity(AppCompatActivity activity) {
        if (activity == null) return;
        removeFragment(activity.getSupportFragmentManager());
    }

    /**
     * Same as the activity variant, but uses the parent fragment's child manager. Removal must
     * then use removeFragmentFromFragment or the fragment's own manager.
     */
    public static ComCoinNotEnoFragment addFragmentToFragment(BaseQkFragment baseQkFragment, @IdRes int containerViewId, String packId, String lessonId,boolean isNeedLand) {
        return addFragment(containerViewId,packId, lessonId,isNeedLand, baseQkFragment.getChildFragmentManager());
    }

    public static void removeFragmentFromFragment(BaseQkFragment baseQkFragment) {
        if (baseQkFragment == null) return;
        removeFragment(baseQkFragment.getChildFragmentManager());
    }

    /**
     * If a fragment with TAG already exists, it is only shown: the new packId, lessonId and
     * isNeedLand are ignored and the existing instance is returned. Otherwise a new one is added
     * to containerViewId.
     */
    private static ComCoinNotEnoFragment addFragment(@IdRes int containerViewId, String packId, String lessonId,boolean isNeedLand, FragmentManager fragmentManager) {
        ComCoinNotEnoFragment coinNotEnoFrag = (ComCoinNotEnoFragment) fragmentManager.findFragmentByTag(TAG);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (coinNotEnoFrag == null) {
            coinNotEnoFrag = ComCoinNotEnoFragment.getInstance(packId, lessonId,isNeedLand);
            transaction.add(containerViewId, coinNotEnoFrag, TAG);
        } else {
            transaction.show(coinNotEnoFrag);
        }
        // The synchronous commit means the returned fragment is already added when the caller gets
        // it, for example to call setCoinNotEnoListener. Allowing state loss avoids an exception
        // after the host has saved its state.
        transaction.commitNowAllowingStateLoss();
        return coinNotEnoFrag;
    }

    /**
     * When no fragment carries TAG nothing happens, so removing twice has no effect.
     */
    private static void removeFragment(FragmentManager fragmentManager) {
        ComCoinNotEnoFragment coinNotEnoFrag = (ComCoinNotEnoFragment) fragmentManager.findFragmentByTag(TAG);
        if (coinNotEnoFrag != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(coinNotEnoFrag);
            transaction.commitNowAllowingStateLoss();
        }
    }


    @Override
    public void initInjector() {
        DaggerMapFragmentComponent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes the listener only when mContext implements CoinNotEnoListener;
        // otherwise a listener set earlier is kept.
        if (mContext instanceof CoinNotEnoListener) {
            coinNotEnoListener = (CoinNotEnoListener) mContext;
        }
    }

    @Override
    public int layoutId() {
        // Without arguments this falls back to the non-_land layout. isNeedLand true selects
        // qkcom_dialog_unlock_sale_land.
        Bundle bundle = getArguments();
        boolean isNeedLand = bundle != null? bundle.getBoolean("isNeedLand"):false;
        return isNeedLand?R.layout.qkcom_dialog_unlock_sale_land:R.layout.qkcom_dialog_unlock_sale;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Reads getArguments rather than the passed bundle. With no arguments both ids stay null
        // and are sent as null to the presenter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            packedId = arguments.getString("packedId");
            lessonId = arguments.getString("lessonId");
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only once per instance; later calls return the cached view with its existing
        // state.
        if (view == null) {
            view = inflater.inflate(layoutId(), container, false);
            view.setClickable(true); //阻断点击穿透
        }
        return view;
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        flBuy.setOnClickListener(this);
        tvShareUnlock.setOnClickListener(this);
        ivCloseDialog.setOnClickListener(this);
        //拿到数据之前先隐藏内容展示
        clCoinNotEnoContent.setVisibility(View.INVISIBLE);
        // Request for the discount data that fills the dialog, using the ids loaded in bundleData.
        presenter.getCouponInfo(packedId, lessonId);
    }

    public void setCoinNotEnoListener(CoinNotEnoListener coinNotEnoListener) {
        this.coinNotEnoListener = coinNotEnoListener;
    }

    @Override
    public void couponInfoCompl(GoodDisCount mGoodsColls) {
        // Null data closes the dialog at once with code 0 and leaves the content hidden.
        if (mGoodsColls == null) {
            processComplCallBack(TAPY_CALLBAK_NULL);
            return;
        }
        this.goodDisCount = mGoodsColls;
        clCoinNotEnoContent.setVisibility(View.VISIBLE);
        initTopInfo();
        initDiscountInfo();
    }

    /**
     * Picks the texts by poptype. 1 shows the share row and both button labels; 2 and 3 hide the
     * share row and differ only in the title. An empty sbtn or obtn falls back to a fixed label,
     * and any other poptype keeps the inflated layout as is.
     */
    private void initTopInfo() {
        //1：学币不足弹框
        if (goodDisCount.poptype == 1) {
            tvTitle.setText("学币不足");
            tvSubTitle.setText("无法解锁当前课程");
            llShareLock.setVisibility(View.VISIBLE);
            tvShareUnlock.setText(TextUtils.isEmpty(goodDisCount.sbtn) ? "分享得解锁" : goodDisCount.sbtn);
            tvOpen.setText(TextUtils.isEmpty(goodDisCount.obtn) ? "立即开通" : goodDisCount.obtn);

            //3：需开通课程
        } else if (goodDisCount.poptype == 3) {
            tvTitle.setText("当前课程");
            tvSubTitle.setText("需要开通才能学习哦");
            llShareLock.setVisibility(View.GONE);
            tvOpen.setText(TextUtils.isEmpty(goodDisCount.obtn) ? "立即开通" : goodDisCount.obtn);

            //2：直播
        } else if (goodDisCount.poptype == 2) {
            tvTitle.setText("直播课程");
            tvSubTitle.setText("需要开通才能学习哦");
            llShareLock.setVisibility(View.GONE);
            tvOpen.setText(TextUtils.isEmpty(goodDisCount.obtn) ? "立即开通" : goodDisCount.obtn);
        }
    }

    /**
     * 0:无价格弹窗数据  1为充值成功  2取消弹窗  3点击去开通
     */
    @Override
    public void payComplete(int status) {
        // Only status 1 is acted on, and it is reported as TAPY_CALLBAK_SUCC. Other statuses are
        // ignored.
        if (status == 1) {
            processComplCallBack(TAPY_CALLBAK_SUCC);
        //这是开通支付成功的回调
        }
    }

    /**
     * getFragmentManager is the manager that holds this fragment: the activity's or the parent's
     * child manager, depending on which add helper was used. When it is null, nothing is removed.
     */
    private void removeCurFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            removeFragment(fragmentManager);
        }
    }

    /**
     * The listener is notified before removal. Removal goes through the fragment manager that
     * holds this fragment.
     */
    private void processComplCallBack(int coinCallBak) {
        // The listener is optional; removal happens whether or not one is set.
        if (coinNotEnoListener != null) {
            coinNotEnoListener.coinNotEnoCompListener(coinCallBak);
        }
        removeCurFragment();
    }

    /**
     * Gets one code from 0 to 3 each time the dialog closes itself through processComplCallBack.
     */
    public interface CoinNotEnoListener {
        void coinNotEnoCompListener(int coinCallBak);
    }

    /**
     * 初始化折扣信息
     */
    private void initDiscountInfo() {
        // Builds one spannable from the cinfo.intro entries, each with its own color and size.
        if(goodDisCount.cinfo == null || AppUtil.isEmptyColls(goodDisCount.cinfo.intro)){
            tvDisCounSaleTxt.setVisibility(View.INVISIBLE);
        }else {
            int px2;
            SpannableStringUtils.Builder cinfoText = SpannableStringUtils.getBuilder("");
            try {
                float dendity = DeviceUtil.getScreenDensity(getContext());

                for (GoodDisCount.CinfoBean.IntroBean introBean : goodDisCount.cinfo.intro) {
                    // The size is halved and scaled by screen density, then truncated. For
                    // example, size 28 at density 3.0 gives (int)(14 * 3.0) = 42 px.
                    px2 = (int) (introBean.size / 2 * dendity);
                    if (!TextUtils.isEmpty("")) {
                        cinfoText.append("" + introBean.value).setForegroundColor(Color.parseColor(introBean.color)).setFontSize(px2);
                    } else {
                        cinfoText.append(introBean.value).setForegroundColor(Color.parseColor(introBean.color)).setFontSize(px2);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Also reached after an exception such as a bad color string, so the text shows
            // whatever entries were appended before the failure.
            tvDisCounSaleTxt.setText(cinfoText.create());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to the Sensors Data SDK before acting on it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        //点击去开通
        if (view.getId() == R.id.flBuy) {
            //处理支付
            StudyCenterProtocol.protocolGoActivity(getActivity(), goodDisCount.burl, 0);
            // Closes with code 3 after asking StudyCenterProtocol to open burl.
            processComplCallBack(TAPY_CALLBAK_BUY);
        } else if (view.getId() == R.id.tvShareUnlock) {
           shareLock();
        } else if (view.getId() == R.id.ivCloseDialog) {
            // The close icon ends with code 2.
            processComplCallBack(TAPY_CALLBAK_CLOSE);
        }
    }

    /**
     * Closes with code 2, then posts EvClassDayStudyComp on RxBus. shareLock schedules it 500 ms
     * after opening the share link.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            processComplCallBack(TAPY_CALLBAK_CLOSE);
            //先关闭弹框，再发送事件
            RxBus.getDefault().post(new EvClassDayStudyComp());
        }
    };

    private void shareLock() {
        if (!SocialUtils.isInstalledWeChat(getActivity())) {
            showToastMsg("请安装微信客户端");
            return;
        }

        GoodDisCount.ShareInfo shareInfo = goodDisCount.share;
        if(shareInfo ==null){
            showToastMsg("数据错误");
            return;
        }
        StringBuffer linkBuffer = new StringBuffer("qingke://");
        linkBuffer.append("?act=share&");
        try {
            linkBuffer.append("url=").append(URLEncoder.encode(shareInfo.url, "utf-8"));
            linkBuffer.append("&title=").append(URLEncoder.encode(String.valueOf(shareInfo.title), "utf-8"))
                    .append("&intro=").append(URLEncoder.encode(String.valueOf(shareInfo.intro), "utf-8"))
                    .append("&pic=").append(URLEncoder.encode(String.valueOf(shareInfo.onpic), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        linkBuffer.append("&type=").append(2);

        StudyCenterProtocol.protocolGoActivity(mContext, linkBuffer.toString(), 0);
        // The dialog closes 500 ms after the share opens. It is posted on llShareLock so
        // onDestroyView can cancel it.
        llShareLock.postDelayed(runnable,500);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending close before the base class tears down the view. The null check
        // covers llShareLock having already been cleared.
        if(runnable!=null&&llShareLock!=null){
            llShareLock.removeCallbacks(runnable);
        }
        super.onDestroyView();

    }
}
