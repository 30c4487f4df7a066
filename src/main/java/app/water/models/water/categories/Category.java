package app.water.models.water.categories;

/**
 * A category of products, named in three fields (name, en_name and ku_name). svg is the image path
 * under the image host.
 */
public class Category {

    private int id;
    private String name;
    private String en_name;
    private String ku_name;
    private String svg;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getKu_name() {
        return ku_name;
    }

    public String getSvg() {
        return svg;
    }
}
