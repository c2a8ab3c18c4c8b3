/*
 * Splits sentence recording and scoring into a view and a presenter. The presenter starts, pauses
 * and stops recording for a given type and text, checks permission, sets up recording and
 * playback, commits scores and releases resources. The view receives recognition results,
 * recording errors, commit outcomes and uploaded-file scores.
 */
package com.garrora.qingke.sdkmod.spe.ui.contract;

import android.content.Context;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookStudyRec;

import java.util.List;

public interface RecognizeContract {
    interface View extends BaseQkView {
        void onAudioRecordingCreated(AilabResultEntity result);

        void onAudioRecordingError();
        void commitABCStudySuccess();
        void commitABCFailed();
        void uploadFileSuccess(EngScoreData speechBaseData);
    }

    interface Presenter {
        void startRecordAndScore(int type,String text);

        void pauseAiLabRecord();

        void stopAiLabRecord();

        void checkAudioRecordingPermission(Context context);

        void initAiLabAndNetAudioPlayer(Context context);

        void commitAudioScores(NodeBaseData nodeDataAll, List<EngScoreData> listXfAll, ReadBookStudyRec readBookStudyRec);
        void release();
    }
}
