/*
 * Keeps one app-specific local calendar in the Android calendar provider and adds or removes
 * reminder events in it through the given ContentResolver. checkCalendarAccout looks the calendar
 * up by account name and creates it with addCalendarAccout when none exists, returning its id or
 * -1. addCalendarEvent, deleteEvent and deleteCalendarEvent all call it first, so any of them may
 * create the calendar as a side effect. addCalendarEvent inserts an event and then an alert
 * reminder tied to the new event's id.
 */
package com.cyvitec.tiku.classes.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarsResolver {
    /**
     * The account name is the lookup key in checkCalendarAccout and the owner of the created
     * calendar; changing it makes devices that already have the old calendar create a second one.
     */
    private static String CALENDARS_ACCOUNT_NAME = "account@calendar.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.qingke";
    private static String CALENDARS_DISPLAY_NAME = "轻课账户";
    private static String CALENDARS_NAME = "qingke";

    /**
     * Raw content URIs of the calendars, events and reminders tables used by the queries, inserts
     * and deletes below.
     */
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";

    public static final String[] CALENDARS_COLUMNS = {"_id", "account_name","calendar_displayName","ownerAccount"};
    public static final String[] EVENTS_COLUMNS = {"_id","calendar_id", "title", "description","eventLocation", "dtstart", "dtend", "eventTimezone", "hasAlarm", "allDay","availability","accessLevel","eventStatus"};
    public static final String[] REMINDERS_COLUMNS = {"_id", "event_id", "minutes", "method"};

    private ContentResolver resolver;

    public CalendarsResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     *
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * 获取账户成功返回账户id，否则返回-1
     */
    public int checkCalendarAccout(){
        // -1 is the failure value; callers treat any negative id as no calendar.
        int result = -1;
        String[] selectionArgs = {CALENDARS_ACCOUNT_NAME};
        String sql = "account_name=?";
        Cursor cursor = resolver.query(Uri.parse(CALENDER_URL), null, sql, selectionArgs, null);
        // A null cursor means the provider could not be queried; the method gives up with -1 and
        // does not try to create a calendar.
        if (cursor == null) {//获取系统日历失败
            if(cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            // If several calendars share the account name, the first row's _ID wins; if none
            // match, a new calendar is created and its id returned.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                result = addCalendarAccout();
            }
        } finally {
            // Closing in finally releases the cursor even when addCalendarAccout throws.
            if(cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 添加一个日历账户
     */
    public int addCalendarAccout(){
        // The new calendar takes the device's default time zone at creation time.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        // The account type stored here and in the insert URI below is
        // CalendarContract.ACCOUNT_TYPE_LOCAL.
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, -9206951);
        // Owner access lets this app later insert and delete events in the calendar.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // The calendar provider only lets sync adapters create calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the same account name and type as the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = resolver.insert(calendarUri, value);
        // The new row id is parsed from the last path segment of the returned URI and narrowed to
        // int; a null URI means the insert failed and gives -1.
        int id = (result == null ? -1 : (int)ContentUris.parseId(result));
        return id;
    }

    /**
     * 添加一个日历事件
     */
    public void addCalendarEvent(String title, String description,long dtstart,long dtend,int minutes){
        // This may create the calendar; when no id can be obtained the event is dropped silently.
        int calenderId = checkCalendarAccout();
        if (calenderId < 0) {//获取账户id失败
            return;
        }

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(dtstart);
        mCalendar.setTimeInMillis(mCalendar.getTime().getTime() + 10*60*1000);
        long end = mCalendar.getTime().getTime();

        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", calenderId);
        // dtstart and dtend are epoch milliseconds and are stored exactly as passed.
        event.put(CalendarContract.Events.DTSTART, dtstart);
        event.put(CalendarContract.Events.DTEND, dtend);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());  //这个是时区，必须有，

        // Failures in either insert return silently, so callers cannot tell whether the event or
        // its reminder was written.
        Uri newEvent = resolver.insert(Uri.parse(CALENDER_EVENT_URL), event); //添加事件
        if (newEvent == null) {
            //添加日历事件失败
            return;
        }

        //事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is linked through the id parsed from the new event's URI; minutes is the
        // lead time before dtstart, e.g. 15 with a 10:00 start alerts at 09:45.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminder = resolver.insert(Uri.parse(CALENDER_REMINDER_URL),values);
        if (reminder == null) {
            //添加事件提醒失败
            return;
        }
    }

    /**
     * Deletes a row from the calendars table selected by _ID, that is this app's calendar itself,
     * not a single event; checkCalendarAccout runs first and may create the calendar only for it
     * to be deleted.
     */
    public void deleteEvent(){
        String[] selectionArgs = {checkCalendarAccout() + ""};
        String sql = CalendarContract.Calendars._ID + "=?";
        resolver.delete(Uri.parse(CALENDER_URL),sql,selectionArgs);
    }

    public void deleteCalendarEvent(String title){
        // Scans only the events of this app's calendar and deletes each row whose title equals
        // title exactly.
        String[] selectionArgs = {checkCalendarAccout() + ""};
        String sql = CalendarContract.Events.CALENDAR_ID + "=?";
        Cursor cursor = resolver.query(Uri.parse(CALENDER_EVENT_URL), null, sql, selectionArgs, null);
        // With no cursor there is nothing to scan and the method returns without deleting.
        if (cursor == null) {
            if(cursor != null) {
                cursor.close();
            }
            return ;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String oldTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // A null or empty title deletes nothing, and a row with a null title never
                    // matches.
                    if (!TextUtils.isEmpty(title) && title.equals(oldTitle)) {
                        int idIndex = cursor.getColumnIndex("_id");
                        int id = cursor.getInt(idIndex);
                        // Each match is deleted through its own URI built from its _id, so every
                        // event with the same title in this calendar is removed.
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                        int rows = resolver.delete(deleteUri, null, null);
                        if (rows == -1) {
                            //事件删除失败
                            return ;
                        }
                    }
                    // Advancing for every row, matched or not, is what ends the loop at
                    // isAfterLast.
                    cursor.moveToNext();
                }
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }
}
