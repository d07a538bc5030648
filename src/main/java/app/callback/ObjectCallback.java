/*
 * Callback that receives one untyped result object, which callers must cast.
 */
package app.callback;

public interface ObjectCallback {
    void onResult(Object result);
}
