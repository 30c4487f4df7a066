package app.water.models.water.orders;

/**
 * One ordered product: its id, its names in the three languages, the quantity and the unit price
 * as text.
 */
public class OrderDetails {

    private int id;
    private String name;
    private String en_name;
    private String ku_name;
    private int quantity;
    private String price;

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
