/*
 * Stores thumb values per user and note in t_thumb, using the shared DataBaseHelper database.
 * saveThumb inserts or updates on the uid and noteid pair, and both getters read matching rows
 * into Thumb objects. Each method reports through the DbResult from getLocalData with code 200 and
 * callBackUI, then returns null.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvitec.tiku.lib.db.DataBaseHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.Thumb;

import java.util.ArrayList;
import java.util.List;

public class ThumbDaoImpl extends DaoThreadLocal implements ThumbDao {
    /**
     * Returns null when there are no rows; otherwise one Thumb per row, in cursor order.
     */
    private List<Thumb> cursorToList(Cursor cursor) {
        List<Thumb> contactList = null;
        if (cursor.moveToFirst()) {
            contactList = new ArrayList<Thumb>();
            do {
                //根据自己定义的实体类和字段类型进行转换
                Thumb thumb = new Thumb();
                thumb.uid = cursor.getString(cursor.getColumnIndex("uid"));
                thumb.noteid = cursor.getString(cursor.getColumnIndex("noteid"));
                thumb.thumb = cursor.getInt(cursor.getColumnIndex("thumb"));
                contactList.add(thumb);
            } while (cursor.moveToNext());
        }
        return contactList;
    }

    @Override
    public ResultCallback saveThumb(Thumb thumb) {
        SQLiteDatabase db = DataBaseHelper.Instance.getDataBase();
        String sql = "select * from t_thumb where uid = ? and noteid = ?";
        // thumb must be non-null. An existing row for the uid and noteid pair is updated; if there
        // is none, a new row is inserted.
        Cursor cursor = db.rawQuery(sql, new String[]{thumb.uid, thumb.noteid});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Only the thumb column changes; the pair that identifies the row stays as it is.
                sql = "update t_thumb set thumb=? where noteid=? and uid=?";
                db.execSQL(sql, new Object[]{thumb.thumb, thumb.noteid, thumb.uid });
            } else {
                ContentValues values = new ContentValues();
                values.put("uid", thumb.uid);
                values.put("noteid", thumb.noteid);
                values.put("thumb", thumb.thumb);
                db.insert("t_thumb", "", values);
            }
            cursor.close();
        }
        // Code 200 with no data is reported in both branches.
        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();
        return null;
    }

    @Override
    public ResultCallback<List<Thumb>> getThumb(String uid, String noteid) {
        SQLiteDatabase db = DataBaseHelper.Instance.getDataBase();
        String sql = "select * from t_thumb where uid = ? and noteid = ?";
        List<Thumb> relevants = null;
        // a null id matches no row
        Cursor cursor = uid == null || noteid == null ? null : db.rawQuery(sql, new String[]{uid, noteid});
        if (cursor != null) {
            relevants = cursorToList(cursor);
            cursor.close();
        }
        DbResult result = getLocalData();
        // The data is null both when nothing matches and when either id is null.
        result.setResponseData(200, relevants);
        result.callBackUI();
        return null;
    }

    @Override
    public ResultCallback<List<Thumb>> getThumbList(String uid) {
        SQLiteDatabase db = DataBaseHelper.Instance.getDataBase();
        // Returns every thumb of the user, with no ordering or row limit, unlike the relevant
        // list.
        String sql = "select * from t_thumb where uid = ?";
        List<Thumb> relevants = null;
        // a null id matches no row
        Cursor cursor = uid == null ? null : db.rawQuery(sql, new String[]{uid});
        if (cursor != null) {
            relevants = cursorToList(cursor);
            cursor.close();
        }
        DbResult result = getLocalData();
        result.setResponseData(200, relevants);
        result.callBackUI();
        return null;
    }
}
