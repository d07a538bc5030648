package app.common.core.message.location;

import app.card.ExtraItem;

/** Hands the place picked on a map screen to the screen that opened it (the web page's location call). */
public class LocationSender {

    private static final LocationSender INSTANCE = new LocationSender();

    private ExtraItem location;

    public static LocationSender getInstance() {
        return INSTANCE;
    }

    public void send(ExtraItem location) {
        this.location = location;
    }

    /** The last place sent, or null before any. */
    public ExtraItem getLocation() {
        return location;
    }
}
