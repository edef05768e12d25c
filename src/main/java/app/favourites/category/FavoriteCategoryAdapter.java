/*
 * RecyclerView adapter that shows each favourite category's name in a single text view per row.
 * The list starts empty and is read directly by getItemCount and onBindViewHolder, so code that
 * replaces or changes categories must notify the adapter itself. Each bind attaches fresh click
 * and focus listeners built from this adapter and the row's position. The two function fields hold
 * callbacks, and the owning dialog sets onCategoryClick.
 */
package app.favourites.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.favorite.FavoriteCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteCategoryAdapter extends RecyclerView.Adapter<FavoriteCategoryAdapter.CategoryViewHolder> {
    /**
     * Takes the clicked category and its position; the favourites dialog assigns it right after
     * creating the adapter.
     */
    public Function2<? super FavoriteCategory, ? super Integer, Unit> onCategoryClick;
    public Function3<? super Boolean, ? super FavoriteCategory, ? super Integer, Unit> onCategoryFocus;

    public Context context;
    public List<FavoriteCategory> categories;

    public FavoriteCategoryAdapter(Context context) {
        this.context = context;
        categories = new ArrayList<FavoriteCategory>();
    }

    @Override
    public int getItemCount() {
        List<FavoriteCategory> mList = categories;
        Integer count = mList == null?null:mList.size();
        // A null list gives a null count, and checkNotNull then throws, so categories must never
        // be set to null.
        Intrinsics.checkNotNull(count);
        return count;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        List<FavoriteCategory> categories = this.categories;
        Intrinsics.checkNotNull(categories);
        FavoriteCategory category = categories.get(position);
        holder.nameView.setText(category.getCategoryName());
        // Each time row 0 is bound it requests focus, so the top category is selected when the
        // list appears and again whenever that row is rebound.
        if(position == 0){
            holder.nameView.requestFocus();
        }
        // New listeners are set on every bind, replacing those left over from the position the
        // recycled holder showed before.
        holder.nameView.setOnClickListener(new CategoryClickListener(this,position));
        holder.nameView.setOnFocusChangeListener(new CategoryFocusChangeListener(this,position));

    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.favorite_category_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.category_name);
        }
    }
}
