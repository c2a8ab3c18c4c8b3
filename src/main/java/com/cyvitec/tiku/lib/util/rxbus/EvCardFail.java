/*
 * Has no fields or methods, so its instances differ only by their class.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvCardFail {
}
