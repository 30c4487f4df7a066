/*
 * Mutable wrapper around a list of SubCategoriesProducts. The no-argument constructor leaves the
 * list null, so getData callers must handle null, and the list reference is stored as given.
 */
package app.water.events;

import app.water.models.water.categories.subcategories.SubCategoriesProducts;

import java.util.List;

public class OffersEvent {

    private List<SubCategoriesProducts> data;

    public OffersEvent() {
    }

    public OffersEvent(List<SubCategoriesProducts> data) {
        this.data = data;
    }

    public List<SubCategoriesProducts> getData() {
        return data;
    }

    public void setData(List<SubCategoriesProducts> data) {
        this.data = data;
    }
}
