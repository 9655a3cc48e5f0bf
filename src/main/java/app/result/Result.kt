package app.result

/**
 * The outcome of a server call: Success carries the value, Failure the error (an IOException from
 * AppUtils, an ApiError once a dispatcher or the API client has wrapped it).
 */
sealed class Result<out T>

class Success<out T>(@JvmField val value: T) : Result<T>()

class Failure<out T>(@JvmField val error: Any) : Result<T>()
