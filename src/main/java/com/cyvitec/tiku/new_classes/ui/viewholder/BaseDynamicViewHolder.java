/*
 * Shows one dynamic-feed card in a RecyclerView. The constructor looks up the header flag, the
 * header title, the content title and the two description views once, and bindData fills the texts
 * from a DynamicBase and sets the card's click. Subclasses call super.bindData first and then set
 * the header flag background, so every card type shares this text and click handling. The source
 * value given at construction decides which analytics event a click records.
 */
package com.cyvitec.tiku.new_classes.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicBase;
import com.cyvitec.tiku.new_classes.R;

public class BaseDynamicViewHolder extends RecyclerView.ViewHolder {

    /**
     * Origin code supplied by the caller. bindData compares it with 1 and 4 to pick the click
     * event; any other value sends no event.
     */
    protected int source;

    protected View titleFlag;

    protected TextView headerTitle;

    protected TextView contentTitle;

    protected TextView contentDesc1;

    protected TextView contentDesc2;

    public BaseDynamicViewHolder(@NonNull View itemView, int source) {
        super(itemView);
        this.source = source;
        titleFlag = itemView.findViewById(R.id.clas_item_dynamic_header_flag);
        headerTitle = itemView.findViewById(R.id.clas_item_dynamic_header_title);
        contentTitle = itemView.findViewById(R.id.clas_item_dynamic_title);
        contentDesc1 = itemView.findViewById(R.id.clas_item_dynamic_desc1);
        contentDesc2 = itemView.findViewById(R.id.clas_item_dynamic_desc2);
    }

    public void bindData(DynamicBase dynamicBase) {
        headerTitle.setText(dynamicBase.title);
        contentTitle.setText(dynamicBase.content);
        contentDesc1.setText(dynamicBase.dynamicTime);
        contentDesc2.setText(dynamicBase.extend);

        // The listener is set on every bind because recycled holders receive new data. The lambda
        // captures this bind's dynamicBase, so a click opens that item's forwardUrl. The item
        // view's context is cast to Activity for the navigation call.
        itemView.setOnClickListener(v -> {
            CyviTecProtocol.protocolGoActivity((Activity) itemView.getContext(), dynamicBase.forwardUrl, 3, "");
            if (source == 1) {
                SensorsAPI.track("DynamicsCardTeacherClick");
            } else if (source == 4) {
                SensorsAPI.track("DynamicsCardStudentClick");
            }
        });
    }
}
