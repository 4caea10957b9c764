package app.battery;

/** Interface for listening to lifecycle events. */
public interface LifecycleListener {
  /**
   * Callbacks for the start, stop and destroy of the component being tracked.
   */
  void onStart();

  void onStop();

  void onDestroy();
}
