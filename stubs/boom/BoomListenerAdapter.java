package boom;

/** Stand-in for the boom menu widget's listener: what the menu reports, each doing nothing unless overridden. */
public class BoomListenerAdapter {

    /** A tap beside the entry buttons while the panel is open. */
    public void onBackgroundClick() {
    }

    /** The panel has hidden. */
    public void onBoomDidHide() {
    }

    /** The panel is about to open. */
    public void onBoomWillShow() {
    }
}
