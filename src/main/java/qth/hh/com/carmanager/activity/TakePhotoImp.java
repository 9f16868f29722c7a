/*
 * Declares a constant type of 1 and one int-to-int method, mode1.
 */
package qth.hh.com.carmanager.activity;

public interface TakePhotoImp {

    int type = 1;

    int mode1(int value);
}
