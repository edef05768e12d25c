/*
 * Binds the live category list to rows whose focus depends on mode and selectedPosition, which are
 * set from outside before the adapter is notified. A click passes the category and its position to
 * CategoryClickListener with openSearch true. Focus changes go to a CategoryFocusListener built
 * with the holder.
 */
package com.velvenor.app.ui.live.subMenu;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.LiveCategoriesModel;

import java.util.ArrayList;

import app.ui.live.listeners.submenu.CategoryFocusListener;

/**
 * The category list of the live side menu. Rows take focus only in mode "sub_menu_cat"; a category
 * is chosen by a click or by keeping focus on it for a second.
 */
public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.CategoryViewHolder> {

    public Context context;
    public ArrayList<LiveCategoriesModel> categories;
    /**
     * Index of the chosen category, set from outside, for example by CategoryLoader, and read on
     * bind to decide which row requests focus.
     */
    public int selectedPosition;
    public int focusedPosition = 0;
    /**
     * Starts empty, so rows are not focusable until mode becomes "sub_menu_cat".
     */
    public String mode = "";
    public CountDownTimer selectionTimer;
    public CategoryClickListener listener;

    public AdapterCategories(Context context, ArrayList<LiveCategoriesModel> categories, int selectedPosition,
                             CategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_sub_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.tv_category_name_item.setText(categories.get(position).getCategoryName());
        // Every row gets the normal background, so the chosen category is marked only by focus,
        // not by its look.
        holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_channel_style_normal));
        // mutate() gives this row's icon its own drawable state, so the tint does not change the
        // shared drawable that other views use.
        holder.categoryIcon.getDrawable().mutate().setTint(ContextCompat.getColor(context, R.color.colorAccent));
        if ("sub_menu_cat".equals(mode)) {
            holder.linear_channel_item.setFocusable(true);
            if (position == selectedPosition) {
                // Focus is requested during bind, so it lands on the selected row only once that
                // row has been bound.
                holder.linear_channel_item.requestFocus();
            }
        } else {
            // Outside the category mode, rows cannot take focus, which keeps D-pad focus out of
            // this list.
            holder.linear_channel_item.setFocusable(false);
        }
    }

    public interface CategoryClickListener {
        void onCategorySelected(LiveCategoriesModel category, int position, boolean openSearch);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives listeners created with the holder a way to reach the adapter.
         */
        public final AdapterCategories adapter = AdapterCategories.this;
        public LinearLayout linear_channel_item;
        public ImageView categoryIcon;
        public TextView tv_category_name_item;

        public CategoryViewHolder(View view) {
            super(view);
            linear_channel_item = view.findViewById(R.id.linear_channel_item);
            categoryIcon = view.findViewById(R.id.categoryIcon);
            tv_category_name_item = view.findViewById(R.id.tv_category_name_item);
            linear_channel_item.setOnFocusChangeListener(new CategoryFocusListener(this));
            linear_channel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 while the row is being removed or the data has
                    // just changed, so such clicks are dropped.
                    if (position > -1) {
                        listener.onCategorySelected(categories.get(position), position, true);
                    }
                }
            });
        }
    }
}
