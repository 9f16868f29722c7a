package qth.hh.com.carmanager.User;

/**
 * What a business man (业务员, UserType 7) may do.
 */
public interface BussinessImpl extends UserImpl {
    /**
     * The only hook of this role; a screen serving business men implements it.
     */
    void bussinesscando();
}
