/*
 * Loading indicator whose only setup is choosing its layout; it binds no views.
 */
package app.player.loading;

import com.mytvnew.app.R;

import app.player.UiComponent;

public class LoadingComponent extends UiComponent {
    @Override
    public void bindViews() {

    }

    public LoadingComponent() {
        layoutId = R.layout.component_loading;
    }
}
