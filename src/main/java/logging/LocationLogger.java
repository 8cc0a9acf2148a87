/*
 * An slf4j Logger that also logs with a marker, caller class name and integer level, spaced ten
 * apart from trace 0 to error 40.
 */
package logging;

import org.slf4j.Logger;
import org.slf4j.Marker;

public interface LocationLogger extends Logger {
	
	public final int LEVEL_TRACE_INT 	= 0;
	public final int LEVEL_DEBUG_INT 	= 10;
	public final int LEVEL_INFO_INT 	= 20;
	public final int LEVEL_WARN_INT 	= 30;
	public final int LEVEL_ERROR_INT 	= 40;

	void logWithLocation(Marker marker, String callerFQCN, int level, String msg, Object[] arguments, Throwable t);
		
}
