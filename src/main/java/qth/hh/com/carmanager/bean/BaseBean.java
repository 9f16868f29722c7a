/*
 * Empty abstract Serializable root; subclasses inherit only the Serializable marker.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
}
