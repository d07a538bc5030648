package app.userinfo;

import g.i.a.i.net.Payload;

/**
 * Application subclass holding one shared AppState instance.
 */
public class AppApplication extends Payload {
    public AppState appState = new AppState();
}
