/*
 * Holds one path constant, /common/selectschool, for the school selection page.
 */
package com.cyvitec.tiku.core.util.router.constant;

public interface CommonArouterURI {

    /**
     * 进入学段人数显示页
     */
    String ACTIVITY_CLASS_SELECT_SCHOOL = "/common/selectschool";
}
