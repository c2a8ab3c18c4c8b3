/*
 * Shows a centered popup whose title, description and top image come from a HomeTrainDialogEntity.
 * When an entity has been set, tapping the action button records a "TrainPopupClick" event through
 * SensorsAPI and opens the entity's url through CyviTecProtocol. Both the action button and the
 * close button cancel the dialog.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.newentity.HomeTrainDialogEntity;

import java.util.TreeMap;

/**
 * 首页动弹窗
 */
public class HomeTrainDialog extends BaseDialog implements View.OnClickListener {
    TextView tvTitle;
    TextView tvDesc;
    ImageView ivTop;
    TextView tvAction;
    HomeTrainDialogEntity operator;
    Context context;

    /**
     * The context field is assigned only here, after the delegated constructor has run. The
     * two-argument constructor leaves it unset when setOperator later hands it to GlideUtils.
     */
    public HomeTrainDialog(Context context) {
        this(context, R.style.power_dialog);
        this.context = context;
    }

    public HomeTrainDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setCancelable(true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_home_train);

        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        ivTop = findViewById(R.id.ivTop);
        tvAction = findViewById(R.id.tvAction);
        tvAction.setOnClickListener(this);

        findViewById(R.id.ivClose).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Views are looked up in the constructor, so this can be called at any time after
     * construction. operator must be non-null, because its fields are read without a check.
     */
    public void setOperator(HomeTrainDialogEntity operator) {
        this.operator = operator;
        tvTitle.setText(operator.name);
        tvDesc.setText(operator.intro);
        GlideUtils.loadImageView(context, this.operator.pic, ivTop, R.drawable.bg_home_train_top);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            cancel();
        } else if (id == R.id.tvAction) {
            if (operator != null) {
                SensorsAPI.track("TrainPopupClick", new TreeMap<String, String>());
                CyviTecProtocol.protocolGoActivity(this.getOwnerActivity(), operator.url, 3, "");
            }
            cancel();
        }
    }
}
