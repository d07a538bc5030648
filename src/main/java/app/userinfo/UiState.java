/*
 * Lazily created singleton holding two flags and a count, set to false, false and 0 by the
 * constructor and read back through getters.
 */
package app.userinfo;

public class UiState {

    public interface MainListener {
    }

    public interface ListenerCallback {
    }
    public static UiState instance;
    public boolean enabled;
    public boolean visible;
    public int count;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static UiState getInstance() {
        if (instance == null) {
            instance = new UiState();
        }
        return instance;
    }

    public UiState() {
        enabled = false;
        visible = false;
        count = 0;
    }

    public void setListener(ListenerCallback listener) {
    }

    public void setMainListener(MainListener listener) {

    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
