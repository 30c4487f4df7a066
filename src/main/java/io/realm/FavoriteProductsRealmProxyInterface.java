/*
 * Declares a get/set pair for each stored field of a favorite product record, through which a
 * Realm proxy reads and writes the values. price and newprice are strings, so any arithmetic on
 * them must parse them first.
 */
package io.realm;

public interface FavoriteProductsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$svg();
    public void realmSet$svg(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$newprice();
    public void realmSet$newprice(String value);
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
    public int realmGet$device_id();
    public void realmSet$device_id(int value);
}
