/*
 * Reads and writes UserBean rows in the user_info table that createTableSql defines. Each method
 * closes the SQLiteDatabase it is given, so a caller needs an open handle for every call. insert
 * and update each act on one bean, and queryAll returns every row mapped back to a UserBean.
 */
package g.i.a.i.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDao {
    public static String createTableSql = "CREATE TABLE user_info ( " +
            "id integer primary key autoincrement," +
            "user_id TEXT," +
            "user_name TEXT," +
            "user_icon TEXT," +
            "user_phone TEXT," +
            "user_mark TEXT)";
    public static String alterTableSql = "ALTER TABLE user_info";

    public UserInfoDao(){
    }

    //插入数据
    public void insert(UserBean beanUser, SQLiteDatabase db){
        // The row id returned by insert is discarded; a failed insert shows only as a -1 return,
        // which nothing here reads.
        db.insert("user_info", null, beanUser.toContentValues());
        db.close();
    }

    //更新表数据
    public void update(UserBean beanUser, SQLiteDatabase db){
        // Matches rows on user_id; a userId that matches no row leaves the table unchanged.
        db.update("user_info", beanUser.toContentValues(), "user_id=?", new String[]{beanUser.userId});
        db.close();
    }

    //查询表中所有数据
    public List<UserBean> queryAll(SQLiteDatabase db){
        List<UserBean> dataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A failing query is printed and leaves cursor null, which yields an empty list; the
            // database is still closed in the finally block.
            cursor = db.query(
                    "user_info",
                    new String[]{"id", "user_id", "user_name", "user_icon", "user_mark"},
                    null,
                    null,
                    null,
                    null,
                    null);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if(cursor != null) {
                while (cursor.moveToNext()) {
                    UserBean info = new UserBean();
                    // A per-row failure is printed; the bean is still added, holding whatever
                    // fields were set and defaults otherwise.
                    try {
                        info.userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        info.userName = cursor.getString(cursor.getColumnIndex("user_name"));
                        info.userIcon = cursor.getString(cursor.getColumnIndex("user_icon"));
                        info.userMark = cursor.getString(cursor.getColumnIndex("user_mark"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    dataList.add(info);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dataList;
    }
}
