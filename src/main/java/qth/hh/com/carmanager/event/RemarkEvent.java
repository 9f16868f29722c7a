package qth.hh.com.carmanager.event;

/**
 * Delivery row remark: "RemarkOk" carries the row position and its remark, "UploadRemark" asks to
 * send the remarks.
 */
public class RemarkEvent {
    private String message;
    private int position;
    private String remark;

    /**
     * In this form position is 0 and remark is null; read message before using them.
     */
    public RemarkEvent(String message) {
        this.message = message;
    }

    /**
     * The position is the row index at the moment the event is posted.
     */
    public RemarkEvent(String message, int position, String remark) {
        this.message = message;
        this.position = position;
        this.remark = remark;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }
}
