// Stand-in for Baidu map SDK (com.baidu.mapapi): a pin on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }
}
