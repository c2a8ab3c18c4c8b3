package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.ui.contract.LoadView;

/**
 * The subject list; its rows are fixed on the screen itself.
 */
public interface MySubjectView extends LoadView {
}
