/*
 * Groups three variants of a food image, small, large and medium, each held in its own type.
 */
package app.water.models.foods;

public class FoodDataImageConversions {

    /**
     * The getters hand back whatever was set, so any size not filled in comes back as null and
     * callers must check before use.
     */
    private FoodDataImageConversionsSmall small;
    private FoodDataImageConversionsLarge large;
    private FoodDataImageConversionsMedium medium;

    public FoodDataImageConversionsSmall getSmall() {
        return small;
    }

    public void setSmall(FoodDataImageConversionsSmall small) {
        this.small = small;
    }

    public FoodDataImageConversionsLarge getLarge() {
        return large;
    }

    public void setLarge(FoodDataImageConversionsLarge large) {
        this.large = large;
    }

    public FoodDataImageConversionsMedium getMedium() {
        return medium;
    }

    public void setMedium(FoodDataImageConversionsMedium medium) {
        this.medium = medium;
    }
}
