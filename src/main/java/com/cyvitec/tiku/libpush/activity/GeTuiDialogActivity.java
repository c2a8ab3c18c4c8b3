/*
 * Shows a push message as a centered dialog-style screen. actionLaunch checks the entity and
 * starts this activity with the entity under the "entity" extra. bundleData reads it back from the
 * launching intent. init fills the title, body and buttons from it, or closes the screen when it
 * is absent. onClick either closes the dialog or passes the entity to CyviTecProtocol, and sends
 * push statistics on confirm and on the single-button notice.
 */
package com.cyvitec.tiku.libpush.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.libpush.R;
import com.cyvitec.tiku.libpush.R2;
import com.cyvitec.tiku.libpush.injector.DaggerPushActivityComponent;

import javax.inject.Inject;

@Route(path = "/libpush/getuidialog")
public class GeTuiDialogActivity extends BaseQkActivity<CommonePresenter> implements View.OnClickListener {

    @BindView(R2.id.tvDialogContent)
    TextView tvDialogContent;

    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    @BindView(R2.id.btnDialogCancel)
    Button btnDialogCancel;

    @BindView(R2.id.btnDialogOK)
    Button btnDialogOK;

    @BindView(R2.id.viewSplite)
    View viewSplite;
    @BindView(R2.id.llGeTuiContent)
    LinearLayout llGeTuiContent;

    /**
     * The key "entity" must match the extra key written by actionLaunch and the key used in
     * onSaveInstanceState.
     */
    @Autowired(name = "entity")
    GeiTuiEntity entity;

    @Inject
    SettingPrefHelper setting;

    /**
     * 弹出push提示框，entity为空或alert为空时不弹出
     */
    public static void actionLaunch(Context context, GeiTuiEntity mEntity){
        // The alert is the dialog body, so a null entity or an empty alert shows nothing at all.
        if(mEntity == null || TextUtils.isEmpty(mEntity.alert)){
            return;
        }

        Intent intent  = new Intent(context, GeTuiDialogActivity.class);
        intent.putExtra("entity",mEntity);
        // NEW_TASK is needed because the caller may pass a non-Activity context, and Android
        // refuses to start an activity from one without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_getui_dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entity is only saved when present, and the bundle gets this class loader so the
        // Parcelable can be rebuilt from it.
        if(entity != null){
            outState.putParcelable("entity",entity);
            outState.setClassLoader(getClassLoader());
        }
    }

    @Override
    public void initInjector() {
        // The cast requires the application to be a QkBaseApplication; the built component fills
        // the injected setting field.
        DaggerPushActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication)this.getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            // getParcelableExtra returns null when the extra is missing, and init then closes the
            // screen.
            entity = intent.getParcelableExtra("entity");
        }
    }

    @Override
    protected void init() {
        // Without an entity there is nothing to show, so the screen finishes before any view is
        // touched.
        if(entity == null){
            finish();
            return;
        }

        // A null or empty title falls back to the fixed default heading "温馨提示".
        if (TextUtils.isEmpty(entity.title)) {
            tvTitle.setText("温馨提示");
        } else {
            tvTitle.setText(entity.title);
        }

        tvDialogContent.setText(entity.alert);
        getWindow().setGravity(Gravity.CENTER);
        // This cast only works if llGeTuiContent sits directly inside a FrameLayout; any other
        // parent throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llGeTuiContent.getLayoutParams();
        // The width is 80% of the screen, truncated toward zero: 1080 px gives 864, and 1079 px
        // gives 863.2, which becomes 863.
        params.width = (int)(DeviceUtil.getScreenW(mContext) * 0.8);
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        llGeTuiContent.setLayoutParams(params);

        // Type 5 becomes a one-button notice: the separator and OK button are hidden, and Cancel
        // is relabelled and restyled as the only button. Type 4 only relabels OK. Every other type
        // keeps the layout's defaults.
        if(entity.type == 5){
            viewSplite.setVisibility(View.GONE);
            btnDialogOK.setVisibility(View.GONE);
            btnDialogCancel.setText("我知道了");
            btnDialogCancel.setBackgroundResource(R.drawable.dialog_round_cancel_selector);
        }else if (entity.type == 4) {
            btnDialogOK.setText("去看看");
        }
    }

    @Override
    @OnClick({R2.id.btnDialogCancel, R2.id.btnDialogOK})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();

        // On Cancel, statistics are sent only for type 5, where Cancel is the sole acknowledge
        // button; for other types a dismissal is not reported.
        if (id == R.id.btnDialogCancel) {
            if(entity.type == 5){
                sendStatics();
            }
            finish();

        } else if (id == R.id.btnDialogOK) {
            // The entity and the fixed argument 3 are handed to CyviTecProtocol before the
            // statistics call, and only then is the dialog closed.
            CyviTecProtocol.mainGeTuiParseGoActivity(this,entity,3);
            sendStatics();
            finish();
        }
    }

    private void sendStatics(){
        // The entity's type and taskid go into the report, so entity must still be set when this
        // is called.
        StatisticsIntentService.pushStatis(1,entity.type,entity.taskid);
    }

    @Override
    public String getFuncName() {
        return "GeTuiDialogActivity";
    }
}
