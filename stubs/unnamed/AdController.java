package unnamed;

import android.content.Context;

/** Stand-in for the ad service's interstitial: it keeps what it is given and shows nothing. */
public final class AdController {
    final Context context;
    String adUnitId;
    AdRequest request;
    AdManagerListener listener;

    public AdController(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void setAdListener(AdManagerListener listener) {
        this.listener = listener;
    }
}
