package app.cast;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.mytvnew.app.R;

/**
 * Expanded Cast controller screen that adds a media route button to its options menu.
 */
public class CastExpandedActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The route item must be inflated first, because setUpMediaRouteButton looks it up by id
        // in this menu.
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        // Returning true keeps the menu shown.
        return true;
    }
}
