package com.cyvitec.tiku.lib.entity.studycoin;

/**
 * Coin sharing part of a discount's analytics data. Nothing reads its content, so it holds no
 * fields.
 */
public class CoinShareList {
}
