package com.garrora.speech.entity;

/**
 * Stand-in for the speech SDK's recording channel count.
 */
public enum TalAudioChanel {
    CHANEL_SINGLE,
    CHANEL_DOUBLE
}
