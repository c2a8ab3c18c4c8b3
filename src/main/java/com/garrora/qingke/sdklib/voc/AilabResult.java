/*
 * Holds an overall score and a per-unit detail list, as built by getRnEvalResult.
 */
package com.garrora.qingke.sdklib.voc;

import java.util.List;

public class AilabResult {
    public List<AilabDetails> details;
    public int overall;
}
