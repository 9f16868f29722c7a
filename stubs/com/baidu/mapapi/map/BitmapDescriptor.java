// Stand-in for Baidu map SDK (com.baidu.mapapi): a marker icon (every marker is drawn as a red dot).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
