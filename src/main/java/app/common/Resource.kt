/*
 * Failure's throwable may be null and defaults to null. Being a Resource<Nothing>, it can stand in
 * for any Resource<T>.
 */
package app.common

/**
 * Result of a server call: the data, or the failure that stopped it.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Failure(val throwable: Throwable? = null) : Resource<Nothing>()
}
