/*
 * Suggestion contract: the presenter loads history words, hot words, or both, and the view shows
 * history as plain strings and hot words as SearchHotWord items.
 */
package com.cyvitec.tiku.search.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.search.SearchHotWord;

import java.util.List;

public interface SearchSugContract {

    interface Presenter {
        void loadHisWords();
        void loadHotWords();
        void loadHisAndHotSug();
    }

    interface View extends BaseQkView {
        void showHisWords(List<String> words);
        void showHotWords(List<SearchHotWord> words);
    }
}
