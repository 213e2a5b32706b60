package unnamed;

/** Stand-in for the ad service's listener of an AdManager's interstitial; no ad event reaches it. */
public final class AdManagerListener {

    public AdManagerListener(AdManager manager) {
    }
}
