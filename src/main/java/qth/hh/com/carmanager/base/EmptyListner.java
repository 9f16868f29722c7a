/*
 * A callback pair that tells a screen whether a list has data or is empty.
 */
package qth.hh.com.carmanager.base;

public interface EmptyListner {

    /**
     * 有数据的时候
     */
    void hasData();

    /**
     * 无数据的时候
     */
    void emptyData();
}
