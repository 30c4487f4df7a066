package app.water.models.account;

/**
 * The signed-in account, stored as JSON by DataStorage. Every field is text and may be null; lat,
 * lon and city_id stay null until the account has a location.
 */
public class AppAccountResponseData {

    private String name;
    private String username;
    private String email;
    private String phone;
    private String address1;
    private String address2;
    private String area_id;
    private String area_name;
    private String city_id;
    private String city_name;
    private String lat;
    private String lon;

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
