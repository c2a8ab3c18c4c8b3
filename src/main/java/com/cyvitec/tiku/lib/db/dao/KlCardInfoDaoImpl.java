/*
 * Caches KlCardInfo rows in tb_kl_card_data, storing the caller's uid in the group_id column so
 * that group_id serves as the owner key. Writes apply each card by its state string inside one
 * transaction: "100" deletes the row matching card id and uid, "300" updates that row or inserts
 * it when absent, and any other state is skipped. Loads either return every card in the table or
 * filter by uid and type id. In both the write and load paths the outcome goes to the thread's
 * DbResult while the method returns null.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片信息表
 */

public class KlCardInfoDaoImpl extends DaoThreadLocal implements KlCardInfoDao {

    public static final String TAB_NAME = "tb_kl_card_data";

    public static final String COLUMN_ID = "card_id";
    public static final String COLUMN_GROUP_ID = "group_id";//  套卡  id
    public static final String COLUMN_TYPE_ID = "type_id";// 卡片类型id
    public static final String COLUMN_CARD_NAME = "card_name";//  名称
    public static final String COLUMN_CARD_TITLE = "card_title";//  标题
    public static final String COLUMN_CARD_IMG = "card_img";//  卡片图片
    public static final String COLUMN_INTRO = "card_intro";//卡片详情
    public static final String COLUMN_SORT = "card_sort";// 排序
    public static final String COLUMN_ISPOS = "card_ispos";// 是否为正方形
    public static final String COLUMN_CUTIME = "card_cutime";//创建时间
    public static final String COLUMN_SPARE1 = "spare1";//spare1
    public static final String COLUMN_SPARE2 = "spare2";//spare2

    /**
     * Every column is varchar, so sort, ispos and cutime are stored and returned as strings.
     */
    public static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS tb_kl_card_data(_id integer PRIMARY KEY AUTOINCREMENT," +
                "card_id varchar," +
                "group_id varchar," +
                "type_id varchar," +
                "card_name varchar," +
                "card_title varchar," +
                "card_img varchar," +
                "card_intro varchar," +
                "card_sort varchar," +
                "card_ispos varchar," +
                "card_cutime varchar," +
                "spare1 varchar," +
                "spare2 varchar)";
    }

    @Override
    public ResultCallback addOrUpdateKlCards(String uid, List<KlCardInfo> klCardinfos) {

        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        if (klCardinfos != null && klCardinfos.size() > 0) {
            try {
                db.beginTransaction();
                for (KlCardInfo klCardinfo : klCardinfos) {
                    ContentValues cv = new ContentValues();
                    cv.put(COLUMN_ID, klCardinfo.id);
                    // group_id receives the uid argument, not the card's own group id; loadKlCards
                    // relies on this when it filters group_id by uid.
                    cv.put(COLUMN_GROUP_ID, uid);
                    cv.put(COLUMN_TYPE_ID, klCardinfo.typeid);
                    cv.put(COLUMN_CARD_NAME, klCardinfo.name);
                    cv.put(COLUMN_CARD_TITLE, klCardinfo.title);
                    cv.put(COLUMN_CARD_IMG, klCardinfo.onpic);
                    cv.put(COLUMN_INTRO, klCardinfo.content);
                    cv.put(COLUMN_SORT, klCardinfo.sort);
                    cv.put(COLUMN_ISPOS, klCardinfo.ispos);
                    cv.put(COLUMN_CUTIME, klCardinfo.cutime);
                    // The key pair (card id, uid) is shared by the delete and update where
                    // clauses.
                    String keys[] = {klCardinfo.id, uid};
                    if (TextUtils.equals(klCardinfo.state, "100")) {
                        db.delete(TAB_NAME, COLUMN_ID + " = ? and  " + COLUMN_GROUP_ID + "= ? ", keys);
                    } else if (TextUtils.equals(klCardinfo.state, "300")) {
                        // update returns the number of rows changed. Zero means no stored card has
                        // this key, so the same values are inserted, which makes state "300" an
                        // upsert.
                        if (db.update(TAB_NAME, cv, COLUMN_ID + "= ? and  " + COLUMN_GROUP_ID + "= ? ",
                                keys) <= 0) {
                            int id = (int) db.insert(TAB_NAME, "", cv);
                            if (id > 0) {
                                Logger.d("KlCardInfo", "保存数据 " + klCardinfo.id + "  name=" + klCardinfo.name);
                            }
                        }
                    }
                }
                // Reached only if no exception was thrown. An exception is printed and swallowed,
                // endTransaction then rolls back every change in the list, and no callback is
                // sent.
                db.setTransactionSuccessful();

                DbResult result = getLocalData();
                result.setResponseData(200, null);
                result.callBackUI();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        // A null or empty list skips both the transaction and the callback; the method always
        // returns null.
        return null;
    }

    @Override
    public ResultCallback<List<KlCardInfo>> loadKlCards(String uid, String typeId) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor cursor = null;
        // With type id "0" the query has no where clause, so cards of every uid are returned. It
        // names the ten mapped columns explicitly, and the mapping below reads them by name.
        if (TextUtils.equals(typeId,"0")){
            //当typeId为此值时，查找所有卡片
           cursor = db.query(TAB_NAME,new String[]{COLUMN_ID,COLUMN_GROUP_ID,COLUMN_TYPE_ID,COLUMN_CARD_NAME,
                   COLUMN_CARD_TITLE,COLUMN_CARD_IMG,COLUMN_INTRO,COLUMN_SORT,COLUMN_ISPOS,COLUMN_CUTIME},
                    null,null,null,null,null);
        }else {
           // Any other type id restricts the query to rows whose group_id equals uid.
           cursor = db.rawQuery("select * from " + TAB_NAME + " where " + COLUMN_GROUP_ID + "= ? " +
                    "and  " + COLUMN_TYPE_ID + "= ? ", new String[]{uid, typeId});
        }
        List<KlCardInfo> logInfos = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    KlCardInfo klCardInfo = new KlCardInfo();
                    // getColumnIndex looks columns up by name, so both query shapes map through
                    // the same code.
                    klCardInfo.id = cursor.getString(cursor.getColumnIndex((COLUMN_ID)));
                    klCardInfo.groupId = cursor.getString(cursor.getColumnIndex(COLUMN_GROUP_ID));
                    klCardInfo.typeid = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE_ID));
                    klCardInfo.name = cursor.getString(cursor.getColumnIndex(COLUMN_CARD_NAME));
                    klCardInfo.title = cursor.getString(cursor.getColumnIndex(COLUMN_CARD_TITLE));
                    klCardInfo.onpic = cursor.getString(cursor.getColumnIndex(COLUMN_CARD_IMG));
                    klCardInfo.content = cursor.getString(cursor.getColumnIndex(COLUMN_INTRO));
                    klCardInfo.sort = cursor.getString(cursor.getColumnIndex(COLUMN_SORT));
                    klCardInfo.ispos = cursor.getString(cursor.getColumnIndex(COLUMN_ISPOS));
                    klCardInfo.cutime = cursor.getString(cursor.getColumnIndex(COLUMN_CUTIME));
                    logInfos.add(klCardInfo);
                } while (cursor.moveToNext());
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        // The list, possibly empty, goes out with code 200 through the DbResult; callers receive
        // nothing from the return value.
        DbResult result = getLocalData();
        result.setResponseData(200, logInfos);
        result.callBackUI();
        return null;
    }
}
