/*
 * Callback interface with one method taking an int and one signalling completion.
 */
package app.battery;

public interface ProgressListener {
    public void onProgress(int pid);
    public void onCompleted();
}
