/*
 * An activity that keeps its state in public fields, so that injection and an outside observer can
 * set and read them directly. Its nested adapter turns a list of live categories into plain text
 * rows. The adapter draws whatever its list holds when a row is bound, so a change to categories
 * appears only after the adapter is notified.
 */
package com.velvenor.app.ui.liveExo;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.source.local.PreferencesHelper;

import java.util.ArrayList;

/**
 * Second live screen, named by the component and by LiveCategoriesObserver only; it holds just the
 * state that observer reads and writes.
 */
public class LiveExoPlayer extends AppCompatActivity {

    public PreferencesHelper preferences;
    public LiveExoPlayerViewModel viewModel;
    public final CategoryAdapter channelCategoryAdapter = new CategoryAdapter();
    /**
     * The LiveData is built with -1 already stored, so an observer added before any selection is
     * called once with -1.
     */
    public final MutableLiveData<Integer> selectedStreamId = new MutableLiveData<>(-1);
    public LiveCategoriesModel selectedCategory;

    /**
     * The category names, one text row each.
     */
    public static class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<LiveCategoriesModel> categories = new ArrayList<>();

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView with no layout params or styling. It is wrapped in an
            // anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        /**
         * The cast holds because onCreateViewHolder makes only TextView rows. A null category name
         * shows as an empty row.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(categories.get(position).getCategoryName());
        }
    }
}
