package app.battery;

/**
 * Work whose run() is done on a new thread by start().
 */
public abstract class BackgroundTask implements Runnable {

    public void start() {
        new Thread(this).start();
    }
}
