/*
 * The object states are singletons compared by identity. Success and Error are data classes
 * compared by content. Success's type parameter is not carried on UiState itself.
 */
package app.common

/**
 * What a screen shows for a job: nothing yet, progress, a result, nothing found, no network, or
 * an error message.
 */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Empty : UiState()
    object Unavailable : UiState()
    data class Success<out T>(val data: T) : UiState()
    data class Error(@JvmField val message: String?) : UiState()
}
