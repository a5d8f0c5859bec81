// Stand-in for io.rong.eventbus.EventBus, the RongCloud IM SDK's own copy of greenrobot's EventBus
// (no Maven registry serves the SDK). Like the SDK's copy it is a bus of its own: what is posted
// here reaches subscribers of this bus only, not those of org.greenrobot.eventbus.EventBus. It
// hands on to a separate instance of the greenrobot bus.
package io.rong.eventbus;

public class EventBus {

    private static final EventBus sDefault = new EventBus();

    private final org.greenrobot.eventbus.EventBus mBus = org.greenrobot.eventbus.EventBus.builder().build();

    public static EventBus getDefault() {
        return sDefault;
    }

    public void post(Object event) {
        mBus.post(event);
    }
}
