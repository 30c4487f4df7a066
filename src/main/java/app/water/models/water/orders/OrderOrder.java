package app.water.models.water.orders;

/**
 * The order header. status is "accept", "pending", "reject" or another text; total is kept as
 * text.
 */
public class OrderOrder {

    private int id;
    private String status;
    private String total;
    private String created_at;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getCreated_at() {
        return created_at;
    }
}
