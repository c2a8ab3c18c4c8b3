/*
 * Reads and writes the t_relevant table through the shared DataBaseHelper database and turns
 * cursor rows into Relevant objects. Each public method runs its SQL at once on the calling
 * thread. It then hands the outcome to the DbResult from getLocalData with code 200 and calls
 * callBackUI, and returns null instead of a callback. saveRelevant inserts or updates by the uid
 * and u_uid pair, while updateRelevant renames by uid alone.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.db.DataBaseHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.Relevant;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RelevantDaoImpl extends DaoThreadLocal implements RelevantDao {

    /**
     * Returns null, not an empty list, when the cursor has no rows. Otherwise it builds one
     * Relevant per row, in cursor order, reading each column by name.
     */
    private List<Relevant> cursorToList(Cursor cursor) {
        List<Relevant> contactList = null;
        if (cursor.moveToFirst()) {
            contactList = new ArrayList<>();
            do {
                //根据自己定义的实体类和字段类型进行转换
                Relevant relevant = new Relevant();
                relevant.uid = cursor.getString(cursor.getColumnIndex("uid"));
                relevant.u_uid = cursor.getString(cursor.getColumnIndex("u_uid"));
                relevant.name = cursor.getString(cursor.getColumnIndex("name"));
                relevant.onpic = cursor.getString(cursor.getColumnIndex("onpic"));
                relevant.grade = cursor.getInt(cursor.getColumnIndex("grade"));
                relevant.level = cursor.getInt(cursor.getColumnIndex("level"));
                relevant.time = cursor.getString(cursor.getColumnIndex("time"));
                relevant.content = cursor.getString(cursor.getColumnIndex("content"));
                contactList.add(relevant);
            } while (cursor.moveToNext());
        }
        return contactList;
    }

    /**
     * Walks every row and keeps the name of the last one, so rows named "a" then "b" give "b".
     * With no rows it returns the empty string.
     */
    private String getCursorName(Cursor cursor) {
        String name = "";
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            name = cursor.getString(cursor.getColumnIndex("name"));
            cursor.moveToNext();
        }
        return name;
    }

    @Override
    public ResultCallback<List<Relevant>> getRelevantList(String uUid) {
        SQLiteDatabase db = DataBaseHelper.Instance.getDataBase();
        String sql = "select * from t_relevant where u_uid = " + uUid + " order by time desc limit 200";
        List<Relevant> relevants = null;
        // DISTINCT drops rows that are the same in every listed column. Rows come newest time
        // first, capped at 200.
        sql = "select DISTINCT uid, u_uid,name,onpic,grade,level,sex,time,content from t_relevant where u_uid = ? order by time desc limit 200";
        // a null id matches no row
        Cursor cursor = uUid == null ? null : db.rawQuery(sql, new String[]{uUid});
        if (cursor != null) {
            relevants = cursorToList(cursor);
            cursor.close();
        }
        // Code 200 is reported even when relevants is null, which happens with no matching rows or
        // a null uUid.
        DbResult result = getLocalData();
        result.setResponseData(200, relevants);
        result.callBackUI();
        return null;
    }

    @Override
    public ResultCallback saveRelevant(Relevant relevant) {
        LogUtil.d("RelevantPresenter", "RelevantDaoImpl == 开始保存数据" + JsonUtil.toJson(relevant));
        SQLiteDatabase db = DataBaseHelper.Instance.getDataBase();
        String sql = "select * from t_relevant where uid = ? and u_uid = ?";
        // relevant must be non-null. Whether the uid and u_uid pair already has a row decides
        // between update and insert.
        Cursor cursor = db.rawQuery(sql, new String[]{relevant.uid, relevant.u_uid});
        LogUtil.d("RelevantPresenter", "RelevantDaoImpl == 查找是否存过数据保存数据 ");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                LogUtil.d("RelevantPresenter", "RelevantDaoImpl == 更新数据 " + relevant.uid);
                // Only the update path stamps time with the local now; the insert below sets no
                // time value. u_uid is written back with the same value it is matched on.
                sql = "update t_relevant set name=?,onpic=?,grade=?, u_uid = ?, level=?, time= datetime('now', 'localtime'),content=? where uid=? and u_uid=?";
                db.execSQL(sql, new Object[]{relevant.name, relevant.onpic, relevant.grade, relevant.u_uid, relevant.level, relevant.content, relevant.uid, relevant.u_uid});
            } else {
                LogUtil.d("RelevantPresenter", "RelevantDaoImpl == 添加数据 ");
                ContentValues values = new ContentValues();
                values.put("uid", relevant.uid);
                values.put("u_uid", relevant.u_uid);
                values.put("name", relevant.name);
                values.put("onpic", relevant.onpic);
                values.put("grade", relevant.grade);
                values.put("level", relevant.level);
                values.put("content", relevant.content);
                db.insert("t_relevant", "", values);
            }
            cursor.close();
        }
        // Both branches report code 200 with no data, whatever the insert or update did.
        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();
        return null;
    }

    @Override
    public ResultCallback updateRelevant(String uid, String name) {
        SQLiteDatabase db = DataBaseHelper.Instance.getDataBase();
        String sql = "select * from t_relevant where uid = ? ";
        Cursor cursor = db.rawQuery(sql, new String[]{uid});
        // The update runs only when some row has this uid and the new name differs from the last
        // matching row's name. TextUtils.equals counts two nulls as equal. Example: stored "Ann"
        // and new "Ann" writes nothing; new "Bo" renames every row with that uid, whatever its
        // u_uid.
        if (cursor != null && cursor.getCount() > 0 && !TextUtils.equals(name, getCursorName(cursor))) {
            sql = "update t_relevant set name=?  where uid=?";
            db.execSQL(sql, new Object[]{name, uid});
        }
        if (cursor != null) {
            cursor.close();
        }
        // The result carries code 200 whether or not a rename happened.
        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();
        return null;
    }
}
