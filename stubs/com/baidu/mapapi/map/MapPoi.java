// Stand-in for Baidu map SDK (com.baidu.mapapi): a point of interest tapped on the map (the stand-in has none).
package com.baidu.mapapi.map;

public class MapPoi {
}
