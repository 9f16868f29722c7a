/*
 * Two actions, photos and camcer, each given the request code to match its result later.
 */
package qth.hh.com.carmanager.base;

public interface PhotoSelect {
    public void photos(int requestCode);

    public void camcer(int requestCode);
}
