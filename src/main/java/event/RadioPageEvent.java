package event;

/**
 * Radio play page event; the radio page takes it and does nothing with it. It carries no data.
 */
public class RadioPageEvent {
}
