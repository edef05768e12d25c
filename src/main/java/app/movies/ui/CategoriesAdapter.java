/*
 * Shows movie categories in a RecyclerView as rows with a name and, for a few special ids, an
 * icon. selectedPosition marks the highlighted row, focusPosition the row that takes focus, and
 * viewMode decides whether rows can be focused at all. selectPosition and setViewMode change these
 * and rebind every row. Each bind attaches a CategoryFocusListener and a CategoryClickListener
 * built from this adapter and the row position. recyclerView is stored on attachment and is used
 * without checks by selectPosition and by a bind that requests focus.
 */
package app.movies.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtils;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.movie.MoviesCategoriesModel;
import com.velvenor.app.ui.movies.MoviesActivity;

import java.util.List;

public final class CategoriesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<MoviesCategoriesModel> categories;
    public final CategoryCallback callback;
    /**
     * Index of the row drawn with the focused background. It starts at 2, so with fewer than three
     * categories no row is highlighted until selectPosition runs.
     */
    public int selectedPosition = 2;
    public RecyclerView recyclerView;
    public MoviesActivity.FocusArea viewMode = MoviesActivity.FocusArea.Normal;
    /**
     * Row that requests focus and is scrolled to while viewMode is Categories. It also starts at
     * 2.
     */
    public int focusPosition=2;
    /**
     * Call only after onAttachedToRecyclerView has stored the RecyclerView, because recyclerView is used here without a
     * null check.
     */
    public final void selectPosition(int position){
        selectedPosition=position;
        recyclerView.getLayoutManager().scrollToPosition(position);
        // Rebinding every row after the scroll gives the old selection the normal background and
        // the new one the focused background.
        notifyDataSetChanged();
    }



    /**
     * Rows are focusable only in Categories mode, so the list itself is made unfocusable and every
     * row is rebound to apply the new mode. Before attachment only the rebind happens.
     */
    public final void setViewMode(MoviesActivity.FocusArea value) { viewMode = value;
        if (recyclerView!=null)
            recyclerView.setFocusable(false);
        notifyDataSetChanged(); }

    public CategoriesAdapter(Context context,  List<MoviesCategoriesModel> categories, CategoryCallback callback) {
        super();
        this.context = context;
        // The list is kept by reference, not copied, so changes made to it elsewhere show after
        // the next notify call.
        this.categories = categories;
        this.callback = callback;
    }

    // both layout modes use the same item layout
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AppUtils.getLayoutMode(context)==0) {
            return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_categories_tv, parent, false));
        } else {
            return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_categories_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only CategoryViewHolder.
        CategoriesAdapter.CategoryViewHolder categoryViewHolder =(CategoriesAdapter.CategoryViewHolder) holder;
        MoviesCategoriesModel categoryModel = categories.get(position);
        categoryViewHolder.title.setText(categoryModel.getCategoryName());
        categoryViewHolder.lockIcon.setFocusable(false);
        // The icon is hidden first so a recycled row never keeps an icon from an earlier special
        // category. The switch below shows it again for matching ids.
        categoryViewHolder.categoryIcon.setVisibility(View.GONE);

        boolean focusable = viewMode == MoviesActivity.FocusArea.Categories;

        // the lock icon stays hidden whether or not the category is locked
        if (categoryModel.isLocked()){
            categoryViewHolder.lockIcon.setVisibility(View.GONE);
            if (focusable)
                categoryViewHolder.lockIcon.setVisibility(View.GONE);
        } else
            categoryViewHolder.lockIcon.setVisibility(View.GONE);


        // Focusable rows pair with the unfocusable list set in setViewMode.
        categoryViewHolder.itemLayout.setFocusable(focusable);
        String categoryId = categoryModel.getCategoryId();
        // special categories get an icon
        switch(categoryId) {
            case "-5":
                categoryViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                categoryViewHolder.categoryIcon.setImageResource(R.drawable.ic_filter);
                break;
            case "-6":
                categoryViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                categoryViewHolder.categoryIcon.setImageResource(R.drawable.ic_update);
                break;
            case "-4":

                categoryViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                categoryViewHolder.categoryIcon.setImageResource(R.drawable.ic_search_vod);

                break;
            case "-3":

                categoryViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                categoryViewHolder.categoryIcon.setImageResource(R.drawable.setting_light);
                break;
            case "-1":

                categoryViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                categoryViewHolder.categoryIcon.setImageResource(R.drawable.ic_favourite_vod);
                break;
        }

        // New listeners replace any left on a recycled row, and both capture the position as it is
        // at bind time.
        categoryViewHolder.itemLayout.setOnFocusChangeListener(new CategoryFocusListener(categoryViewHolder, this,position));
        // Only the row at focusPosition pulls focus and scrolls into view, and only in Categories
        // mode. recyclerView is already set here because binding follows attachment.
        if(focusPosition==position&&focusable){
            categoryViewHolder.itemLayout.requestFocus();
            recyclerView.getLayoutManager().scrollToPosition(focusPosition);

            categoryViewHolder.itemLayout.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused));
        }
        categoryViewHolder.itemLayout.setOnClickListener(new CategoryClickListener(this, position));
        // Selection decides the final background, so each rebind resets every unselected row to
        // the normal style.
        if (selectedPosition==position)
            categoryViewHolder.itemLayout.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused));
            else
            categoryViewHolder.itemLayout.setBackground(context.getDrawable(R.drawable.item_channel_style_normal));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public final ConstraintLayout itemLayout;

        public final ImageView categoryIcon;

        public final ImageView lockIcon;

        /**
         * The four child views are looked up once per holder, so binding needs no further lookups.
         */
        public CategoryViewHolder( View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_movie_category_name_item);
            itemLayout = itemView.findViewById(R.id.linear_movie_category_item);
            categoryIcon = itemView.findViewById(R.id.categoryIcon);
            lockIcon = itemView.findViewById(R.id.lockImg);
        }
    }


    /**
     * Defines click and focus events for a category row. The adapter stores the callback, but none
     * of its own methods call it.
     */
    public interface CategoryCallback {
        void onCategoryClick( MoviesCategoriesModel category, int position);

        void onCategoryFocus(int position);
    }
}
