/*
 * Holds an empty main entry point that does nothing when run.
 */
package qth.hh.com.carmanager.activity;

public class TestAnimation {

    public static void main(String... args) {
    }

}
