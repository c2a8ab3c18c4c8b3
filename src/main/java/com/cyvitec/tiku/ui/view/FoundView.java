package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.found.Found;
import com.cyvitec.tiku.lib.entity.found.FoundEntity;

/**
 * The community page: a page of finds, how many people there are, and a find's taps.
 */
public interface FoundView extends LoadView, RecommendView {
    void onFoundClick(Found found, int position);

    void showFounds(FoundEntity foundEntity);

    void showCount(String total);

    void onChallengeClick(String pkId, String uid, int itemPosition);
}
