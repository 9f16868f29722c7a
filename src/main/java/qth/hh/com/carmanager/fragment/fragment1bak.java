/*
 * Declares an empty public class with no members in this package.
 */
package qth.hh.com.carmanager.fragment;

public class fragment1bak {
}
