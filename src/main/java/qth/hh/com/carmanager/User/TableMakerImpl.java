package qth.hh.com.carmanager.User;

/**
 * What a table maker (制单员, UserType 6) may do.
 */
public interface TableMakerImpl extends UserImpl {
    /**
     * The only hook of this role; a screen serving table makers implements it.
     */
    void tableMakercando();
}
