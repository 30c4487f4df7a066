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

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
