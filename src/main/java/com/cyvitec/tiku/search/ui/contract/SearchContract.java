/*
 * Search screen contract: the presenter only saves queries, and the view declares no methods.
 */
package com.cyvitec.tiku.search.ui.contract;

public interface SearchContract {

    interface Presenter {
        void saveQuery(String query);
    }

    interface View {

    }
}
