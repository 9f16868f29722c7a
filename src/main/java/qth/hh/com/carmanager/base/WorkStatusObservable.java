/*
 * The subject side for work status, built on java.util.Observer rather than WorkObserver.
 */
package qth.hh.com.carmanager.base;

import java.util.Observer;

public interface WorkStatusObservable {
    public void registerObserver(Observer o);
    public void removeObserver(Observer o);
    public void notifyObserver();
}
