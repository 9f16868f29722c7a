/*
 * Serializable base for logged-in user types that holds a UserImpl; subclasses and this package
 * can set it, and any caller can read it.
 */
package qth.hh.com.carmanager.base;

import java.io.Serializable;

import qth.hh.com.carmanager.User.UserImpl;

public abstract class LoginUserBean implements Serializable {

    protected UserImpl userImpl;

    public UserImpl getUserImpl() {
        return userImpl;
    }

    protected void setUserImpl(UserImpl userImpl) {
        this.userImpl = userImpl;
    }

}
