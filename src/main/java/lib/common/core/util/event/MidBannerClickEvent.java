package lib.common.core.util.event;

/** A tap on a page of the home tab's middle banner. */
public class MidBannerClickEvent {
    public int position;

    public MidBannerClickEvent(int position) {
        this.position = position;
    }
}
