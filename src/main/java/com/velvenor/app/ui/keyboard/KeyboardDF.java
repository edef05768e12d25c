/*
 * Shows a dialog with a text field, a grid of digit and letter keys built when the view is
 * created, a delete key and an OK key. Callers set initialText and callback before the dialog is
 * shown. The text lives only in the TextView, and callback receives it once, on OK, before the
 * dialog closes.
 */
package com.velvenor.app.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mytvnew.app.R;

/**
 * On-screen keyboard: keys append to the text, OK hands the text to callback and closes.
 */
public class KeyboardDF extends DialogFragment {
    /**
     * One button is created per character in this order, so the keys appear in the grid in the
     * order of this string.
     */
    public static final String KEYS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public String initialText;
    public KeyboardCallback callback;

    public interface KeyboardCallback {
        void onTextEntered(String text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keyboard_dialog, container, false);
        TextView keyboardText = view.findViewById(R.id.keyboardText);
        // A null initialText starts the field empty.
        keyboardText.setText(initialText == null ? "" : initialText);
        GridLayout keysGrid = view.findViewById(R.id.keysGrid);
        for (int i = 0; i < KEYS.length(); i++) {
            Button key = new Button(requireContext());
            key.setText(String.valueOf(KEYS.charAt(i)));
            key.setOnClickListener(v -> keyboardText.append(((Button) v).getText()));
            keysGrid.addView(key);
        }
        view.findViewById(R.id.keyDelete).setOnClickListener(v -> {
            CharSequence text = keyboardText.getText();
            // Delete on an empty field does nothing; otherwise it drops the last character, so
            // "AB1" becomes "AB".
            if (text.length() > 0) {
                keyboardText.setText(text.subSequence(0, text.length() - 1));
            }
        });
        view.findViewById(R.id.keyOk).setOnClickListener(v -> {
            // Without a callback, OK still dismisses the dialog and the text is discarded.
            if (callback != null) {
                callback.onTextEntered(keyboardText.getText().toString());
            }
            dismiss();
        });
        return view;
    }
}
