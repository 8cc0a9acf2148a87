package logging;

/**
 * Supplies a logger object together with a name string.
 */
public interface LogProvider {
	
	org.slf4j.a_2 getLogger();
	
	String getName();
}
