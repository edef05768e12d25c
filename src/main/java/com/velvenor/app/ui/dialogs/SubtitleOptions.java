/*
 * A dialog that offers the current stream's subtitle tracks, and audio tracks too unless textOnly
 * is set. onCreateDialog builds two parallel lists, a label and a (renderer, group, track) triple
 * for each track, with "Off" and a null choice first. A click hands the matching triple to apply,
 * which changes the DefaultTrackSelector's parameters. Dismissal is passed on to the listener
 * given to newInstance.
 */
package com.velvenor.app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the text tracks of the playing stream (and the audio tracks unless textOnly) and applies
 * the chosen one to the track selector; "Off" turns subtitles off.
 */
public class SubtitleOptions extends DialogFragment {

    /**
     * These fields are set only by newInstance and are not kept in the arguments bundle. A
     * fragment the system recreates therefore has a null trackSelector, and onCreateDialog then
     * lists only "Off".
     */
    public DefaultTrackSelector trackSelector;
    public DialogInterface.OnDismissListener onDismissListener;
    public boolean textOnly;

    public static SubtitleOptions newInstance(DefaultTrackSelector trackSelector,
                                              DialogInterface.OnDismissListener onDismissListener, Boolean textOnly) {
        SubtitleOptions fragment = new SubtitleOptions();
        fragment.trackSelector = trackSelector;
        fragment.onDismissListener = onDismissListener;
        // A null textOnly throws NullPointerException when it is unboxed here.
        fragment.textOnly = textOnly;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // labels and choices stay index-aligned; position 0 is "Off" with a null choice.
        final List<String> labels = new ArrayList<>();
        final List<int[]> choices = new ArrayList<>();
        labels.add("Off");
        choices.add(null);
        // getCurrentMappedTrackInfo returns null until tracks have been mapped; the dialog then
        // offers only "Off".
        MappingTrackSelector.MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (info != null) {
            for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
                int type = info.getRendererType(renderer);
                // Text renderers are always kept, and audio renderers only when textOnly is false;
                // all others are skipped. For example, with textOnly true an audio renderer fails
                // the test and is skipped.
                if (type != C.TRACK_TYPE_TEXT && (textOnly || type != C.TRACK_TYPE_AUDIO)) {
                    continue;
                }
                TrackGroupArray groups = info.getTrackGroups(renderer);
                for (int group = 0; group < groups.length; group++) {
                    for (int track = 0; track < groups.get(group).length; track++) {
                        Format format = groups.get(group).getFormat(track);
                        // Uses the label, else the language, else "Track n", where n is
                        // labels.size() before the add, which is the index the entry takes in the
                        // list.
                        String name = format.label != null ? format.label : format.language != null ? format.language : "Track " + (labels.size());
                        labels.add((type == C.TRACK_TYPE_AUDIO ? "Audio: " : "Subtitles: ") + name);
                        // The triple later picks the renderer, the track group and the track
                        // within it.
                        choices.add(new int[]{renderer, group, track});
                    }
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, so it indexes both lists alike.
                        apply(choices.get(which));
                    }
                })
                .create();
    }

    public void apply(int[] choice) {
        // The mapped tracks are read again when the user taps; if none are available, nothing
        // changes.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            return;
        }
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        // "Off" disables every text renderer, keeping any overrides already set on it.
        if (choice == null) {
            for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
                if (info.getRendererType(renderer) == C.TRACK_TYPE_TEXT) {
                    builder.setRendererDisabled(renderer, true);
                }
            }
        } else {
            // Enables the chosen renderer again, in case "Off" disabled it, and fixes its
            // selection to the chosen group and track.
            builder.setRendererDisabled(choice[0], false)
                    .setSelectionOverride(choice[0], info.getTrackGroups(choice[0]),
                            new DefaultTrackSelector.SelectionOverride(choice[1], choice[2]));
        }
        // The new parameters take effect from the next track selection.
        trackSelector.setParameters(builder);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the fragment's own dismiss handling, only if one was given.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
