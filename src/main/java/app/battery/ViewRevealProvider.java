/*
 * Interface for an object that supplies the ViewRevealManager it works with.
 */
package app.battery;

public interface ViewRevealProvider {

    public ViewRevealManager getViewRevealManager();
}
