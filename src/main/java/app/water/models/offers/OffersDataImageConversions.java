package app.water.models.offers;

/**
 * Groups three variants of an offer image, small, large and medium, each held in its own type.
 */
public class OffersDataImageConversions {

    /**
     * The getters hand back whatever was set, so any size not filled in comes back as null and
     * callers must check before use.
     */
    private OffersDataImageConversionsSmall small;
    private OffersDataImageConversionsLarge large;

    private OffersDataImageConversionsMedium medium;

    public OffersDataImageConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(OffersDataImageConversionsSmall small) {
        this.small = small;
    }

    public OffersDataImageConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(OffersDataImageConversionsLarge large) {
        this.large = large;
    }

    public OffersDataImageConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(OffersDataImageConversionsMedium medium) {
        this.medium = medium;
    }
}
