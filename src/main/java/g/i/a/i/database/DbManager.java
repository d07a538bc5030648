/*
 * Lazily builds one shared DbManager whose constructor creates a UserInfoDao and a TeamDao once;
 * the getters return them. It holds no database handle, since each DAO call takes its own
 * SQLiteDatabase.
 */
package g.i.a.i.database;

import android.content.Context;

import g.i.a.i.database.config.ConfigTable;
import g.i.a.i.database.model.TeamDao;
import g.i.a.i.database.model.UserInfoDao;

public class DbManager{
    public static DbManager instance;
    public UserInfoDao userInfoDao;
    public TeamDao teamDao;
    public DbManager(){
        new ConfigTable();
        userInfoDao = new UserInfoDao();
        teamDao = new TeamDao();
    }
    /**
     * The first caller creates the instance; later callers get that same object.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if(instance == null){
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }
    public void init(Context context){
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public TeamDao getTeamDao() {
        return teamDao;
    }

}
