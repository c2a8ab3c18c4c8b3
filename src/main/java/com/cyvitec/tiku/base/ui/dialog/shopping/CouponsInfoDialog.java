/*
 * Shows a dialog anchored to the bottom of the screen and as wide as the screen, holding a
 * vertical list backed by a coupon-info adapter and a close icon that dismisses it. The
 * constructor configures the window and inflates the layout, then initView wires the close
 * listener and the list. setData only records the grade list passed in.
 */
package com.cyvitec.tiku.base.ui.dialog.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.shopping.ShoppingCouponsInfoAdapter;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.ArrayList;
import java.util.List;

public class CouponsInfoDialog extends Dialog implements View.OnClickListener {
	private List<String> grades = new ArrayList<>();
	private Activity mContext;
	private ImageView closeIv;
	RecyclerView recyclerView;

	/**
	 * Uses the half-transparent dialog style from the core module as the theme.
	 */
	public CouponsInfoDialog(@NonNull Activity context) {
		this(context, com.cyvitec.tiku.core.R.style.dialog_half_transparent_style);
	}

	public CouponsInfoDialog(@NonNull Activity context, int themeResId) {
		super(context, themeResId);
		mContext = context;
		setCancelable(true);
		Window win = getWindow();
		// The no-title request must come before setContentView below, since Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		win.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams params = win.getAttributes();
		win.setGravity(Gravity.BOTTOM);
		params.windowAnimations = R.style.DialogAnimation;
		params.gravity = Gravity.BOTTOM;
		// The real screen width makes the sheet span edge to edge, while the BOTTOM gravity pins
		// it to the lower edge.
		params.width = DeviceUtil.getScreenRealWidth(context);
		win.setAttributes(params);
		setContentView(R.layout.dialog_shopping_coupons_info);
		// initView depends on the layout inflated just above, or findViewById would return null.
		initView();
	}

	private void initView() {
		closeIv = findViewById(R.id.ivClose);
		recyclerView = findViewById(R.id.recyleview);
		closeIv.setOnClickListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(new ShoppingCouponsInfoAdapter());
	}

	public void setData(@NonNull List<String> grades, @NonNull List<GradeCourse> courseList) {
		this.grades = grades;
	}


	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Reports the click to the analytics helper before handling it.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		if (v.getId() == R.id.ivClose) {
			this.dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
