package app.water.models.notifications;

import java.util.List;

/**
 * The notifications list, in ascending id order. response stays null until set.
 */
public class NotificationsResponse {

    private List<NotificationsResponseResponse> response;

    public List<NotificationsResponseResponse> getResponse() {
        return response;
    }

    public void setResponse(List<NotificationsResponseResponse> response) {
        this.response = response;
    }
}
