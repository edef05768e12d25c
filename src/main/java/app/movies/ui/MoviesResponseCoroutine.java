/*
 * Coroutine body that shows a new movie list. It picks a layout animation from the activity's
 * movingForward flag, installs it on the movies RecyclerView and passes the list to
 * moviesAdapter.setMovies. Both entry points take the same steps, and create builds a fresh
 * instance holding the same activity and list. moviesAdapter and its recyclerView must already
 * exist, because both are used without checks.
 */
package app.movies.ui;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.data.local.base.util.CoroutineUtils;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.MoviesActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Hands a movies response to the activity's moviesAdapter. invoke and invokeSuspend do the same work.
 */
@DebugMetadata(
        c = "com.velvenor.app.ui.movies.MoviesActivity$onMoviesResponse$1",
        f = "MoviesActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoviesResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoviesActivity activity;
    public final List<MoviesModel> movies;

    @Override
    public Object invoke(Object scope, Object continuationObject) {
        Continuation continuation = (Continuation) continuationObject;
        if (continuation!=null) continuation.getContext();
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Moving forward slides the new rows in from the bottom; moving back slides them in from
        // the top.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, activity.movingForward ? R.anim.layout_slide_from_bottom : R.anim.layout_slide_from_top);
        // The controller is installed before setMovies, so it is in place when the adapter changes
        // its rows.
        activity.moviesAdapter.recyclerView.setLayoutAnimation(controller);
        // The list is handed over as is, not copied.
        activity.moviesAdapter.setMovies(movies);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, activity.movingForward ? R.anim.layout_slide_from_bottom : R.anim.layout_slide_from_top);
        activity.moviesAdapter.recyclerView.setLayoutAnimation(controller);
        activity.moviesAdapter.setMovies(movies);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create( Object value,  Continuation<?> completion) {
        // Each start gets a new instance holding the same activity and list, with completion as
        // its continuation.
        return (Continuation<Unit>) (Continuation)(new MoviesResponseCoroutine(this.activity, this.movies, (Continuation) completion));
    }

    public MoviesResponseCoroutine( MoviesActivity activity,  List<MoviesModel> movies,  Continuation<? super MoviesResponseCoroutine> completion) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, (Continuation) completion);
        this.activity = activity;
        this.movies = movies;
    }
}
