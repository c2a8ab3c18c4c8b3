/*
 * Wraps a single GameDetailInfo in info.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameDetailRes {
    public GameDetailInfo info;
}
