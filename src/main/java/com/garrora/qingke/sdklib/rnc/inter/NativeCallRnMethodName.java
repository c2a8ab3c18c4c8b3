/*
 * Method-name strings that native code passes to BaseRnReactRootView.nativeCallRnMethod to notify
 * the RN page. They cover recording, camera state, countdowns, answer submission and the
 * rush-answer turn order. Each value is sent unchanged, so editing one changes which RN method is
 * targeted.
 */
package com.garrora.qingke.sdklib.rnc.inter;

public interface NativeCallRnMethodName {
    //向RN发送点击了开启录制
    String PLAY_RECORD_AUDIO = "record";
    //向RN发送完成录制声音
    String FINSH_AUDIO = "setFinishAudio";
    //通知RN摄像头权限被拒绝 隐藏摄像头
    String SET_VIDEO_STATE = "setVideoStatus";
    //发送本地识别结果
    String RECORD_IDENTIFY_RESULT = "recordIdentifyResult";
    //发送本地录音结果
    String RECORD_RESULT = "recordResult";
    //PK题目展示RN倒计时界面
    String COUNT_DOWN_STATE = "countDownState";
    //通知RN学生已答完发送全员成绩
    String COMMIT_ANSWER_FINISH = "commitAnswerFinish";
    String AILIVE_COUNT_DOWN_CLOSE = "aiLiveCountDownClose";
    //超级抢答，通知RN给谁发答题权限
    String SEND_PK_USER = "superRingData";
    //已到答题时间，不管有没点完成都直接提交成绩
    String FORCE_COMMIT_ANSWER = "forceCommitAnswer";
    //通知RN给下一个人答题权限
    String CALL_RN_NEXT = "superRingNext";
    //通知RN超级抢答加分
    String CALL_RN_INCREASE_SCORE = "superRingIncreaseScore";
}
