/*
 * Binds series categories into rows that each show the category name and, for a few special
 * negative ids, an icon. Selection and focus are held as positions (selectedPosition,
 * focusPosition) plus a FocusArea mode. setSelectedPosition and setMode change them and rebind
 * every row with notifyDataSetChanged, and onBindViewHolder works out each row's focusability and
 * background from them. The RecyclerView captured in onAttachedToRecyclerView is used for
 * scrolling, so setSelectedPosition and the focus branch of binding need the adapter attached to a
 * list that has a layout manager.
 */
package app.series.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtils;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.ui.series.SeriesActivity.FocusArea;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

    public final Context context;
    public final List<SeriesCategoriesModel> categories;
    public final CategoryCallback callback;
    /**
     * Row drawn with the focused background; it starts at 2, so the third row is highlighted until
     * setSelectedPosition runs, and no row is highlighted if there are fewer than three.
     */
    public int selectedPosition = 2;
    /**
     * Rows are focusable only while this is FocusArea.Categories.
     */
    public FocusArea mode = FocusArea.Normal;
    /**
     * Row that requests focus and is scrolled to when bound in Categories mode; like
     * selectedPosition, it starts at 2.
     */
    public int focusPosition = 2;
    /**
     * Stays null until onAttachedToRecyclerView runs, and nothing here clears it afterwards;
     * setSelectedPosition and the focus branch of onBindViewHolder dereference it.
     */
    public RecyclerView recyclerView;

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, final int position) {
        SeriesCategoriesModel category = categories.get(position);

        holder.title.setText(category.getCategoryName());
        holder.lockIcon.setFocusable(false);
        // Holders are recycled, so the icon is hidden on every bind and only the special ids in
        // the switch below show it again.
        holder.icon.setVisibility(View.GONE);
        // the lock state is read, but the lock icon stays hidden
        category.isLocked();
        holder.lockIcon.setVisibility(View.GONE);
        // Focusability is recomputed on each bind, so after setMode leaves Categories, every
        // rebound row becomes unfocusable.
        final boolean canFocus = mode == FocusArea.Categories;
        holder.container.setFocusable(canFocus);
        // Only ids -1, -3, -4, -5 and -6 get an icon; any other id leaves it hidden.
        switch (category.getCategoryId()) {
            case "-1":
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ic_favourite_vod);
                break;
            case "-3":
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.setting_light);
                break;
            case "-4":
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ic_search_vod);
                break;
            case "-5":
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ic_filter);
                break;
            case "-6":
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ic_update);
                break;
        }

        // Both listeners are built per bind with the current position, so a full rebind replaces
        // them.
        holder.container.setOnFocusChangeListener(new ItemFocusListener(holder, this, position));
        // The focused background set here is overwritten by the selection check below, so the
        // final background depends only on selectedPosition.
        if (focusPosition == position && canFocus) {
            holder.container.requestFocus();
            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(focusPosition);
            holder.container.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused));
        }
        holder.container.setOnClickListener(new CategoryClickListener(this, position));
        // Example: with selectedPosition 3, row 3 gets item_channel_new_style_focused and every
        // other row gets item_channel_style_normal.
        if (selectedPosition == position) {
            holder.container.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused));
        } else {
            holder.container.setBackground(context.getDrawable(R.drawable.item_channel_style_normal));
        }
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // both layout types use the same item layout
        View view = AppUtils.getLayoutType(context) == 0
                ? LayoutInflater.from(context).inflate(R.layout.item_vod_categories_tv, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.item_vod_categories_tv, parent, false);
        return new CategoryHolder(view);
    }

    /**
     * Scrolls to index and rebinds all rows so the old and new selections repaint; requireNonNull
     * throws NullPointerException if the list has no layout manager.
     */
    public final void setSelectedPosition(int index) {
        selectedPosition = index;
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(index);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so each recomputes its focusability from the new mode; the list view
     * itself is made non-focusable, leaving focus to the rows, and this also works before attach.
     */
    public final void setMode(FocusArea value) {
        this.mode = value;
        if (recyclerView != null) {
            recyclerView.setFocusable(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Click and focus events for a category, passed with the row's index.
     */
    public interface CategoryCallback {
        void onCategoryClick(SeriesCategoriesModel category, int index);

        void onCategoryFocus(int index);
    }

    public CategoriesAdapter(Context mContext, List<SeriesCategoriesModel> categories, CategoryCallback iCategoriesCallback) {

        super();
        context = mContext;
        this.categories = categories;
        callback = iCategoriesCallback;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks up the row's four views once per inflated item, and every later bind reuses them.
     */
    public final class CategoryHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ConstraintLayout container;
        public final ImageView icon;
        public final ImageView lockIcon;

        public CategoryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_movie_category_name_item);
            container = itemView.findViewById(R.id.linear_movie_category_item);
            icon = itemView.findViewById(R.id.categoryIcon);
            lockIcon = itemView.findViewById(R.id.lockImg);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
