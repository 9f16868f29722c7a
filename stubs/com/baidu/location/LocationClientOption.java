// Stand-in for Baidu location SDK (com.baidu.location): what a LocationClient asks for.
package com.baidu.location;

public class LocationClientOption {
    public static final int LOC_SENSITIVITY_HIGHT = 1;

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean openGps;
    boolean needAddress;
    int scanSpan;
    int autoNotifyMinTime = -1;
    int autoNotifyMinDistance;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Interval between fixes in ms; below 1000 means one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenAutoNotifyMode() {
        setOpenAutoNotifyMode(3000, 0, LOC_SENSITIVITY_HIGHT);
    }

    /** Notify on change: at most every minTimeInterval ms, after moving minDistance m. */
    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int sensitivity) {
        // The sensitivity argument is ignored here, while the SDK uses it to tune change
        // detection.
        autoNotifyMinTime = minTimeInterval;
        autoNotifyMinDistance = minDistance;
    }

    // The options below only shape the real SDK's extra results or process handling.
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setIsNeedAltitude(boolean needAltitude) {
    }
}
