package qth.hh.com.carmanager.User;

/**
 * Role of a logged-in user: what that user may do. StaffImpl, CaptainImpl, TableMakerImpl and
 * BussinessImpl are its roles; a screen implements the ones it serves.
 */
public interface UserImpl {
}
