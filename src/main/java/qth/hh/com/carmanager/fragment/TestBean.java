/*
 * Self-bounded generic type; the private doLink returns this cast to Ret.
 */
package qth.hh.com.carmanager.fragment;

public class TestBean<Ret extends TestBean> {
    private Ret doLink() {
        return (Ret) this;
    }
}
