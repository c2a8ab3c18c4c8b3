/*
 * Adds a PK entry to the chat input panel. Clicking it fills a list with a mixed-mode option plus
 * the user's courses that pass a grade filter, then shows them in PkCourseDialog. Picking a course
 * sends a custom PK message to the current P2P contact and opens PkActivity for a friend match on
 * that course.
 */
package com.cyvitec.tiku.im.session.actions;

import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.cyvitec.neteaseim.session.actions.BaseAction;
import com.cyvitec.neteaseim.session.extension.ImPkAttachment;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.SelectPkModel;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.PkActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.PkCourseDialog;
import com.cyvitec.tiku.ui.activity.pk.callback.PkType;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class PKAction extends BaseAction {

	public PKAction() {
		// Sets the panel icon and label resources for this action.
		super(R.drawable.nim_message_plus_video_selector, R.string.input_panel_pk);
	}

	@Override
	public void onClick() {
		List<SelectPkModel> list = new ArrayList<>();
		// The mixed-mode entry, with course id "0", is always first and is the only entry when
		// addPkData adds nothing.
		list.add(new SelectPkModel("混合模式", "0"));
		addPkData(list);
		PkCourseDialog dialog = new PkCourseDialog(getActivity(), list);
		dialog.setOnCourseSelectedListener(new PkCourseDialog.OnCourseSelectedListener() {
			@Override
			public void onItemClick(SelectPkModel data, int position) {
				// Tracked before the message is sent.
				EventTracker.trackPkStart(getActivity(), "PK学习");
				ImPkAttachment pk = new ImPkAttachment();
                User user = UserManager.getInstance().getUser();
				pk.uid = getAccount();
				// If there is no logged-in user, the avatar, name and grade fields are sent as
				// empty strings.
				pk.avatar = user != null ? user.onpic : "";
				pk.uname = user != null ? user.uname : "";
                pk.courseId = data.courseId;
                pk.courseName = data.courseName;
				pk.grade = user != null ? user.grade : "";
				pk.content = "我选择了" + (user != null ? DisplayUtil.formatGrade(user.grade) : "") + data.courseName + "科目，等着你一起做题呢，快来吧！";
				// The invite message goes out first, then PkActivity is opened.
				getContainer().proxy.sendMessage(MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, pk));
                // The course id is parsed to an int, so mixed mode passes 0.
                PkActivity.start(getActivity(), "-1", getContainer().account, Integer.parseInt(data.courseId),
                        PkType.TYPE_FRIEND);
			}
		});
		dialog.show();
	}

	private void addPkData(List<SelectPkModel> list) {
		User user = UserManager.getInstance().getUser();
		// If the user or any of the three fields is missing or empty, only the mixed-mode entry
		// remains.
		if (user == null || TextUtils.isEmpty(user.cids) || TextUtils.isEmpty(user.cnames) || TextUtils.isEmpty(user
				.grade)) {
			return;
		}
        // The two comma-separated lists are paired by index: cNmaes[i] is added together with
        // cids[i].
        String[] cids = user.cids.split(",");
        String[] cNmaes = user.cnames.split(",");

		try {
			for (int i = 0; i< cNmaes.length; i++) {
				// Chinese and math are added before the grade is parsed, so they stay in the list
				// even when the grade is not numeric.
				if ("语文".equals(cNmaes[i]) || "数学".equals(cNmaes[i])) {
					list.add(new SelectPkModel(cNmaes[i], cids[i]));
				}
			}
			int grade = Integer.parseInt(user.grade);
			// A grade of 5 or lower adds nothing beyond Chinese and math.
			if (grade > 5) {
				// For grade 6, only the first English entry is added, and then the method returns.
				if (grade == 6) {
					for (int i = 0; i< cNmaes.length; i++) {
						if ("英语".equals(cNmaes[i])) {
							list.add(new SelectPkModel(cNmaes[i], cids[i]));
							break;
						}
					}
					return;
				}
				// Grades 7 and up add English, history, politics, geography and biology, and
				// grades 9 and up also add physics and chemistry. For example, grade 8 with the
				// courses 语文,数学,英语,物理 gives mixed, 语文, 数学 and 英语.
				for (int i = 0; i< cNmaes.length; i++) {
					if ("英语".equals(cNmaes[i]) || "历史".equals(cNmaes[i]) || "政治".equals(cNmaes[i]) || "地理".equals(cNmaes[i]) || "生物".equals(cNmaes[i])) {
						list.add(new SelectPkModel(cNmaes[i], cids[i]));
					} else if (grade >= 9) {
						if ("物理".equals(cNmaes[i]) || "化学".equals(cNmaes[i])) {
							list.add(new SelectPkModel(cNmaes[i], cids[i]));
						}
					}
				}
			}
		} catch (NumberFormatException e) {
			// A grade that is not a number is only logged, and the entries already added are kept.
			e.printStackTrace();
		}
	}

	/**
	 * This action handles no activity results.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
