/*
 * Lets the user choose the eye-care time setting from a radio group, whose value is read from and
 * written to the settings preferences. When the view is created, ButterKnife binds the group, the
 * stored value is matched against eyeCareTimeArray to check the matching button, and only then is
 * the change listener attached. Picking a button stores its value, restarts the application's
 * eye-care timer and closes the dialog. The cancel text only closes it.
 */
package com.cyvitec.tiku.base.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 护眼时间周期设置弹窗
 */
public class EyeCareCycleDialog extends DialogFragment {

	private Context mContext;
	private Unbinder uiBind;
	@BindView(R.id.rgEyeCareTimeGroup)
	RadioGroup rgEyeCareTimeGroup;
	private SettingPrefHelper settingHelper;

	/**
	 * Stored values in the same order as the radio group's children. A stored value maps to a
	 * child index by its position, so this order must match the layout.
	 */
	private String[] eyeCareTimeArray = {"-1", "50", "30", "20"};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Makes the window background transparent and sizes it to the screen width, with height
		// following content.
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// The dialog takes 90% of the screen width, so a 1080 px wide screen gives 972 px.
		lp.width = (int) (DeviceUtil.getScreenW(mContext) * 0.9f);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_dialog_eye_care_cycle, container, false);
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		super.onViewCreated(view, savedInstanceState);
		uiBind = ButterKnife.bind(this, view);
		// The saved state is applied before the listener is attached. Otherwise check() would fire
		// the listener, rewrite the setting, restart the timer and dismiss the dialog at once.
		updateEyeCareTimeState();
		rgEyeCareTimeGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	@OnClick(R.id.tvEyeCareDialogCancel)
	public void onViewClicked() {
		dismiss();
	}

	private void updateEyeCareTimeState() {
		//获取保存的值
		String eyeCareTimeBindUser = getSettingHelper().getEyeCareTimeBindUser();
		// Falls back to the first button when the stored value is null or matches no entry.
		int defRbIndex = 0;
		for (int i = 0; i < eyeCareTimeArray.length; i++) {
			String s = eyeCareTimeArray[i];
			if (TextUtils.equals(s, eyeCareTimeBindUser)) {
				defRbIndex = i;
				break;
			}
		}
		//设置UI的默认选择
		setEyeCareTimeUIState(defRbIndex);
	}

	private void setEyeCareTimeUIState(int defRbIndex) {
		// Assumes the group has at least as many children as eyeCareTimeArray has entries.
		rgEyeCareTimeGroup.check(rgEyeCareTimeGroup.getChildAt(defRbIndex).getId());
	}

	private SettingPrefHelper getSettingHelper() {
		// Fetches the preferences helper on first use and reuses it afterward.
		if (settingHelper == null) {
			settingHelper = SettingPrefHelper.getInstance();
		}
		return settingHelper;
	}

	@Override
	public void onDestroyView() {
		// uiBind is null if the view was never bound, so the check avoids unbinding nothing.
		if (uiBind != null) {
			uiBind.unbind();
		}
		super.onDestroyView();
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}

	private final RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
		// Reports the selection to analytics before acting on it.
		SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
		//切换护眼时间后重新开始护眼计时
		if (checkedId == R.id.rbEyeCareTime_50) {
			getSettingHelper().setEyeCareTimeBindUser(eyeCareTimeArray[1]);
		} else if (checkedId == R.id.rbEyeCareTime_30) {
			getSettingHelper().setEyeCareTimeBindUser(eyeCareTimeArray[2]);
		} else if (checkedId == R.id.rbEyeCareTime_20) {
			getSettingHelper().setEyeCareTimeBindUser(eyeCareTimeArray[3]);
		} else if (checkedId == R.id.rbEyeCareTimeNever) {
			getSettingHelper().setEyeCareTimeBindUser(eyeCareTimeArray[0]);
		}
		((QkBaseApplication) QkBaseApplication.getContext())
				.getRemindEyesUtil()
				.startEyesTimer();
		dismiss();
	};
}
