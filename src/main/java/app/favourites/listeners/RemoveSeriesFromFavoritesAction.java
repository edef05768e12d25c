/*
 * Coroutine body that writes favourite value 0 for one series through FavoriteViewModel's
 * repository. Both create() and invoke() make a new instance carrying the same view model and item
 * id, bound to the supplied continuation. invoke() starts it with Unit: invokeSuspend checks the
 * result with CoroutineUtils.throwOnFailure, calls setSeriesFavorite and returns Unit.
 */
package app.favourites.listeners;

import app.data.local.base.util.CoroutineUtils;

import com.velvenor.app.ui.favourites.FavoriteViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvenor.app.ui.favourites.FavoriteViewModel$removeSeriesFromFavorites$1", f = "FavoriteViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: FavoriteViewModel.kt */
public final class RemoveSeriesFromFavoritesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FavoriteViewModel viewModel;
    public final int itemId;

    // The arity passed to SuspendLambda is 2, matching Function2's scope and continuation
    // arguments.
    public RemoveSeriesFromFavoritesAction(FavoriteViewModel model, final int id, Continuation<? super RemoveSeriesFromFavoritesAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
        this.itemId = id;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveSeriesFromFavoritesAction(this.viewModel, this.itemId, (Continuation<? super RemoveSeriesFromFavoritesAction>) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope is ignored, and the new instance is resumed at once with Unit.
        return new RemoveSeriesFromFavoritesAction(this.viewModel, this.itemId, (Continuation<? super RemoveSeriesFromFavoritesAction>) ((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If this call throws, setSeriesFavorite below is never reached.
        CoroutineUtils.throwOnFailure(result);
        // No suspension happens here, so the removal finishes inside this single invokeSuspend
        // call.
        this.viewModel.repository.setSeriesFavorite(this.itemId, 0);
        return Unit.INSTANCE;
    }
}
