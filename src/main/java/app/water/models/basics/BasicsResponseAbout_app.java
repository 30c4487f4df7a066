/*
 * Groups coordinates, socials and a list of contacts under one object, each read and written
 * through plain accessors with no checks or defaults, so every field starts as null.
 */
package app.water.models.basics;

import java.util.List;

public class BasicsResponseAbout_app {

    private BasicsResponseAbout_appCoordinates coordinates;
    private BasicsResponseAbout_appSocials socials;
    /**
     * The setter keeps the list reference it is given, so later changes the caller makes to that
     * list show through getContacts.
     */
    private List<BasicsResponseAbout_appContacts> contacts;


    public BasicsResponseAbout_appCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(BasicsResponseAbout_appCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public BasicsResponseAbout_appSocials getSocials() {
        return socials;
    }

    public void setSocials(BasicsResponseAbout_appSocials socials) {
        this.socials = socials;
    }

    public List<BasicsResponseAbout_appContacts> getContacts() {
        return contacts;
    }

    public void setContacts(List<BasicsResponseAbout_appContacts> contacts) {
        this.contacts = contacts;
    }
}
