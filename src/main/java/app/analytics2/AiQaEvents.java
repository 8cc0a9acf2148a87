/*
 * Collects the event-name strings for the AI_QA feature, covering page display, full and brief
 * content start, end and show, related content, bottom action icons, regeneration, feedback clicks
 * and further queries. Each value is a compile-time constant, so callers get the string inlined at
 * compile time and a changed value reaches them only when they are recompiled. Only the first
 * seven names carry the AI_QA_ prefix, so code that matches names cannot rely on that prefix.
 */
package app.analytics2;

import org.jetbrains.annotations.NotNull;

public final class AiQaEvents {
    @NotNull
    public static final String PAGE_SHOW = "AI_QA_page_show";
    @NotNull
    public static final String CONTENT_START = "AI_QA_content_start";
    @NotNull
    public static final String CONTENT_END = "AI_QA_content_end";
    @NotNull
    public static final String CONTENT_SHOW = "AI_QA_content_show";
    @NotNull
    public static final String BRIEF_START = "AI_QA_brief_start";
    @NotNull
    public static final String BRIEF_END = "AI_QA_brief_end";
    @NotNull
    public static final String BRIEF_SHOW = "AI_QA_brief_show";
    @NotNull
    public static final String RELATED_CONTENT_SHOW = "reply_related_content_show";
    @NotNull
    public static final String RELATED_CONTENT_CLICK = "reply_related_content_click";
    @NotNull
    public static final String BOTTOM_ACTION_ICON_SHOW = "bottom_action_icon_show";
    @NotNull
    public static final String REGENERATION_CLICK = "reply_regeneration_click";
    @NotNull
    public static final String POSITIVE_FEEDBACK_CLICK = "positive_feedback_click";
    @NotNull
    public static final String NEGATIVE_FEEDBACK_CLICK = "negative_feedback_click";
    @NotNull
    public static final String MORE_QUERY_SHOW = "more_query_show";
    @NotNull
    public static final String MORE_QUERY_CLICK = "more_query_click";
    @NotNull
    public static final String CLICK_QUERY_BUTTON = "click_query_button";
    @NotNull
    public static final AiQaEvents INSTANCE = new AiQaEvents();

    private AiQaEvents() {}
}
