/*
 * Value object wrapping a factory id string; the constructor replaces the empty-string default, so
 * passing null leaves the id null.
 */
package vn.evnoro.admin.event;

public class EventFactoryAccepted {
    String factoryId = "";

    public EventFactoryAccepted(String factoryId){
        this.factoryId = factoryId;
    }

    public String getFactoryId() {
        return this.factoryId;
    }
}
