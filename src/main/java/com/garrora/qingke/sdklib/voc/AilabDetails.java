/*
 * Holds one scored unit. Gson maps JSON "char" and "score" to the eng fields, while
 * getRnEvalResult fills the chn fields.
 */
package com.garrora.qingke.sdklib.voc;

import com.google.gson.annotations.SerializedName;

public class AilabDetails {
    @SerializedName("char")
    public String eng_char;
    @SerializedName("score")
    public int eng_overall;

    public String chn_char;
    public int overall;

}
