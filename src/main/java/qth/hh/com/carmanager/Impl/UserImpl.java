/*
 * Declares seven parameterless void methods; implementers decide their order and effects.
 */
package qth.hh.com.carmanager.Impl;

public interface UserImpl {
    void getUserType();
    void getUsersBean();
    void loadCaptain();
    void loadStaff();
    void loadCustom();
    void setEditable();
    void loadDifferentUser();
}
