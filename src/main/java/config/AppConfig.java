package config;

/**
 * Display switches of the radio pages. While showScheduleEntry is on, the play list's trailer row
 * shows the schedule hint and opens the drama schedule (RadioDramaScheduleListActivity) for the
 * trailer's date. It is on, as the schedule page is registered and reachable.
 */
public class AppConfig {

    public static boolean showScheduleEntry = true;
}
