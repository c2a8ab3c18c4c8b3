package com.cyvitec.tiku.common;

/**
 * Values the older screens share.
 */
public class Constants {

    /**
     * The labels of a question's options, in order; an option's label is its answer letter.
     */
    public static final String[] OPTION_LABELS = {"A", "B", "C", "D", "E", "F", "G", "H"};
}
