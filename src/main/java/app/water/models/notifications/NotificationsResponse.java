package app.water.models.notifications;

import java.util.List;

/**
 * The notifications list, in ascending id order. response stays null when the reply has none.
 */
public class NotificationsResponse {

    private List<NotificationsResponseResponse> response;

    public List<NotificationsResponseResponse> getResponse() {
        return response;
    }
}
