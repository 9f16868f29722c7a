/*
 * Declares a submit check, a user-type lookup from a UsersBean, and four load methods.
 */
package qth.hh.com.carmanager.Impl;

import qth.hh.com.carmanager.bean.UsersBean;

public interface BookOrderImpl {
    boolean isSubmit();
    int getUserType(UsersBean usersBean);
    void loadVistor();
    void loadCustomer();
    void loadStaff();
    void loadCaptain();
}
