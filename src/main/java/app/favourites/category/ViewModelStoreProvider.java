/*
 * Turns an owner provider into a store provider. The owner, and through it the store, is looked up
 * only when invoke runs, not when the provider is built.
 */
package app.favourites.category;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the view model store of the owner that ownerProvider gives.
 */
public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    public final Function0<ViewModelStoreOwner> ownerProvider;

    public ViewModelStoreProvider(Function0<ViewModelStoreOwner> ownerProvider) {
        this.ownerProvider = ownerProvider;
    }

    @Override
    public ViewModelStore invoke() {
        // The owner is asked for again on every call, so a provider that returns a different owner
        // changes the store that is returned.
        return ownerProvider.invoke().getViewModelStore();
    }
}
