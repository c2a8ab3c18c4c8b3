/*
 * Serializable holder for three strings and a parsing flag, so it can be passed as a single extra.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import java.io.Serializable;

public class TrainingQuestionRnParams implements Serializable {
    public String themeData;
    public String userrdata;
    public boolean isParsing;
    public String tquestion;
}
