/*
 * Wraps a list of School entries under the field name pois.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class GaoDeSchools {
    public List<School> pois;
}
