package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * The textbook list; its rows are built on the screen itself.
 */
public interface BookListView extends LoadingView {
}
