/*
 * Coroutine body that writes favourite value 0 for one movie through FavoriteViewModel's
 * repository. create() and invoke() each build a new instance with the same view model and item
 * id, bound to the given continuation. invoke() then runs invokeSuspend with Unit, which passes
 * the result to CoroutineUtils.throwOnFailure, performs the write and returns Unit.
 */
package app.favourites.listeners;

import app.data.local.base.util.CoroutineUtils;

import com.velvenor.app.ui.favourites.FavoriteViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvenor.app.ui.favourites.FavoriteViewModel$removeMovieFromFavorites$1", f = "FavoriteViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: FavoriteViewModel.kt */
public final class RemoveMovieFromFavoritesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FavoriteViewModel viewModel;
    public final int itemId;

    // Arity 2 matches Function2, whose two arguments are the coroutine scope and the continuation.
    public RemoveMovieFromFavoritesAction(FavoriteViewModel model, final int id, Continuation<? super RemoveMovieFromFavoritesAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = model;
        this.itemId = id;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveMovieFromFavoritesAction(this.viewModel, this.itemId, (Continuation<? super RemoveMovieFromFavoritesAction>) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is unused; a fresh instance is started directly with Unit as its
        // resume value.
        return new RemoveMovieFromFavoritesAction(this.viewModel, this.itemId, (Continuation<? super RemoveMovieFromFavoritesAction>) ((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // An exception thrown here stops the repository write below from running.
        CoroutineUtils.throwOnFailure(result);
        // A plain call with no suspension point, so the whole removal completes within this one
        // invokeSuspend call.
        this.viewModel.repository.setMovieFavorite(this.itemId, 0);
        return Unit.INSTANCE;
    }
}
