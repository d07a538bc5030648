/*
 * Wraps a UserBean for a list entry; the type argument isn't kept.
 */
package g.i.a.i.bean;

import g.i.a.i.database.model.UserBean;

public class BeanItem {
    public UserBean bean;
    public BeanItem(UserBean beanDbNew, int type){
        this.bean = beanDbNew;
    }
}
