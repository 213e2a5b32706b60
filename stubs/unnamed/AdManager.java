package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service's manager: it hands out empty banner slots and an interstitial
 * controller. It shows no ads and calls no network.
 */
public final class AdManager {
    public AdController interstitial;
    public String interstitialUnitId = "interstitial";

    /** An empty slot where the ad service would place a banner. */
    public LinearLayout createAdView(Activity activity) {
        return new LinearLayout(activity);
    }

    /** The ad service would fill the slots here; the stand-in leaves them empty. */
    public void loadAds(Activity activity) {
    }
}
