package app.shared.core.data;

import app.card.BusinessCardManager;
import app.userinfo.PrefUtil;

/**
 * The app lock's state: whether the signed-in user turned it on ("safe" + user id) and whether the
 * app was just unlocked, so that returning from the unlock screen does not ask again.
 */
public class UnlockState {

    private static final UnlockState INSTANCE = new UnlockState();

    private boolean justUnlocked;

    public static UnlockState getInstance() {
        return INSTANCE;
    }

    public boolean isLockEnabled() {
        return PrefUtil.getFlag("safe" + BusinessCardManager.getInstance().getUserInfo().userId);
    }

    public boolean isJustUnlocked() {
        return justUnlocked;
    }

    public void setJustUnlocked(boolean justUnlocked) {
        this.justUnlocked = justUnlocked;
    }
}
