package visitor;

/**
 * The visitor session was reset on login (the login pages post it).
 */
public class VisitorResetEvent {
}
