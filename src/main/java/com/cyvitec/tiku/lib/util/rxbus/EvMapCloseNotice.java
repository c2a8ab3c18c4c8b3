/*
 * Has no fields or methods, so instances are told apart by type alone.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvMapCloseNotice {
}
