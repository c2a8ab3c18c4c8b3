/*
 * Holds a question id, a correct rate and a mark id, all as strings, so the rate must be parsed
 * before any arithmetic.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AiLiveGetCorrectRate {

    public String questionid;
    public String correct_rate;
    public String markid;

}
