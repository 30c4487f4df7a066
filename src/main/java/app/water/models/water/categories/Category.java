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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getKu_name() {
        return ku_name;
    }

    public void setKu_name(String ku_name) {
        this.ku_name = ku_name;
    }

    public String getSvg() {
        return svg;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }
}
