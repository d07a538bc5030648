/*
 * Keeps two in-memory maps of UserBean keyed by id string: users for individual people and teams
 * for the second table. loadFromDb fills both from their DAOs without writing back. saveUser and
 * saveUsers compare incoming beans with the maps to decide between database insert and update,
 * then overwrite the map entry. fetchUser returns at once and, when the id is not cached, looks it
 * up over the network, saving the result and posting it on EventBus.
 */
package app.userinfo;

import android.text.TextUtils;

import com.gardevo.zhxy.application.PJIMApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.TaskExecutor;
import g.i.a.i.bean.BeanItem;
import g.i.a.i.database.DbHelper;
import g.i.a.i.database.DbManager;
import g.i.a.i.database.model.UserBean;
import g.i.a.i.net.user.FriendSearchRequest;
import g.i.a.i.net.user.UserInfoResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息缓存
 */
public class UserCache {
    /**
     * Filled by loadFromDb and saveUser; saveUser uses it alone to choose between insert and
     * update.
     */
    public Map<String, UserBean> users;
    public Map<String, UserBean> teams;

    public static UserCache instance;

    public static UserCache getInstance() {
        if (instance==null) {
            instance=new UserCache();
        }
        return instance;
    }

    public UserCache() {
        users = new HashMap<>();
        teams = new HashMap<>();
    }

    public void loadFromDb() {
        // cacheUser and cacheTeam only write the maps, so rows just read from the database are not
        // written back.
        List<UserBean> dataList = DbManager.getInstance().getUserInfoDao().queryAll(new DbHelper(PJIMApplication.instance).getWritableDatabase());
        for (UserBean beanDBInfo : dataList) {
            cacheUser(beanDBInfo.userId+"", beanDBInfo);
        }

        List<UserBean> dataTeamList = DbManager.getInstance().getTeamDao().queryAll(new DbHelper(PJIMApplication.instance).getWritableDatabase());
        for (UserBean beanDBInfo : dataTeamList) {
            cacheTeam(beanDBInfo.userId + "", beanDBInfo);
        }
    }


    public void saveUsers(final List<UserBean> dataDbList) {
        // Runs on TaskExecutor, so the teams map and team table change after saveUsers has already
        // returned.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<UserBean> dataInsert = new ArrayList<>();
                List<UserBean> dataUpdate = new ArrayList<>();

                for (int i = 0; i < dataDbList.size(); i++) {
                    UserBean beanDBInfo = dataDbList.get(i);
                    // Beans are sorted against the teams map. For three beans (one new, one
                    // renamed, one unchanged), one is inserted, one updated and the unchanged one
                    // skipped in the database, but all three are put in the map.
                    UserBean beanHas = teams.get(beanDBInfo.userId + "");

                    if (beanHas == null) {
                        dataInsert.add(beanDBInfo);
                    } else {
                        // A change to either icon or name is enough to queue an update.
                        if (!beanDBInfo.userIcon.equals(beanHas.userIcon) || !beanDBInfo.userName.equals(beanHas.userName)) {
                            dataUpdate.add(beanDBInfo);
                        }
                    }

                    teams.put(beanDBInfo.userId, beanDBInfo);//缓存用户数据
                }

                if (dataDbList.size() > 0) {
                    DbManager.getInstance().getTeamDao().insertAll(dataInsert, new DbHelper(PJIMApplication.instance).getWritableDatabase());
                }
                if (dataUpdate.size() > 0) {
                    DbManager.getInstance().getTeamDao().updateAll(dataUpdate, new DbHelper(PJIMApplication.instance).getWritableDatabase());
                }
            }



        });
    }


    /**
     * Returns a new bean with userId set and copyFrom applied to the cached entry. On a cache
     * miss, the network result arrives later, so this first return comes before the lookup has
     * finished.
     */
    public UserBean fetchUser(String userId) {
        UserBean beanUser = new UserBean();
        beanUser.userId = userId;
        beanUser.copyFrom(users.get(userId));

        if (!users.containsKey(userId)) {
            FriendSearchRequest searchFriend = new FriendSearchRequest();
            searchFriend.friendUserId = userId;
            searchFriend.searchType = 1;
            searchFriend.start(new UserInfoResponse(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult apiResult) {
                    UserInfoResponse friend = (UserInfoResponse) apiResult;
                    if (friend.code == 0) {
                        try {
                            UserBean beanDbNew = new UserBean();
                            beanDbNew.userId = friend.userInfo.userId;
                            beanDbNew.userIcon = friend.userInfo.photo;
                            // A non-empty friendUserName takes precedence over nickName for the
                            // stored name.
                            if (!TextUtils.isEmpty(friend.userInfo.friendUserName)) {
                                beanDbNew.userName = friend.userInfo.friendUserName;
                            } else {
                                beanDbNew.userName = friend.userInfo.nickName;
                            }
                            // saveUser caches the bean and inserts it, so later calls for this id
                            // take the cached path and make no request.
                            saveUser(beanDbNew.userId, beanDbNew);

                            // Subscribers receive the filled bean wrapped in BeanItem with 0,
                            // which is how the late result reaches the screens showing it.
                            EventBus.getDefault().post(new BeanItem(beanDbNew, 0));
                        } catch (Exception e) {
                           e.printStackTrace();
                        }

                    }
                }
            });
        }

        return beanUser;
    }

    public void saveUser(String userId, UserBean beanDBInfo) {
        // Whether to insert or update is decided from the map alone, so loadFromDb needs to run
        // first for the map to match stored rows.
        UserBean beanOld = users.get(userId);
        if (beanOld == null) {
            DbManager.getInstance().getUserInfoDao().insert(beanDBInfo, new DbHelper(PJIMApplication.instance).getWritableDatabase());
        } else {
            // An existing user is written only if the icon or name differs; the map entry is
            // replaced in either case.
            if (!beanOld.userIcon.equals(beanDBInfo.userIcon) || !beanOld.userName.equals(beanDBInfo.userName)) {
                DbManager.getInstance().getUserInfoDao().update(beanDBInfo, new DbHelper(PJIMApplication.instance).getWritableDatabase());
            }
        }

        users.put(userId, beanDBInfo);
    }

    public void cacheUser(String userId, UserBean beanDBInfo) {
        users.put(userId, beanDBInfo);
    }


    /**
     * Same copy as fetchUser, but it never starts a network lookup on a miss.
     */
    public UserBean getUser(String userId) {
        UserBean beanUser = new UserBean();
        beanUser.userId = userId;
        beanUser.copyFrom(users.get(userId));

        return beanUser;
    }

    public void cacheTeam(String userId, UserBean beanDBInfo) {
        teams.put(userId, beanDBInfo);
    }
}
