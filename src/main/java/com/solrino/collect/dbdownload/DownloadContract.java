/*
 * Names the download table, its columns and its content addresses, so the provider and the code
 * that reads or writes download rows agree on every name. Both Table Uris are built once, when
 * Table is first loaded, from AUTHORITY, and differ only in their last path segment. Downloads
 * repeats Table.CONTENT_URI instead of adding a new address, so both names reach the same rows.
 */
package com.solrino.collect.dbdownload;

import android.net.Uri;
import android.provider.BaseColumns;

import app.config.constants.AppConstants;

/**
 * Addresses and columns of the app's download table, served by {@link DownloadProvider} under
 * {@link AppConstants#downloadsAuthority}. CONTENT_URI lists the rows not marked deleted;
 * ALL_CONTENT_URI lists every row.
 */
public final class DownloadContract {

    /**
     * Both Uris below embed this value. A change to the provider's authority therefore has to be
     * made in AppConstants for both addresses to follow it.
     */
    public static final String AUTHORITY = AppConstants.downloadsAuthority;

    private DownloadContract() {
    }

    /**
     * BaseColumns supplies _ID, which DownloadDbManager uses to build its row-id selections.
     */
    public static final class Table implements BaseColumns {
        public static final String NAME = "downloads";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");
        public static final Uri ALL_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/all_downloads");

        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_HINT = "hint";
        /**
         * Both _data and hint hold the file path. DownloadDbManager writes both from the
         * destination path, and reads hint when it looks up or deletes a file.
         */
        public static final String COLUMN_DATA = "_data";
        public static final String COLUMN_LOCAL_URI = "local_uri";
        public static final String COLUMN_MIME_TYPE = "mimetype";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_VISIBILITY = "visibility";
        public static final String COLUMN_IS_VISIBLE = "is_visible_in_downloads_ui";
        public static final String COLUMN_ALLOWED_NETWORK_TYPES = "allowed_network_types";
        public static final String COLUMN_PRIORITY = "priority";
        public static final String COLUMN_REQUEST_HEADERS = "request_headers";
        public static final String COLUMN_TOTAL_SIZE = "total_size";
        public static final String COLUMN_BYTES_SO_FAR = "bytes_so_far";
        public static final String COLUMN_CURRENT_SPEED = "current_speed";
        public static final String COLUMN_REFERER = "referer";
        public static final String COLUMN_DOWNLOAD_TYPE = "download_type";
        public static final String COLUMN_SET_NUMBER = "set_number";
        public static final String COLUMN_EXTRA_DATA_ID = "extra_data_id";
        public static final String COLUMN_EXTRA_DATA_JSON = "extra_data_json";
        public static final String COLUMN_EXTRA_DATA_2 = "extra_data_2";
        public static final String COLUMN_EXTRA_DATA_4 = "extra_data_4";
        public static final String COLUMN_LAST_MODIFIED = "last_modified_timestamp";
        /**
         * DownloadDbManager.remove sets this to 1. Rows marked this way stay in the table and are
         * still reachable through ALL_CONTENT_URI.
         */
        public static final String COLUMN_DELETED = "deleted";

        // Raw statuses stored in the table; DownloadDbManager.query reports them in the
        // android.app.DownloadManager form (1 pending, 2 running, 4 paused, 8 done, 16 failed).
        public static final int STATUS_PENDING = 190;
        /**
         * Only these four raw values are named. DownloadDbManager also reports 194 to 199 as
         * paused and 201 to 299 as done, and any other value not named here as failed.
         */
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_SUCCESS = 200;

        private Table() {
        }
    }

    /** The same table under the name the playback download code uses. */
    public static final class Downloads {
        public static final Uri CONTENT_URI = Table.CONTENT_URI;

        private Downloads() {
        }
    }
}
