/*
 * Plain data holder for one blank: its params, LaTeX entries, value, index and background type, on
 * top of the inherited image-span fields.
 */
package com.garrora.qingke.sdklib.lax.customview.entity;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

public class BlankTagHolder extends RImageSpanHolder {

    public List<String> mParams;
    public List<LatexEntity> latexs;
    public String mValue;
    public int mIndex;
    public int bgType;
}
