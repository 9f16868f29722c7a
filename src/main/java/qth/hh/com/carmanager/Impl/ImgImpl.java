/*
 * Declares one method that takes a boolean flag named addWaterMarket.
 */
package qth.hh.com.carmanager.Impl;

public interface ImgImpl {
    void addWaterMarker(boolean addWaterMarket);
}
