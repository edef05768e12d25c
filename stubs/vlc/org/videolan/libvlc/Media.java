// Stand-in for libVLC's Media: the native libVLC player cannot load here. It holds the location
// of a stream and a reference count like the real one; it reads nothing from the stream.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    final LibVLC libVLC;
    final Uri uri;
    private int refCount = 1;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    synchronized void retain() {
        refCount++;
    }

    /**
     * Reaching zero frees nothing here; libVLC frees the native media then.
     */
    public synchronized void release() {
        if (refCount > 0) refCount--;
    }
}
