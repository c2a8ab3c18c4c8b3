/*
 * Contract for an option layout helper: it applies review state, follows host resume and pause,
 * releases audio and shows the answering guide.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;

public interface EngOptionLifeListener {

    //设置批阅状态
    void setSolutionView(AnswerItemW answerItem);

    //activity生命周期
    void onResume();

    void onPause();

    void destoryAudio();

    //展示引导页
    void showQueGuide();
}
