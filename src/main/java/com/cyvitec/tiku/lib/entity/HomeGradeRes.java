/*
 * Wraps a single list of HomeSyncSchool entries under the field list.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class HomeGradeRes {
    public List<HomeSyncSchool> list;
}
