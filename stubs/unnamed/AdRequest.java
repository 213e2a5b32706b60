package unnamed;

/** Stand-in for the ad service's request; it carries nothing. */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
