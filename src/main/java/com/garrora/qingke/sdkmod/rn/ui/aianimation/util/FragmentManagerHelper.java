/*
 * Places answer-flow fragments on the classroom screen. showWrongVideoFragment reuses or adds a
 * single video fragment in rlClassRoomContent and then plays the given URL. showQueFragment adds
 * an answer fragment to fl_content, fills a Bundle from the answer entity, hands it over and shows
 * the content. Both return the fragment so the caller can keep working with it.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiRnAnswerEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment.RnAiVideoSliceFragment;

public class FragmentManagerHelper {

    public static RnAiVideoSliceFragment showWrongVideoFragment(ClassRoomProcessInterface mClassRoomProcess, String videoUrl) {
        FragmentManager manager = mClassRoomProcess.getClassRoomFragmentManager();
        // Looking the fragment up by its tag lets repeated calls reuse one instance instead of
        // stacking new ones in the container.
        RnAiVideoSliceFragment aiVideoSliceFragment = (RnAiVideoSliceFragment) manager
                .findFragmentByTag("VideoFragment");
        FragmentTransaction transaction = manager.beginTransaction();

        if (aiVideoSliceFragment == null) {
            aiVideoSliceFragment = new RnAiVideoSliceFragment();
            transaction
                    .add(R.id.rlClassRoomContent, aiVideoSliceFragment, "VideoFragment");
        } else {
            transaction.show(aiVideoSliceFragment);
        }
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // showVideo is called; allowing state loss lets it run even after the activity's state was
        // saved.
        transaction.commitNowAllowingStateLoss();

        aiVideoSliceFragment.showVideo(videoUrl);
        return aiVideoSliceFragment;
    }

    public static RnComAnswerFragment showQueFragment(ClassRoomProcessInterface mClassRoomProcess, AiRnAnswerEntity entity) {
        RnComAnswerFragment fragment = RnComAnswerFragment.addFragmentToActivity(mClassRoomProcess.classRoomActivity(),
                R.id.fl_content,
                "DTRNAIManager", mClassRoomProcess.getBundlePath());

        Bundle bundle = new Bundle();

        // Most fields are copied unchanged; only code is converted from a string to an int through
        // AppUtil.string2Int.
        bundle.putInt("ftype", entity.getFtype());
        bundle.putInt("flower", entity.getFlower());
        bundle.putString("cid", entity.getCid());
        bundle.putBoolean("isPlayback", entity.isPlayback());
        bundle.putString("tquestion", entity.getTquestion());
        bundle.putString("userrdata", entity.getUserrdata());
        bundle.putBoolean("isHiddenLevel", entity.isHiddenLevel());
        bundle.putString("themeType", entity.getThemeType());
        bundle.putString("themeData", entity.getThemeData());
        bundle.putInt("code", AppUtil.string2Int(entity.getCode()));
        bundle.putString("packid", entity.packid);
        bundle.putString("lessionid", entity.lessionid);
        bundle.putString("nodeid", entity.nodeid);

        // Parameters are set before showRnContent so the content is built with this bundle.
        fragment.setRnParam(bundle);
        fragment.showRnContent();

        return fragment;
    }
}
