/*
 * Holds a registration reply: a data part, a message part and a count of unread notifications,
 * each read and set through plain accessors.
 */
package app.water.models;

public class RegisterResponse {
    /**
     * Stays 0 until it is set.
     */
    private int unread_notifications_count;
    private RegisterResponseMessage message;

    private RegisterResponseData data;

    public RegisterResponseData getData() {
        return data;
    }

    public void setData(RegisterResponseData data) {
        this.data = data;
    }

    public int getUnread_notifications_count() {
        return unread_notifications_count;
    }

    public void setUnread_notifications_count(int unread_notifications_count) {
        this.unread_notifications_count = unread_notifications_count;
    }

    public RegisterResponseMessage getMessage() {
        return message;
    }

    public void setMessage(RegisterResponseMessage message) {
        this.message = message;
    }
}
