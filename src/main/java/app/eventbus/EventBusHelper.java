package app.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    static {
        // Any failure while building is printed and swallowed, so class loading still succeeds and
        // the methods below keep using EventBus.getDefault().
        try {
            org.greenrobot.eventbus.EventBusBuilder eventBusBuilder = EventBus.builder();
            for (org.greenrobot.eventbus.meta.SubscriberInfoIndex index : EventBusIndexBuilder.getInstance().getIndexes()) {
                eventBusBuilder.addIndex(index);
            }
            eventBusBuilder.l(false).p(false).h();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(Object subscriber) {
        // v runs only when o returns false for this subscriber.
        if (!EventBus.getDefault().o(subscriber)) {
            EventBus.getDefault().v(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // A runs only when o returns true, the opposite guard of register.
        if (EventBus.getDefault().o(subscriber)) {
            EventBus.getDefault().A(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().c(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().q(event);
    }

    public static void postAsync(Object event) {
        EventBus.getDefault().t(event);
    }

    public static void clearStickyEvents() {
        EventBus.getDefault().w();
    }

    public static <T> T getSticky(Class<T> eventType) {
        return EventBus.getDefault().i(eventType);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().x(eventType);
    }

    public static boolean removeSticky(Object event) {
        return EventBus.getDefault().y(event);
    }
}
