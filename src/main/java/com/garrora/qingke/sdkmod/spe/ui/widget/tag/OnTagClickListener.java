package com.garrora.qingke.sdkmod.spe.ui.widget.tag;

/**
 * Receives the text of the tag that was tapped.
 */
public interface OnTagClickListener {
    void onTagClick(String tag);
}
