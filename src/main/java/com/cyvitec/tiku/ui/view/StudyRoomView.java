package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.study.StudyAd;
import com.cyvitec.tiku.lib.entity.study.StudyCategory;
import com.cyvitec.tiku.lib.entity.team.EditionEntity;

import java.util.List;

/**
 * The study tab: its banners and subjects, and a subject's editions with the one the user has set.
 */
public interface StudyRoomView extends LoadView {
    void onAdsLoaded(List<StudyAd> data);

    void onCategoriesLoaded(List<StudyCategory> categories);

    void onEditionLoaded(EditionEntity set);
}
