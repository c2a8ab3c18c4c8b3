/*
 * Runs a server-upgrade screen. The "state" extra picks one of three layouts: the upgrade prompt,
 * the in-progress view with polling, or the failure view. Two ViewStubs are inflated the first
 * time they are needed. Polling goes requestUpgrade → handler → presenter.queryUpdate →
 * onQuerySuccess or onQueryFailure. While the upgrade is loading, or while queries keep failing
 * within five minutes of the first failure, the callbacks post the next query one second later.
 * The back key is ignored, and finish always returns RESULT_OK.
 */
package com.garrora.qingke.up;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.entity.update.UpdateEntity;

/**
 * 服务器升级主页面
 * */
public class UpUpdateActivity extends BaseQkActivity<UpdatePresenter> implements UpUpdateContract.View, View.OnClickListener {

    /*************************************升级状态******************************************/
    public static final int UPGRADE_DEFAULT   = 0;//默认
    /**
     * These codes are compared both with the launch extra and with UpdateEntity.state from the
     * server.
     */
    public static final int UPGRADE_LOADING   = 1;// 升级中
    public static final int UPGRADE_FAILURE   = 2;//升级失败
    public static final int UPGRADE_COMPLETE  = 3;//升级完成


    /*************************************升级请求布局相关******************************************/
    private View tipUpgradeView;//升级布局
    /**
     * Null until the prompt stub is inflated.
     */
    TextView  tvUpdate;//立即升级
    TextView tvTipUpgradeClose;//关闭页面
    /**
     * A ViewStub can be inflated only once, so initTipUpgrade checks tipUpgradeView before calling
     * inflate.
     */
    ViewStub stubTipUpgrade;//发布升级布局控件

    /*************************************升级中布局相关控件******************************************/
    private View upgradingView;//升级中布局
    ViewStub stubUpgradeIng;
    private LottieAnimationView loadingView;//加载动画
    private CircleCornerProgressBar progressView;//进度条
    private TextView        messageView; //加载消息
    private TextView tvUpgradeingClose;//关闭页面
    /**
     * Its tag selects the click action: 0 means retry, 1 means close after success.
     */
    private TextView       buttonView;  //加载按钮

    /**
     * Created with no Looper argument, so posted queries run on the thread that built the
     * activity.
     */
    private Handler handler = new Handler();
    int state;//升级状态
    private static final int QUERY_DELAY_TIME = 1000;//查询升级消息延时

    /**
     * Zero means no failure streak. Otherwise it holds the time of the first failed query in the
     * current streak.
     */
    private long queryFailureTime = 0;

    @Override
    protected int initContentView() {
        return R.layout.qkup_activity_empty;
    }

    @Override
    public void initInjector() {

        // Fills presenter, which init dereferences immediately.
        DaggerUpdateActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);

    }

    @Override
    protected void init() {
        // The view is attached before any query is scheduled, so presenter callbacks have a
        // target.
        presenter.attachView( this, this );
        stubTipUpgrade = (ViewStub) findViewById( R.id.stubTipUpgrade );
        stubUpgradeIng = (ViewStub) findViewById( R.id.stubUpgradeIng );

        // A missing extra yields 0, which is UPGRADE_DEFAULT.
        this.state = getIntent().getIntExtra( "state", 0 );
        initView();
    }

    private void initView() {
        // Any other value, including UPGRADE_COMPLETE, inflates neither stub.
        if(this.state == UPGRADE_DEFAULT) {
            initTipUpgrade();
        }else if(UPGRADE_LOADING == this.state) {
            // Non-null only when entered from the upgrade click after the prompt was shown.
            if(tipUpgradeView != null) {
                tipUpgradeView.setVisibility( View.GONE );
            }
            showLoadingView(null);
            // A delay of zero queries the status immediately.
            requestUpgrade(0);
        }else if(this.state == UPGRADE_FAILURE) {
            if(tipUpgradeView != null) {
                tipUpgradeView.setVisibility( View.GONE );
            }
            showFailureView(null);
        }
    }

    private void initTipUpgrade() {
        if(tipUpgradeView == null) {
            tipUpgradeView = stubTipUpgrade.inflate();
            tvUpdate = (TextView) findViewById( R.id.tvUpdate );
            tvTipUpgradeClose = (TextView) findViewById( R.id.tvTipUpgradeClose );
            tvUpdate.setOnClickListener(this);
            tvTipUpgradeClose.setOnClickListener(this);
            // Starts hidden, and nothing here makes it visible again.
            tvTipUpgradeClose.setVisibility(View.GONE);
        }
    }

    private void initUpgrading() {
        if(upgradingView == null) {
            // Views are looked up on the activity after inflation, because the inflated layout
            // replaces the stub in the hierarchy.
            upgradingView = stubUpgradeIng.inflate();
            loadingView = (LottieAnimationView) findViewById( R.id.lott_loading );
            progressView = (CircleCornerProgressBar) findViewById( R.id.cpbView );
            messageView = (TextView) findViewById( R.id.tvMessage );
            tvUpgradeingClose = (TextView) findViewById( R.id.tvUpgradeingClose );
            buttonView = (TextView) findViewById( R.id.tvButton );
            buttonView.setOnClickListener(this);
            tvUpgradeingClose.setOnClickListener(this);
            // Also starts hidden and is never made visible here.
            tvUpgradeingClose.setVisibility(View.GONE);
        }
    }


    /**
     * 加载中的布局
     * */
    private void showLoadingView(UpdateEntity updateEntity) {
        initUpgrading();
        buttonView.setVisibility(View.INVISIBLE);
        messageView.setVisibility( View.VISIBLE );
        if(updateEntity != null) {
            // The server's message is shown, or empty text if it has none.
            messageView.setText( TextUtils.isEmpty(updateEntity.message) ? "" : updateEntity.message);
            // Progress never goes backward. If the bar shows 40 and the server reports 35, the bar
            // stays at 40.
            if(progressView.getProgress() < updateEntity.progress) {//进度只增不减
                progressView.setProgress(updateEntity.progress);
            }
        }else {
            messageView.setText( R.string.upgradint_reminder );
        }
        //启动动画
        if(!loadingView.isAnimating()) {
            loadingView.playAnimation();
        }
    }

    /**
     * 升级失败使用的布局
     * */
    private void showFailureView(UpdateEntity updateEntity) {
        initUpgrading();
        if(updateEntity != null) {
            if(progressView.getProgress() < updateEntity.progress) {
                progressView.setProgress(updateEntity.progress);
            }
        }
        //升级失败
        messageView.setText( R.string.update_failure );
        buttonView.setVisibility( View.VISIBLE );
        buttonView.setText( R.string.retry );
        // Read back in onClick to decide retry.
        buttonView.setTag( 0 );
        loadingView.pauseAnimation();
    }

    /**
     * 升级成功使用的布局
     * */
    private void showSuccessView() {
        initUpgrading();
        buttonView.setVisibility( View.VISIBLE );
        buttonView.setText( R.string.update_success_button );
        messageView.setText( R.string.upgrade_success );
        buttonView.setTag( 1 );
        Drawable d = ContextCompat.getDrawable( mContext, R.drawable.qkup_icon_right );
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The check icon is placed left of the message.
        messageView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        loadingView.pauseAnimation();
        loadingView.setImageResource( R.drawable.qkup_icon_complete );
        // This fills the bar only while totalProgress is 100.
        progressView.setProgress(100);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending query so the presenter is not called after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 查询升级结果成功
     * 根据不同状态更新界面
     * */
    @Override
    public void onQuerySuccess(UpdateEntity result) {
        queryFailureTime = 0;//重置
        // Only the loading state schedules another query. Failure, complete and unknown states all
        // end polling.
        if(UPGRADE_LOADING == result.state) {//升级中
            showLoadingView(result);
            requestUpgrade(QUERY_DELAY_TIME);
        }else if(UPGRADE_FAILURE == result.state) {//升级失败
            showFailureView(result);
        }else if(UPGRADE_COMPLETE == result.state) {//升级完成
            showSuccessView();
        }
    }

    /**
     * 查询升级状态
     * */
    Runnable checkUpgradeRnnable = new Runnable() {
        @Override
        public void run() {
            presenter.queryUpdate();
        }
    };

    private void requestUpgrade(int time) {
        //清空
        handler.removeCallbacksAndMessages( null );
        handler.postDelayed(checkUpgradeRnnable, time);
    }

    /**
     * 查询升级失败
     * */
    @Override
    public void onQueryFailure() {
        // Retries each second until five minutes pass since the first failure. A failure at t0
        // followed by repeats reaches the limit once now − t0 ≥ 300000 ms, then shows the failure
        // view and stops reposting. Any success resets the streak.
        long currentTime = System.currentTimeMillis();
        if(0 == queryFailureTime){
            queryFailureTime = currentTime;
        }
        if( (currentTime - queryFailureTime) >= 5 * 60 * 1000) {
            queryFailureTime = 0;//重置
            showFailureView(null);
            handler.removeCallbacksAndMessages( checkUpgradeRnnable );
        }else {
            requestUpgrade(QUERY_DELAY_TIME);
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
    @Override
    public void finish() {
        // Every exit, including close and success, reports RESULT_OK.
        setResult(RESULT_OK);
        handler.removeCallbacksAndMessages( checkUpgradeRnnable );
        super.finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if(id == R.id.tvUpdate) {//点击升级
            // Re-running initView hides the prompt, shows the loading layout and starts polling.
            state = UPGRADE_LOADING;
            initView();
        }else if(id == R.id.tvTipUpgradeClose || id == R.id.tvUpgradeingClose) {//关闭升级
            finish();
        }else if(id == R.id.tvButton) {//升级中,点击按钮
            // The tag was set by showFailureView or showSuccessView.
            int action = (int) v.getTag();//1 升级完成后，点击确定，0 升级失败后再次点击重试
            if(action == 1) {
                finish();
            }else {
                // Retry restores the loading layout and reminder text but keeps the bar's
                // progress, then queries at once.
                buttonView.setVisibility( View.INVISIBLE );
                showLoadingView(null);
                requestUpgrade(0);
            }
        }
    }

    @Override
    public String getFuncName() {
        return "服务器升级";
    }

    /**
     * 启动升级页面，根据state状态更新界面
     * */
    public static void actionLaunch(Activity context, int state, int requestCode) {
        Intent notice = new Intent(context, UpUpdateActivity.class);
        notice.putExtra( "state", state );
        context.startActivityForResult( notice, requestCode );
    }
}
