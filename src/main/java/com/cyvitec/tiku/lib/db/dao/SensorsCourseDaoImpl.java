/*
 * Caches SensorsCourseData records in the tb_sensors_course_data table, with rows told apart by
 * the tid and cid columns. getCourseData reads the first row whose tid equals its argument and
 * never returns null. addOrUpdateCourseData saves a batch in one transaction, updating a matching
 * row or else inserting a new one. It then reports completion through the DbResult from
 * getLocalData instead of its return value.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;

/**
 * 神策统计课程相关数据
 */

public class SensorsCourseDaoImpl extends DaoThreadLocal implements SensorsCourseDao {
    public static final String TAB_NAME = "tb_sensors_course_data";
    public static final String COLUMN_TID = "tid";
    public static final String COLUMN_GOODS_ID = "goods_id";
    public static final String COLUMN_GOODS_NAME = "goods_name";
    public static final String COLUMN_COURSE_NAME = "course_name";
    public static final String COLUMN_GRADE = "grade";
    public static final String COLUMN_UNIT = "unit";
    public static final String COLUMN_CID = "cid";
    public static final String COLUMN_SAVE_TIME = "save_time";

    @Override
    public SensorsCourseData getCourseData(String cid) {
       // Returned as it is when no row matches, so callers get an object with unset fields rather
       // than null.
       SensorsCourseData data=new SensorsCourseData();
        Cursor cursor = null;
        try {
            SQLiteDatabase dbl = CyviTecDbHelper.Instance.getDataBase();
            // The argument is compared with the tid column, not cid. Only the first matching row
            // is used, even if several rows share that tid.
            cursor = dbl.rawQuery("select * from " + TAB_NAME + " where "
                    + COLUMN_TID + " = ? ", new String[]{cid});
            if (cursor != null && cursor.moveToFirst()) {
                // courseid comes from the argument, not from the row.
                data.setCourseid(cid);
                data.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_NAME)));
                data.setGid(cursor.getString(cursor.getColumnIndex(COLUMN_GOODS_ID)));
                data.setGtitle(cursor.getString(cursor.getColumnIndex(COLUMN_GOODS_NAME)));
                data.setGrade(cursor.getString(cursor.getColumnIndex(COLUMN_GRADE)));
                data.setUnittitle(cursor.getString(cursor.getColumnIndex(COLUMN_UNIT)));
                data.setCid(cursor.getString(cursor.getColumnIndex(COLUMN_CID)));
                data.setSaveTime(cursor.getString(cursor.getColumnIndex(COLUMN_SAVE_TIME)));
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            // A fresh empty object on error means callers cannot tell a failure from no match.
            return new SensorsCourseData();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public ResultCallback addOrUpdateCourseData(List<SensorsCourseData> data) {
        //先保存到数据库中返回成功
        SQLiteDatabase database = CyviTecDbHelper.Instance.getDataBase();
        ContentValues value;
        if (data != null && data.size() > 0) {
            try {
                database.beginTransaction();
                for (SensorsCourseData prop : data) {
                    value = new ContentValues();
                    value.put(COLUMN_TID, prop.getCourseid());
                    value.put(COLUMN_COURSE_NAME, prop.getTitle());
                    value.put(COLUMN_GOODS_ID, prop.getGid());
                    value.put(COLUMN_GOODS_NAME, prop.getGtitle());
                    value.put(COLUMN_GRADE, prop.getGrade());
                    value.put(COLUMN_UNIT, prop.getUnittitle());
                    value.put(COLUMN_CID, prop.getCid());
                    value.put(COLUMN_SAVE_TIME, prop.getSaveTime());
                    // Rows matching both tid and cid are updated. When none match, the same values
                    // are inserted as a new row.
                    if (database.update(TAB_NAME, value, " " + COLUMN_TID + "= ? and "
                            + " " + COLUMN_CID + "=? ", new String[]{prop.getCourseid(), prop.getCid()}) <= 0) {
                        // The long row id is cast to int. A failed insert returns -1 and is only
                        // left out of the log; it stops neither the loop nor the commit.
                        if ((int) database.insert(TAB_NAME, "", value) > 0) {
                            Logger.d("SensorsCourseData", "批量 保存数据 " + prop.getCid() + "  tid=" + prop.getCourseid());
                        }
                    }
                }
                // Reached only when nothing threw, so an exception partway through rolls back
                // every item, including those already written.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }

        // Code 200 and null data are delivered even when the batch was empty or rolled back. The
        // method itself returns null.
        DbResult dbResult = getLocalData();
        dbResult.setResponseData(200, null);
        dbResult.callBackUI();
        return null;
    }


    /**
     * IF NOT EXISTS leaves an existing table unchanged.
     */
    public static String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(TAB_NAME);
        builder.append("(");
        builder.append(BaseColumns._ID);
        builder.append(" integer PRIMARY KEY AUTOINCREMENT,");
        builder.append(COLUMN_TID);
        builder.append(" varchar,");
        builder.append(COLUMN_COURSE_NAME);
        builder.append(" varchar,");
        builder.append(COLUMN_GOODS_ID);
        builder.append(" varchar,");
        builder.append(COLUMN_GOODS_NAME);
        builder.append(" varchar,");
        builder.append(COLUMN_GRADE);
        builder.append(" varchar,");
        builder.append(COLUMN_UNIT);
        builder.append(" varchar,");
        builder.append(COLUMN_CID);
        builder.append(" varchar)");
        return builder.toString();
    }

}
