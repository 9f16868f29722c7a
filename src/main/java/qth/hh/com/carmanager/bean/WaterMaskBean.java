/*
 * Plain holder for the three watermark texts; each is a string that stays null until set, and no
 * formatting happens here.
 */
package qth.hh.com.carmanager.bean;

/**
 * What the photo watermark shows: time, user name and address.
 */
public class WaterMaskBean {
    private String time;
    private String name;
    private String address;

    /**
     * Time is stored as the given text, not as a timestamp.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
