/*
 * Inflates the unlock-course layout in the constructor and caches its five text views. Only
 * tvContent is public, so callers can set its text directly.
 */
package com.garrora.qingke.sdkmod.com.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdkmod.com.R;

public class MapUnlockDialog extends BaseDialog {
    public MapUnlockDialog(Context context) {
        // Uses the half-transparent dialog theme when no theme is given.
        this(context,R.style.dialog_half_transparent);
    }

    public MapUnlockDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.qkcom_dialog_unlock_course);
        initView();
    }

    public void initData() {

    }

    /**
     * Public so code outside the dialog can change the content text after construction.
     */
    public TextView tvContent;
    private TextView tvShare;
    private TextView tvSubTitle;
    private TextView tvTitle;
    private TextView tvUnLock;

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvUnLock = (TextView) findViewById(R.id.tvUnlock);
    }
}
