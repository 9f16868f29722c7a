package qth.hh.com.carmanager.event;

/**
 * General message event: message names the change, number and number2 carry its values
 * (e.g. "deleteImg" with the image group and the position).
 */
public class NewMesgEvent {
    private String message;
    private int number;
    private int number2;

    /**
     * Numbers that are not passed stay 0, so a subscriber cannot tell 0 from a missing value.
     */
    public NewMesgEvent(String message) {
        this.message = message;
    }

    public NewMesgEvent(String message, int number) {
        this.message = message;
        this.number = number;
    }

    /**
     * For example, ("deleteImg", group, position) deletes the picture at that position in that
     * group.
     */
    public NewMesgEvent(String message, int number, int number2) {
        this.message = message;
        this.number = number;
        this.number2 = number2;
    }

    public String getMessage() {
        return message;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Subscribers share one event object, so a number changed here is seen by later subscribers.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber2() {
        return number2;
    }
}
