package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * The user's name, picture and introduction in one group, told when saved.
 */
public interface TeamProfileView extends LoadingView {
    void onProfileUpdated();
}
