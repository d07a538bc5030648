package host;

import com.gardevo.zhxy.application.PJIMApplication;

import org.robolectric.shadows.ShadowChoreographer;

/**
 * The app under Robolectric with frames paced by the clock, as a device's display paces them: the
 * block monitor that PJIMApplication starts posts a new frame callback from every frame, which a
 * host that runs each frame at once would repeat forever.
 */
public class FramePacedApplication extends PJIMApplication {
    @Override
    public void onCreate() {
        ShadowChoreographer.setPaused(true);
        super.onCreate();
    }
}
