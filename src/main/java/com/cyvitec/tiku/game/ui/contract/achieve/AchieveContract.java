/*
 * Pairs an achievement-list view, which receives a page of results and a pager refresh, with a
 * presenter that registers a listener, fetches a list page for given ids and version, and builds
 * spannable progress text.
 */
package com.cyvitec.tiku.game.ui.contract.achieve;

import android.text.SpannableStringBuilder;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.AchievementRes;

public interface AchieveContract {
    interface View extends BaseQkRyView {
        void onAchieveSuccess(int page, AchievementRes response);

        void refreshPager();
    }
    interface Presenter {
        void registerListener();

        void getAchiveList(String gid, int page, String ver, String cid);

        SpannableStringBuilder getPrograssText(int size, int i);
    }
}
