/*
 * Wraps a list of ClassesDynaEntity messages for the guide response.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class ClassesGuidNews {

    public List<ClassesDynaEntity> list;

}
