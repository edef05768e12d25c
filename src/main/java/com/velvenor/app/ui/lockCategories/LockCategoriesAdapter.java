/*
 * Binds a mixed list of live, movie and series category objects to rows that show a type-prefixed
 * name and a lock icon. The constructor keeps the caller's list and view model as given. A click
 * asks the view model to flip the lock on that same object, then redraws only that row. The new
 * state is therefore read back from the mutated item.
 */
package com.velvenor.app.ui.lockCategories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.model.movie.MoviesCategoriesModel;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;

import java.util.List;

/**
 * One row per category with its type, name and a lock mark; a click flips the lock.
 */
public class LockCategoriesAdapter extends RecyclerView.Adapter<LockCategoriesAdapter.LockViewHolder> {
    public final List<Object> categories;
    public final LockCategoriesViewModel viewModel;

    public LockCategoriesAdapter(List<Object> categories, LockCategoriesViewModel viewModel) {
        this.categories = categories;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public LockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params apply.
        return new LockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LockViewHolder holder, int position) {
        // The list is untyped. Anything that is neither live nor movie is cast to
        // SeriesCategoriesModel, so any other type throws ClassCastException here.
        Object category = categories.get(position);
        String name;
        boolean locked;
        if (category instanceof LiveCategoriesModel) {
            // Example: a live category named Sports shows as "Live: Sports".
            name = "Live: " + ((LiveCategoriesModel) category).getCategoryName();
            locked = ((LiveCategoriesModel) category).isLocked();
        } else if (category instanceof MoviesCategoriesModel) {
            name = "Movies: " + ((MoviesCategoriesModel) category).getCategoryName();
            locked = ((MoviesCategoriesModel) category).isLocked();
        } else {
            name = "Series: " + ((SeriesCategoriesModel) category).getCategoryName();
            locked = ((SeriesCategoriesModel) category).isLocked();
        }
        holder.name.setText(name);
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether a row
        // is locked or not.
        holder.lockImg.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
        // The listener captures this position's category object. That stays correct because
        // toggleLock mutates the object rather than replacing it, and the position is read only
        // when the click happens.
        holder.itemView.setOnClickListener(view -> {
            viewModel.toggleLock(category);
            // Only this row is rebound, and onBindViewHolder reads the flag that was just flipped.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class LockViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView lockImg;

        /**
         * The two views are looked up once per holder and reused on every bind.
         */
        public LockViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.lockCategoryName);
            lockImg = itemView.findViewById(R.id.lockImg);
        }
    }
}
