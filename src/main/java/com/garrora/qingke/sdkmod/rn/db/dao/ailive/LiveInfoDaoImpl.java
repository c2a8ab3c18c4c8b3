/*
 * Keeps a small key/value store in tb_live_info. Each public call builds a key from a type code,
 * the course and lesson IDs and the current user ID, then reads or writes the content column
 * through the shared RnAnswerDbFactory database. saveLiveInfo looks the key up first and either
 * updates the existing row or inserts a new one. getLiveInfo returns the stored content, or an
 * empty string.
 */
package com.garrora.qingke.sdkmod.rn.db.dao.ailive;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.db.RnAnswerDbFactory;

public class LiveInfoDaoImpl extends DaoThreadLocal implements LiveInfoDao {

  private static final String TAG = "LiveInfoDaoImpl";
  public static String TAB_NAME = "tb_live_info";
  public static String COLUMN_KEY = "unit_key";
  public static String COLUMN_CONTENT = "content";
  /**
   * Each pattern takes the course ID, lesson ID and user ID in that order; course "7", lesson "3"
   * and user "9" give ailive_class_record_7_3_9.
   */
  public static final String KEY_RECORD = "ailive_class_record_%s_%s_%s";//上课记录
  public static final String KEY_RIGHT_NUM = "ailive_class_right_number_%s_%s_%s";//回答正确答
  public static final String KEY_IM_TOKEN = "ailive_class_im_token_%s_%s_%s";//im token

  /**
   * getKey accepts only these three codes. Any other value makes it return an empty key, and then
   * both public methods return early.
   */
  public static final int TYPE_RECORD = 111;//上课记录
  public static final int TYPE_RIGHT_NUM = 112;//回答正确答
  public static final int TYPE_IM_TOKEN = 113;//im  token

  @Override
  public String getLiveInfo(int type, String courseID, String lessonID) {
    // Stays empty when the type is unknown, no row matches, or the cursor is null.
    String liveInfo = "";
    String key = getKey(type, courseID, lessonID);
    if (TextUtils.isEmpty(key)) {
      return liveInfo;
    }
    Logger.e(TAG, "key==" + key);
    String sql = "select * from " + TAB_NAME + " where " + COLUMN_KEY + " = ? ";
    Cursor cursor = RnAnswerDbFactory.getInstance().getSqliteDataBase().rawQuery(sql,
        new String[]{key});
    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.moveToFirst()) {
        Logger.e(TAG, "cursor==" + cursor.getCount());
        // Only the first matching row is read; any further rows with the same key are ignored.
        liveInfo = cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT));
      }
    }
    if (cursor != null) {
      cursor.close();
    }
    Logger.e(TAG, "result==" + liveInfo);
    return liveInfo;
  }

  @Override
  public void saveLiveInfo(int type, String courseID, String lessonID, String content) {
    ContentValues cv;
    String key = getKey(type, courseID, lessonID);
    if (TextUtils.isEmpty(key)) {
      return;
    }
    String sql = "select * from " + TAB_NAME + " where " + COLUMN_KEY + " = ? ";
    SQLiteDatabase dataBase = RnAnswerDbFactory.getInstance().getSqliteDataBase();
    Cursor cursor = dataBase.rawQuery(sql, new String[]{key});
    Logger.e(TAG, "cursor==" + cursor);
    // Rows are inserted only when none match the key, so this method never adds a second row for a
    // key. The update rewrites every row that carries the key.
    if (cursor != null && cursor.getCount() > 0) {
      dataBase.execSQL(
          "update " + TAB_NAME + " set " + COLUMN_CONTENT + "=? where " + COLUMN_KEY + " = ?",
          new Object[]{content, key});
    } else {
      cv = new ContentValues();
      cv.put(COLUMN_KEY, key);
      cv.put(COLUMN_CONTENT, content);
      // insert returns the new row ID, or -1 on error; the value is only logged.
      long numbers = dataBase.insert(TAB_NAME, "", cv);
      Logger.e(TAG, "insert numbers==" + numbers);
    }
    if (cursor != null) {
      cursor.close();
    }
  }

  /**
   * Includes the current user ID, so the same course and lesson map to separate rows for different
   * users. A null course or lesson ID is formatted as the text null. Unknown types fall through
   * the switch and return an empty string.
   */
  private String getKey(int type, String courseID, String lessonID) {
    String key = "";
    String userID = UserInfoCache.getInstance().getCurrUid();
    switch (type) {
      case TYPE_RECORD:
        key = String.format(KEY_RECORD, courseID, lessonID, userID);
        break;
      case TYPE_RIGHT_NUM:
        key = String.format(KEY_RIGHT_NUM, courseID, lessonID, userID);
        break;
      case TYPE_IM_TOKEN:
        key = String.format(KEY_IM_TOKEN, courseID, lessonID, userID);
        break;
    }

    return key;
  }


}
