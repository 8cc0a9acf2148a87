package events;

/**
 * Sticky event posted when the live playback page is created. It carries no data.
 */
public class PersonalWorksPresenter {
}
