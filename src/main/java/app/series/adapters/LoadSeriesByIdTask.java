package app.series.adapters;

import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.series.SeriesViewModel;

/**
 * Coroutine body that loads the selected series from the store into seriesDetail.
 */
@j.m.i.a.e_2(
        c = "com.velvenor.app.ui.series.SeriesViewModel$getSeriesById$1",
        f = "SeriesViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadSeriesByIdTask extends j.m.i.a.h_2 implements j.o.a.p {
    public final SeriesViewModel model;

    @Override
    public final Object h(Object result) {
        SeriesViewModel model = this.model;
        CoroutineUtils.throwOnFailure(result);
        FavoriteCategoryStore store = model.favoriteStore;
        String seriesId = model.selectedSeriesId;
        j.o.b.g_2.c(seriesId);
        // selectedSeriesId must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException. seriesDetail may end up null, which the check below allows for.
        model.seriesDetail = store.getSeriesById(Integer.parseInt(seriesId));
        if (model.seriesDetail != null) {
            new Integer(model.seriesDetail.getFavorite());
        }

        return j.j_2.a;
    }

    @Override
    public final j.m.d_2<j.j_2> a(Object value, j.m.d_2<?> completion) {
        return (j.m.d_2<j.j_2>) (j.m.d_2) (new LoadSeriesByIdTask(this.model, (j.m.d_2) completion));
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((LoadSeriesByIdTask) (j.m.d_2) this.a(scope, (j.m.d_2) completion)).h(j.j_2.a);
    }

    public LoadSeriesByIdTask(SeriesViewModel model, j.m.d_2<? super LoadSeriesByIdTask> completion) {
        super(2, (j.m.d_2) completion);
        this.model = model;
    }
}
