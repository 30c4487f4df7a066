package app.water.models.notifications;

/**
 * One notification: its id and the text shown.
 */
public class NotificationsResponseResponse {

    private int id;
    private String message;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
