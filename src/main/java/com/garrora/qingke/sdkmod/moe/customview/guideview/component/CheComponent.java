/*
 * Supplies a guide overlay view, inflated from a layout with no parent, together with fixed
 * placement values that the guide framework reads: anchor 2, fit position 32, x offset 0 and y
 * offset 100.
 */
package com.garrora.qingke.sdkmod.moe.customview.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.guideview.Component;

public class CheComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.qkmoe_che_syn_layer_guide,null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 100;
    }
}
