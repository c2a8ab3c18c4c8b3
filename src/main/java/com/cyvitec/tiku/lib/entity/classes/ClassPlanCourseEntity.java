/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassPlanCourseEntity {

}
