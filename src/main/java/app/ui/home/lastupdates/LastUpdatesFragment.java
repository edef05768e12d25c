/*
 * Shows the latest movies, series or live channels for one page type in a grid, and opens the item
 * the user picks. The page type travels in the arguments; onViewCreated reads it, hands it to
 * LastUpdatesViewModel and sets the header text, while LastUpdatesObserver rebuilds the adapter
 * each time the view model's updates change. onCreateView must run first, since it sets
 * layoutType, which the observer uses to pick three or five columns. Item clicks come back through
 * LastUpdateListener and start an info screen or the player.
 */
package app.ui.home.lastupdates;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;

import butterknife.ButterKnife;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.LastUpdateModel;
import com.velvenor.app.ui.home.updates.LastUpdatesViewModel;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LastUpdatesFragment extends HiltFragment implements LastUpdatesAdapter.LastUpdateListener {
    public LastUpdatesAdapter adapter;
    public int itemWidth;
    /**
     * Set in onCreateView to one of the two strings beside it; LastUpdatesObserver compares it
     * with phoneLayoutType.
     */
    public String layoutType;
    public final String phoneLayoutType = "mobile";
    /**
     * 0 movies, 1 series, 2 live; reloaded from the arguments in onViewCreated.
     */
    public int pageType;
    public PreferencesHelper preferencesHelper;
    public final String tvLayoutType = "Tv";
    public LastUpdatesViewModel viewModel;

    /**
     * The fragment manager builds a page again with this one (a recreated Home); the type comes
     * back from the arguments.
     */
    public LastUpdatesFragment() {
    }

    /**
     * Also stores the type in the arguments, so a fragment rebuilt through the no-argument
     * constructor still gets it back.
     */
    public LastUpdatesFragment(int pageType) {
        this.pageType = pageType;
        Bundle arguments = new Bundle();
        arguments.putInt("pageType", pageType);
        setArguments(arguments);
    }

    public final PreferencesHelper getPreferencesHelper() {
        PreferencesHelper helper = this.preferencesHelper;
        if (helper != null) {
            return helper;
        }
        // Throws when injection has not yet filled the field; the throw null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("preferencesHelper");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutId;
        FragmentActivity activity = requireActivity();
        int deviceType = AppUtils.getDeviceType(activity);
        if (deviceType == 0) {
            this.layoutType = this.phoneLayoutType;
            layoutId = R.layout.last_updates_fragment_phone;
        } else {
            this.layoutType = this.tvLayoutType;
            layoutId = R.layout.last_updates_fragment;
        }
        View root = layoutInflater.inflate(layoutId, viewGroup, false);
        // Keeping the root out of focus lets D-pad focus land on the cards instead.
        root.setFocusable(false);
        root.setFocusableInTouchMode(false);
        // Binds the ButterKnife-annotated views of this fragment from the inflated root.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.pageType = requireArguments().getInt("pageType");
        // Scoped to this fragment, so each page's fragment gets its own view model.
        this.viewModel = new ViewModelProvider(this).get(LastUpdatesViewModel.class);
        LiveData<List<LastUpdateModel>> updates = this.viewModel.updates;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner != null) {
            // The observer is registered before the page type is set on the view model.
            updates.observe(lifecycleOwner, new LastUpdatesObserver(this));
            this.viewModel.pageTypeLiveData.setValue(this.pageType);
            int type = this.pageType;
            // Types other than 0, 1 and 2 leave the header text unchanged.
            if (type == 0) {
                View rootView = getView();
                TextView textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.selectedPageText);
                Intrinsics.checkNotNull(textView);
                textView.setText(getResources().getString(R.string.vod));
            } else if (type == 1) {
                View rootView = getView();
                TextView textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.selectedPageText);
                Intrinsics.checkNotNull(textView);
                textView.setText(getResources().getString(R.string.series));
            } else if (type == 2) {
                View rootView = getView();
                TextView textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.selectedPageText);
                Intrinsics.checkNotNull(textView);
                textView.setText(getResources().getString(R.string.live));
            }
        } else {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
    }

    // Opens the item by its type: series and movies show their info screen, live plays the stream
    @Override
    public void onItemClick(LastUpdateModel lastUpdateModel) {
        String itemId = null;
        // A null model or type becomes the string "null", which matches none of the branches, so
        // the click does nothing.
        String type = String.valueOf(lastUpdateModel == null ? null : lastUpdateModel.getType());
        int hashCode = type.hashCode();
        // Each branch compares the string's hash first and then calls equals, so a colliding hash
        // cannot open the wrong screen.
        if (hashCode == -905838985) {
            if (type.equals("series")) {
                Intent intent = new Intent(getActivity(), SeriesInfoActivity.class);
                intent.putExtra("SeriesId", String.valueOf(lastUpdateModel == null ? null : lastUpdateModel.getId()));
                startActivity(intent);
            }
        } else if (hashCode == 3322092) {
            if (type.equals("live")) {
                StringBuilder sb = new StringBuilder();
                sb.append(getPreferencesHelper().getServerUrl());
                sb.append("/live/");
                sb.append(getPreferencesHelper().getUsername());
                sb.append('/');
                sb.append(getPreferencesHelper().getPassword());
                sb.append('/');
                if (lastUpdateModel != null) {
                    itemId = lastUpdateModel.getStreamId();
                }
                sb.append(itemId);
                sb.append(".ts");
                PlayerExo.startPlayer(requireContext(), sb.toString(), "live");
            }
        } else if (hashCode == 104087344 && type.equals("movie")) {
            Intent intent = new Intent(getActivity(), MoviesInfoActivity.class);
            if (lastUpdateModel != null) {
                itemId = String.valueOf(lastUpdateModel.getId());
            }
            // The id goes out as text; a missing id is sent as "null".
            intent.putExtra("VodId", String.valueOf(itemId));
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(LastUpdateModel lastUpdateModel, int position) {
    }

    /**
     * Rounds half up: 150 dp at density 2.0 gives 300.5, stored as 300 px.
     */
    public final int dpToPx(int dp) {
        return (int) ((((float) dp) * getResources().getDisplayMetrics().density) + 0.5f);
    }
}
