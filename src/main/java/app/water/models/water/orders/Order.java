package app.water.models.water.orders;

import java.util.List;

/**
 * One order of the user: its header in order and the ordered products in details.
 */
public class Order {

    private OrderOrder order;
    private List<OrderDetails> details;

    public OrderOrder getOrder() {
        return order;
    }

    public List<OrderDetails> getDetails() {
        return details;
    }
}
