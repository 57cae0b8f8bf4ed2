/*
 * Gives Realm accessor pairs for one rented item in an order: its id, name, price and quantity,
 * each held as String, so a line total needs both price and quantity parsed.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxyInterface {
    public String realmGet$rental_price();
    public String realmGet$quantity();
    public String realmGet$rental_id();
    public String realmGet$name();
    public void realmSet$rental_price(String value);
    public void realmSet$quantity(String value);
    public void realmSet$rental_id(String value);
    public void realmSet$name(String value);
}
