/*
 * Holds the single url field of this unlock response.
 */
package com.cyvitec.tiku.lib.entity.mine;

public class FlashCardUnlockRes {

    public String url;

}
