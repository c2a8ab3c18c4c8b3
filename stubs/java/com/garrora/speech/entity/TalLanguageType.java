package com.garrora.speech.entity;

/**
 * Stand-in for the speech SDK's assessed language.
 */
public enum TalLanguageType {
    LANG_TYPE_ZH,
    LANG_TYPE_EN
}
