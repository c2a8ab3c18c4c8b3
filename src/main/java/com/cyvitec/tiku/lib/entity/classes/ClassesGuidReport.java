/*
 * Holds four integer report values: rank, dnums, times and total.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesGuidReport {

    public int rank;
    public int dnums;
    public int times;
    public int total;

}
