/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.cyvitec.tiku.lib.newentity;

public class CultureMenuTitleChangeNotifyer {

}
