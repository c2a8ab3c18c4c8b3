package com.cyvitec.tiku.lib.entity.studycoin;

/**
 * Result of unlocking a lesson with study coins.
 */
public class LearnCoinUnlockEntity {
    /**
     * Coins left after the unlock.
     */
    public String scores;
}
