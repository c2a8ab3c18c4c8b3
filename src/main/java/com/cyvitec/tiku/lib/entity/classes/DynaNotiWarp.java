/*
 * Wraps a list of ClassesDynaNotiEntity notices in its items field.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

/**
 * @see ClassesDynaNotiEntity
 */
public class DynaNotiWarp {

    public List<ClassesDynaNotiEntity> items;
}
