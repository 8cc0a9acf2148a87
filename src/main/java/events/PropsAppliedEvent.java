package events;

/**
 * Sticky event posted when the shell mall applied a bought prop or danmaku style. It carries no data.
 */
public class PropsAppliedEvent {
}
