package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.GroupPoint;

import java.util.List;

/**
 * A knowledge point row's ways out: its notes, or recording it.
 */
public interface NoteJumpView {
    void openLearningNote(String gid);

    void openGroupSign(List<GroupPoint> points);
}
