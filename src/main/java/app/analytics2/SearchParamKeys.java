/*
 * Collects the parameter key strings for search data, such as the search word, search, session,
 * query and request ids, status, biztype and content lists. These are compile-time constants that
 * callers inline, so a changed key takes effect only where callers are recompiled. BIZ_TYPE maps
 * to the unseparated key biztype, while the other multiword keys use underscores.
 */
package app.analytics2;

import org.jetbrains.annotations.NotNull;

public final class SearchParamKeys {
    @NotNull
    public static final String SEARCH_WORD = "search_word";
    @NotNull
    public static final String SEARCH_QUERY_TYPE = "search_query_type";
    @NotNull
    public static final String SEARCH_ID = "search_id";
    @NotNull
    public static final String SESSION_ID = "session_id";
    @NotNull
    public static final String QUERY_ID = "query_id";
    @NotNull
    public static final String REQUEST_ID = "request_id";
    @NotNull
    public static final String QUERY_TEXT = "query_text";
    @NotNull
    public static final String STATUS = "status";
    @NotNull
    public static final String REPLY_RELATED_CONTENT = "reply_related_content";
    @NotNull
    public static final String BIZ_TYPE = "biztype";
    @NotNull
    public static final String ID = "id";
    @NotNull
    public static final String CONTENTS = "contents";
    @NotNull
    public static final String MORE_QUERY = "more_query";
    @NotNull
    public static final SearchParamKeys INSTANCE = new SearchParamKeys();

    private SearchParamKeys() {}
}
