/*
 * Pairs view callbacks for loading punch-card details and reporting a punch-in's success or
 * interruption with the presenter requests that drive them.
 */
package com.cyvitec.tiku.base.ui.contract.task;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.task.PunchCardDetailsEntity;

public interface PunchCardContract {

	interface PunchCardView extends BaseQkRyView {

		void onRequestPunchCardData(PunchCardDetailsEntity e);

		void onRequestPunchCard();/*打卡成功返回*/

		void onPunchCardInterrupt();/*打卡中断*/

	}

	interface Presenter {
		void requestPunchCardData(boolean hostOrder, String userId);

		void requestPunchCard(String courseId);
	}
}
