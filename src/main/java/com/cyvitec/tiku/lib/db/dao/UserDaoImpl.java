/*
 * Persists one user's profile in the t_user table, keyed by the uuid column, and reads it back as
 * a User with a nested VipInfo. The callback-style methods get the database from
 * CyviTecDbHelper.Instance and run their SQL. They then set a status on the DbResult from
 * getLocalData(): 200 when done, -1 for rejected input, and 0 from saveOrUpdateUser when its
 * cursor is null. The DbResult, with any data, goes out through callBackUI, and the method itself
 * returns null. getUserInfoSynch and userIsExit return their answer directly instead; both user
 * reads share cursorToUser, and both field-update paths quote column names through
 * quoteIdentifier.
 */
package com.cyvitec.tiku.lib.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserDaoImpl extends DaoThreadLocal implements UserDao {

    /**
     * Column names shared by the write in saveOrUpdateUser and the read in cursorToUser, so both
     * sides use the same names for the teacher, user type and VIP columns.
     */
    public static final String COLUMN_IS_TEACHER = "isteacher";
    public static final String COLUMN_USER_TYPE = "usertype";
    public static final String COLUMN_IS_VIP = "is_vip";
    public static final String COLUMN_VIP_TYPE = "vip_type";
    public static final String COLUMN_IS_EXPANSION = "is_expansion";
    public static final String COLUMN_EXPANSION_EXPIRE_TIME = "expansion_expire_time";
    public static final String COLUMN_EXPANSION_DAY = "expansion_day";
    public static final String COLUMN_EXPANSION_EXPIRE_DAY = "expansion_expire_day";
    public static final String COLUMN_EXPIRE_TIME = "expire_time";
    public static final String COLUMN_VIP_FORWARD_URL = "vip_forward";
    public static final String COLUMN_NOT_VIP_FORWARD_URL = "not_vip_forward";

    /**
     * 保存或更新用户信息
     */
    @Override
    public ResultCallback saveOrUpdateUser(User user) {
        // Logs the uid and whether the call runs on the main looper; the SQLite work below blocks
        // whatever thread calls this method.
        Logger.i("BaseDao", "user uuid " + user.uid + " is ui thread" + (Looper.myLooper() == Looper.getMainLooper()));
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Logger.i("BaseDao", "database address " + db);
        // Looks up an existing row for this uid; its row count later decides between update and
        // insert, so saving the same user again does not add a second row.
        Cursor query = db.rawQuery("select * from t_user where uuid = ?", new String[]{user.uid});

        // A null cursor ends the call with status 0 and no write at all.
        if (query == null) {
            DbResult result = getLocalData();
            result.setResponseData(0, null);
            result.callBackUI();
            return null;
        }

        // The columns put here are written on both the update and the insert path; the columns
        // added only in the else branch below are written once, at first insert.
        ContentValues values = new ContentValues();
        /* 用户名 */
        values.put("uname", user.uname);
        /* 积分 */
        values.put("scores", user.scores);
        /* 是否有头像 */
        values.put("isavatar", user.isavatar);
        /* 状态 */
        values.put("state", user.state);
        /* 更新时间 */
        values.put("ptime", user.ptime);
        /* 手机号 */
        values.put("phone", user.phone);
        /* 微信 */
        values.put("weixin", user.weixin);
        /* 学号 */
        values.put("xno", user.xno);
        /* 性别 */
        values.put("sex", user.sex);
        /* 年份 */
        values.put("year", user.year);
        /* 省份Id */
        values.put("proid", user.proid);
        /* 城市ID */
        values.put("cityid", user.cityid);
        /* 县级市ID */
        values.put("areaid", user.areaid);
        /* 学校ID */
        values.put("schid", user.schid);
        /* 学校名称 */
        values.put("schname", user.schname);
        /* 学区ID */
        values.put("subcity", user.subcity);
        values.put("isdone", user.isdone);
        /* 头像路径 */
        values.put("onpic", user.onpic);
        /* 年级 */
        values.put("grade", user.grade);
        /* 年级名称 */
        values.put("gradename", user.gradename);
        values.put("cids", user.cids);
        values.put("cnames", user.cnames);
        /* 积分 */
        values.put("credits", user.credits);
        /* 成长值 */
        values.put("moneys", user.moneys);
        values.put("currlevels", user.currlevels);
        values.put("nextlevels", user.nextlevels);
        /* 等级 */
        values.put("level", user.level);
        /* 用户简介 */
        values.put("intro", user.intro);
        values.put("notes", user.notes);
        values.put("qtotals", user.qtotals);
        values.put("cards", user.cards);
        values.put("identype", user.identype);
        values.put("ispay", user.ispay);
        values.put("scredits", user.scredits);
        values.put("appchg", user.appchg);
        values.put("regtype", user.regtype);
        /* is teacher */
        values.put(COLUMN_IS_TEACHER, user.isteacher);
        /* user type */
        values.put(COLUMN_USER_TYPE, user.usertype);

        //------------------------ Vip User --------------------------
        if (user.vipInfo != null) {
            // VIP columns are put only when vipInfo is present, so an update with vipInfo null
            // keeps the stored VIP values, and an insert with it null leaves those columns unset.
            values.put(COLUMN_IS_VIP, user.vipInfo.isVip);
            values.put(COLUMN_VIP_TYPE, user.vipInfo.vipType);
            values.put(COLUMN_EXPIRE_TIME, user.vipInfo.expireTime);
            values.put(COLUMN_IS_EXPANSION, user.vipInfo.hasExpansion);
            values.put(COLUMN_EXPANSION_EXPIRE_TIME, user.vipInfo.expansionExpireTime);
            values.put(COLUMN_EXPANSION_DAY, user.vipInfo.expansionDays);
            values.put(COLUMN_EXPANSION_EXPIRE_DAY, user.vipInfo.expansionExpireDay);
            values.put(COLUMN_VIP_FORWARD_URL, user.vipInfo.vipForward);
            values.put(COLUMN_NOT_VIP_FORWARD_URL, user.vipInfo.notVipForward);
        }

        // Example: saving uid u1 twice. The first call finds 0 rows and inserts with power 30 and
        // the current time in signTime and autoResumeAddPowerTime. The second finds 1 row and
        // updates only the profile columns, so power, signTime and shareTime keep their stored
        // values.
        if (query.getCount() > 0) {
            // The update uses the same uuid filter as the lookup, so every row with that uuid
            // receives the new values.
            db.update("t_user",values,"uuid=?", new String[]{user.uid});
        } else {
            /* 用户id */
            values.put("uuid", user.uid);
            /* 初始体力 */
            values.put("power", 30);
            /* 签到时间 */
            values.put("signTime", System.currentTimeMillis());
            values.put("autoResumeAddPowerTime", System.currentTimeMillis());
            values.put("isStartProductPower", 0);
            values.put("shareTime", 0);
            // The nullColumnHack argument only matters for empty ContentValues; here values always
            // holds the profile columns and uuid.
            db.insert("t_user", "", values);
        }

        query.close();

        // Status 200 is reported whether the row was updated or inserted; the results of update
        // and insert are not checked.
        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();

        return null;
    }

    @Override
    public ResultCallback<User> getUserInfo(String uid) {
        // A null or empty uid is rejected with status -1 before the database is touched.
        if (TextUtils.isEmpty(uid)) {
            DbResult result = getLocalData();
            result.setResponseData(-1, null);
            result.callBackUI();

            return null;
        }

        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();

        User user = null;

        Cursor query = db.rawQuery("select * from t_user where uuid=?", new String[]{uid});

        if (query != null) {
            user = cursorToUser(query);
            query.close();
        }

        // Status is 200 even when no row matches; the callback then carries a null User.
        DbResult result = getLocalData();
        result.setResponseData(200, user);
        result.callBackUI();

        return null;
    }

    /**
     * Same query and mapping as getUserInfo, but the User, or null when no row matches, is
     * returned directly without DbResult, and there is no empty-uid check.
     */
    @Override
    public User getUserInfoSynch(String uid) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();

        User user = null;

        // String.valueOf turns a null uid into the text "null", which is then bound as the uuid
        // value.
        Cursor query = db.rawQuery("select * from t_user where uuid=?", new String[]{String.valueOf(uid)});

        if (query != null) {
            user = cursorToUser(query);
            query.close();
        }

        return user;
    }

    /**
     * Returns true when the uuid lookup yields at least one row, since moveToFirst is false on an
     * empty cursor.
     */
    @Override
    public boolean userIsExit(String uid) {
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        boolean isExist = false;
        Cursor cursor = db.rawQuery("select * from t_user where uuid=?", new String[]{String.valueOf(uid)});
        if (cursor != null) {
            isExist = cursor.moveToFirst();
        }
        if (cursor != null) {
            cursor.close();
        }
        return isExist;
    }

    /**
     *  将光标转换成 user
     */
    private User cursorToUser(Cursor query) {

        // Stays null when the cursor has no rows, which is how callers see that no user exists.
        User user = null;

        if (query != null && query.moveToFirst()) {
            // Each row builds a fresh User that replaces the previous one, so if several rows
            // share a uuid the last row is returned.
            do {
                user = new User();
                /*用户编号*/
                user.uid = query.getString(query.getColumnIndex("uuid"));
                /*入学年份*/
                user.year = query.getString(query.getColumnIndex("year"));
                /*用户性别，0女生，1为男生*/
                user.sex = query.getInt(query.getColumnIndex("sex"));
                /*用户昵称名字*/
                user.uname = query.getString(query.getColumnIndex("uname"));
                /*城市的编号*/
                user.cityid  = query.getString(query.getColumnIndex("cityid"));
                /*是否有上传头像*/
                user.isavatar  = query.getInt(query.getColumnIndex("isavatar"));
                user.isdone  = query.getInt(query.getColumnIndex("isdone"));
                /*用户的图像的路径*/
                user.onpic  = query.getString(query.getColumnIndex("onpic"));
                /*手机号码*/
                user.phone  = query.getString(query.getColumnIndex("phone"));
                /*用户的微信*/
                user.weixin  = query.getString(query.getColumnIndex("weixin"));
                /*用户的学号或者usercode*/
                user.xno  = query.getString(query.getColumnIndex("xno"));
                /*省份的编号*/
                user.proid  = query.getString(query.getColumnIndex("proid"));
                /*所在的县级市*/
                user.areaid  = query.getString(query.getColumnIndex("areaid"));
                /*上次更新信息的时间*/
                user.ptime  = query.getString(query.getColumnIndex("ptime"));
                /*当前所在学校*/
                user.schid  = query.getString(query.getColumnIndex("schid"));
                /*学校名称*/
                user.schname  = query.getString(query.getColumnIndex("schname"));
                /*用户账号总积分*/
                user.scores  = query.getString(query.getColumnIndex("scores"));
                /*学区编号*/
                user.subcity  = query.getString(query.getColumnIndex("subcity"));
                /*英文的性别学生或者老师*/
                user.state  = query.getString(query.getColumnIndex("state"));
                /*用户年级编号*/
                user.grade  = query.getString(query.getColumnIndex("grade"));
                /*用户目前年级名称*/
                user.gradename  = query.getString(query.getColumnIndex("gradename"));
                /*目前所选科目编号，逗号分割*/
                user.cids  = query.getString(query.getColumnIndex("cids"));
                /*目前所选科目，逗号分割*/
                user.cnames  = query.getString(query.getColumnIndex("cnames"));
                /*用户积分*/
                user.credits  = query.getInt(query.getColumnIndex("credits"));
                /*用户成长值*/
                user.moneys  = query.getInt(query.getColumnIndex("moneys"));
                /*当前等级用户成长值*/
                user.currlevels  = query.getInt(query.getColumnIndex("currlevels"));
                /*当前等级用户最高成长值*/
                user.nextlevels  = query.getInt(query.getColumnIndex("nextlevels"));
                /*用户等级，根据经验（成长值）值*/
                user.level  = query.getInt(query.getColumnIndex("level"));
                /*用户简介*/
                user.intro  = query.getString(query.getColumnIndex("intro"));
                user.notes  = query.getString(query.getColumnIndex("notes"));
                /*用户已解答题目总数*/
                user.qtotals  = query.getString(query.getColumnIndex("qtotals"));
                /*给用户赠送的体验卡*/
                user.cards  = query.getInt(query.getColumnIndex("cards"));

                // These power and sign-in columns are read here but written by saveOrUpdateUser
                // only at first insert.
                user.signTime = query.getLong(query.getColumnIndex("signTime"));
                user.autoResumeAddPowerTime = query.getLong(query.getColumnIndex("autoResumeAddPowerTime"));
                user.isStartProductPower = query.getInt(query.getColumnIndex("isStartProductPower"));
                user.shareTime = query.getLong(query.getColumnIndex("shareTime"));

                user.identype  = query.getString(query.getColumnIndex("identype"));
                user.ispay  = query.getInt(query.getColumnIndex("ispay"));
                user.scredits  = query.getInt(query.getColumnIndex("scredits"));
                user.appchg  = query.getString(query.getColumnIndex("appchg"));
                user.regtype  = query.getString(query.getColumnIndex("regtype"));
                user.isteacher  = query.getString(query.getColumnIndex(COLUMN_IS_TEACHER));
                user.usertype  = query.getString(query.getColumnIndex(COLUMN_USER_TYPE));

                //****************** vip info **********************
                VipInfo vipInfo = new VipInfo();
                vipInfo.isVip = query.getInt(query.getColumnIndex(COLUMN_IS_VIP));
                vipInfo.vipType = query.getInt(query.getColumnIndex(COLUMN_VIP_TYPE));
                vipInfo.hasExpansion = query.getInt(query.getColumnIndex(COLUMN_IS_EXPANSION));
                vipInfo.expansionExpireDay = query.getInt(query.getColumnIndex(COLUMN_EXPANSION_EXPIRE_DAY));
                vipInfo.expireTime = query.getString(query.getColumnIndex(COLUMN_EXPIRE_TIME));
                vipInfo.expansionExpireTime = query.getString(query.getColumnIndex(COLUMN_EXPANSION_EXPIRE_TIME));
                vipInfo.expansionDays = query.getString(query.getColumnIndex(COLUMN_EXPANSION_DAY));
                vipInfo.vipForward = query.getString(query.getColumnIndex(COLUMN_VIP_FORWARD_URL));
                vipInfo.notVipForward = query.getString(query.getColumnIndex(COLUMN_NOT_VIP_FORWARD_URL));
                vipInfo.notVipForward = query.getString(query.getColumnIndex(COLUMN_NOT_VIP_FORWARD_URL));
                user.vipInfo = vipInfo;
            } while (query.moveToNext());
        }
        return user;
    }

    /**
     * 更新用户的某一项
     */
    @Override
    public ResultCallback updateUserInfo(String uid, String key, String value) {
        // Same empty-uid rule as getUserInfo: status -1 and no database access.
        if (TextUtils.isEmpty(uid)) {
            DbResult result = getLocalData();
            result.setResponseData(-1, null);
            result.callBackUI();
            return null;
        }
        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();
        Cursor query = db.rawQuery("select * from t_user where uuid = ?", new String[]{uid});

        // The update runs only when a row for uid exists; otherwise nothing is written, yet status
        // 200 is still reported below.
        if (query != null && query.moveToFirst()) {
            // Only the column name is spliced into the SQL, quoted by quoteIdentifier; value and
            // uid are bound. Example: key score, value 5 gives update t_user set "score" = ? where
            // uuid = ? with args [5, uid].
            db.execSQL("update t_user set " + quoteIdentifier(key) + " = ? where uuid = ?", new Object[]{value, uid});
        }
        if (query != null) {
            query.close();
        }

        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();
        return null;
    }

    @Override
    public ResultCallback<Void> updateUserField(String uid, Map<String, String> pairs) {
        // A null or empty map is rejected with -1, which also keeps the builder below from
        // producing a set clause with no columns.
        if (TextUtils.isEmpty(uid) || pairs == null || pairs.size() == 0) {
            DbResult result = getLocalData();
            result.setResponseData(-1, null);
            result.callBackUI();

            return null;
        }

        SQLiteDatabase db = CyviTecDbHelper.Instance.getDataBase();

        StringBuilder sql = new StringBuilder("update t_user set ");
        List<Object> args = new ArrayList<>();
        // Each entry appends its quoted column with "= ?," and pushes its value, so placeholders
        // and arguments stay in the same map iteration order.
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            sql.append(quoteIdentifier(entry.getKey()));
            sql.append("= ?,");
            args.add(entry.getValue());
        }
        // Removes the trailing comma left by the last entry. Example: pairs {a:1, b:2} yield
        // update t_user set "a"= ?,"b"= ? where uuid=? with args [1, 2, uid].
        sql.deleteCharAt(sql.length() - 1);
        sql.append(" where uuid=?");
        args.add(uid);
        // There is no existence check here: an unknown uid updates zero rows and still reports
        // 200.
        db.execSQL(sql.toString(), args.toArray());

        DbResult result = getLocalData();
        result.setResponseData(200, null);
        result.callBackUI();

        return null;
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so a"b becomes "a""b" and
     * SQLite reads it as one identifier; a null name becomes "null".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }
}
