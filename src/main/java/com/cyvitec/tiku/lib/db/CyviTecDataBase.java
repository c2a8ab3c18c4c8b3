/*
 * Declares the schema history of the SQLite file qingke.db and hands it to BaseDaoImpl. The
 * constructor builds the file path under the app's data directory and lists each table change as a
 * SqlParam naming one table with one numbered SqlVersion. It then passes the path, the list and
 * the target version 22 to the inherited createDateBase. Each SqlVersion supplies two statement
 * arrays, createSql and updateSql, and four entries return non-null from createSql: version-1
 * t_user and t_expend_power, version-8 tb_sensors_course_data with an empty array, and version-20
 * search_history; the rest carry their SQL in updateSql. Create statements for every table added
 * after version 1 come from static methods on their DAO classes.
 */
package com.cyvitec.tiku.lib.db;

import android.content.Context;

import com.cyvitec.tiku.lib.db.dao.BaseDaoImpl;
import com.cyvitec.tiku.lib.db.dao.ClasCalendarPlanEventDaoImpl;
import com.cyvitec.tiku.lib.db.dao.GameSKinDaoImpl;
import com.cyvitec.tiku.lib.db.dao.GameSkinSunFlowerDaoImpl;
import com.cyvitec.tiku.lib.db.dao.GsonDaoImpl;
import com.cyvitec.tiku.lib.db.dao.HomeAdRecordDaoImpl;
import com.cyvitec.tiku.lib.db.dao.KlCardInfoDaoImpl;
import com.cyvitec.tiku.lib.db.dao.MyHomeDaoImpl;
import com.cyvitec.tiku.lib.db.dao.SearchHisDaoImpl;
import com.cyvitec.tiku.lib.db.dao.SensorsCourseDaoImpl;
import com.cyvitec.tiku.lib.db.dao.VideoPrograssDaoImpl;
import com.cyvitec.tiku.lib.db.sql.SqlParam;

import java.io.File;

/**
 * All database handling is inherited from BaseDaoImpl; this subclass only contributes the
 * constructor that supplies the file path, the schema entries and the target version.
 */
public class CyviTecDataBase extends BaseDaoImpl {
    /**
     * Construction is the whole job: there is no separate open call here, and CyviTecDbHelper
     * builds a fresh instance whenever the previous one reports dbIsInstance() false.
     */
    public CyviTecDataBase(Context context, String dbFiledName) {
        super();
        // With dbFiledName "database", as CyviTecDbHelper passes, the file lands at
        // <dataDir>/database/qingke.db; a different folder name gives a separate database file
        // with the same schema.
        String savePath = context.getApplicationInfo().dataDir + File.separator + String.format("%s/%s", dbFiledName, "qingke.db");
        // The entries run in non-decreasing version order (1, 1, 2, 4, 6, 6, 7, 8, ... 22) with no
        // entry for versions 3, 5, 11 or 17. One table may appear in several entries, one per
        // version, and one version may cover several tables, as version 8 does for four.
        SqlParam[] sqlParams = new SqlParam[]{
                new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(1) {
                    @Override
                    public String[] createSql() {
                        // IF NOT EXISTS lets this statement run against a file that already has
                        // t_user without raising an error.
                        return new String[]{"CREATE TABLE IF NOT EXISTS t_user(_id integer PRIMARY KEY AUTOINCREMENT," +
                                "uuid Varchar(32) NOT NULL," +
                                "uname varchar," +
                                "scores varchar," +
                                "isavatar integer," +
                                "state integer," +
                                "ptime varchar," +
                                "phone varchar(11)," +
                                "xno varchar," +
                                "sex integer," +
                                "year varchar," +
                                "proid varchar," +
                                "cityid varchar," +
                                "schid varchar," +
                                "schname varchar," +
                                "subcity varchar," +
                                "isdone integer," +
                                "onpic varchar," +
                                "grade varchar," +
                                "gradename varchar," +
                                "cids varchar," +
                                "cnames varchar," +
                                "credits integer," +
                                "moneys integer," +
                                "currlevels integer ," +
                                "nextlevels integer ," +
                                "level integer," +
                                "intro varchar," +
                                "notes varchar," +
                                "qtotals varchar," +
                                "cards integer, " +
                                "power integer, " +
                                "signTime  BIGINT,  " +
                                "autoResumeAddPowerTime BIGINT, " +
                                "isStartProductPower integer,  " +
                                "shareTime BIGINT)"
                        };
                    }

                    @Override
                    public String[] updateSql() {
                        // Version 1 is the lowest listed, so there is nothing to alter; this table
                        // comes only from createSql.
                        return null;
                    }
                }),
                new SqlParam("t_expend_power").addSqlVersion(new SqlParam.SqlVersion(1) {
                    @Override
                    public String[] createSql() {
                        // Like t_user, t_expend_power is defined inline at version 1, with userId
                        // and uniqueId stored as text.
                        return new String[]{"CREATE TABLE IF NOT EXISTS t_expend_power(_id integer PRIMARY KEY AUTOINCREMENT," +
                                "userId varchar," +
                                "uniqueId varchar )"
                        };
                    }

                    @Override
                    public String[] updateSql() {
                        return null;
                    }
                }),
                new SqlParam(VideoPrograssDaoImpl.TAB_NAME).addSqlVersion(new SqlParam.SqlVersion(2) {
                    @Override
                    public String[] updateSql() {
                        // From this version-2 entry on, each new table arrives through updateSql
                        // with a create statement taken from its DAO class; the video progress
                        // columns are defined in VideoPrograssDaoImpl.getCreateSql().
                        return new String[]{VideoPrograssDaoImpl.getCreateSql()};
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),

                new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(4) {
                    @Override
                    public String[] updateSql() {
                        // SQLite's ADD COLUMN raises an error if the column already exists and
                        // leaves NULL in that column for rows already present, so each t_user
                        // column is added by exactly one entry in this list.
                        return new String[]{
                                "ALTER TABLE t_user ADD COLUMN identype varchar"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("tb_game_my_home").addSqlVersion(new SqlParam.SqlVersion(6) {
                    @Override
                    public String[] updateSql() {
                        // tb_game_my_home is created at version 6 and gains quality and prosperity
                        // in the version-8 entry below, which relies on this table existing first.
                        return new String[]{MyHomeDaoImpl.getCreateSql()};
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }), new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(6) {
            @Override
            public String[] updateSql() {
                // A second version-6 entry, kept separate from the tb_game_my_home one because
                // each SqlParam names a single table.
                return new String[]{
                        "ALTER TABLE t_user ADD COLUMN ispay integer"
                };
            }

            @Override
            public String[] createSql() {
                return null;
            }
        }),
                new SqlParam("tb_gson").addSqlVersion(new SqlParam.SqlVersion(7) {
                    @Override
                    public String[] updateSql() {
                        // Version 7 adds tb_gson, whose layout comes from
                        // GsonDaoImpl.getCreateSql().
                        return new String[]{GsonDaoImpl.getCreateSql()};
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("game_skin").addSqlVersion(new SqlParam.SqlVersion(8) {
                    @Override
                    public String[] updateSql() {
                        // game_skin is created here at version 8, widened at version 9, then
                        // emptied and widened again at version 15.
                        return new String[]{GameSKinDaoImpl.getCreateSql()};
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),

                new SqlParam("game_skin_sunflower").addSqlVersion(new SqlParam.SqlVersion(8) {
                    @Override
                    public String[] updateSql() {
                        return new String[]{GameSkinSunFlowerDaoImpl.getCreateSql()};
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("tb_sensors_course_data").addSqlVersion(new SqlParam.SqlVersion(8) {

                    @Override
                    public String[] createSql() {
                        // This entry returns an empty array from createSql where the others return
                        // null; the tb_sensors_course_data create statement itself is supplied
                        // only by updateSql.
                        return new String[]{};
                    }

                    @Override
                    public String[] updateSql() {
                        return new String[]{SensorsCourseDaoImpl.getCreateSql()};
                    }
                }),
                new SqlParam("tb_game_my_home").addSqlVersion(new SqlParam.SqlVersion(8) {
                    @Override
                    public String[] updateSql() {
                        // Both ALTERs target the table created by the version-6 tb_game_my_home
                        // entry, and they sit in one array so they belong to the same version
                        // step.
                        return new String[]{"ALTER TABLE tb_game_my_home ADD COLUMN quality varchar",
                                "ALTER TABLE tb_game_my_home ADD COLUMN prosperity varchar"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),

                new SqlParam("game_skin").addSqlVersion(new SqlParam.SqlVersion(9) {
                    @Override
                    public String[] updateSql() {
                        // Adds four text columns to the game_skin table created by the version-8
                        // entry above.
                        return new String[]{"ALTER TABLE game_skin ADD COLUMN have varchar",
                                "ALTER TABLE game_skin ADD COLUMN version varchar",
                                "ALTER TABLE game_skin ADD COLUMN exp varchar",
                                "ALTER TABLE game_skin ADD COLUMN exp1 varchar"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),

                new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(9) {
                    @Override
                    public String[] updateSql() {
                        return new String[]{
                                "ALTER TABLE t_user ADD COLUMN scredits integer"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(10) {
                    @Override
                    public String[] updateSql() {
                        // appchg and regtype are added together as the single version-10 step for
                        // t_user.
                        return new String[]{
                                "ALTER TABLE t_user ADD COLUMN appchg varchar",
                                "ALTER TABLE t_user ADD COLUMN regtype varchar"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),


                new SqlParam("tb_sensors_course_data").addSqlVersion(new SqlParam.SqlVersion(12) {
                    @Override
                    public String[] updateSql() {
                        // The DELETE runs first so that, once save_time is added, no older row is
                        // left with a NULL save_time; every stored tb_sensors_course_data row is
                        // discarded by this step.
                        return new String[]{"DELETE FROM tb_sensors_course_data", "ALTER TABLE tb_sensors_course_data ADD COLUMN save_time varchar(20)"};

                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("home_ad_record").addSqlVersion(new SqlParam.SqlVersion(13) {
                    @Override
                    public String[] updateSql() {
                        // HomeAdRecordDaoImpl.getCreateTableSQL() already returns a String array,
                        // so it is returned as is instead of being wrapped like the other DAO
                        // create statements.
                        return HomeAdRecordDaoImpl.getCreateTableSQL();
                    }


                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("tb_kl_card_data").addSqlVersion(new SqlParam.SqlVersion(14) {
                    @Override
                    public String[] updateSql() {
                        // Version 14 introduces tb_kl_card_data from KlCardInfoDaoImpl's create
                        // statement.
                        return new String[]{KlCardInfoDaoImpl.getCreateSql()};
                    }


                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("game_skin").addSqlVersion(new SqlParam.SqlVersion(15) {
                    @Override
                    public String[] updateSql() {
                        // The statements run in order: all game_skin rows are deleted, then the
                        // table's sqlite_sequence row is set back to 0 so the next AUTOINCREMENT
                        // _id starts again at 1, and only then are cachekey and state added. If
                        // game_skin has no sqlite_sequence row, the UPDATE changes nothing.
                        return new String[]{
                                "delete from game_skin",
                                "update sqlite_sequence SET seq = 0 where name ='game_skin'",

                                "ALTER TABLE game_skin ADD COLUMN cachekey varchar",
                                "ALTER TABLE game_skin ADD COLUMN state integer"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam(ClasCalendarPlanEventDaoImpl.TAB_NAME).addSqlVersion(new SqlParam.SqlVersion(16) {
                    @Override
                    public String[] updateSql() {
                        // Version 16 adds the calendar plan event table named by
                        // ClasCalendarPlanEventDaoImpl.TAB_NAME.
                        return new String[]{ClasCalendarPlanEventDaoImpl.getCreateSql()};
                    }


                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(18) {
                    @Override
                    public String[] updateSql() {
                        // Versions 18 and 19 each add one t_user column, areaid here and weixin in
                        // the next entry.
                        return new String[]{
                                "ALTER TABLE t_user ADD COLUMN areaid varchar"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }), new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(19) {
            @Override
            public String[] updateSql() {
                return new String[]{
                        "ALTER TABLE t_user ADD COLUMN weixin varchar"
                };
            }

            @Override
            public String[] createSql() {
                return null;
            }
        }), new SqlParam("search_history").addSqlVersion(new SqlParam.SqlVersion(20) {
            @Override
            public String[] createSql() {
                // search_history is the only entry that returns the same statement from both
                // createSql and updateSql.
                return new String[]{SearchHisDaoImpl.createTable()};
            }

            @Override
            public String[] updateSql() {
                return new String[]{SearchHisDaoImpl.createTable()};
            }
        }), new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(20) {
            @Override
            public String[] updateSql() {
                // All nine columns form the one version-20 step for t_user; the trailing comma
                // after the last string is legal Java and adds no extra element.
                return new String[]{
                        "ALTER TABLE t_user ADD COLUMN is_vip integer",
                        "ALTER TABLE t_user ADD COLUMN vip_type integer",
                        "ALTER TABLE t_user ADD COLUMN expire_time varchar",
                        "ALTER TABLE t_user ADD COLUMN is_expansion integer",
                        "ALTER TABLE t_user ADD COLUMN expansion_expire_time  varchar",
                        "ALTER TABLE t_user ADD COLUMN expansion_day varchar",
                        "ALTER TABLE t_user ADD COLUMN expansion_expire_day integer",
                        "ALTER TABLE t_user ADD COLUMN vip_forward varchar",
                        "ALTER TABLE t_user ADD COLUMN not_vip_forward varchar",
                };
            }

            @Override
            public String[] createSql() {
                return null;
            }
        }),
                new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(21) {
                    @Override
                    public String[] updateSql() {
                        return new String[]{
                                "ALTER TABLE t_user ADD COLUMN isteacher varchar"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                }),
                new SqlParam("t_user").addSqlVersion(new SqlParam.SqlVersion(22) {
                    @Override
                    public String[] updateSql() {
                        // usertype at version 22 is the newest change in the list.
                        return new String[]{
                                "ALTER TABLE t_user ADD COLUMN usertype varchar"
                        };
                    }

                    @Override
                    public String[] createSql() {
                        return null;
                    }
                })
        };
        // 22 equals the highest SqlVersion number in sqlParams, the usertype entry just above; the
        // path, the entries and this number all go to BaseDaoImpl.createDateBase.
        createDateBase(context, savePath, sqlParams, 22);
    }
}
