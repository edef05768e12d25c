/*
 * Provides the fragment lazily, as a Kotlin function, wherever an owner provider is expected.
 * ViewModelStoreProvider is one such consumer.
 */
package app.favourites.category;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the fragment itself as the owner of its view models.
 */
public final class FragmentOwnerProvider implements Function0<ViewModelStoreOwner> {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        // The fragment is returned as is, so each call yields the same owner.
        return fragment;
    }
}
