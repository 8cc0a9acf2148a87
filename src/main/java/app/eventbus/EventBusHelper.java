/*
 * Sets up the default EventBus once, when the class loads, with the generated subscriber indexes
 * and no-subscriber logging and events turned off. The static methods then call that default bus.
 * The builder is installed only if this class loads before anything else creates the default bus.
 * Otherwise installDefaultEventBus throws, the catch prints it, and the default bus keeps its own
 * settings.
 */
package app.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    static {
        try {
            org.greenrobot.eventbus.EventBusBuilder eventBusBuilder = EventBus.builder();
            // Adding the indexes lets the bus look up subscriber methods from generated code
            // instead of reflection.
            for (org.greenrobot.eventbus.meta.SubscriberInfoIndex index : EventBusIndexBuilder.getInstance().loadIndexes()) {
                eventBusBuilder.addIndex(index);
            }
            eventBusBuilder.logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(Object subscriber) {
        // register runs only when the subscriber is not registered yet.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // unregister runs only when the subscriber is registered, the opposite guard of register.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Calls the same post as post, so delivery follows each subscriber's thread mode in the same
     * way.
     */
    public static void postAsync(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static <T> T getSticky(Class<T> eventType) {
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    /**
     * Removes and returns the sticky event stored under this type, or null if there is none.
     */
    public static <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }

    /**
     * Removes the sticky event only if this exact object is the one stored for its type, and
     * reports whether it did.
     */
    public static boolean removeSticky(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}
