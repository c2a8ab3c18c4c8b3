/*
 * Keeps a local SQLite table of game skins in which cachekey, not _id or sid, picks out the row to
 * change. getSyncAllSkin reads every row into GameSkinItem objects. addOrUpdateSkinList writes a
 * batch of new items and then a batch of changed items, each in its own transaction that commits
 * only if every written item succeeds. updateSkinItem inserts or updates one item by cachekey, and
 * clearSkinTable empties the table and resets its id counter. Each method gets its handle from
 * CyviTecDbHelper.Instance and runs on the calling thread.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;

import java.util.ArrayList;
import java.util.List;

public class GameSKinDaoImpl extends DaoThreadLocal implements GameSKinDao{

    public static final String TAB_NAME ="game_skin";
    public static final  String COLUMN_S_ID = "sid";
    public static final  String COLUMN_NAME = "name";
    public static final  String COLUMN_PIC = "thumbpic";
    public static final  String COLUMN_STATE = "download_state";  //下载状态
    public static final  String COLUMN_VERSION = "version";
    public static final  String COLUMN_TIME = "utime" ;
    public static final  String COLUMN_LOCAL_PATH = "localpath";
    public static final  String COLUMN_ATTACH = "aandroid"; //文件地址
    public static final  String COLUMN_BG_COLOR = "bg_color";
    public static final  String COLUMN_LAND = "groundpic";
    /**
     * This is the column named state, filled from item.state; it is separate from COLUMN_STATE,
     * which is the download_state column filled from downloadState.
     */
    public static final  String COLUMN_USE_STATE = "state";
    public static final  String COLUMN_EXP = "exp";
    public static final  String COLUMN_EXP_MORE = "exp1";
    /**
     * Match key for every update below; items whose cachekey is null or empty are passed over by
     * the write methods.
     */
    public static final  String COLUMN_CACHE_KEY = "cachekey";

    /**
     * The AUTOINCREMENT _id is what gives this table an sqlite_sequence entry, the entry that
     * clearSkinTable resets.
     */
    public static String getCreateSql() {

        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(TAB_NAME);
        builder.append("(");
        builder.append("_id integer PRIMARY KEY AUTOINCREMENT,");
        builder.append(COLUMN_S_ID + " varchar,");
        builder.append(COLUMN_NAME + " varchar,");
        builder.append(COLUMN_PIC + " varchar,");
        builder.append(COLUMN_STATE + " integer,");
        builder.append(COLUMN_ATTACH + " varchar,");
        builder.append(COLUMN_LOCAL_PATH + " varchar,");
        builder.append(COLUMN_TIME + " varchar,");
        builder.append(COLUMN_BG_COLOR + " varchar,");
        builder.append(COLUMN_LAND + " varchar)");

        return builder.toString();
    }

    @Override
    public  List<GameSkinItem> getSyncAllSkin() {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME,new String[]{});
        // The list stays empty, never null, when the table has no rows, because moveToFirst then
        // returns false.
        List<GameSkinItem> list =new ArrayList<>();
        if(cursor!=null&&cursor.moveToFirst()) {
            do {
                GameSkinItem item = new GameSkinItem();
                item.sid = cursor.getString(cursor.getColumnIndex(COLUMN_S_ID));
                item.name =cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                item.thumbpic = cursor.getString(cursor.getColumnIndex(COLUMN_PIC));
                // getInt matches the integer type that download_state is declared with.
                item.downloadState = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                item.aandroid=cursor.getString(cursor.getColumnIndex(COLUMN_ATTACH));
                item.localPath = cursor.getString(cursor.getColumnIndex(COLUMN_LOCAL_PATH));
                item.utime=cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
                item.bgcolor=cursor.getString(cursor.getColumnIndex(COLUMN_BG_COLOR));
                item.groundpic=cursor.getString(cursor.getColumnIndex(COLUMN_LAND));
                item.cachekey=cursor.getString(cursor.getColumnIndex(COLUMN_CACHE_KEY));
                list.add(item);
            }while (cursor.moveToNext());
        }
        // The cursor is closed whether or not any row was read.
        if (cursor!=null){
            cursor.close();
        }

        return list;
    }

    @Override
    public void addOrUpdateSkinList(List<GameSkinItem> inserts, List<GameSkinItem> update) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        boolean isSuccess;
        ContentValues values;
        // A null or empty list skips its phase; inserts run before updates in separate
        // transactions, so a rolled-back update batch does not undo inserts that have already
        // committed.
        if (inserts != null && inserts.size() > 0) {
            isSuccess = true;
            try {
                db.beginTransaction();
                for (GameSkinItem item : inserts) {
                    // Items without a cachekey are skipped and do not count as a failure of the
                    // batch.
                    if(TextUtils.isEmpty(item.cachekey)){
                        continue;
                    }
                    values = new ContentValues();
                    values.put(COLUMN_S_ID,item.sid);
                    values.put(COLUMN_NAME,item.name);
                    values.put(COLUMN_PIC,item.thumbpic);
                    values.put(COLUMN_STATE,item.downloadState);
                    values.put(COLUMN_ATTACH,item.aandroid);
                    values.put(COLUMN_LOCAL_PATH,item.localPath);
                    values.put(COLUMN_TIME,item.utime);
                    values.put(COLUMN_BG_COLOR,item.bgcolor);
                    values.put(COLUMN_LAND,item.groundpic);
                    values.put(COLUMN_CACHE_KEY,item.cachekey);
                    values.put(COLUMN_USE_STATE,item.state);

                    long rowID = db.insert(TAB_NAME, "", values);

                    // insert returns -1 when the row cannot be written; the first such item stops
                    // the loop and leaves the transaction unmarked, so endTransaction discards
                    // every insert from this batch.
                    if (rowID < 0) {
                        isSuccess = false;
                        break;
                    }
                }

                if (isSuccess) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        if (update != null && update.size() > 0) {
            isSuccess = true;
            try {
                db.beginTransaction();

                for (GameSkinItem item : update) {
                    if(TextUtils.isEmpty(item.cachekey)){
                        continue;
                    }
                    values = new ContentValues();

                    values.put(COLUMN_STATE, item.downloadState);
                    values.put(COLUMN_NAME,item.name);
                    values.put(COLUMN_ATTACH,item.aandroid);
                    values.put(COLUMN_PIC,item.thumbpic);
                    values.put(COLUMN_TIME,item.utime);
                    values.put(COLUMN_LOCAL_PATH,item.localPath);
                    values.put(COLUMN_BG_COLOR,item.bgcolor);
                    values.put(COLUMN_LAND,item.groundpic);
                    values.put(COLUMN_CACHE_KEY,item.cachekey);
                    values.put(COLUMN_USE_STATE,item.state);
                    String where = " cachekey=? ";
                    String[] whereArgs = new String[]{item.cachekey};

                    // update returns how many rows matched the cachekey; if several rows share a
                    // key, all of them change.
                    int count = db.update(TAB_NAME, values, where, whereArgs);

                    // A cachekey with no stored row gives 0 and aborts the batch. Example: updates
                    // for keys A, B and C where B is not stored: A is updated, B returns 0, the
                    // loop stops before C, and the rollback discards A's change too.
                    if (count <= 0) {
                        isSuccess = false;
                        break;
                    }
                }

                if (isSuccess) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void updateSkinItem(GameSkinItem skinitem) {
        // A missing item or empty cachekey makes the call do nothing.
        if (skinitem == null || TextUtils.isEmpty(skinitem.cachekey)) {
            return;
        }
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = db.rawQuery("select * from " + TAB_NAME+ " where cachekey=? ", new String[]{skinitem.cachekey});
        // If a row with this cachekey exists it is updated in place. That update writes seven
        // fields, so sid, bg_color and groundpic keep their stored values; the insert branch below
        // writes all of them.
        if (cursor != null&&cursor.getCount()>0) {
            //先修改url 保证id不变
            String sql = "update " +TAB_NAME+ " set download_state=?,name=?,aandroid=?,utime=?,localpath=?,state=?,thumbpic=? where cachekey= ?";

            db.execSQL(sql,new Object[]{skinitem.downloadState,skinitem.name,skinitem.aandroid,skinitem.utime,skinitem.localPath,skinitem.state,skinitem.thumbpic,skinitem.cachekey});
        }else {
            ContentValues cv=new ContentValues();
            cv.put(COLUMN_S_ID,skinitem.sid);
            cv.put(COLUMN_NAME,skinitem.name);
            cv.put(COLUMN_PIC,skinitem.thumbpic);
            cv.put(COLUMN_STATE,skinitem.downloadState);
            cv.put(COLUMN_ATTACH,skinitem.aandroid);
            cv.put(COLUMN_LOCAL_PATH,skinitem.localPath);
            cv.put(COLUMN_TIME,skinitem.utime);
            cv.put(COLUMN_BG_COLOR,skinitem.bgcolor);
            cv.put(COLUMN_LAND,skinitem.groundpic);
            cv.put(COLUMN_CACHE_KEY,skinitem.cachekey);
            cv.put(COLUMN_USE_STATE,skinitem.state);

            db.insert(TAB_NAME, "", cv);
        }
        // The lookup cursor stays open during the write and is closed only after either branch has
        // run.
        if(cursor!=null){
            cursor.close();
        }
    }

    @Override
    public void clearSkinTable() {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        // Removes every row but keeps the table and its schema.
        db.execSQL("delete  from game_skin");
        // AUTOINCREMENT keeps counting past deleted rows; setting the sequence back to 0 makes the
        // next insert get _id 1 again instead of continuing from, say, 57.
        String restartAsa = "update sqlite_sequence SET seq = 0 where name ='"+TAB_NAME+"'";
        db.execSQL(restartAsa);
    }
}
