package app.water.models.basics;

/**
 * Social page links; any may be null. The YouTube link is sent as "youtupe".
 */
public class BasicsResponseAbout_appSocials {

    private String facebook;
    private String instagram;
    private String youtupe;

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getYoutupe() {
        return youtupe;
    }

    public void setYoutupe(String youtupe) {
        this.youtupe = youtupe;
    }
}
