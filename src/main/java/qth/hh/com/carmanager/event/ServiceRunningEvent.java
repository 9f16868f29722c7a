package qth.hh.com.carmanager.event;

/**
 * Tells whether the location service (work on) is running.
 */
public class ServiceRunningEvent {
    /**
     * Set once by the constructor; subscribers only read it.
     */
    private boolean running;

    public ServiceRunningEvent(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }
}
