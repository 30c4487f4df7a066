/*
 * Product model filled from the server's reply, which can turn itself into a FavoriteProducts. The
 * English and Kurdish fields have getters only, so only deserialization sets them.
 */
package app.water.models.water.categories.subcategories;

/**
 * A product as the server sends it: the fields of FavoriteProducts plus the English and Kurdish
 * names and descriptions. price and newprice are kept as text.
 */
public class SubCategoriesProducts {

    /**
     * created_at, updated_at, device_id and type have setters but no getters here; they leave this
     * class only through convertToFavoriteProducts.
     */
    private String created_at;
    private String name;
    private String en_name;
    private String ku_name;
    private String price;
    private String description;
    private String en_description;
    private String ku_description;
    private String updated_at;
    /**
     * Both ids read 0 when the reply omits them.
     */
    private int id;
    private int device_id;
    private String svg;
    private String type;
    /**
     * Null unless the reply or setNewprice gives one; it is copied as is into the favorite.
     */
    private String newprice;


    /**
     * Copies the fields FavoriteProducts has into a new, unmanaged FavoriteProducts. The English
     * and Kurdish names and descriptions are not kept.
     */
    public FavoriteProducts convertToFavoriteProducts() {
        // The favorite gets the same String references; Strings are immutable, so later setters
        // here do not change it.
        FavoriteProducts temp = new FavoriteProducts();
        temp.setCreated_at(created_at);
        temp.setUpdated_at(updated_at);
        temp.setDevice_id(device_id);
        temp.setSvg(svg);
        temp.setPrice(price);
        temp.setName(name);
        temp.setDescription(description);
        // Every field is copied even when null; nothing here checks the values.
        temp.setId(id);
        temp.setType(type);
        temp.setNewprice(newprice);
        return temp;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public String getKu_name() {
        return ku_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEn_description() {
        return en_description;
    }

    public String getKu_description() {
        return ku_description;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getSvg() {
        return svg;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewprice() {
        return newprice;
    }

    public void setNewprice(String newprice) {
        this.newprice = newprice;
    }
}
