package app.movies.ui;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.data.local.base.util.CoroutineUtils;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.MoviesActivity;

import j.j_2;
import j.m.d_2;
import j.m.i.a.e_2;
import j.m.i.a.h_2;
import j.o.a.p;

import java.util.List;

/**
 * Hands a movies response to the activity's seriesAdapter. e and h do the same work.
 */
@e_2(
        c = "com.velvenor.app.ui.movies.MoviesActivity$onMoviesResponse$1",
        f = "MoviesActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoviesResponseCoroutine extends h_2 implements p {
    public final MoviesActivity activity;
    public final List<MoviesModel> movies;

    @Override
    public Object e(Object scope, Object continuationObject) {
        d_2 continuation = (d_2) continuationObject;
        MoviesActivity activity1 = this.activity;
        List<MoviesModel> movies = this.movies;
        if (continuation!=null) continuation.c();
        j_2 unit = j_2.a;
        CoroutineUtils.throwOnFailure((Object)unit);
        // the animation is loaded but not applied
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity1, activity1.movingForward ? R.anim.layout_slide_from_bottom : R.anim.layout_slide_from_top);
        // The list goes to setMovies exactly as received. An empty list is passed on too.
        activity1.seriesAdapter.setMovies(movies);

        return unit;
    }

    @Override
    public final Object h(Object result) {
        // A failed result is rethrown here, before the adapter is touched.
        CoroutineUtils.throwOnFailure(result);
        MoviesActivity activity1 = this.activity;
        List<MoviesModel> movies = this.movies;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity1, activity1.movingForward ? R.anim.layout_slide_from_bottom : R.anim.layout_slide_from_top);
        activity1.seriesAdapter.setMovies(movies);

        return j_2.a;
    }

    @Override
    public final d_2<j_2> a( Object value,  d_2<?> completion) {
        // Builds a fresh instance for the same activity and list with the new completion.
        return (d_2<j_2>) (d_2)(new MoviesResponseCoroutine(this.activity, this.movies, (d_2) completion));
    }

    public MoviesResponseCoroutine( MoviesActivity activity1,  List<MoviesModel> movies,  d_2<? super MoviesResponseCoroutine> completion) {
        super(2, (d_2) completion);
        this.activity = activity1;
        this.movies = movies;
    }
}
