// Stand-in for libVLC's LibVLC: the native libVLC player cannot load here. It keeps the options it
// was given and whether it was released; it decodes nothing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final Context context;
    final List<String> options;
    boolean released = false;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<String>() : new ArrayList<>(options);
    }

    /**
     * Only sets the flag; libVLC frees its native instance here.
     */
    public void release() {
        released = true;
    }
}
