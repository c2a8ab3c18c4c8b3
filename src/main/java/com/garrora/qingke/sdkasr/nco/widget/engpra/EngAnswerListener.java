/*
 * Callbacks the hosting context must implement, because the option views cast their context to
 * this type.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

public interface EngAnswerListener {

    void optionClickListener(String queId, long time, String choice);

    String getImgUrlDomain();

    void engQueGuideCom();

}
