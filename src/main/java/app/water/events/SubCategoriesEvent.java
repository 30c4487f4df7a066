/*
 * Mutable wrapper around a list of SubCategoriesProducts, shaped like OffersEvent. The no-argument
 * constructor leaves data null until setData runs, and constructor and setter both keep the
 * caller's list reference.
 */
package app.water.events;

import app.water.models.water.categories.subcategories.SubCategoriesProducts;

import java.util.List;

public class SubCategoriesEvent {

    private List<SubCategoriesProducts> data;

    public SubCategoriesEvent() {
    }

    public SubCategoriesEvent(List<SubCategoriesProducts> data) {
        this.data = data;
    }

    public List<SubCategoriesProducts> getData() {
        return data;
    }

    public void setData(List<SubCategoriesProducts> data) {
        this.data = data;
    }
}
