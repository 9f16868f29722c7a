package qth.hh.com.carmanager.event;

/**
 * Badge count for the bottom navigation ("orderNum", "repairNum") or a new order message
 * ("orderMeg"). Posted sticky.
 */
public class BadageEvent {
    private String message;
    /**
     * Public, and read directly by subscribers; it is always 0 for "orderMeg" as posted by
     * BaseApplication.
     */
    public int BadgeNumber;

    public BadageEvent(String message, int number) {
        this.message = message;
        this.BadgeNumber = number;
    }

    public String getMessage() {
        return message;
    }
}
