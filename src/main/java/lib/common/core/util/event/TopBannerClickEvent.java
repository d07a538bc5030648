package lib.common.core.util.event;

/** A tap on a page of the home tab's top banner. */
public class TopBannerClickEvent {
    public int position;

    public TopBannerClickEvent(int position) {
        this.position = position;
    }
}
