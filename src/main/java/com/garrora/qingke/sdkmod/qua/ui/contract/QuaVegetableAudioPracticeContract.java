/*
 * Declares the contract for an audio practice screen. The presenter loads card data for a lesson,
 * sets up the speech lab and network player, plays or pauses card audio, and records and scores
 * speech. Its view gets playback, recording, card-data and animation callbacks, plus the submit
 * callbacks inherited from the base view.
 */
package com.garrora.qingke.sdkmod.qua.ui.contract;

import android.content.Context;

import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetablesStudy;

public interface QuaVegetableAudioPracticeContract {
    interface Presenter {
        void getAudioPracticeCardData(String lessonId);

        void initAiLabAndNetAudioPlayer(Context context);

        void playCardAudio(String practiceQuestion);

        void pauseCardAudioPlay();

        /**
         * 聆听/跟读语音评测
         * @param practiceType 功能类型（2：语音跟读；0：聆听）
         *  @param practiceQuestion 题干
         */
        void startRecordAndScore(int practiceType, String practiceQuestion);

        void stopAiLabRecord();
        void pauseAiLabRecord();
        void voicePracticeSECFinish(String qualityLevel);
    }

    interface View extends QuaVegetableBasePracticeContract.View {
        void startsCardAudioPlaying();

        void stopCardAudioPlaying();

        void onCardAudioPlayCompleted();

        /**
         * Carries the lesson data as VegetablesStudy.
         */
        void onAudioPracticeCardDataCreate(VegetablesStudy vegetablesStudy);

        void onAudioRecordingCreated(AilabResultEntity ailabResultEntity);

        void execMicrophoneWaveAnim();

        void clearMicrophoneWaveAnim();

        void execScoringDisappearAnimator();

    }
}
