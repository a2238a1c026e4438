/*
 * Mutable event object pairing an order id string with an integer status code, both public and set
 * by the only constructor.
 */
package vn.evnoro.admin.event;

public class EventUpdateOrderStatus {
    public String orderId;
    public int orderStatus;

    public EventUpdateOrderStatus(String orderId,int orderStatus){
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }
}
