/*
 * Pairs an slf4j Logger with a name for that source.
 */
package logging;

public interface LogProvider {
	
	org.slf4j.Logger getLogger();
	
	String getName();
}
