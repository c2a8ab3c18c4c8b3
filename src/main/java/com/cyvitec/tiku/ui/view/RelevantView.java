package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.Relevant;
import com.cyvitec.tiku.ui.contract.LoadingView;

import java.util.List;

/**
 * The people the user met lately (PK opponents, room mates).
 */
public interface RelevantView extends LoadingView {
    void onRelevantsLoaded(List<Relevant> relevants);
}
