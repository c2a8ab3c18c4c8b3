/*
 * Holds no fields, so only its type carries meaning when passed.
 */
package com.cyvitec.tiku.game.util;

public class EvHomeUpdate {
}
