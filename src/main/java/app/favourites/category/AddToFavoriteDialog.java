/*
 * Dialog fragment that lets the user pick a favourite category or create one, and reports the
 * chosen category id to a listener set by the caller. Its view model is built lazily, so the add
 * and save listeners reach the same instance through getFavoriteViewModel. onViewCreated wires the
 * close and add buttons and gives the list an adapter whose clicks report and dismiss. It also
 * copies categoryName into the view model and observes the categories list. The caller must set
 * categorySelectionListener before any category is clicked, and should set categoryName before the
 * view is created.
 */
package app.favourites.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.ui.favourites.FavoriteViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class AddToFavoriteDialog extends BaseDialogFragment {

    /**
     * Holds the lazily created FavoriteViewModel; read it only through getFavoriteViewModel, which
     * casts the value.
     */
    public final Lazy favoriteViewModelLazy;
    public RecyclerView categoriesRecycler;
    public FavoriteCategoryAdapter categoriesAdapter;
    /**
     * Must be set by the caller before a category is clicked; a null value makes the click handler
     * throw.
     */
    public CategorySelectionListener categorySelectionListener;
    /**
     * Set by the caller. It is copied into the view model's categoryName and passed as the second
     * argument when the save listener builds a new FavoriteCategory.
     */
    public String categoryName;

    public AddToFavoriteDialog() {
        Function0<ViewModelStoreOwner> fragmentOwnerProvider = new FragmentOwnerProvider(this);
        Function0<ViewModelStore> storeProvider = new ViewModelStoreProvider(fragmentOwnerProvider);
        KClass<FavoriteViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(FavoriteViewModel.class);
        // With a null factory producer, the fragment's default view-model factory is used, and the
        // view model is only created on the first getValue.
        favoriteViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, viewModelClass,storeProvider, null);
    }

    public final FavoriteViewModel getFavoriteViewModel() {
        return ((FavoriteViewModel) favoriteViewModelLazy.getValue());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle arguments) {
        int layoutId = R.layout.add_to_favorite_dialog;
        return layoutInflater.inflate(layoutId, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View closeButton = view.findViewById(R.id.tv_close);
        closeButton.setOnClickListener(new BackNavigationClickListener(this));

        View addCategoryButton = view.findViewById(R.id.add_new_cat);
        addCategoryButton.setOnClickListener(new AddCategoryClickListener(this));

        categoriesRecycler = view.findViewById(R.id.categories_rv);

        Context context = requireContext();

        FavoriteCategoryAdapter adapter = new FavoriteCategoryAdapter(context);

        // Invoked by the adapter with the clicked category and its position; the position is not
        // used.
        adapter.onCategoryClick = new Function2<FavoriteCategory, Integer, Unit>(){
            @Override
            public Unit invoke(FavoriteCategory favoriteCategory, Integer integer) {
                CategorySelectionListener categorySelectionListener = AddToFavoriteDialog.this.categorySelectionListener;
                // If no listener was set, Kotlin's checkNotNull throws a NullPointerException here
                // instead of silently ignoring the click.
                Intrinsics.checkNotNull(categorySelectionListener);
                categorySelectionListener.onCategorySelected(favoriteCategory.getCategoryId());
                // The dialog is dismissed only after the listener has been called, so the listener
                // runs while the fragment is still attached.
                AddToFavoriteDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        };

        this.categoriesAdapter = adapter;
        RecyclerView recyclerView = this.categoriesRecycler;
        // Guards against a layout without categories_rv; in that case the adapter is kept but
        // never shown.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        FavoriteViewModel viewModel = getFavoriteViewModel();

        MutableLiveData<String> toolbarName = viewModel.categoryName;
        // Sets the view model's value to whatever the caller stored, which is null if categoryName
        // was never assigned.
        toolbarName.setValue(categoryName);

        MutableLiveData<List<FavoriteCategory>> allCategories = getFavoriteViewModel().categories;
        // The dialog's view is the lifecycle owner, so the observer is removed when the dialog's
        // view is destroyed.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        allCategories.observe(lifecycleOwner, new CategoriesObserver(this));

    }

    /**
     * Implemented by the caller to receive the id of the picked category. It is called once per
     * category click, just before the dialog dismisses.
     */
    public interface CategorySelectionListener {
            void onCategorySelected(int categorySelected);
        }
}
