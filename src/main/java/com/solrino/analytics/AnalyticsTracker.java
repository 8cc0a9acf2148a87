/*
 * Every factory here, under any of its names, ends in createEvent, which makes one
 * AnalyticsEventBuilder. Each setter of that builder, whatever it is called, forwards to one
 * setter of the manager's builder and returns the same wrapper for chaining. An event is sent only
 * when report, send or commit is called. Subclasses reuse this class with their own singleton, and
 * some of them with their own builder type.
 */
package com.solrino.analytics;

import android.content.Context;

import uxa.UxaPageProvider;
import com.solrino.common.analytics.AnalyticsManager;

import java.util.Map;

/**
 * Event reporting of the feature modules: each factory starts one event of a topic and key, the
 * builder collects its type, pages and data, and report() hands it to {@link AnalyticsManager}.
 * A context that is a {@link UxaPageProvider} fills the current and source page.
 */
public class AnalyticsTracker {

    /**
     * The shared instance of this class; each subclass keeps its own, so getInstance on a subclass
     * returns a different object.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public static AnalyticsTracker getDefault() {
        return INSTANCE;
    }

    /**
     * The context is used only to fill the page fields; the manager builder is made from the topic
     * and key alone.
     */
    public AnalyticsEventBuilder createEvent(Context context, String topic, String eventKey) {
        return new AnalyticsEventBuilder(context, topic, eventKey);
    }

    /**
     * With no context, no page ids or data are taken from a page provider.
     */
    public AnalyticsEventBuilder createEvent(String topic, String eventKey) {
        return new AnalyticsEventBuilder(null, topic, eventKey);
    }

    /**
     * Subclasses override newEvent to return their own builder type. event, begin, create,
     * buildEvent and setEvent call createEvent directly, so on a subclass they still return a
     * plain AnalyticsEventBuilder.
     */
    public AnalyticsEventBuilder newEvent(Context context, String topic, String eventKey) {
        return createEvent(context, topic, eventKey);
    }

    public AnalyticsEventBuilder newEvent(String topic, String eventKey) {
        return createEvent(topic, eventKey);
    }

    public AnalyticsEventBuilder event(Context context, String topic, String eventKey) {
        return createEvent(context, topic, eventKey);
    }

    public AnalyticsEventBuilder event(String topic, String eventKey) {
        return createEvent(topic, eventKey);
    }

    public AnalyticsEventBuilder begin(Context context, String topic, String eventKey) {
        return createEvent(context, topic, eventKey);
    }

    public AnalyticsEventBuilder create(String topic, String eventKey) {
        return createEvent(topic, eventKey);
    }

    public AnalyticsEventBuilder buildEvent(Context context, String topic, String eventKey) {
        return createEvent(context, topic, eventKey);
    }

    public AnalyticsEventBuilder setEvent(String topic, String eventKey) {
        return createEvent(topic, eventKey);
    }

    /** A click of a business entry: event type "1". */
    public AnalyticsEventBuilder businessClick(String topic, String eventKey) {
        // There is no context, so the pages come only from setters called later.
        return createEvent(topic, eventKey).setEventType("1");
    }

    /** One event with its type, data and pages, sent at once. */
    public static void report(String topic, String eventKey, String eventType,
                              Map<String, String> params, String nowPageId, String sourcePageId) {
        // Static, and built on the base singleton even when called through a subclass name.
        getInstance().createEvent(topic, eventKey).setEventType(eventType).setParams(params)
                .setPageId(nowPageId).setSourcePageId(sourcePageId).report();
    }

    /**
     * Wraps one manager EventBuilder. Each setter call reaches that builder at once, and report
     * sends it.
     */
    public static class AnalyticsEventBuilder {

        /**
         * Owned by this wrapper alone: it is created in the constructor and never replaced.
         */
        private final AnalyticsManager.EventBuilder builder;

        /**
         * Protected, so events come from the tracker's factories, from a subclass, or from code in
         * this package.
         */
        protected AnalyticsEventBuilder(Context context, String topic, String eventKey) {
            builder = AnalyticsManager.getInstance().createEventBuilder(topic, eventKey);
            // Any other context, or null, adds nothing to the event.
            if (context instanceof UxaPageProvider) {
                UxaPageProvider provider = (UxaPageProvider) context;
                // Both ids are set whenever the context is a page provider, even when they are
                // null; the two data maps are passed only when they are non-null.
                builder.setNowPageId(provider.getUxaPageId()).setSourcePageId(provider.getSourcePageId());
                if (provider.getUxaPageData() != null) {
                    builder.setNowPageData(provider.getUxaPageData());
                }
                if (provider.getSourcePageData() != null) {
                    builder.setSourcePageData(provider.getSourcePageData());
                }
            }
        }

        /** "1" click, "3" show, "4" slide, "7" page show. */
        public AnalyticsEventBuilder setEventType(String eventType) {
            // The value is passed on unchecked.
            builder.setEventType(eventType);
            return this;
        }

        public AnalyticsEventBuilder setType(String eventType) {
            return setEventType(eventType);
        }

        public AnalyticsEventBuilder type(String eventType) {
            return setEventType(eventType);
        }

        public AnalyticsEventBuilder eventType(String eventType) {
            return setEventType(eventType);
        }

        public AnalyticsEventBuilder withEventType(String eventType) {
            return setEventType(eventType);
        }

        /**
         * setLevel, setEventLevel, setCategory and value, like the names above, set the event type
         * and nothing else.
         */
        public AnalyticsEventBuilder setLevel(String eventType) {
            return setEventType(eventType);
        }

        public AnalyticsEventBuilder setEventLevel(String eventType) {
            return setEventType(eventType);
        }

        public AnalyticsEventBuilder setCategory(String eventType) {
            return setEventType(eventType);
        }

        public AnalyticsEventBuilder value(String eventType) {
            return setEventType(eventType);
        }

        /**
         * Sets the current page id; setPageData below sets the current page's data map, which is a
         * separate field.
         */
        public AnalyticsEventBuilder setPageId(String nowPageId) {
            builder.setNowPageId(nowPageId);
            return this;
        }

        public AnalyticsEventBuilder pageId(String nowPageId) {
            return setPageId(nowPageId);
        }

        public AnalyticsEventBuilder setPage(String nowPageId) {
            return setPageId(nowPageId);
        }

        public AnalyticsEventBuilder setCurrentPage(String nowPageId) {
            return setPageId(nowPageId);
        }

        public AnalyticsEventBuilder currentPage(String nowPageId) {
            return setPageId(nowPageId);
        }

        public AnalyticsEventBuilder setCurrentPageId(String nowPageId) {
            return setPageId(nowPageId);
        }

        public AnalyticsEventBuilder withCurrentPageId(String nowPageId) {
            return setPageId(nowPageId);
        }

        public AnalyticsEventBuilder setPageData(Map<String, String> nowPageData) {
            builder.setNowPageData(nowPageData);
            return this;
        }

        /**
         * Sets only the source page id; sourceParams sets the source page's data.
         */
        public AnalyticsEventBuilder setSourcePageId(String sourcePageId) {
            builder.setSourcePageId(sourcePageId);
            return this;
        }

        public AnalyticsEventBuilder setSourcePage(String sourcePageId) {
            return setSourcePageId(sourcePageId);
        }

        public AnalyticsEventBuilder source(String sourcePageId) {
            return setSourcePageId(sourcePageId);
        }

        public AnalyticsEventBuilder from(String sourcePageId) {
            return setSourcePageId(sourcePageId);
        }

        /**
         * Sets the source page's data map, the source counterpart of setPageData.
         */
        public AnalyticsEventBuilder sourceParams(Map<String, String> sourcePageData) {
            builder.setSourcePageData(sourcePageData);
            return this;
        }

        /** The event's own data (relation_data). */
        public AnalyticsEventBuilder setParams(Map<String, String> params) {
            // setDataMap, setEventData and setBizParams below make this same call.
            builder.setRelationData(params);
            return this;
        }

        public AnalyticsEventBuilder params(Map<String, String> params) {
            return setParams(params);
        }

        public AnalyticsEventBuilder withParams(Map<String, String> params) {
            return setParams(params);
        }

        public AnalyticsEventBuilder setDataMap(Map<String, String> params) {
            return setParams(params);
        }

        public AnalyticsEventBuilder setEventData(Map<String, String> params) {
            return setParams(params);
        }

        public AnalyticsEventBuilder setBizParams(Map<String, String> params) {
            return setParams(params);
        }

        /** Extra data beside the event's own (extension). */
        public AnalyticsEventBuilder setExtraParams(Map<String, String> extras) {
            // Unlike setParams, this sets the manager's extension field. withExtras belongs here,
            // while withExtra below sets the pmObject map.
            builder.setExtension(extras);
            return this;
        }

        public AnalyticsEventBuilder setExtras(Map<String, String> extras) {
            return setExtraParams(extras);
        }

        public AnalyticsEventBuilder extraParams(Map<String, String> extras) {
            return setExtraParams(extras);
        }

        public AnalyticsEventBuilder withExtras(Map<String, String> extras) {
            return setExtraParams(extras);
        }

        public AnalyticsEventBuilder setExtra(Map<String, String> extras) {
            return setExtraParams(extras);
        }

        public AnalyticsEventBuilder setExtraData(Map<String, String> extras) {
            return setExtraParams(extras);
        }

        /**
         * Takes object values, not strings, and passes them as the manager's pmObject.
         */
        public AnalyticsEventBuilder setUxaParams(Map<String, Object> pmObject) {
            builder.setPmObject(pmObject);
            return this;
        }

        public AnalyticsEventBuilder withExtra(Map<String, Object> pmObject) {
            return setUxaParams(pmObject);
        }

        /**
         * The result code and message go to the manager's error code and error message. The code
         * may be a string or an int, while code() takes only an int.
         */
        public AnalyticsEventBuilder setResultCode(String code) {
            builder.setErrorCode(code);
            return this;
        }

        public AnalyticsEventBuilder setResultCode(int code) {
            builder.setErrorCode(code);
            return this;
        }

        public AnalyticsEventBuilder code(int code) {
            return setResultCode(code);
        }

        public AnalyticsEventBuilder setResultMessage(String message) {
            builder.setErrorMessage(message);
            return this;
        }

        public AnalyticsEventBuilder message(String message) {
            return setResultMessage(message);
        }

        /**
         * send and commit call this, and each call of any of them reaches builder.send once.
         */
        public void report() {
            builder.send();
        }

        public void send() {
            report();
        }

        public void commit() {
            report();
        }
    }
}
