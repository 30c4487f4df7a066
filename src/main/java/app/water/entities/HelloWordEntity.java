/*
 * Realm-persisted item holding an id, a name plus per-language name fields, an image, a quantity
 * and a price kept as text. The total is not kept up to date automatically. It is recomputed from
 * quantity and price only when setTotal is called, so callers must call it after changing either
 * value.
 */
package app.water.entities;

import app.water.tools.Device;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HelloWordEntity extends RealmObject {

    /**
     * Realm keeps one object per id, so ids must be unique.
     */
    @PrimaryKey
    private int id;

    private String name;
    private String ar_name;
    private String en_name;
    private String ku_name;
    private String image;
    private int quantity = 0;
    private String price;
    private String total;


    public HelloWordEntity() {

    }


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

    public String getTotal() {
        return total;
    }

    /**
     * Strips spaces and "$", passes the result through Device.convertToEnglishDigits, then
     * multiplies by quantity. For example, a price of "$ 2.50" with quantity 3 gives "7.5". A null
     * price throws, as does text that Double.valueOf cannot parse.
     */
    public void setTotal() {
        this.total = this.quantity * Double.valueOf(Device.convertToEnglishDigits(price.replace(" ", "").replace("$", ""))) + "";
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAr_name() {
        return ar_name;
    }

    public void setAr_name(String ar_name) {
        this.ar_name = ar_name;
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
}
