// Stand-in for Baidu map SDK (com.baidu.mapapi): a marker icon (a drawable resource).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
