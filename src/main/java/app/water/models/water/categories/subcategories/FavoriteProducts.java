/*
 * Stores a favorite product as a Realm object with ten fields, keyed by id. Each public getter and
 * setter routes through a matching realmGet$ or realmSet$ method instead of touching the field,
 * and convertToSubCategoriesProducts copies every stored value into a new SubCategoriesProducts.
 * Price and newprice are kept as strings and are never parsed here.
 */
package app.water.models.water.categories.subcategories;

import io.realm.FavoriteProductsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Implements the Realm proxy interface itself, so the realmGet$ and realmSet$ methods below give
 * plain field access for an object not held by Realm, while a proxy subclass can override them to
 * read and write the database.
 */
public class FavoriteProducts extends RealmObject implements FavoriteProductsRealmProxyInterface {

    private String created_at;
    private String name;
    private String price;
    private String description;
    private String updated_at;
    /**
     * Realm keeps id unique among stored FavoriteProducts, so a second favorite with the same id
     * cannot be stored alongside the first.
     */
    @PrimaryKey
    private int id;
    private int device_id;
    private String svg;
    private String type;
    private String newprice;


    /**
     * Builds a new SubCategoriesProducts and sets each of the ten fields from this object, so a
     * favorite with id 7 and price "5" yields a product with id 7 and price "5". Values are read
     * through realmGet$ so that, on a Realm-held instance, they come from the stored row; strings
     * are passed by reference and the result keeps no link back to this favorite.
     */
    public SubCategoriesProducts convertToSubCategoriesProducts(){
        SubCategoriesProducts temp = new SubCategoriesProducts();
        // Every field of this class is copied, one call each; a field added to the class and left
        // out here would be lost in the conversion.
        temp.setCreated_at(realmGet$created_at());
        temp.setUpdated_at(realmGet$updated_at());
        temp.setDevice_id(realmGet$device_id());
        temp.setSvg(realmGet$svg());
        temp.setPrice(realmGet$price());
        temp.setName(realmGet$name());
        temp.setDescription(realmGet$description());
        temp.setId(realmGet$id());
        temp.setType(realmGet$type());
        temp.setNewprice(realmGet$newprice());
        return temp;
    }

    /**
     * All public accessors delegate to realmGet$ and realmSet$ rather than the fields, so a proxy
     * that overrides those methods sees every read and write.
     */
    public String getUpdated_at() {
        return realmGet$updated_at();
    }

    public void setUpdated_at(String updated_at) {
        realmSet$updated_at(updated_at);
    }

    public int getDevice_id() {
        return realmGet$device_id();
    }

    public void setDevice_id(int device_id) {
        realmSet$device_id(device_id);
    }

    public String getSvg() {
        return realmGet$svg();
    }

    public void setSvg(String svg) {
        realmSet$svg(svg);
    }

    public String getPrice() {
        return realmGet$price();
    }

    public void setPrice(String price) {
        realmSet$price(price);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(String created_at) {
        realmSet$created_at(created_at);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getNewprice() {
        return realmGet$newprice();
    }

    public void setNewprice(String newprice) {
        realmSet$newprice(newprice);
    }

    /**
     * These overrides read and write the Java fields directly; created_at and updated_at are kept
     * as raw strings and are not parsed into dates.
     */
    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$device_id() {
        return device_id;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$newprice() {
        return newprice;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$svg() {
        return svg;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$device_id(int device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$newprice(String newprice) {
        this.newprice = newprice;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public void realmSet$svg(String svg) {
        this.svg = svg;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
