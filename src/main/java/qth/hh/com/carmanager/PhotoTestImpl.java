package qth.hh.com.carmanager;

class PhotoTestImpl implements XTakePhotoImpl.test {

    /**
     * Does nothing.
     */
    @Override
    public void tes() {

    }
}
