/*
 * Holds a public list of Area entries, with no behavior of its own.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class Areas {
    public List<Area> list;
}
