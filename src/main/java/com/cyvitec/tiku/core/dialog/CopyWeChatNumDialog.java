/*
 * A cancelable dialog with one tappable view, whose click listener callers supply through
 * addGetListener. The layout is inflated and the view is found in the constructor, so the listener
 * can be attached any time after construction, and a later call replaces the earlier one.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.R;

public class CopyWeChatNumDialog extends Dialog {
    private View.OnClickListener GoListener;
    private TextView tvGo;
    public CopyWeChatNumDialog(@NonNull Context context) {
        this(context ,0);
    }

    public CopyWeChatNumDialog(@NonNull Context context, int theme) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.dialog_copy_wechat);
        initView();
    }
    private void initView(){
        tvGo=findViewById(R.id.tvGetPower);
        // GoListener is still null when the constructor runs this, so the view has no handler
        // until addGetListener is called.
        tvGo.setOnClickListener(GoListener);
    }
    public void addGetListener(View.OnClickListener listener){
        GoListener=listener;
        if(tvGo!=null){
            tvGo.setOnClickListener(GoListener);
        }
    }
}
