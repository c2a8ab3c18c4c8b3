package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.Thumb;
import com.cyvitec.tiku.lib.entity.study.StudyRoom;
import com.cyvitec.tiku.lib.entity.team.Edition;
import com.cyvitec.tiku.lib.entity.team.GrpChanEntity;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * A subject's channel: its course, recommended group and notes a page at a time, the user's likes,
 * the editions to switch between, and the course's study room. The notes list reports clicks on a
 * note, its comments and its like.
 */
public interface SubjectChannelContentView extends LoadView, LearningNoteView {
    void onEntityLoaded(GrpChanEntity entity);

    void onThumbsLoaded(List<Thumb> thumbList);

    void onEditionsLoaded(List<Edition> editionList);

    void onEditionChanged(Edition edition);

    void onRoomClick(StudyRoom studyRoom);

    void onNoteClick(String noteId);

    void onCommentClick(String noteId, int adapterPosition);

    void onThumbClick(String noteId, int thumb);
}
