/*
 * Stores resource download records in tb_resdown, one per file or zip MD5, with the MD5 of the
 * directory's child files and the time of the last save. saveOrUpdateResDown looks up the MD5
 * first and either updates the existing row or inserts a new one, so a key normally has one row.
 * loadOneEntity and deleteResDown match rows by that same column. loadAllData returns nothing to
 * its caller; it hands its list to the thread-local DbResult taken from DaoThreadLocal and fires
 * its UI callback.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.resdown;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.entity.ResDown;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.db.entity.DbResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源下载记录表
 */
public class ResDownDaoImpl extends DaoThreadLocal implements ResDownDao {
    public static final String TAB_NAME = "tb_resdown";

    public static final String COLUMN_FILE_MD5 = "fileMd5";
    public static final String COLUMN_DIR_CHILD_FILE_MD5 = "dirChildFileMd5";
    /**
     * Holds System.currentTimeMillis() from the latest insert or update of the row.
     */
    public static final String COLUMN_TIME_MILLS = "time_mills";

    @Nullable
    @Override
    public ResDown loadOneEntity(String fileOrZipMd5) {
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        ResDown result = null;
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_FILE_MD5 + " = ? ", new String[]{fileOrZipMd5});
        // When several rows share the MD5, only the first one returned is read.
        if (null != cursor && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                result = new ResDown();
                // Column names given as literals here match the COLUMN_ constants, so renaming a
                // constant means changing these too.
                result.fileMd5 = cursor.getString(cursor.getColumnIndex("fileMd5"));
                result.dirChildFileMd5 = cursor.getString(cursor.getColumnIndex("dirChildFileMd5"));
                result.insertTime = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_MILLS));
            }
        }
        if (null != cursor) {
            cursor.close();
        }

        return result;
    }

    @Override
    public void saveOrUpdateResDown(String fileMd5, String dirChildFileMd5) {
        // A null or empty value for either argument throws before the database is opened.
        if (TextUtils.isEmpty(fileMd5) || TextUtils.isEmpty(dirChildFileMd5)) {
            throw new RuntimeException("fileOrZipMd5 不能为空 并且 dirChildFileMd5 不能为0");
        }
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_FILE_MD5 + " = ? ", new String[]{fileMd5});

        // An existing row gets a new child MD5 and a fresh timestamp; the update touches every row
        // with that MD5.
        if (null != cursor && cursor.getCount() > 0) {//--has insert
            db.execSQL("update " + TAB_NAME + " set " + COLUMN_DIR_CHILD_FILE_MD5 + "=?," + COLUMN_TIME_MILLS + "=? where " + COLUMN_FILE_MD5 + " = ?",
                new Object[]{dirChildFileMd5, System.currentTimeMillis(), fileMd5});
        } else {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_FILE_MD5, fileMd5);
            cv.put(COLUMN_DIR_CHILD_FILE_MD5, dirChildFileMd5);
            cv.put(COLUMN_TIME_MILLS, System.currentTimeMillis());
            // The "" null-column hack has no effect here, because the ContentValues always carries
            // three columns.
            db.insert(TAB_NAME, "", cv);
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    @Override
    public void deleteResDown(String fileOrZipMd5) {
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        // Removes every row with the given MD5; when none match, nothing changes and no error is
        // raised.
        db.execSQL("delete  from " + TAB_NAME + " where " + COLUMN_FILE_MD5 + " = ? ", new Object[]{fileOrZipMd5});
    }

    @Override
    public ResultCallback<List<ResDown>> loadAllData() {
        SQLiteDatabase db = CommonDbFactory.getInstance().getSqliteDataBase();
        // No ORDER BY is used, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME, null);
        List<ResDown> result = new ArrayList<>();
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    ResDown item = new ResDown();
                   item.fileMd5 =  cursor.getString(cursor.getColumnIndex("fileMd5"));
                   item.dirChildFileMd5 =  cursor.getString(cursor.getColumnIndex("dirChildFileMd5"));
                   item.insertTime =  cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_MILLS));
                    result.add(item);
                } while (cursor.moveToNext());
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        // The list, empty when the table has no rows, is delivered with code 200 through the
        // thread-local DbResult's UI callback, not through the return value.
        DbResult localData = getLocalData();
        localData.setResponseData(200, result);
        localData.callBackUI();
        return null;
    }
}
