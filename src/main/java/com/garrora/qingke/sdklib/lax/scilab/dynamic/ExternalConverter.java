/*
 * Contract for turning a math input string into a LaTeX string.
 */
package com.garrora.qingke.sdklib.lax.scilab.dynamic;

/**
 * 数学解析类，解析出来的结果为LaTeX字符串
 */
public interface ExternalConverter {
    public String getLaTeXString(String maths);
}
