package qth.hh.com.carmanager;

/**
 * Inherits the empty tes() from PhotoTestImpl and adds nothing.
 */
class ExtendedPhotoTestImpl extends PhotoTestImpl implements XTakePhotoImpl.test {
}
