/*
 * Shows one dynamic notice by inflating a layout into itself and filling its first item. The
 * entity's intro text is rendered as HTML, and the entity type chooses a call-to-action label.
 * Clicks on that label are reported to the Sensors analytics SDK and then handed to the listener
 * registered with setOnDynaNotiClickListener.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaNotiEntity;

public class ClassDynaNotiView extends LinearLayout {

    private LinearLayout item_1 , item_2 ;

    private View view_line ;

    private OnDynaNotiClickListener mListener ;

    public ClassDynaNotiView(Context context) {
        this(context, null);
    }

    public ClassDynaNotiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassDynaNotiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init() ;
    }

    private void init(){

        // Passing this as the root attaches the inflated views directly to this layout, which is
        // why findViewById on this view can find item_1.
        LayoutInflater.from(getContext()).inflate(R.layout.clas_view_dyna_notify , this) ;

        item_1 = findViewById(R.id.item_1) ;
    }

    /**
     * A null entity leaves the content that was shown before untouched.
     */
    public void setData(ClassesDynaNotiEntity entity){
        if (entity == null) return;
        setItemData(item_1 , entity);
    }

    private void setItemData(LinearLayout ll , ClassesDynaNotiEntity entity){
        if (entity == null) return;
        TextView tv_info = ll.findViewById(R.id.tv_info) ;
        // From API 24 the overload with flags is used in compact mode, while older versions get
        // the single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            tv_info.setText(Html.fromHtml(entity.intro , Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_info.setText(Html.fromHtml(entity.intro));
        }
        TextView tv_tostudy = ll.findViewById(R.id.tv_tostudy) ;
        // Visibility is reset first because a previous call with an unknown type may have hidden
        // the button.
        tv_tostudy.setVisibility(View.VISIBLE);
        // Types 1 to 4 each get their own label, and any other type, such as 0 or 5, hides the
        // button.
        if (entity.type == 1){
            tv_tostudy.setText("去学习");
        }else if (entity.type == 2){
            tv_tostudy.setText("去制定");
        }else if (entity.type == 3){
            tv_tostudy.setText("去查看");
        }else if (entity.type == 4){
            tv_tostudy.setText("加入");
        }else {
            tv_tostudy.setVisibility(View.GONE);
        }
        tv_tostudy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // The listener field is read at click time, so a listener set after setData still
                // receives the click. With no listener set, the click is only tracked.
                if (mListener != null){
                    mListener.onDynaNotiClick(entity);
                }
            }
        });
    }

    public void setOnDynaNotiClickListener(OnDynaNotiClickListener l){
        this.mListener = l ;
    }

    public interface OnDynaNotiClickListener{
        void onDynaNotiClick(ClassesDynaNotiEntity entity) ;
    }
}
