/*
 * Coroutine body that shows a new series list in the activity's series grid with an entry
 * animation. The direction follows the activity's movingForward flag: the items slide in from the
 * bottom when it is true and from the top otherwise. SeriesItemsObserver launches it on the main
 * dispatcher when a refresh is pending. invoke builds a fresh instance through create and runs it
 * at once.
 */
package app.series.adapters;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.data.local.base.util.CoroutineUtils;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.velvenor.app.ui.series.SeriesActivity$onMoviesResponse$1",
        f = "SeriesActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnMoviesResponseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesActivity activity;
    public final List<SeriesModel> seriesList;

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any view is touched.
        CoroutineUtils.throwOnFailure(result);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, activity.movingForward ? R.anim.layout_slide_from_bottom : R.anim.layout_slide_from_top);
        // The layout animation is installed before setItems, so it is already in place when the
        // new items are laid out.
        activity.seriesAdapter.recyclerView.setLayoutAnimation(animation);
        activity.seriesAdapter.setItems(seriesList);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new OnMoviesResponseTask(this.activity, this.seriesList, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((OnMoviesResponseTask) (Continuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public OnMoviesResponseTask(SeriesActivity activity, List<SeriesModel> seriesList, Continuation<? super OnMoviesResponseTask> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.seriesList = seriesList;
    }
}
