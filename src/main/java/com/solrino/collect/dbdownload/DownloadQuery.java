package com.solrino.collect.dbdownload;

import com.solrino.collect.dbdownload.DownloadContract.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns a download query returns, and the filters of one query
 * ({@link DownloadDbManager#query(Builder)}).
 */
public final class DownloadQuery {

    public static final String[] PROJECTION = new String[] {
            Table._ID,
            Table.COLUMN_URI,
            Table.COLUMN_HINT,
            Table.COLUMN_DATA,
            Table.COLUMN_LOCAL_URI,
            Table.COLUMN_MIME_TYPE,
            Table.COLUMN_TITLE,
            Table.COLUMN_STATUS,
            Table.COLUMN_TOTAL_SIZE,
            Table.COLUMN_BYTES_SO_FAR,
            Table.COLUMN_CURRENT_SPEED,
            Table.COLUMN_REFERER,
            Table.COLUMN_DOWNLOAD_TYPE,
            Table.COLUMN_SET_NUMBER,
            Table.COLUMN_EXTRA_DATA_ID,
            Table.COLUMN_EXTRA_DATA_JSON,
            Table.COLUMN_EXTRA_DATA_2,
            Table.COLUMN_EXTRA_DATA_4,
            Table.COLUMN_LAST_MODIFIED,
    };

    /** orderBy direction: 1 ascending, 2 descending. */
    public static final int ORDER_ASCENDING = 1;
    public static final int ORDER_DESCENDING = 2;

    private DownloadQuery() {
    }

    public static class Builder {
        private long[] ids;
        private String referer;
        private int[] downloadTypes;
        private String orderColumn = Table.COLUMN_LAST_MODIFIED;
        private int orderDirection = ORDER_DESCENDING;
        private int limit;
        private boolean includeHidden;
        private Boolean includeDeleted;

        public Builder setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        public Builder setFilterByReferer(long referer) {
            this.referer = String.valueOf(referer);
            return this;
        }

        /**
         * Keeps the rows whose download type is one of types ("0" a live playback, "1" a radio
         * set, "2" a record, "3" a voice, -2 an offline playback).
         */
        public Builder setTypes(int[] types) {
            this.downloadTypes = types;
            return this;
        }

        // The callers name the download type filter in these forms too.
        public Builder setIds(int[] types) {
            return setTypes(types);
        }

        public Builder setResourceTypes(int[] types) {
            return setTypes(types);
        }

        public Builder setDownTypes(int[] types) {
            return setTypes(types);
        }

        public Builder setStatusFilter(int[] types) {
            return setTypes(types);
        }

        public Builder setFilterByStatus(int[] types) {
            return setTypes(types);
        }

        public Builder setStatuses(int[] types) {
            return setTypes(types);
        }

        public Builder orderBy(String column, int direction) {
            this.orderColumn = column;
            this.orderDirection = direction;
            return this;
        }

        public Builder setOrder(String column, int direction) {
            return orderBy(column, direction);
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setIncludeHidden(boolean includeHidden) {
            this.includeHidden = includeHidden;
            return this;
        }

        public Builder setIncludeDeleted(boolean includeDeleted) {
            this.includeDeleted = includeDeleted;
            return this;
        }

        /** null when the query's own flag decides; else whether deleted rows are listed. */
        Boolean getIncludeDeleted() {
            return includeDeleted;
        }

        int getLimit() {
            return limit;
        }

        String getSelection() {
            List<String> parts = new ArrayList<>();
            if (ids != null && ids.length > 0) {
                parts.add(Table._ID + " IN (" + placeholders(ids.length) + ")");
            }
            if (referer != null) {
                parts.add(Table.COLUMN_REFERER + " = ?");
            }
            if (downloadTypes != null && downloadTypes.length > 0) {
                parts.add(Table.COLUMN_DOWNLOAD_TYPE + " IN (" + placeholders(downloadTypes.length) + ")");
            }
            if (!includeHidden) {
                parts.add(Table.COLUMN_IS_VISIBLE + " != 0");
            }
            if (Boolean.FALSE.equals(includeDeleted)) {
                parts.add(Table.COLUMN_DELETED + " = 0");
            }
            return parts.isEmpty() ? null : android.text.TextUtils.join(" AND ", parts);
        }

        String[] getSelectionArgs() {
            List<String> args = new ArrayList<>();
            if (ids != null) {
                for (long id : ids) {
                    args.add(String.valueOf(id));
                }
            }
            if (referer != null) {
                args.add(referer);
            }
            if (downloadTypes != null) {
                for (int type : downloadTypes) {
                    args.add(String.valueOf(type));
                }
            }
            return args.toArray(new String[0]);
        }

        String getSortOrder() {
            // The column is checked against the known names, so the order clause takes no
            // caller text.
            String column = Table.COLUMN_LAST_MODIFIED;
            for (String known : PROJECTION) {
                if (known.equals(orderColumn)) {
                    column = known;
                }
            }
            return column + (orderDirection == ORDER_ASCENDING ? " ASC" : " DESC");
        }

        private static String placeholders(int n) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < n; i++) {
                sb.append(i == 0 ? "?" : ",?");
            }
            return sb.toString();
        }
    }
}
