/*
 * Holds an error's message together with an optional detail text that may be null.
 */
package app.event2

class ErrorResult(
    val message: String,
    val detail: String?
) {
}
