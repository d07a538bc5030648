package app.lib.core.screen;

/** What the screen receiver asks for: the one-pixel activity when the screen goes off, closing it when it comes on. */
public interface ScreenCallback {
    void startOnePixelActivity();

    void finishActivity();
}
