/*
 * Pairs a score with an audio URL, both passed to the constructor.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AilabScoreInfo {
  public  AilabScoreInfo(int score, String audioUrl) {
        this.score = score;
        this.audioUrl = audioUrl;
    }

    public int score;

    public String audioUrl;
}
