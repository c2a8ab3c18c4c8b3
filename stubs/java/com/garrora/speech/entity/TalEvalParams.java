package com.garrora.speech.entity;

/**
 * Stand-in for the speech SDK's assessment settings: voice detection limits in seconds, the
 * ending penalty, engine, channel, language and where the recording is saved.
 */
public class TalEvalParams {

    public float vadMaxSec;
    public float vadPauseSec;
    public float vadStSilSec;
    public float suffixPenalQuick;
    public TalServerType serverType;
    public TalAudioChanel audioChanel;
    public TalLanguageType languageType;
    public String saveFilePath;
}
