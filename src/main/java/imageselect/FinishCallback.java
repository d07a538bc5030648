/*
 * Callback with a single no-argument method signalling that something finished.
 */
package imageselect;

public interface FinishCallback {
    void onFinish();
}
