package app.series.adapters;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.data.local.base.util.CoroutineUtils;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesActivity;

import java.util.List;

/**
 * Coroutine body that replaces the series adapter's items with the given list.
 */
@j.m.i.a.e_2(
        c = "com.velvenor.app.ui.series.SeriesActivity$onMoviesResponse$1",
        f = "SeriesActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnMoviesResponseTask extends j.m.i.a.h_2 implements j.o.a.p {
    public final SeriesActivity activity;
    // Held by reference. The adapter receives this same list object.
    public final List<SeriesModel> seriesList;

    @Override
    public final Object h(Object result) {
        SeriesActivity activity = this.activity;
        List<SeriesModel> seriesList = this.seriesList;
        CoroutineUtils.throwOnFailure(result);
        // The animation resource depends on direction: slide from bottom when moving forward, from
        // top otherwise.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, activity.movingForward ? R.anim.layout_slide_from_bottom : R.anim.layout_slide_from_top);
        j.o.b.g_2.d(animation, "loadLayoutAnimation(\n                        this@SeriesActivity,\n                        if (isRight) R.anim.layout_slide_from_bottom else R.anim.layout_slide_from_top\n                    )");
        // The items are replaced in one call, with no merging with the previous list.
        activity.seriesAdapter.setItems(seriesList);
        return j.j_2.a;
    }

    @Override
    public final j.m.d_2<j.j_2> a(Object value, j.m.d_2<?> completion) {
        return (j.m.d_2<j.j_2>) (j.m.d_2) (new OnMoviesResponseTask(this.activity, this.seriesList, (j.m.d_2) completion));
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((OnMoviesResponseTask) (j.m.d_2) this.a(scope, (j.m.d_2) completion)).h(j.j_2.a);
    }

    public OnMoviesResponseTask(SeriesActivity activity, List<SeriesModel> seriesList, j.m.d_2<? super OnMoviesResponseTask> completion) {
        super(2, (j.m.d_2) completion);
        this.activity = activity;
        this.seriesList = seriesList;
    }
}
