package app.water.models.basics;

/**
 * The app's location. Both read 0 when the reply has none.
 */
public class BasicsResponseAbout_appCoordinates {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
