package com.garrora.qingke.sdklib.lax.customview.blank.latex;

import com.garrora.qingke.sdklib.lax.scilab.core.TeXFormula;

/**
 * One formula found in a text: the formula, where its "${...}$" source starts and ends in the
 * text, and that source.
 */
public class LaTeXInfo {

    private final TeXFormula teXFormula;
    private final int start;
    private final int end;
    private final String group;

    public LaTeXInfo(TeXFormula teXFormula, int start, int end, String group) {
        this.teXFormula = teXFormula;
        this.start = start;
        this.end = end;
        this.group = group;
    }

    public TeXFormula getTeXFormula() {
        return teXFormula;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getGroup() {
        return group;
    }
}
