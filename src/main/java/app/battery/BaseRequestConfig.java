package app.battery;

/**
 * Request options; once locked they are shared and must not change.
 */
public class BaseRequestConfig {
    public boolean isLocked;

    public BaseRequestConfig lock() {
        isLocked = true;
        return this;
    }
}
