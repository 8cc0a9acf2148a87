/*
 * Holds route path constants for the virtual model service and the makeface main screen.
 */
package router

class RoutePaths {
	companion object {
		const val VIRTUAL_MODEL_SERVICE_PATH: String = "/virtualModel/service"
		const val MAKEFACE_MAIN_PATH: String="/makeface/main"
	}
}
