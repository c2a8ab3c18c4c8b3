/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.cyvitec.tiku.lib.newentity.shopping;

public class RxOrderCreateEntity {
}
