package app.water.models.orders;

import app.water.models.water.orders.Order;

import java.util.List;

/**
 * Event carrying the user's orders. Built from a list it reads code 200; built from a code
 * (HTTP status, or -1 when the job gave up) its response stays null.
 */
public class OrdersResponse {

    private int code;
    private List<Order> response;

    /**
     * The list is kept by reference, not copied.
     */
    public OrdersResponse(List<Order> response) {
        this.code = 200;
        this.response = response;
    }

    public OrdersResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public List<Order> getResponse() {
        return response;
    }
}
