/*
 * Plain event object holding one public, mutable item id string, set by its only constructor.
 */
package vn.evnoro.admin.event;

public class EventCatalogueAcceptedOrRejected {
    public String idOfItem;

    public EventCatalogueAcceptedOrRejected(String idOfItem) {
        this.idOfItem = idOfItem;
    }
}
