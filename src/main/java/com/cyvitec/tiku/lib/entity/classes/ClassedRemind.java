/*
 * Holds a list of ClassesDynaNotiEntity notices with an intro text and an integer total.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class ClassedRemind {

    public List<ClassesDynaNotiEntity> list;

    public String intro;

    public int total;
}
