/*
 * Connects one recording row's views to its holder. The constructor looks up four required views
 * by id, casts each to its field's type, stores it on the holder, and routes row clicks to
 * openPlayerActivity. unbind clears those references, and it may run only once. A missing id or a
 * view of the wrong type fails at once, and the quoted field name appears in the exception
 * message.
 */
package com.velvenor.app.ui.newSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class AdapterRecords$RecordViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private AdapterRecords.RecordViewHolder target;

    public AdapterRecords$RecordViewHolder_ViewBinding(final AdapterRecords.RecordViewHolder target, View source) {
        this.target = target;

        // The row container is both a bound field and the click target. A missing itemRecords id
        // throws here when the holder is created.
        View itemRecords = Utils.findRequiredView(source, R.id.itemRecords, "field 'itemRecords' and method 'openPlayerActivity'");
        target.itemRecords = Utils.castView(itemRecords, R.id.itemRecords, "field 'itemRecords'", LinearLayout.class);
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a double tap calls openPlayerActivity once.
        itemRecords.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.openPlayerActivity();
            }
        });
        // Each lookup passes the field description twice, once for the missing-view message and
        // once for the wrong-type message. For example, an ImageView under recordName fails the
        // TextView cast.
        target.recordName = Utils.castView(Utils.findRequiredView(source, R.id.recordName, "field 'recordName'"), R.id.recordName, "field 'recordName'", TextView.class);
        target.dateTV = Utils.castView(Utils.findRequiredView(source, R.id.dateTV, "field 'dateTV'"), R.id.dateTV, "field 'dateTV'", TextView.class);
        target.recordImg = Utils.castView(Utils.findRequiredView(source, R.id.recordImg, "field 'recordImg'"), R.id.recordImg, "field 'recordImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdapterRecords.RecordViewHolder target = this.target;
        // A second unbind throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are cleared; the click listener stays on the row view.
        target.itemRecords = null;
        target.recordName = null;
        target.dateTV = null;
        target.recordImg = null;
    }
}
