package qth.hh.com.carmanager.event;

/**
 * Asks to mark or unmark a problem: code 1 = voice note, 2 = picture; msg "mark" or "deletemark";
 * id of the voice note or picture.
 */
public class MarkEvent {
    private int code;
    private String msg;
    private String id;

    /**
     * Neither code nor msg is checked; any value reaches the subscribers as it is.
     */
    public MarkEvent(int code, String msg, String id) {
        this.code = code;
        this.msg = msg;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }
}
