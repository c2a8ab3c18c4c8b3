/*
 * Renders a check-in campaign page for one clockid. init attaches the presenter and requests
 * course details, and the contract callbacks below then fill in the title, the day-progress ring,
 * the main button state, the reward strip, the entry lists and a one-time ad dialog.
 * onCreatePunchInfoDetails stores the details in mPunchDetails, which the click handlers,
 * analytics helpers and Handler read; most clicks do nothing until it is set. Prompt bubbles are
 * kept per view id in a SparseArrayCompat and closed by delayed Handler messages that carry that
 * id in arg1. A gift click sets a flag that makes the next onResume reload the details, and
 * onDestroyView drops pending messages and closes every bubble.
 */
package com.cyvitec.tiku.question.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.circle.RoundRectFProgressImageView;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.VerticalSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.customview.ticker.TickerView;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.anim.AnimatorCreator;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.dao.HomeAdRecordDao;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.R2;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionFragment;
import com.cyvitec.tiku.question.ui.adapter.PunchOtherEnterAdapter;
import com.cyvitec.tiku.question.ui.contract.SkuSpePunchMainContract;
import com.cyvitec.tiku.question.ui.pop.AvailablePromptPopWindow;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchMainPresenter;
import com.cyvitec.tiku.question.util.MathUtil;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 专项打卡主页
 */

public class SkuSpePunchMainFragment extends BaseQuestionFragment<SkuSpePunchMainPresenter> implements SkuSpePunchMainContract.View{


    @Inject
    RecCacheUserSettingHelper prefHelper;

    @BindView(R2.id.ivPunchPeriodProgress)
    RoundRectFProgressImageView ivPunchPeriodProgress;
    /**
     * Animated day counter. init gives it a custom font and a character list before the first
     * setText in onUpdatePunchPeriodProgress.
     */
    @BindView(R2.id.tvPunchPeriodDays)
    TickerView tvPunchPeriodDays;
    @BindView(R2.id.consPunchTopTipsContainer)
    ConstraintLayout consPunchTopTipsContainer;
    @BindView(R2.id.tvPunchButtonBottomTips)
    TextView tvPunchButtonBottomTips;
    /**
     * Inflated on first use by onUpdatePunchGift only when the award list has exactly two gifts;
     * the result is cached in consPunchRewardStyle2.
     */
    @BindView(R2.id.vsPunchRewardStyle2)
    ViewStub vsPunchRewardStyle2;
    /**
     * Inflated on first use when the award list has one or three gifts; the result is cached in
     * consPunchRewardStyle3.
     */
    @BindView(R2.id.vsPunchRewardStyle3)
    ViewStub vsPunchRewardStyle3;
    /**
     * Holds whichever reward layout is inflated. It is set INVISIBLE, which keeps its space, when
     * there is no usable gift list. Its id is also the key of the shared bottom bubble in
     * promptWindowContainer.
     */
    @BindView(R2.id.consQuestionPunchBottom)
    FrameLayout consQuestionPunchBottom;
    @BindView(R2.id.tvPunchReceiveAwardsDesc)
    TextView tvPunchReceiveAwardsDesc;
    @BindView(R2.id.ivPunchReceiveAwardsIcon)
    ImageView ivPunchReceiveAwardsIcon;
    @BindView(R2.id.rvPunchOtherEnter)
    RecyclerView rvPunchOtherEnter;
    @BindView(R2.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R2.id.tvTitleTitle)
    TextView tvTitleTitle;
    /**
     * Top tip text: it shows tword when the campaign is complete or today's course is not done
     * yet.
     */
    @BindView(R2.id.rvPunchTopEndTips)
    TextView rvPunchTopEndTips;
    /**
     * Link beside the top tip. Its label is set per state in onUpdatePunchPartState, and a click
     * opens targeturl.
     */
    @BindView(R2.id.rvPunchTopEndLy)
    TextView rvPunchTopEndLy;
    @BindView(R2.id.tvQuestionSkuPunchAction)
    TextView tvQuestionSkuPunchAction;
    @BindView(R2.id.tvPunchStrategyEnter)
    TextView tvPunchStrategyEnter;
    @BindView(R2.id.rvPunchExposure)
    RecyclerView rvPunchExposure;

    /**
     * 保存2个奖励布局
     */
    private ConstraintLayout consPunchRewardStyle2;
    /**
     * 保存1个或3个奖励布局
     */
    private ConstraintLayout consPunchRewardStyle3;

    /**
     * Puts clockid into the arguments only when it is non-empty. With null or "", the fragment has
     * no arguments, so bundleData leaves clockid null and that null reaches every presenter call.
     */
    public static  SkuSpePunchMainFragment getInstance(String clockid) {
        SkuSpePunchMainFragment fragment = new SkuSpePunchMainFragment();
        if (!TextUtils.isEmpty(clockid)) {
            Bundle bundle = new Bundle();
            bundle.putString("clockid", clockid);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Campaign id read in bundleData and passed to getSkuPunchInfoDetails and postPunchAction. It
     * is not taken from the loaded details.
     */
    private String clockid;
    /**
     * 保存提示气泡集合
     */
    private SparseArrayCompat<AvailablePromptPopWindow> promptWindowContainer = new SparseArrayCompat<>();

    /**
     * 标记礼物是否在领取中
     */
    private boolean isGiftReceiving = false;
    @Override
    public void initInjector(){
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_question_main_punch;
    }

    @Override
    protected void bundleData(@Nullable Bundle arguments) {
        // Reads getArguments() rather than the parameter, so the value comes from what the factory
        // stored. Without arguments clockid keeps its previous value, which is null on a new
        // instance.
        Bundle mArgument = getArguments();
        if (mArgument != null) {
            clockid = mArgument.getString("clockid");
        }
    }

    @Override
    protected void init(){
        // The view is attached before the request below so the contract callbacks have a target
        // when results arrive.
        presenter.attachView(this,this);

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));

        // createFromAsset throws if the font file is not in the APK assets, and that would crash
        // init before the details request is sent.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/BebasNeueBold.otf");
        tvPunchPeriodDays.setTypeface(typeface);
        tvPunchPeriodDays.setCharacterLists("0");

        // The first load passes true; the reload in onResume passes false.
        presenter.getSkuPunchInfoDetails(true,clockid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isGiftReceiving is set only by gift clicks that open a gift url. Coming back from that
        // page triggers one reload here so the gift's new state is drawn.
        if (isGiftReceiving) {
            // 首先标记是否为false
            isGiftReceiving = false;
            // 领取完成，刷新界面，显示领取完毕界面
            presenter.getSkuPunchInfoDetails(false,clockid);

        }
    }

    @OnClick({2131427821,2131427820,R2.id.tvPunchStrategyEnter,R2.id.ivPunchReceiveAwardsIcon,R2.id.tvQuestionSkuPunchAction,R2.id.rvPunchTopEndLy,2131428327})
    public void onViewClicked(View view){
        int id = view.getId();
        // Back is checked before the null check on mPunchDetails, so the page can be closed even
        // while the details are still loading.
        if (id == R.id.tvTitleBack) {
            getActivity().finish();
            return;
        }
        if (mPunchDetails == null) {
            return;
        }

        // Every click other than back passes through the fast-double-click filter before doing
        // anything.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The main button does nothing once the campaign is complete. With ispre == 200 it either
        // opens the detail page at once through MSG_OPEN_PUNCH_SHARE (already checked in today) or
        // sends the check-in (not yet). Any other ispre only shows a toast. For example, ispre 100
        // with isClock() false gives the toast and no request.
        if(id == R.id.tvQuestionSkuPunchAction){//主按钮
            if(!mPunchDetails.isComplete()){
                if(mPunchDetails.ispre == 200){
                    if(mPunchDetails.isClock()){
                        //发送神策分享
                        postSensorPunchShared();
                        mHandler.sendEmptyMessage(MSG_OPEN_PUNCH_SHARE);
                    }else{
                        postSensorPunchClick();
                        punchAction();
                    }
                }else{
                    showToastMsg("今天还没学习课程，无法打卡呦");
                }
            }
        }else if(id == R.id.tvPunchStrategyEnter){//打卡功略点击
            // Each link click passes the url to the protocol router with the same fixed arguments
            // 3 and "". Only the strategy and award clicks also send an analytics event.
            CyviTecProtocol.protocolGoActivity(getActivity(), mPunchDetails.strategyurl, 3, "");
            postSensorPunchGuide();
        }else if(id == R.id.rvPunchTopEndLy){//顶部提示按钮点击
            CyviTecProtocol.protocolGoActivity(getActivity(), mPunchDetails.targeturl, 3, "");
        }else if(id == R.id.ivPunchReceiveAwardsIcon){
            CyviTecProtocol.protocolGoActivity(getActivity(), mPunchDetails.studyurl, 3, "");
            postSensorReceiveAwards();
        }

    }

    /**
     * 领取奖励
     */
    private void postSensorReceiveAwards(){
        // Each analytics helper returns without details, then builds a TreeMap of goods and
        // campaign fields and tracks it under its own event name. Because the map sorts its keys,
        // the order of the put calls has no effect on the payload.
        if(mPunchDetails == null){
            return;
        }
        TreeMap<String,String> map = new TreeMap<>();
        map.put("goods_id",mPunchDetails.gid);
        map.put("goods_name",mPunchDetails.goodsname);
        map.put("salepromotion_id",mPunchDetails.clockid);
        map.put("salepromotion_name",mPunchDetails.clockname);
        SensorsAPI.track("SalePromotionPrizeClick",map);
    }

    /**
     * 分享操作
     */
    private void postSensorPunchShared(){
        if(mPunchDetails == null){
            return;
        }
        TreeMap<String,String> map = new TreeMap<>();
        map.put("goods_id",mPunchDetails.gid);
        map.put("goods_name",mPunchDetails.goodsname);
        map.put("salepromotion_id",mPunchDetails.clockid);
        map.put("salepromotion_name",mPunchDetails.clockname);
        // The campaign type goes through SensorVerifyUtil rather than raw actype. sign_days is the
        // running check-in total taken from clocktotal.
        map.put("salepromotion_type",SensorVerifyUtil.getPunchActivityType(mPunchDetails.actype));
        map.put("sign_days", String.valueOf(mPunchDetails.clocktotal));
        SensorsAPI.track("signCardPageShareClick",map);
    }

    /**
     * 打卡策略
     */
    private void postSensorPunchGuide(){
        if(mPunchDetails == null){
            return;
        }
        TreeMap<String,String> map = new TreeMap<>();
        map.put("goods_id",mPunchDetails.gid);
        map.put("goods_name",mPunchDetails.goodsname);
        map.put("salepromotion_id",mPunchDetails.clockid);
        map.put("salepromotion_name",mPunchDetails.clockname);
        map.put("sign_days", String.valueOf(mPunchDetails.clocktotal));
        map.put("salepromotion_type",SensorVerifyUtil.getPunchActivityType(mPunchDetails.actype));
        SensorsAPI.track("signCardPageGuideClick",map);

    }
    /**
     * 打卡记录入口
     */
    private void postSensorPunchRecord(){
        if(mPunchDetails == null){
            return;
        }
        TreeMap<String,String> map = new TreeMap<>();
        map.put("goods_id",mPunchDetails.gid);
        map.put("goods_name",mPunchDetails.goodsname);
        map.put("salepromotion_id",mPunchDetails.clockid);
        map.put("salepromotion_name",mPunchDetails.clockname);
        map.put("sign_days", String.valueOf(mPunchDetails.clocktotal));
        map.put("salepromotion_type",SensorVerifyUtil.getPunchActivityType(mPunchDetails.actype));
        // Sent only from the other-entry list, when the tapped url's act parameter equals
        // clock_record.
        SensorsAPI.track("signCardPageRecordClick",map);

    }

    /**
     * 打卡点击
     */
    private void postSensorPunchClick(){
        if(mPunchDetails == null){
            return;
        }
        TreeMap<String,String> map = new TreeMap<>();
        map.put("goods_id",mPunchDetails.gid);
        map.put("goods_name",mPunchDetails.goodsname);
        map.put("salepromotion_id",mPunchDetails.clockid);
        map.put("salepromotion_name",mPunchDetails.clockname);
        map.put("salepromotion_type",SensorVerifyUtil.getPunchActivityType(mPunchDetails.actype));
        map.put("sign_days", String.valueOf(mPunchDetails.clocktotal));
        SensorsAPI.track("signCardPageSignClick",map);
    }
    private void punchAction(){
        if(mPunchDetails != null){
            // todayclock is sent as a string together with the fragment's clockid, not the clockid
            // inside mPunchDetails. The outcome comes back through onPunchSuccess and
            // onJumpPunchReport.
            presenter.postPunchAction(clockid,String.valueOf(mPunchDetails.todayclock));
        }
    }


    /**
     * 保存当前的课程详情
     */
    private PunchCourseDetails mPunchDetails;

    @Override
    public void onCreatePunchInfoDetails(PunchCourseDetails punchDetails) {
        tvTitleTitle.setText(punchDetails.clockname);
        // From here on, click handling, analytics and the Handler's share message have data to
        // work with. Each new load replaces the reference.
        this.mPunchDetails = punchDetails;
    }

    @Override
    public void onUpdatePunchDaysProgress(PunchCourseDetails punchDetails) {
        // The ratio of clocktotal to period (a string parsed to int) is scaled by 100 and rounded
        // up. For example, 197 of 200 days gives 98.5, which becomes 99.
        int progress = (int) Math.ceil(MathUtil.division(punchDetails.clocktotal,AppUtil.string2Int(punchDetails.period))*100);
        // Only a result of exactly 99 is lowered to 98, so the ring never shows the step just
        // before full; 100 passes through unchanged.
        if(progress > 98 && progress < 100){
            progress = 98;
        }
        ivPunchPeriodProgress.setProgress(progress);
        // The counter shows the raw clocktotal, not the percentage.
        tvPunchPeriodDays.setText(String.valueOf(punchDetails.clocktotal));
    }

    @Override
    public void onUpdatePunchPartState(PunchCourseDetails punchCourseDetails) {
        // fword, when present, is shown under the button with line decorations on both ends. The
        // branches below set consPunchTopTipsContainer's visibility again, so their choice is what
        // the user sees.
        if(!TextUtils.isEmpty(punchCourseDetails.fword)){
            tvPunchButtonBottomTips.setText(SpanUtils.createBothEndsLineStyle(punchCourseDetails.fword));
            ViewUtils.setViewVisibility(consPunchTopTipsContainer,TextUtils.isEmpty(punchCourseDetails.fword) ? View.GONE : View.VISIBLE);
        }
        // Four states, checked in order: complete, then prerequisite not done (ispre == 100), then
        // checked in, then not checked in. Only the last two use the active button background.
        if(punchCourseDetails.isComplete()){//整体完成
            tvQuestionSkuPunchAction.setText("打卡结束");
            tvQuestionSkuPunchAction.setBackgroundResource(R.drawable.bg_question_punch_dis_enable);
            if(!TextUtils.isEmpty(punchCourseDetails.tword)){
                rvPunchTopEndTips.setText(punchCourseDetails.tword);
                rvPunchTopEndLy.setText("查看寄语");
                ViewUtils.setViewVisibility(consPunchTopTipsContainer,View.VISIBLE);
            }else{
                ViewUtils.setViewVisibility(consPunchTopTipsContainer,View.GONE);
            }
            // Queues closing of the main button's bubble after the default 2000 ms delay.
            dismissPopForArcView(tvQuestionSkuPunchAction);
        }else{
            // The button still reads as a check-in button but uses the disabled background. The
            // click handler shows the toast in this case because ispre is not 200.
            if (punchCourseDetails.ispre == 100) {//今天是否完成前置课程
                tvQuestionSkuPunchAction.setText("点击打卡");
                tvQuestionSkuPunchAction.setBackgroundResource(R.drawable.bg_question_punch_dis_enable);
                if(!TextUtils.isEmpty(punchCourseDetails.tword)){
                    rvPunchTopEndTips.setText(punchCourseDetails.tword);
                    rvPunchTopEndLy.setText("去学习");
                    ViewUtils.setViewVisibility(consPunchTopTipsContainer,View.VISIBLE);
                }else{
                    ViewUtils.setViewVisibility(consPunchTopTipsContainer,View.GONE);
                }
                dismissPopForArcView(tvQuestionSkuPunchAction);

            }else{//显示打卡相关
                if (punchCourseDetails.isClock()) {//已经打卡
                    ViewUtils.setViewVisibility(consPunchTopTipsContainer,View.GONE);
                    // Delay 0 still goes through the message queue, so the bubble closes on the
                    // Handler's next pass rather than inside this call.
                    dismissPopForArcView(tvQuestionSkuPunchAction,0);
                    tvQuestionSkuPunchAction.setText("分享学习喜悦");
                    tvQuestionSkuPunchAction.setBackgroundResource(R.drawable.bg_question_punch);
                }else{//还没有打卡
                    tvQuestionSkuPunchAction.setText("点击打卡");//今天完成
                    tvQuestionSkuPunchAction.setBackgroundResource(R.drawable.bg_question_punch);
                    ViewUtils.setViewVisibility(consPunchTopTipsContainer,View.GONE);
                    if (!TextUtils.isEmpty(punchCourseDetails.tword)){
                        // Persistent bubble with tword above the button. showPopWindow reuses the
                        // window for this view id and re-shows it only if it is not already
                        // visible.
                        showPopWindow(tvQuestionSkuPunchAction,punchCourseDetails.tword,true);
                    }
                }
            }
        }
    }

    @Override
    public void onUpdatePunchGift(PunchCourseDetails punchCourseDetails) {
        // A null award or an empty gift list hides the reward strip and skips inflation entirely.
        PunchCourseDetails.Award award = punchCourseDetails.alist;
        if (award == null || AppUtil.isEmptyColls(award.list)) {
            ViewUtils.setViewVisibility(consQuestionPunchBottom,View.INVISIBLE);
            return;
        }
        int rewardNums = award.list.size();
        // The layout is picked by gift count: 2 uses style 2, 1 or 3 use style 3, and any other
        // count (for example 4) hides the strip.
        if (rewardNums == 2) {
            if (consPunchRewardStyle2 == null) {
                // A ViewStub can be inflated only once because it removes itself from its parent,
                // so the inflated layout is cached and reused on later updates.
                consPunchRewardStyle2 = (ConstraintLayout) vsPunchRewardStyle2.inflate();
            }
            updateBottomRewardStyle_2(consPunchRewardStyle2,punchCourseDetails); // 更新底部奖励布局
        }else if(rewardNums == 3 || rewardNums == 1){
            if (consPunchRewardStyle3 == null) {
                consPunchRewardStyle3 = (ConstraintLayout) vsPunchRewardStyle3.inflate();
            }
            updateBottomRewardStyle_3(consPunchRewardStyle3,punchCourseDetails); // 更新底部奖励布局
        }else{
            ViewUtils.setViewVisibility(consQuestionPunchBottom,View.INVISIBLE);
        }

    }
    private void openStudyRedPackage(PunchState.Egg egg){
        // Opens the colored-egg route with the egg passed as a Parcelable extra.
        ARouter.getInstance().build("/question/coloredegg/").withParcelable("egg",egg).navigation();
    }

    /**
     * 根据奖励数量和信息更新奖励区域的UI(奖励个数--》2)
     *
     * @param style   奖励数量为2的布局
     * @param details 打卡信息
     */
    private void updateBottomRewardStyle_2(ConstraintLayout style, PunchCourseDetails details) {
        //底部进度条
        ProgressBar progressBar = style.findViewById(R.id.pbPunchRewardProgress);

        // 底部奖励区域,文字
        TextView[] rewardTextS = new TextView[]{
                style.findViewById(R.id.tvPunchRewardText_2),
                style.findViewById(R.id.tvPunchRewardText_3)
        };
        // 底部奖励区域,图片
        ImageView[] rewardImgS = new ImageView[]{
                style.findViewById(R.id.vPunchReward_2),
                style.findViewById(R.id.vPunchReward_3)
        };

        //获取奖励区域
        PunchCourseDetails.Award award = details.alist;
        //获取礼物列表
        List<PunchCourseDetails.Gift> gifts = award.list;

        // Gift i fills slot i+2 (gift 0 goes to the _2 views). Both loops read gifts 0 and 1,
        // which is safe here because this layout is used only when the list size is 2.
        for (int i = 0; i < rewardTextS.length; i++) {
            rewardTextS[i].setText(getString(R.string.place_holder_days, gifts.get(i).progress));
        }
        for (int i = 0; i < rewardImgS.length; i++) {
            //图片加载
            GlideUtils.loadImageView(mContext, gifts.get(i).pic, rewardImgS[i], R.drawable.book_cover_default);
            //奖励图片点击事件--2个
            rewardImgS[i].setOnClickListener(twoTypesGiftClickListener);
            // 判断礼物状态 200 可领取
            if (gifts.get(i).isneck == 200) {
                // An animation already running on the icon is restarted instead of creating a new
                // wobble each refresh.
                Animation animation = rewardImgS[i].getAnimation();
                if (animation == null) {
                    animation = AnimatorCreator.getWobbleAnimator();
                }
                rewardImgS[i].startAnimation(animation);
                final int pos = i;
                // The bubble is posted so it is placed after layout, when getLocationOnScreen and
                // getWidth give real values for the icon.
                rewardImgS[i].post(() -> showPopWindow(rewardImgS[pos], "可领取", true));
            } else {
                // Gifts that cannot be claimed stop wobbling, and their bubble is queued to close
                // at once.
                rewardImgS[i].clearAnimation();
                dismissPopForArcView(rewardImgS[i],0);
            }
        }
        // The bar's range comes from maxday parsed to int, and the fill is the raw clocktotal. For
        // example, maxday "30" with 12 check-ins fills 12/30 of the bar.
        progressBar.setMax(AppUtil.string2Int(details.alist.maxday));
        progressBar.setProgress(details.clocktotal);
        ViewUtils.setViewVisibility(consQuestionPunchBottom,View.VISIBLE);
    }

    /**
     * 根据奖励数量和信息更新奖励区域的UI(奖励个数--》1或3)
     *
     * @param style   奖励数量为1或3的布局
     * @param details 打卡信息
     */
    private void updateBottomRewardStyle_3(ConstraintLayout style, PunchCourseDetails details) {
        //获取奖励区域
        PunchCourseDetails.Award award = details.alist;
        // 底部进度条
        ProgressBar progressBar = style.findViewById(R.id.pbPunchRewardProgress);
        //礼物列表
        List<PunchCourseDetails.Gift> gifts = award.list;
        // 底部奖励区域,文字
        TextView[] rewardTextS = new TextView[]{
                style.findViewById(R.id.tvPunchRewardText_1),
                style.findViewById(R.id.tvPunchRewardText_2),
                style.findViewById(R.id.tvPunchRewardText_3)
        };
        // 底部奖励区域,图片
        ImageView[] rewardImgS = new ImageView[]{
                style.findViewById(R.id.vPunchReward_1),
                style.findViewById(R.id.vPunchReward_2),
                style.findViewById(R.id.vPunchReward_3)
        };

        // Both loops are bounded by the gift count. With one gift only slot 1 is filled, and slots
        // 2 and 3 keep whatever the layout already shows.
        for (int i = 0; i < gifts.size(); i++) {
            // 第i个礼物所需的打卡天数
            rewardTextS[i].setText(getString(R.string.place_holder_days, gifts.get(i).progress));
        }
        for (int i = 0; i < gifts.size(); i++) {
            //图片加载
            GlideUtils.loadImageView(mContext, gifts.get(i).pic, rewardImgS[i], R.drawable.book_cover_default);

            // 判断礼物状态 200 可领取
            if (gifts.get(i).isneck == 200) {
                Animation animation = rewardImgS[i].getAnimation();
                if (animation == null) {
                    animation = AnimatorCreator.getWobbleAnimator();
                }
                rewardImgS[i].startAnimation(animation);
                final int pos = i;
                rewardImgS[i].post(() -> showPopWindow(rewardImgS[pos], "可领取", true));
            } else {
                rewardImgS[i].clearAnimation();
                dismissPopForArcView(rewardImgS[i],0);
            }
            //奖励图片点击事件--3个
            rewardImgS[i].setOnClickListener(threeTypesGiftClickListener);
        }
        progressBar.setMax(AppUtil.string2Int(details.alist.maxday));
        progressBar.setProgress(details.clocktotal);
        ViewUtils.setViewVisibility(consQuestionPunchBottom,View.VISIBLE);
    }

    /**
     * Slot _2 maps to gift 0 and slot _3 to gift 1. isReceived() shows the days-needed bubble.
     * isneck 200 opens the gift url and sets isGiftReceiving so onResume reloads. isneck 300 only
     * opens the url. An empty url does nothing.
     */
    private final View.OnClickListener twoTypesGiftClickListener = v ->{
        int id = v.getId();
        if (id == R.id.vPunchReward_2) {
            if (AppUtil.isEmptyColls(mPunchDetails.alist.list)) {
                return;
            }
            PunchCourseDetails.Gift gift = mPunchDetails.alist.list.get(0);
            if (gift.isReceived()) {
                showBottomPopWindow(v, "累计打卡" + gift.progress + "天才可领取噢");
            } else {
                if (gift.isneck == 200) {
                    // 获取礼物领取接口
                    if (!TextUtils.isEmpty(gift.url)) {
                        // 跳转连接
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                        // 开始领取
                        isGiftReceiving = true;
                    }
                } else if (gift.isneck == 300) {
                    if (!TextUtils.isEmpty(gift.url)) {
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                    }
                }
            }
        } else if (id == R.id.vPunchReward_3) {
            // The size check keeps get(1) in range if the list changed after the layout was drawn.
            if (mPunchDetails.alist.list.size() < 2) {
                return;
            }
            PunchCourseDetails.Gift gift = mPunchDetails.alist.list.get(1);
            if (gift.isReceived()) {
                showBottomPopWindow(v, "累计打卡" + gift.progress + "天才可领取噢");
            } else {
                if (gift.isneck == 200) {
                    // 获取礼物领取接口
                    if (!TextUtils.isEmpty(gift.url)) {
                        // 跳转连接
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                        // 开始领取
                        isGiftReceiving = true;
                    }
                } else if (gift.isneck == 300) {
                    if (!TextUtils.isEmpty(gift.url)) {
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                    }
                }
            }

        }
    };

    /**
     * Slots _1, _2 and _3 map to gifts 0, 1 and 2, and each slot checks the list is long enough
     * before get. The actions follow the two-gift listener, except that for slot _1 an isneck 300
     * gift with a url also sets the reload flag.
     */
    private final View.OnClickListener threeTypesGiftClickListener = v -> {
        int id = v.getId();
        if (id == R.id.vPunchReward_1) {
            if (AppUtil.isEmptyColls(mPunchDetails.alist.list)) {
                return;
            }
            PunchCourseDetails.Gift gift = mPunchDetails.alist.list.get(0);
            if (gift.isReceived()) {
                showBottomPopWindow(v, "累计打卡" + gift.progress + "天才可领取噢");
            } else {
                if (gift.isneck == 200) {
                    // 获取礼物领取接口
                    if (!TextUtils.isEmpty(gift.url)) {
                        // 跳转连接
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                        // 开始领取
                        isGiftReceiving = true;
                    }
                } else if (gift.isneck == 300) {
                    if (!TextUtils.isEmpty(gift.url)) {
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                        isGiftReceiving = true;
                    }
                }
            }
        } else if (id == R.id.vPunchReward_2) {
            if (mPunchDetails.alist.list.size() < 2) {
                return;
            }
            PunchCourseDetails.Gift gift = mPunchDetails.alist.list.get(1);
            if (gift.isReceived()) {
                showBottomPopWindow(v, "累计打卡" + gift.progress + "天才可领取噢");
            } else {
                if (gift.isneck == 200) {
                    // 获取礼物领取接口
                    if (!TextUtils.isEmpty(gift.url)) {
                        // 跳转连接
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                        // 开始领取
                        isGiftReceiving = true;
                    }
                } else if (gift.isneck == 300) {
                    if (!TextUtils.isEmpty(gift.url)) {
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                    }
                }
            }

        } else if (id == R.id.vPunchReward_3) {
            if (mPunchDetails.alist.list.size() < 3) {
                return;
            }
            PunchCourseDetails.Gift gift = mPunchDetails.alist.list.get(2);
            if (gift.isReceived()) {
                showBottomPopWindow(v, "累计打卡" + gift.progress + "天才可领取噢");
            } else {
                if (gift.isneck == 200) {
                    // 获取礼物领取接口
                    if (!TextUtils.isEmpty(gift.url)) {
                        // 跳转连接
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                        // 开始领取
                        isGiftReceiving = true;
                    }
                } else if (gift.isneck == 300) {
                    if (!TextUtils.isEmpty(gift.url)) {
                        CyviTecProtocol.protocolGoActivity(getActivity(), gift.url, 3, "");
                    }
                }
            }
        }
    };

    @Override
    public void onPunchSuccess() {
        // Only the button text changes here; the button's background and the rest of the state are
        // left as they were.
        tvQuestionSkuPunchAction.setText("打卡成功");
        MessageToast.showBigToast("打卡成功");
    }

    @Override
    public void onJumpPunchReport() {
      // Opens the detail page 1000 ms later through MSG_OPEN_PUNCH_SHARE. If the view is destroyed
      // first, onDestroyView removes the message and nothing opens.
      mHandler.sendEmptyMessageDelayed(MSG_OPEN_PUNCH_SHARE,1000);
    }

    /**
     * 更新打卡其他入口
     */
    @Override
    public void onUpdatePunchOtherEnter(List<PunchCourseDetails.EnterTab> list) {
        // A new adapter is built for each update, so items always reflect the latest list.
        PunchOtherEnterAdapter otherEnterAdapter = new PunchOtherEnterAdapter(list);
        otherEnterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PunchCourseDetails.EnterTab> enterTabs = adapter.getData();
                if (enterTabs.size() > position) {
                    PunchCourseDetails.EnterTab enterTab = enterTabs.get(position);
                    CyviTecProtocol.protocolGoActivity(getActivity(), enterTab.url, 3, "");
                    // The act query parameter of the tapped url decides the event: only
                    // clock_record sends the record-entry event. The protocol navigation happens
                    // for every item.
                    CharSequence act = (CharSequence) ValidateUtil.URLRequest(enterTab.url).get("act");
                    if (TextUtils.equals("clock_record", act)) {
                        postSensorPunchRecord();
                    }
                }
            }

        });
        // The decoration is added only once, so repeated updates do not stack 20 dp gaps between
        // items.
        if (rvPunchOtherEnter.getItemDecorationCount() < 1) {
            rvPunchOtherEnter.addItemDecoration(new VerticalSpaceItemDecoration(DeviceUtil.dip2px(mContext, 20)));
        }
        rvPunchOtherEnter.setHasFixedSize(true);
        rvPunchOtherEnter.setAdapter(otherEnterAdapter);
    }

    /**
     * 更新打卡其他曝光
     */

    @Override
    public void onUpdatePunchExposure(List<PunchCourseDetails.EnterTab> list) {
        // Sorts the caller's list in place by EnterTab's natural order before it is shown, so
        // positions below refer to the sorted order.
        Collections.sort(list);
        PunchOtherEnterAdapter mExposureAdapter = new PunchOtherEnterAdapter(list);
        mExposureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PunchCourseDetails.EnterTab> enterTabs = adapter.getData();
                if (enterTabs.size() > position) {
                    PunchCourseDetails.EnterTab enterTab = enterTabs.get(position);
                    CyviTecProtocol.protocolGoActivity(getActivity(), enterTab.url, 3, "");
                    TreeMap<String,String> map = new TreeMap<>();
                    map.put("salepromotion_type",mPunchDetails.actype);
                    map.put("salepromotion_id",mPunchDetails.clockid);
                    map.put("salepromotion_name",mPunchDetails.clockname);
                    // adsense_id is the item's position in the sorted list, sent as a string.
                    map.put("adsense_id",String.valueOf(position));
                    SensorsAPI.track("MarkPageAdsenseClick",map);

                }
            }

        });
        if (rvPunchExposure.getItemDecorationCount() < 1) {
            rvPunchExposure.addItemDecoration(new VerticalSpaceItemDecoration(DeviceUtil.dip2px(mContext, 20)));
        }
        rvPunchExposure.setHasFixedSize(true);
        rvPunchExposure.setAdapter(mExposureAdapter);
    }

    @Override
    public void onPunchAd(PunchCourseDetails.PopdosBean popdosBean) {
        if(popdosBean == null){
            return;
        }
        HomeAdRecordDao recordDao = DbClient.getDao(HomeAdRecordDao.class);
        // The ad is shown only when the dao exists and has no record for this id. The record is
        // saved right after the dialog is created whether or not it is clicked, so each ad id
        // appears at most once per stored history.
        if (recordDao != null && !recordDao.hasHomeAdRecord(popdosBean.id)) {
            //发送神策
            TreeMap<String,String> map = new TreeMap<>();
            map.put("salepromotion_type",mPunchDetails.actype);
            map.put("salepromotion_id",mPunchDetails.clockid);
            map.put("salepromotion_name",mPunchDetails.clockname);
            SensorsAPI.track("MarkPagePopView",map);

            // The click callback sends the ad statistic for the ad id and the pop-click event. The
            // view event was already sent before the dialog opened.
            CreateDialogHelper.createAdDialog(mContext, popdosBean.url, popdosBean.onpic, null, () -> {
                //记录点击事件
                StatisticsIntentService.adStatis(popdosBean.id);
                TreeMap<String,String> mapTemp = new TreeMap<>();
                mapTemp.put("salepromotion_type",mPunchDetails.actype);
                mapTemp.put("salepromotion_id",mPunchDetails.clockid);
                mapTemp.put("salepromotion_name",mPunchDetails.clockname);
                SensorsAPI.track("MarkPagePopClick",mapTemp);
            });
            recordDao.saveHomeAdRecord(popdosBean.id);

        }
    }

    @Override
    public void onShowStudyRewardsEnter() {
        // Both award views are made visible when the animation starts, so they stay in their
        // earlier visibility until it begins.
        Animation animationBoth = AnimatorCreator.getBottomTopOpenAnimator();
       tvPunchReceiveAwardsDesc.startAnimation(animationBoth);
        animationBoth.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ViewUtils.setViewVisibility(tvPunchReceiveAwardsDesc,View.VISIBLE);
                ViewUtils.setViewVisibility(ivPunchReceiveAwardsIcon,View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onDismissStudyRewardsEnter() {
        // INVISIBLE keeps the views' space in the layout, so hiding the award entry does not shift
        // its neighbours.
        ViewUtils.setViewVisibility(tvPunchReceiveAwardsDesc,View.INVISIBLE);
        ViewUtils.setViewVisibility(ivPunchReceiveAwardsIcon,View.INVISIBLE);
    }

    /**
     * 显示气泡信息
     *
     * @param view       气泡所在的位置
     * @param tips       提示文字
     * @param persistent 为false时延时消失
     */
    private void showPopWindow(View view, String tips, boolean persistent) {
        // One window is kept per anchor view id. A new window is shown and stored. A stored window
        // is re-shown with the new text only when it is not visible, so a visible bubble keeps its
        // old text.
        AvailablePromptPopWindow window = promptWindowContainer.get(view.getId());
        int[] ints = new int[2];
        view.getLocationOnScreen(ints);
        if (window == null) {
            window = new AvailablePromptPopWindow(mContext);
            window.setText(tips);
            // The bubble is centered over the anchor and sits just above it: x = anchorX + width/2
            // - contentWidth/2 and y = anchorY - contentHeight. For example, an anchor at x 100
            // with width 80 and content width 60 gives x 110.
            window.showAtLocation(view, Gravity.NO_GRAVITY, ints[0] + ((view.getWidth() / 2) - (window.getContentWidth() / 2)), ints[1] - window.getContentHeight());
            promptWindowContainer.put(view.getId(), window);
        } else if (!window.isShowing()) {
            window.setText(tips);
            window.showAtLocation(view, Gravity.NO_GRAVITY, ints[0] + ((view.getWidth() / 2) - (window.getContentWidth() / 2)), ints[1] - window.getContentHeight());
        }
        // Non-persistent bubbles get the 2000 ms delayed close; persistent ones stay until another
        // call closes them.
        if (!persistent) {
            // 延时消失 2s
            dismissPopForArcView(view);
        }
    }

    @Override
    public void onColoredEggsCreated(PunchState.Egg egg) {
        // The egg goes straight to the colored-egg route with no state kept here.
        openStudyRedPackage(egg);
    }

    /**
     * 保存打开分享的标记信息
     */
    private static final int MSG_OPEN_PUNCH_SHARE = 0x1;

    /**
     * 弹出时一次性消失
     */
    private static final int MSG_DISMISS_RECY_GIFT = 0x2;

    /**
     * 内部handle
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_PUNCH_SHARE:
                    // Without details there is nothing to hand to the detail route, so the share
                    // message is dropped.
                    if (mPunchDetails == null) {
                        return;
                    }
                    ARouter.getInstance().build("/question/skupunchdetail")
                            .withParcelable("punchDetail",mPunchDetails)
                            .navigation();
                    break;
                // 2 is the value of MSG_DISMISS_RECY_GIFT. arg1 holds the anchor view id, so only
                // that view's bubble closes, and only if it is still showing.
                case 2:
                    AvailablePromptPopWindow window = promptWindowContainer.get(msg.arg1);
                    if (window != null && window.isShowing()) {
                        window.dismiss();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    private void showBottomPopWindow(View view, String tips) {
        // One shared window, keyed by consQuestionPunchBottom's id, serves every gift icon. It is
        // closed and shown again at the new anchor, so both its text and its position follow the
        // last click.
        AvailablePromptPopWindow window = promptWindowContainer.get(consQuestionPunchBottom.getId());
        int[] ints = new int[2];
        view.getLocationOnScreen(ints);
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
        } else {
            window = new AvailablePromptPopWindow(mContext);
        }
        window.setText(tips);
        window.showAtLocation(view, Gravity.NO_GRAVITY, ints[0] + ((view.getWidth() / 2) - (window.getContentWidth() / 2)), ints[1] - window.getContentHeight());
        promptWindowContainer.put(consQuestionPunchBottom.getId(), window);
        // removeMessages by what clears every pending close message, including ones queued for
        // other bubbles. Then a single 2000 ms close keyed by the bottom container is queued.
        if (mHandler.hasMessages(MSG_DISMISS_RECY_GIFT)) {
            mHandler.removeMessages(MSG_DISMISS_RECY_GIFT);
        }
        dismissPopForArcView(consQuestionPunchBottom);
    }

    private void dismissPopForArcView(View view) {
        // The view id goes in arg1 so the handler can find the bubble in promptWindowContainer.
        // The one-argument form always waits 2000 ms.
        Message message = mHandler.obtainMessage(MSG_DISMISS_RECY_GIFT, view.getId(), 0);
        mHandler.sendMessageDelayed(message, 2000);
    }
    private void dismissPopForArcView(View view,int delay) {
        // Same as above with a caller-chosen delay; 0 closes the bubble on the next pass of the
        // queue.
        Message message = mHandler.obtainMessage(MSG_DISMISS_RECY_GIFT, view.getId(), 0);
        mHandler.sendMessageDelayed(message, delay);
    }

    @Override
    public void onDestroyView() {
        // Pending messages are removed first so no delayed navigation or bubble close runs against
        // a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        // Every bubble still showing is closed, and the map is cleared, so a recreated view builds
        // new windows for its new anchors.
        for (int i = 0; i < promptWindowContainer.size(); i++) {
            AvailablePromptPopWindow window = promptWindowContainer.valueAt(i);
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        }
        promptWindowContainer.clear();
        super.onDestroyView();
    }
}
