/*
 * Declares Realm get/set pairs for an entity holding names in three languages plus price, image,
 * quantity and total. Price and total are strings while quantity is an int, so totals must be
 * computed after parsing.
 */
package io.realm;

public interface HelloWordEntityRealmProxyInterface {
    public String realmGet$ku_name();
    public void realmSet$ku_name(String value);
    public String realmGet$en_name();
    public void realmSet$en_name(String value);
    public String realmGet$ar_name();
    public void realmSet$ar_name(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public String realmGet$total();
    public void realmSet$total(String value);
}
