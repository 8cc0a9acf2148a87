package logging;

/**
 * Provides the slf4j marker source used for logging.
 */
public interface MarkerProvider {
	
	/**
	 * Returns the marker source that can be used for logging
	 */
	org.slf4j.Marker getMarker();
	
	/**
	 * Returns the name of the marker source
	 */
	String getMarkerName();

}
