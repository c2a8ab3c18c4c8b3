/*
 * Lets the user pick grade courses from a three-column grid in a bottom-anchored dialog. setData
 * takes the preselected ids, marks matching courses as checked, stores the listener and hands the
 * courses to the adapter. Item clicks toggle a course's checked flag and add or remove its id in
 * the grades list. Confirm passes that list and the selected course's name to the
 * ModifyGradeListener, then dismisses.
 */
package com.cyvitec.tiku.base.ui.dialog.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.shopping.ShoppingGradeChangeAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级
 */
public class ShoppingChangeGradeDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
	/**
	 * Holds the ids of checked courses; after setData this is the caller's own list, so item
	 * clicks change it in place.
	 */
	private List<String> grades = new ArrayList<>();
	private Activity mContext;
	private ImageView closeIv;
	private RecyclerView gradeRv;
	TextView tvNoGradeTip;
	private BaseQuickAdapter mAdapter;
	/**
	 * The course whose name is reported on confirm; refreshGradeList leaves it at the last match
	 * it finds.
	 */
	private GradeCourse selectGradeCourse;
	private ModifyGradeListener listener;

	public ShoppingChangeGradeDialog(@NonNull Activity context) {
		this(context, com.cyvitec.tiku.core.R.style.dialog_half_transparent_style);
	}

	public ShoppingChangeGradeDialog(@NonNull Activity context, int themeResId) {
		super(context, themeResId);
		mContext = context;
		setCancelable(true);
		Window win = getWindow();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		win.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams params = win.getAttributes();
		win.setGravity(Gravity.BOTTOM);
		params.windowAnimations = R.style.DialogAnimation;
		params.gravity = Gravity.BOTTOM;
		params.width = DeviceUtil.getScreenRealWidth(context);
		win.setAttributes(params);
		setContentView(R.layout.dialog_shopping_select_grade);
		initView();
	}

	private void initView() {
		closeIv = findViewById(R.id.ivClose);
		closeIv.setOnClickListener(this);
		findViewById(R.id.tvConfirm).setOnClickListener(this);
		gradeRv = findViewById(R.id.recyclerView);
		tvNoGradeTip = findViewById(R.id.tvNoGradeTip);

		// Three grade cells per row.
		gradeRv.setLayoutManager(new GridLayoutManager(mContext, 3));
		mAdapter = new ShoppingGradeChangeAdapter();
		mAdapter.setOnItemClickListener(this);

		gradeRv.setAdapter(mAdapter);
	}

	/**
	 * refreshGradeList runs before addData, so the courses already carry their checked flags when
	 * the adapter receives them. Only confirm reads the listener.
	 */
	public void setData(@NonNull List<String> grades, @NonNull List<GradeCourse> courseList, ModifyGradeListener listener) {
		this.grades = grades;
		refreshGradeList(courseList);
		this.listener = listener;
		mAdapter.addData(courseList);
	}

	public interface ModifyGradeListener {
		void onModifyResult(List<String> grades, String courseName);
	}


	/**
	 * Sets the checked flag on each course whose id appears in grades, but never clears a flag; it
	 * returns early on an empty course list. For example, grades ["3","5"] over courses with ids
	 * 3, 4 and 5 checks 3 and 5 and leaves selectGradeCourse on 5, the last match in grades order.
	 */
	private void refreshGradeList(List<GradeCourse> courseList) {
		if (AppUtil.isEmptyColls(courseList)) return;
		if (grades != null && grades.size() > 0) {
			for (String s : grades) {
				for (GradeCourse c : courseList) {
					if (c.id.equals(s)) {
						c.isCheck = true;
						selectGradeCourse = c;
					}
				}
			}
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		int id = v.getId();
		if (id == R.id.ivClose) {
			this.dismiss();
		} else if (id == R.id.tvConfirm) {
			// Without a listener, confirm does nothing and the dialog stays open.
			if (listener == null) return;
			// Passes a null name when no course is selected.
			listener.onModifyResult(grades, selectGradeCourse == null ? null : selectGradeCourse.name);
			this.dismiss();
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		GradeCourse gradeCourse = (GradeCourse) mAdapter.getItem(position);
		if (gradeCourse == null) return;
		// Items of itemType 1 cannot be toggled.
		if (gradeCourse.itemType == 1) return;

		// Unchecking clears the selection, then reruns refreshGradeList over the adapter data, so
		// selectGradeCourse falls back to the last course still listed in grades.
		if (gradeCourse.isCheck) {
			gradeCourse.isCheck = false;
			grades.remove(gradeCourse.id);
			selectGradeCourse = null;
			refreshGradeList(mAdapter.getData());
		} else {
			// Checking appends the id and makes this course the one named on confirm; other
			// courses stay checked, so several can be selected at once.
			grades.add(gradeCourse.id);
			gradeCourse.isCheck = true;
			selectGradeCourse = gradeCourse;
		}

		// Redraws every row so the changed checked flags show.
		mAdapter.notifyDataSetChanged();

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
