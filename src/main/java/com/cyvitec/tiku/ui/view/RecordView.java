package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.home.RecordEntity;
import com.cyvitec.tiku.ui.contract.LoadView;

/**
 * The answer-record list: one page of records at a time.
 */
public interface RecordView extends LoadView {
    void onRecordsLoaded(RecordEntity o);
}
