package unnamed;

import android.content.Context;

/** Stand-in for the ad service's interstitial: it loads nothing and shows nothing. */
public final class AdController {

    public AdController(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdManagerListener listener) {
    }
}
