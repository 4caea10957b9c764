package app.battery;

public class ServiceBridge {

    /** What BatteryService offers to others: the battery level and clearing its notifications. */
    public interface Callback {
        int getBatteryPercent();

        void cancelNotifications();
    }
}
