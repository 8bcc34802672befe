/*
 * Attaches a TextWatcher to a field so that a ReadyListener re-checks itself after every edit.
 */
package it.bper.smartbperzone.pay.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Lets a ReadyListener check its state again whenever the text of a field changes.
 */
public class ReadyWrapper {

    private ReadyWrapper() {
    }

    /**
     * Each call adds another watcher, so wrapping one field twice runs checkReady twice per
     * change.
     */
    public static void wrapEditText(final ReadyListener listener, EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once the new text is in place, so checkReady reads the
                // updated content.
                listener.checkReady();
            }
        });
    }
}
