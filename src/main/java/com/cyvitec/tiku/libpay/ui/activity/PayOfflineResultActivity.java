/*
 * Shows the result screen after a course card is activated, listing card type, course content and
 * validity period, and showing a coupon dialog when a coupon came with the launch. actionLaunch
 * packs the four values into an Intent, bundleData reads them back (or from saved state after
 * recreation), init fills the three label/value rows and posts refresh events, and onStart offers
 * the coupon. The couponShown flag is shared by onStart, onSaveInstanceState and bundleData so the
 * dialog appears at most once, even across recreation.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.dialog.GiveCouponDialog;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveCoupon;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMine;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineResultPresenter;

public class PayOfflineResultActivity extends BaseQkActivity<PayOnlineResultPresenter> {

    @BindView(R2.id.layoutCardType)
    RelativeLayout layoutCardType;
    @BindView(R2.id.layoutCourseContent)
    RelativeLayout layoutCourseContent;
    @BindView(R2.id.layoutCourseTime)
    RelativeLayout layoutCourseTime;

    /**
     * 卡类型
     */
    String cardName;
    /**
     * 课程内容
     */
    String courseContent;
    /**
     * 有效期
     */
    String deadLine;
    /**
     * Optional coupon from the launch Intent; when null, onStart shows no dialog.
     */
    CourseCardActiveCoupon coupon;
    /**
     * Set to true the first time the coupon dialog is shown, then saved and restored with the
     * instance state.
     */
    boolean couponShown;


    /**
     * The extra keys used here must match those read in bundleData; the coupon is read back with
     * getSerializableExtra and cast, and null is allowed.
     */
    public static void actionLaunch(Context context, String cardName, String courseContent, String deadLine, CourseCardActiveCoupon coupon) {
        Intent intent = new Intent(context, PayOfflineResultActivity.class);
        intent.putExtra("cardName", cardName);
        intent.putExtra("courseContent", courseContent);
        intent.putExtra("deadLine", deadLine);
        intent.putExtra("coupon", coupon);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_pay_offline_result;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component from this activity's module and the application-level
        // component, then injects this activity; the cast fails if the running Application is not
        // a QkBaseApplication.
        DaggerPayActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            cardName = intent.getStringExtra("cardName");
            courseContent = intent.getStringExtra("courseContent");
            deadLine = intent.getStringExtra("deadLine");
            coupon = (CourseCardActiveCoupon) intent.getSerializableExtra("coupon");
        }

        // Restored on its own, before the text fields, so a recreated screen that already showed
        // the coupon does not show it again.
        if (savedInstanceState != null) {
            couponShown = savedInstanceState.getBoolean("couponShown");
        }

        //Activity被系统回收了,这里用保存之前的数据进行恢复
        if (savedInstanceState != null && TextUtils.isEmpty(cardName)) {
            cardName = savedInstanceState.getString("cardName");
            courseContent = savedInstanceState.getString("courseContent");
            deadLine = savedInstanceState.getString("deadLine");
            coupon = (CourseCardActiveCoupon) intent.getSerializableExtra("coupon");
        }
    }

    @Override
    protected void init() {
        setCenterText("激活成功");
        setOnBack();

        // Each row layout contains its own tvName and tvValue children, so lookups are scoped to
        // the row; searching the whole activity would find the same id in several rows.
        TextView tvNameCardType = layoutCardType.findViewById(R.id.tvName);
        tvNameCardType.setText("卡号类型");
        TextView tvNameCourseContent = layoutCourseContent.findViewById(R.id.tvName);
        tvNameCourseContent.setText("课程内容");
        TextView tvNameCourseTime = layoutCourseTime.findViewById(R.id.tvName);
        tvNameCourseTime.setText("有效期");

        // Values come from bundleData and may be null, for example if the launching code left an
        // extra out.
        TextView tvValueCardType = layoutCardType.findViewById(R.id.tvValue);
        tvValueCardType.setText(cardName);
        TextView tvValueCourseContent = layoutCourseContent.findViewById(R.id.tvValue);
        tvValueCourseContent.setText(courseContent);
        TextView tvValueCourseTime = layoutCourseTime.findViewById(R.id.tvValue);
        tvValueCourseTime.setText(deadLine);
        // Posted every time init runs, so other screens listening on RxBus reload after the
        // activation.
        RxBus.getDefault().post(new EvRefreshMine());
        RxBus.getDefault().post(new EvHomeRefresh(false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again. The dialog is shown only once,
        // and the flag is kept across recreation.
        if (coupon != null && !couponShown) {
            // The flag is set before the dialog is shown, so a later onStart on the same instance
            // skips this block.
            couponShown = true;
            GiveCouponDialog giveCouponDialog = new GiveCouponDialog(this);
            giveCouponDialog.setCoupon(coupon);
            giveCouponDialog.show();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so bundleData can restore the rows when the activity is recreated and cardName
        // read from the Intent is empty.
        outState.putString("cardName", cardName);
        outState.putString("courseContent", courseContent);
        outState.putString("deadLine", deadLine);
        outState.putBoolean("couponShown", couponShown);
    }

    @Override
    public String getFuncName() {
        // Fixed identifier string returned to the base class.
        return "PayOfflineResultActivity";
    }

    @OnClick(R2.id.btnComplete)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The click is reported to Sensors Data before finish() closes the screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        finish();
    }
}
