/*
 * Base of player screen pieces, attached through onAttach and then shown and hidden by onShow and
 * onHide. Subclasses set layoutId before attaching and look up their views in bindViews.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import app.events.ControllerEvent;

/**
 * A piece of the player screen: inflates layoutId into the screen's root, starts hidden, and
 * reports what the user does with it through events.
 */
public abstract class UiComponent {
    public int layoutId;
    public boolean visible = false;
    public View rootView;
    public final MutableLiveData<ControllerEvent> events = new MutableLiveData<>();

    public abstract void bindViews();

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void onAttach(ViewGroup root) {
        // Inflating with attachToRoot false applies the root's layout params, while the view is
        // added explicitly below.
        rootView = LayoutInflater.from(root.getContext()).inflate(layoutId, root, false);
        rootView.setVisibility(View.GONE);
        root.addView(rootView);
        // bindViews runs after rootView exists; findView called before onAttach would dereference
        // a null rootView.
        bindViews();
    }

    public void onShow() {
        visible = true;
        // Before attach only the flag changes, and the view stays hidden when it is attached
        // later.
        if (rootView != null) rootView.setVisibility(View.VISIBLE);
    }

    public void onHide() {
        visible = false;
        if (rootView != null) rootView.setVisibility(View.GONE);
    }
}
