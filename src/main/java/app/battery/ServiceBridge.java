package app.battery;

/** What the battery service offers to the code that talks to it. */
public class ServiceBridge {
    public interface Callback {
        /** Current charge in percent. */
        int getBatteryPercent();

        /** Removes the service's notifications. */
        void cancelNotifications();
    }
}
