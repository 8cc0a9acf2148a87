package app.event2;

/**
 * Asks an open guard group page to load its panel again now. Has no fields, so only its type carries any meaning
 * (GuardianGroupActivity subscribes to it).
 */
public class GuardPanelReloadEvent {

    public GuardPanelReloadEvent() {
    }
}
