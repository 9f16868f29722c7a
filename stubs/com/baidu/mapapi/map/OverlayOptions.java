// Stand-in for Baidu map SDK (com.baidu.mapapi): the description an Overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
