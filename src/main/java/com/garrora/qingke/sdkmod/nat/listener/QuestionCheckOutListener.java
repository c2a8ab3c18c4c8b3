package com.garrora.qingke.sdkmod.nat.listener;

import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.nat.entity.CheckpointDetail;

/**
 * @description 控制习题流程的监听器
 */
public interface QuestionCheckOutListener {

    /**
     * 获取当前题目信息
     *
     * @return CheckpointDetail
     */
    CheckpointDetail getExampleDetail();

    /**
     * 初始化起始页
     */
    void initFormatIndex();

    /**
     * 切换当前页
     *
     * @param page int
     */
    void switchPage(int page);

    /**
     * 设置当前做题进度
     *
     * @param current int
     * @param total   int
     * @param isExam  boolean 是否为考试题目
     */
    void setExampleProcess(int current, int total, boolean isExam);

    /**
     * 返回示例页
     *
     * @param formatId int
     */
    void backExamplePage(int formatId);

    /**
     * 获取新红包
     *
     * @return NewRedPacket
     */
    NewRedPacket getNewRedPacket();


    /**
     * 检查奖励
     */
    void checkReward();

    /**
     * 检查点节点完成
     */
    void nodeFinish();

    /**
     * 获取检查点提交参数
     *
     * @return CourseSubmitInfo 提交参数
     */
    CourseSubmitInfo getCourseSubmitInfo();

    /**
     * 根据当前页面监听键盘状态改变
     *
     * @param isShowing boolean 是否展示键盘
     */
    void onKeyboardStatusChange(boolean isShowing);

    /**
     * 获取当前单元类型
     *
     * @return 单元类型
     */
    String getUnitType();

}
