/*
 * Lets one MoviesLaunchJob run be passed wherever a suspend block taking a CoroutineScope is
 * expected. The scope argument is ignored.
 */
package app.client.core.ui.movies

import app.movies.ui.MoviesLaunchJob
import com.velvenor.app.ui.movies.MoviesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine block that loads the movie of viewModel.vodId through MoviesLaunchJob. The
 * continuation argument of the launch call is not used.
 */
class LoadMovieInfoCoroutine(
    private val viewModel: MoviesViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Every invoke creates a new MoviesLaunchJob for the view model and returns what calling it
     * yields.
     */
    override suspend fun invoke(scope: CoroutineScope) = MoviesLaunchJob(viewModel)()
}
