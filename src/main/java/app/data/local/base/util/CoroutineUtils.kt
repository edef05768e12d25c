/*
 * Stateless object whose @JvmStatic members Java classes such as GuideBaseActivity call as plain
 * static methods. runSuspend is the one place where a server call becomes a Resource; runInScope
 * and safeApiCall just forward to it. The rest are thin pass-throughs to kotlinx.coroutines, Hilt
 * and collection calls.
 */
package app.data.local.base.util

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.Resource
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine, collection and Hilt helpers in a form Java code can call.
 */
object CoroutineUtils {

    /**
     * Runs a server call and wraps its result, or the exception it threw, as a Resource.
     */
    @JvmStatic
    suspend fun <T> runSuspend(call: suspend () -> T): Resource<T> = try {
        // Any Exception becomes a Failure while Errors propagate. Because CancellationException is
        // an Exception, a cancelled call also comes back as Failure.
        Resource.Success(call())
    } catch (e: Exception) {
        Resource.Failure(e)
    }

    @JvmStatic
    suspend fun <T> runInScope(call: suspend () -> T): Resource<T> = runSuspend(call)

    @JvmStatic
    suspend fun <T> safeApiCall(call: suspend () -> T): Resource<T> = runSuspend(call)

    @JvmStatic
    fun wrapFactory(activity: ComponentActivity, factory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, factory)

    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, factory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, factory)

    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        Preconditions.checkState(condition, message)
    }

    /**
     * Throws the exception a coroutine was resumed with, if it was resumed with a failure.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Matches by class name, since Result's Failure class is internal, and reads its exception
        // field by reflection. Null and every other value return normally.
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * scope.launch(block) for Java: context null = the scope's own, start and mask are the
     * defaults' leftovers and are not used.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun <T : Comparable<T>> sortList(list: MutableList<T>) {
        // Sorts in place by natural order. Kotlin's MutableList.sort is stable, so equal items
        // keep their order.
        list.sort()
    }

    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
