package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.found.FoundUser;

import java.util.List;

/**
 * A batch of people recommended as friends.
 */
public interface RecommendView {
    void onRecommendLoaded(List<FoundUser> users);
}
