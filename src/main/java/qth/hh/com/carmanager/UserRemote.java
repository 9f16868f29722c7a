package qth.hh.com.carmanager;

import qth.hh.com.carmanager.bean.UsersBean;

/**
 * Maps user type codes to roles: staff is 2, 3, 6 or 7; captain is 3, 6 or 7; business is only 7.
 * Every captain therefore counts as staff.
 */
public class UserRemote {
    /**
     * The code lists are repeated in each overload, so a change to one must be copied to its pair.
     */
    public static boolean isStaff(int user_type) {
        int[] userType = {2, 3, 6, 7};
        for (int i : userType) {
            if (user_type == i) {
                return true;
            }
        }
        return false;
    }
    public static boolean isStaff(UsersBean usersBean) {
        // A null bean or a null user counts as no role.
        if (usersBean == null||usersBean.getUser()==null) {
            return false;
        }
        int user_type=usersBean.getUser().getUserType();
        int[] userType = {2, 3, 6, 7};
        for (int i : userType) {
            if (user_type == i) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCaptain(int user_type) {
        int[] userType = { 3, 6, 7};
        for (int i : userType) {
            if (user_type == i) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCaptain(UsersBean usersBean) {
        if (usersBean == null||usersBean.getUser()==null) {
            return false;
        }
        int user_type=usersBean.getUser().getUserType();
        int[] userType = {3, 6, 7};
        for (int i : userType) {
            if (user_type == i) {
                return true;
            }
        }
        return false;
    }
    public static boolean isBussiness(UsersBean usersBean) {
        if (usersBean == null||usersBean.getUser()==null) {
            return false;
        }
        int user_type=usersBean.getUser().getUserType();
        int[] userType = {7};
        for (int i : userType) {
            if (user_type == i) {
                return true;
            }
        }
        return false;
    }


}
