/*
 * Opens the SQLite file named by dbName and, on first creation, builds the yql_config, user_info
 * and user_team tables from the SQL strings those classes hold; each table gets an autoincrement
 * integer id key.
 */
package g.i.a.i.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import g.i.a.i.database.config.ConfigTable;
import g.i.a.i.database.model.TeamDao;
import g.i.a.i.database.model.UserInfoDao;

public class DbHelper extends SQLiteOpenHelper {
    public static String dbName = "yql_db_info.db";

    public DbHelper(Context context) {
        // Version 1 is passed, so Android calls onUpgrade only once this number is raised above
        // the version stored in the file.
        super(context, dbName, null, 1);
    }

    /**
     * 创建数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ConfigTable.createSql);
        db.execSQL(UserInfoDao.createTableSql);
        db.execSQL(TeamDao.createTableSql);
    }

    /**
     * 更新数据库
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any exception from these statements is printed and swallowed, so a failing step skips
        // every later one, including the onCreate call.
        try {
            db.execSQL(ConfigTable.createSql);
            db.execSQL(UserInfoDao.alterTableSql);
            db.execSQL(TeamDao.alterTableSql);
            onCreate(db);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
