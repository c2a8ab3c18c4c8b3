/*
 * Contract for saving and reading calendar plan events keyed by a uid and plan id pair; in the
 * implementation each saved batch can be read only once.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.classes.plan.CalendarPlanEvent;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanCalendar;

import java.util.List;

public interface ClasCalendarPlanEventDao {

    ResultCallback savePlanEvent(String uid,String planid,List<ClassesPlanCalendar> listWrong);

    List<CalendarPlanEvent> getPlanEvent(String uid,String planid);

}
