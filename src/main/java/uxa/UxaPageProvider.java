package uxa;

import java.util.HashMap;

/**
 * A screen that names its page for the reports: its own page id and data, and the page the user
 * came from.
 */
public interface UxaPageProvider {

    String getUxaPageId();

    HashMap<String, String> getUxaPageData();

    String getSourcePageId();

    HashMap<String, String> getSourcePageData();
}
