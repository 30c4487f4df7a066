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

    public String getInstagram() {
        return instagram;
    }

    public String getYoutupe() {
        return youtupe;
    }
}
