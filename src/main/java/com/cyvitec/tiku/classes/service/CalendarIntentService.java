/*
 * Queues and runs calendar sync work for one study plan on the service's worker thread. Callers
 * pass a plan id, an action code and, for updates, the plan's calendar entries through
 * startIntentService. onHandleIntent reads this user's stored events for the plan and removes each
 * matching device calendar event by title through the resolver built in onCreate. For an update it
 * then saves the new entries and adds one device event per entry. Events are matched only by title
 * plus a fixed suffix, so the titles that are added and the titles that are deleted must use the
 * same suffix.
 */
package com.cyvitec.tiku.classes.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.classes.util.CalendarsResolver;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.dao.ClasCalendarPlanEventDao;
import com.cyvitec.tiku.lib.entity.classes.plan.CalendarPlanEvent;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历管理
 */
public class CalendarIntentService extends IntentService {
    /**
     * 1 更新  2 删除
     */
    public static final int UPDATE = 1;
    public static final int DELETE = 2;
    /**
     * Created in onCreate from this service's content resolver, which runs before any intent
     * reaches onHandleIntent.
     */
    private CalendarsResolver resolver;

    public CalendarIntentService() {
        super("CalendarIntentService");
    }


    /**
     * update is stored as the "state" extra and should be UPDATE or DELETE; the list is read only
     * for UPDATE.
     */
    public static void startIntentService(Context context , int planid, ArrayList<ClassesPlanCalendar> classesPlanCalendars, int update) {
        Intent intent = new Intent(context, CalendarIntentService.class);
        intent.putParcelableArrayListExtra("calendar", classesPlanCalendars);
        intent.putExtra("planid", planid);
        intent.putExtra("state", update);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        resolver = new CalendarsResolver(getContentResolver());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        int planid = intent.getIntExtra("planid", -1);
        int state = intent.getIntExtra("state", -1);
        // A missing plan id drops the intent without touching the calendar or the database. Any
        // state other than UPDATE, including a missing one, takes the delete branch.
        if (planid == -1) return;
        /**
         * 更新日历
         */
        if (state == UPDATE) {
            ArrayList<ClassesPlanCalendar> calendars = intent.getParcelableArrayListExtra("calendar");
            /**
             * 删除旧的日历
             */
            List<CalendarPlanEvent> planEvent = DbClient.getDao(ClasCalendarPlanEventDao.class).getPlanEvent(UserInfoCache.getInstance().getCurrUid(), planid + "");
            // A null result means nothing was stored for this user and plan, so no device events
            // are removed.
            if (planEvent != null) {
                for (CalendarPlanEvent event : planEvent) {
                    resolver.deleteCalendarEvent(event.title + " 学而思轻课");
                }
            }
            /**
             * 保存到数据库
             */
            DbClient.getDao(ClasCalendarPlanEventDao.class).savePlanEvent(UserInfoCache.getInstance().getCurrUid(), planid + "", calendars);
            /**
             * 添加新的日历
             */
            for (int i = 0; i < calendars.size(); i++) {
                String title = calendars.get(i).getTitle() + " 学而思轻课";
                // rtime is scaled from seconds to milliseconds and each event lasts one hour, e.g.
                // rtime 100 gives a start of 100,000 ms and an end of 3,700,000 ms.
                resolver.addCalendarEvent(title, "", calendars.get(i).getRtime() * 1000L, calendars.get(i).getRtime() * 1000L + 60 * 60 * 1000L, 5);
            }
        } else {
            /**
             * 删除旧的日历
             */
            List<CalendarPlanEvent> planEvent = DbClient.getDao(ClasCalendarPlanEventDao.class).getPlanEvent(UserInfoCache.getInstance().getCurrUid(), planid + "");
            if (planEvent != null) {
                for (CalendarPlanEvent event : planEvent) {
                    resolver.deleteCalendarEvent(event.title + " 学而思轻课");
                }
            }
        }


    }
}
