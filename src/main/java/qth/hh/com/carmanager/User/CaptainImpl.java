package qth.hh.com.carmanager.User;

/**
 * What a captain (站长, UserType 3) may do.
 */
public interface CaptainImpl extends UserImpl {
    /**
     * The only hook of this role; a screen serving captains implements it.
     */
    void captaincando();
}
