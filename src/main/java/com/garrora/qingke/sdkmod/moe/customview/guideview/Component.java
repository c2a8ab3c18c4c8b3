package com.garrora.qingke.sdkmod.moe.customview.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One piece of a guide layer: its view and where it sits against the highlighted target.
 */
public interface Component {

    View getView(LayoutInflater inflater);

    /**
     * The side of the target the view is placed at.
     */
    int getAnchor();

    /**
     * How the view lines up along that side.
     */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
