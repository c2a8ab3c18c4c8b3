package com.garrora.qingke.sdkmod.spe.ui.widget.tag;

/**
 * A tag shown by a TagGroup.
 */
public interface ITagView {

    void setText(String text);

    void setChecked(boolean checked);

    boolean isChecked();

    int getState();

    /**
     * Ends editing of an input tag.
     */
    void endInput();

    boolean isInputAvailable();
}
