/*
 * Callback with no arguments, invoked to signal that some action should run.
 */
package app.callback;

public interface ActionCallback {

    void onAction();

}
