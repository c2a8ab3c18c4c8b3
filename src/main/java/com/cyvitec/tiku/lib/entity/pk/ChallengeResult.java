/*
 * Holds credits and uscores, both as strings rather than numbers.
 */
package com.cyvitec.tiku.lib.entity.pk;

public class ChallengeResult {
    public String credits;
    public String uscores;
}
