package qth.hh.com.carmanager.bean;

/**
 * A point in degrees, as the location service reports it.
 */
public class LatLng {
    /**
     * Final: a point never changes, so make a new one for a new position.
     */
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
