/*
 * Shows a push message in a centred, dialog-style activity. start launches it in a new task, but
 * only for an entity with a non-empty alert. initUiAndData fills in the text and sizes the card.
 * The OK button hands the entity's url to PushRouter and closes, and cancel only closes.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.util.DensityUtil;

public class GeTuiDialogActivity extends BaseActivity {

    @BindView(R.id.tvDialogContent)
    TextView tvDialogContent;
    @BindView(R.id.btnDialogOK)
    TextView btnDialogOK;
    @BindView(R.id.llGeTuiContent)
    LinearLayout llGeTuiContent;
    GeiTuiEntity entity;

    public static void start(Context context, GeiTuiEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.alert)) {
            return;
        }
        Intent starter = new Intent(context, GeTuiDialogActivity.class);
        starter.putExtra("entity", entity);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_getui_dialog;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        Intent createIntent = getIntent();
        if (createIntent != null) {
            // The entity is read from the launching intent's "entity" extra.
            entity = createIntent.getParcelableExtra("entity");
        }
        if (entity != null) {
            tvDialogContent.setText(entity.alert);
        }
        getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llGeTuiContent.getLayoutParams();
        // The card width is 80% of the screen width, so a 1080 px screen gives 864 px, and its
        // height wraps the content. The cast requires the card's parent to be a FrameLayout.
        lp.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llGeTuiContent.setLayoutParams(lp);
        btnDialogOK.setText("去查看");
    }

    @OnClick({R.id.btnDialogOK, R.id.btnDialogCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDialogOK:
                // The entity's url is passed to PushRouter with 3 and null, and this activity
                // finishes right after routing.
                PushRouter.route(this, entity.url, 3, null);
                finish();
                break;
            case R.id.btnDialogCancel:
                finish();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entity is saved only when present. Setting the class loader lets the Parcelable be
        // unmarshalled with the app's classes.
        if (entity != null) {
            outState.putParcelable("entity",entity);
            outState.setClassLoader(getClassLoader());
        }
    }
}
