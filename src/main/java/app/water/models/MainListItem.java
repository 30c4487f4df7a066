package app.water.models;

/**
 * One row of a searchable dropdown: the id to keep and the title to show.
 */
public class MainListItem {

    private String id;
    private String title;

    public MainListItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
