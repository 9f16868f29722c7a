package qth.hh.com.carmanager.User;

/**
 * What a staff member (外勤人员, UserType 2) may do.
 */
public interface StaffImpl extends UserImpl {
    /**
     * The only hook of this role; a screen serving staff implements it.
     */
    void staffcando();
}
