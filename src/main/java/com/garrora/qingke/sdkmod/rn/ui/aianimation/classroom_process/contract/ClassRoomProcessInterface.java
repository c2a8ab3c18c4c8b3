/*
 * Declares what a classroom-process host offers its helpers: closing, pausing and resuming the
 * activity, its FragmentManager and RnAiClassRoomActivity, and submission of study records and
 * wrong-answer corrections. It also exposes bundle path and code strings and a red-packet check.
 * Nothing here holds state, so every behavior comes from the implementing class.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract;

import androidx.fragment.app.FragmentManager;

import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiClassRoomActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment.RnAiVideoSliceFragment;

/**
 * 课堂流程管理接口
 */
public interface ClassRoomProcessInterface {

    void rnListener(RnCallActListenerImpl listener);

    /**
     * isRight is an int, not a boolean, so the implementation decides which values count as right.
     */
    void commitStudyRecord(boolean isReport, int isRight, AiStudyComplete data);

    void wrongCorrect(AiStudyComplete rdata, int type);

    void finishActivity();

    void pauseActivity();

    void resumeActivity();

    void goneBg();

    void wrongVideoFragment(RnAiVideoSliceFragment fragment);

    FragmentManager getClassRoomFragmentManager();

    RnAiClassRoomActivity classRoomActivity();

    /**
     * Returns a flag only; getLedPacket below is the matching call that fetches the packet.
     */
    boolean getLedPacketNotLended();

    void getWrongList(String courseId, String unitId);

    void rnFragmentShow();

    void rnFragmentHide();

    void setIvBackVisible(boolean isVisible);

    String getBundlePath();

    String getRnCode();

    void getLedPacket();

}
