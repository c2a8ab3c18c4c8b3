/*
 * Holds a list of ClassRankingItem rows plus an integer total.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class ClassesRankingActive {

    public List<ClassRankingItem> list;

    public int total;

}
