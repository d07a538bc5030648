/*
 * Reads and writes UserBean rows in the user_team table that createTableSql defines. Each method
 * takes an open SQLiteDatabase and closes it before returning, so a caller must supply a fresh
 * handle for every call. Batch inserts and updates each run inside one transaction, and queryAll
 * maps every row back to a UserBean.
 */
package g.i.a.i.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TeamDao {
    public static String createTableSql = "CREATE TABLE user_team ( " +
            "id integer primary key autoincrement," +
            "user_id TEXT," +
            "user_name TEXT," +
            "user_icon TEXT," +
            "user_phone TEXT," +
            "user_mark TEXT)";
    /**
     * DbHelper.onUpgrade executes this statement before calling onCreate.
     */
    public static String alterTableSql = "ALTER TABLE user_team";

    public TeamDao(){
    }

    //批量插入数据
    public void insertAll(List<UserBean> dataList, SQLiteDatabase db){
        try {
            // If anything in the try throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back the whole batch; insert itself reports a bad row by
            // returning -1 rather than throwing.
            db.beginTransaction();
            for(int i=0;i<dataList.size();i++){
                db.insert("user_team", null, dataList.get(i).toContentValues());
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs even after an exception; the database is closed here, so the handle passed in
            // cannot be used again.
            db.endTransaction();
            db.close();
        }
    }
    //批量更新数据
    public void updateAll(List<UserBean> dataList, SQLiteDatabase db){
        try {
            db.beginTransaction();
            for(int i=0;i<dataList.size();i++){
                // Rows are matched by user_id, not by the id key: a userId that matches no row
                // changes nothing, and several matching rows are all overwritten.
                db.update("user_team", dataList.get(i).toContentValues(), "user_id=?", new String[]{ dataList.get(i).userId});
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.endTransaction();
            db.close();
        }
    }

    //查询表
    public List<UserBean> queryAll(SQLiteDatabase db){
        List<UserBean> dataList = new ArrayList<>();
        // The id column is selected, but no bean field receives it; enabled and status keep their
        // defaults of true and 0.
        Cursor cursor = db.query(
                "user_team",
                new String[]{"id", "user_id", "user_name", "user_icon", "user_mark"},
                null,
                null,
                null,
                null,
                null);

        try {
            while (cursor.moveToNext()) {
                UserBean info = new UserBean();
                // A failure while reading one row is printed, and the partly filled bean is still
                // added, so the list holds one entry per row.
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
        } finally {
            // Closes both the cursor and the caller's database, even when reading throws.
            cursor.close();
            db.close();
        }
        return dataList;
    }
}
