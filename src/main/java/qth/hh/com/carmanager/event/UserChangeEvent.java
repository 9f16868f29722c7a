package qth.hh.com.carmanager.event;

/**
 * The stored user changed: CodeManager.CHANGESTATION after a station switch, CodeManager.INFOUPDATE
 * after a profile edit.
 */
public class UserChangeEvent {
    /**
     * Set once by the constructor and never changed afterwards.
     */
    private String msg;

    public UserChangeEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
