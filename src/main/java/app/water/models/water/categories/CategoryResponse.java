package app.water.models.water.categories;

import java.util.List;

/**
 * Event wrapping the categories list. The no-arg constructor leaves categories null, which marks a
 * failed or cancelled request.
 */
public class CategoryResponse {

    private List<Category> categories;

    public CategoryResponse() {
    }

    /**
     * The list is kept by reference, not copied.
     */
    public CategoryResponse(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
