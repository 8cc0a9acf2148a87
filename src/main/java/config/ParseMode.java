package config;

/**
 * Options which determine how to handle a problem case.
 */
public enum ParseMode {

	/**
	 * Ignore the case.
	 */
	IGNORE,
	
	/**
	 * Warn about the case.
	 */
	WARN,
	
	/**
	 * Handle the case strictly.
	 */
	@Deprecated
	STRICT,
}
