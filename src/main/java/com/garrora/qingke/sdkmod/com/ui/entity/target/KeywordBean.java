/*
 * Describes one keyword label and the background and text colour strings used to draw it.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.target;

public class KeywordBean {
    public String bgColor;
    public String textColor;
    public String label;
}
