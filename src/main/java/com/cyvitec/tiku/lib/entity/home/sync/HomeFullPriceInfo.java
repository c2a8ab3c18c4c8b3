/*
 * Holds a name, a count and a type code, each as a string.
 */
package com.cyvitec.tiku.lib.entity.home.sync;

public class HomeFullPriceInfo {

    /**
     * name : 11月30日-12月1日
     * nums : 1128
     * type : 1
     */

    public String name;
    public String nums;
    public String type;
}
