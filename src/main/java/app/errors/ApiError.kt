package app.errors

/**
 * An error of a server call. Code -1 is an IO failure, -3 an outcome that is neither Success nor
 * Failure. Its text (toString) is what toasts and snackbars show.
 */
data class ApiError(val message: String, val code: Int)
