/*
 * Callback pair fired when an event starts and when it ends, each given the lifecycle listener.
 */
package app.battery;

public interface EventListener {
	void onEventStart(LifecycleListener listener);

	void onEventEnd(LifecycleListener listener);
}
