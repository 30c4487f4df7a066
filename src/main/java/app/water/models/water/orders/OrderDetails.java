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

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getKu_name() {
        return ku_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }
}
