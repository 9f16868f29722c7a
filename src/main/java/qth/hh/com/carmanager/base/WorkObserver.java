/*
 * Callback that receives a work status as a string.
 */
package qth.hh.com.carmanager.base;

public interface WorkObserver {
    public void updateStatus(String status);
}
