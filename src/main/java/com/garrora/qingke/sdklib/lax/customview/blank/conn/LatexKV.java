/*
 * Holds LaTeX math fragments as string constants, each wrapped as ${...}$ to mark one inline math
 * span. The doubled backslashes are Java escapes, so pai holds the text ${\pi}$.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.conn;

public class LatexKV {
    public static final String dian = "${.}$";
    public static final String pai = "${\\pi}$";
    /**
     * \square marks an empty slot to fill, so the fraction has one slot for the numerator and one
     * for the denominator.
     */
    public static final String fenshu = "${\\frac{\\square}{\\square}}$";
    public static final String baifenhao = "${\\%}$";
    /**
     * The root has a single slot under the radical for its argument.
     */
    public static final String genhao = "${\\sqrt{\\square}}$";
    public static final String jiahao = "${+}$";
    public static final String jianhao = "${-}$";
    public static final String cheng = "${\\times}$";
    public static final String chu = "${\\div}$";
    public static final String dengyu = "${=}$";
    public static final String zhengfu = "${\\pm}$";
    public static final String dayu = "${>}$";
    public static final String budengyu = "${\\ne}$";
    public static final String xiaoyu = "${<}$";
    public static final String dadengyu = "${\\geqslant}$";
    public static final String xiaodengyu = "${\\leqslant}$";
    public static final String pingxing = "${//}$";
    public static final String chuizhi = "${\\perp}$";
    public static final String yuan = "${\\bigcirc}$";
    /**
     * square fixes the exponent at 2 and leaves only the base as a slot, while zhishu below leaves
     * both base and exponent open.
     */
    public static final String square = "${\\square^2}$";
    public static final String zhishu = "${\\square^\\square}$";
    public static final String xiabiao = "${\\square_{\\square}}$";//下标
    /**
     * A superscript circle with no base, so it attaches to whatever precedes it.
     */
    public static final String du = "${^\\circ}$";
    public static final String sanjiaobiao = "${\\angle}$";
    public static final String fangkuai = "${\\square}$";
    /**
     * Superscript circle followed by an upright C from \text, giving a degrees-Celsius sign.
     */
    public static final String sheshidu = "${^\\circ\\text{C}}$";
    public static final String yuedengyu = "${\\approx}$";
}
