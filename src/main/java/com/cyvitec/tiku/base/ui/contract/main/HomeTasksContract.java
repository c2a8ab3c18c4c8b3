/*
 * Declares the daily tasks page. The presenter loads page data by refresh flag and plan id, signs
 * in, and claims a mission by id. The view receives the page data, claim and sign-in results, a
 * fold update, a grade string and user info.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.daiytasks.DTReceiveResultRes;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksNewRes;
import com.cyvitec.tiku.lib.entity.daiytasks.SignInBean;

public interface HomeTasksContract {
    interface DailyTasksView extends BaseQkRyView {
        void onTasksPageDataOnSuccess(DailyTasksNewRes headerMsg); //生成页面数据
        void onMissionReceiveResult(DTReceiveResultRes res);//跳转领取成功
        void signInOnSuccess(SignInBean res);// 签到结果
        void upFoldTask();//更新折叠
        void onUpdateGrade(String sch); //获取成功后刷新年级信息
        void onUserMsg(User value);   //用户信息
    }
    interface Presenter {
        /**
         * Both task requests take the same refresh flag and plan id; the view's page-data callback
         * receives a DailyTasksNewRes.
         */
        void requestTasksRes(boolean isFresh, String planId);// 任务页面数据
        void requestTaskPageData(boolean isFresh, String planId);// 刷新任务页头部数据
        void signIn();//签到
         void requestMissionReceive(String id);//跳转领取成功
    }
}
