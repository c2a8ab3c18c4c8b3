/*
 * Shows the punch history of one clockid: init asks the presenter for the history, and the
 * presenter answers through the View callbacks here, which fill the day list, scroll to today and
 * fill the summary counters and two progress bars. Tapping a day either opens the detail page of a
 * clocked day or offers a make-up punch for an earlier unclocked day, through one prompt dialog
 * shared by every prompt. A successful make-up only sets a flag, and onStop turns that flag into
 * an EvPunchSuccess event on RxBus. The last history response is kept in res and is needed before
 * day clicks do anything.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.customview.circle.RoundRectFProgressImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchHistoryItem;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchHistoryRes;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.util.rxbus.EvPunchSuccess;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionRyActivity;
import com.cyvitec.tiku.question.ui.adapter.PunchHistoryAdapter;
import com.cyvitec.tiku.question.ui.contract.PunchHistoryContract;
import com.cyvitec.tiku.question.ui.pop.PunchCommonPromptDialog;
import com.cyvitec.tiku.question.ui.presenter.PunchHistoryPresenter;

@Route(path = "/question/skupunchhistory")
public class SkuPunchHistoryActivity extends BaseQuestionRyActivity<PunchHistoryPresenter, PunchHistoryAdapter> implements PunchHistoryContract.View,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivStudyProgress)
    RoundRectFProgressImageView ivStudyProgress;
    @BindView(R.id.ivPunchPeriodProgress)
    RoundRectFProgressImageView ivPunchPeriodProgress;
    @BindView(R.id.tvPunchStartDay)
    TextView tvPunchStartDay;
    @BindView(R.id.tvPunchContinueDays)
    TextView tvPunchContinueDays;
    @BindView(R.id.tvPunchStudyNum)
    TextView tvPunchStudyNum;

    /**
     * Set from the launching intent's "clockid" extra by the autowired injector; it is sent with
     * each history request and make-up request.
     */
    @Autowired(name = "clockid",required = true)
    public String clockid;
    

    /**
     * Stays null until the first successful history load, and onItemClick ignores taps until then.
     */
    private PunchHistoryRes res;
    /**
     * One dialog serves the explanation, the no-card prompt and the make-up confirmation; each use
     * sets its title, text and button again before show.
     */
    private PunchCommonPromptDialog promptDialog=new PunchCommonPromptDialog(this);

    /**
     * Set by punchAgainSuccess and cleared by onStop once the event has been posted.
     */
    private boolean isSuccessPunched=false;

    @Override
    protected int initContentView() {
        return R.layout.que_activity_punch_history;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // The view is attached before the first presenter call, so its answers have a view to
        // reach.
        presenter.attachView(this,this);
        
        setOnBack();
        setCenterText("打卡记录");
        setTitleBackGroundBg(R.color.color_1db4ff);
        setTitleLeftDrawable(R.drawable.ic_arrow_left_white);
        UiUtil.setFonntsBebasNeue(mContext,tvPunchContinueDays);
        UiUtil.setFonntsBebasNeue(mContext,tvPunchStudyNum);

        // The adapter is created before the history request, so mAdapter exists when
        // onPunchHistoryInfoSucc runs.
        initRecyclerView(R.id.recyclerView);
        presenter.getPunchHistoryInfo(clockid,true);
    }

    @Override
    public void initRecyclerView(int recyclerViewId){
        // The base call comes first because the lines below use the recyclerView field.
        super.initRecyclerView(recyclerViewId);
        mAdapter=new PunchHistoryAdapter();
        mAdapter.setOnItemClickListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }
    
    private void showPunchAgainExplain() {
        promptDialog.setPromptTitle("补签卡使用说明");
        promptDialog.setPromptDesc("在打卡记录中点击未打卡的日期，即可进行补签操作。每张补签卡可补签1次。");
        promptDialog.setActionButtonText("我知道了");
        promptDialog.setActionListenerWithDismiss(null,true);
        promptDialog.show();
    }

    private void showPunchAgainNoCard() {
        promptDialog.setPromptTitle("使用补签卡");
        promptDialog.setPromptDesc("您的补签卡已经用完啦");
        promptDialog.setActionButtonText("补签卡已用完");
        // Greys out the action button, and the null listener below leaves it without an action.
        promptDialog.setActionButtonStyle("#CDD3D7");
        promptDialog.setRTCloseEnable(true);
        promptDialog.setActionListener(null);
        promptDialog.show();
    }

    @Override
    public void onPunchHistoryInfoSucc(PunchHistoryRes dt){
        res=dt;
        // When the list is empty, the adapter keeps what it had and no scrolling happens.
        if (!AppUtil.isEmptyColls(dt.list)){
            mAdapter.setToday(dt.todayclock);
            mAdapter.setNewData(dt.list);

            //定位到今天的item
            for (int i = 0,size=dt.list.size(); i <size ; i++) {
                PunchHistoryItem item = dt.list.get(i);
                if (item!=null){
                    if (TextUtils.equals(item.cday, String.valueOf(dt.todayclock))){
                        LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager!=null){
                            layoutManager.scrollToPositionWithOffset(i,0);
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onPunchHistoryInfoFail(){
        // A failed history load closes the page rather than showing an empty list.
        this.finish();
    }

    @Override
    public void punchAgainSuccess(String day){
        // The event is not posted here; onStop posts it, so it goes out at most once per stop.
        isSuccessPunched=true;
        promptDialog.dismiss();
    }

    @Override
    public void punchAgainFail(){
        promptDialog.dismiss();
    }

    @Override
    public void onPunchHistoryTopDetails(PunchHistoryRes dt){
        // clocktotal is a String, while speaktotal is an int turned into text, because setText
        // with an int would be read as a string resource id.
        tvPunchContinueDays.setText(dt.clocktotal);
        tvPunchStudyNum.setText(String.valueOf(dt.speaktotal));
        tvPunchStartDay.setText("活动激活日期："+dt.actdate);

        if (dt.period>0){
            //当前进度
            int day=(AppUtil.string2Int(dt.clocktotal)*100)/dt.period;
            ivPunchPeriodProgress.setProgress(day);
        }else {
            int day=0;
            ivPunchPeriodProgress.setProgress(day);
        }

        if (dt.speak>0){
            // speaktotal 5 with speak 20 gives 500 / 20 = 25 percent; a speak of 0 or less falls
            // to 0.
            int spe=(dt.speaktotal*100)/dt.speak;
            ivStudyProgress.setProgress(spe);
        }else {
            int spe=0;
            ivStudyProgress.setProgress(spe);
        }

        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setText(UiUtil.getShowText("补签卡 ",dt.repairnum, "#ffe698").append(" 张"));

        // setCompoundDrawables draws with the drawable's own bounds, so they are set first to a
        // 16dp square.
        Drawable drawable=ContextCompat.getDrawable(mContext,R.drawable.ic_punch_again_number_explain);
        int padding=DeviceUtil.dip2px(SkuPunchHistoryActivity.this,16);
        drawable.setBounds(0,0,padding,padding);
        tvTitleRight.setCompoundDrawables(null,null,drawable,null);
        tvTitleRight.setCompoundDrawablePadding(DeviceUtil.dip2px(SkuPunchHistoryActivity.this,4f));
        // Tapping the card count in the title opens the make-up card explanation.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchAgainExplain();
            }
        });
    }

    @Override
    public void openStudyRedPackage(PunchState.Egg dt){
        // Opens the colored egg route, passing the egg as the Parcelable extra "egg".
        ARouter.getInstance().build("/question/coloredegg/").withParcelable("egg",dt).navigation();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PunchHistoryItem item= (PunchHistoryItem) adapter.getItem(position);
        if (item==null){
            return;
        }
        if (res==null){
            return;
        }

        // A clocked day opens its detail page; the detail is built from the item's own totals,
        // knowledge count and share image, plus the qrcode, goods and template fields of the whole
        // response.
        if(item.isClock()){
            //已打卡，进入打卡详情
            PunchCourseDetails dt=new PunchCourseDetails();
            dt.studytotal=item.clocktotal;
            dt.knofinish=AppUtil.string2Int(item.knofinish);
            dt.shareimg = item.url ;
            dt.qrcode = res.qrcode;
            dt.gid = res.gid;
            dt.goodsname=res.goodsname;
            dt.ptemplate = res.ptemplate;
            ARouter.getInstance().build("/question/skupunchdetail").withParcelable("punchDetail", dt).navigation();

        }else{
            //未打卡，判断是否是今天之前的日期
            if (res.todayclock > AppUtil.string2Int(item.cday)) {
                //判断是否有补签卡
                int repaynum= AppUtil.string2Int(res.repairnum);
                if (repaynum>0){
                    promptDialog.setRTCloseEnable(true);
                    promptDialog.setPromptTitle("使用补签卡");
                    promptDialog.setPromptDesc("您现在有 " + repaynum + " 张补签卡，要使用补签卡对该日进行补签吗？");
                    promptDialog.setActionButtonText("确认补签");
                    // The presenter's answer comes back through punchAgainSuccess or
                    // punchAgainFail, and both dismiss this dialog.
                    promptDialog.setActionListener(view1 -> presenter.postPunchAgainAction(item.cday,clockid));
                    promptDialog.show();
                }else{
                    showPunchAgainNoCard();
                }
            } else {
                //不可补签
                showToastMsg("您还不能打卡呦～");
            }
        }
    }

    @Override
    protected void onStop() {
        if (isSuccessPunched){
            // The event carries res.clockid, not the clockid field. If res is null or has an empty
            // clockid, the flag stays set and the check runs again at the next stop.
            if (res != null && !TextUtils.isEmpty(res.clockid)){
                RxBus.getDefault().post(new EvPunchSuccess(res.clockid));
                isSuccessPunched=false;
            }
        }
        super.onStop();
    }

    @Override
    public String getFuncName() {
        return "打卡历史";
    }
}
