// Stand-in for libVLC's IVLCVout: the native libVLC player cannot load here. Views are recorded
// and attached/detached; nothing is drawn into them.
package org.videolan.libvlc;

import android.view.SurfaceView;
import android.view.TextureView;

/**
 * Declares only part of libVLC's IVLCVout; areViewsAttached, for one, is absent.
 */
public interface IVLCVout {

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }

    void setVideoView(SurfaceView videoSurfaceView);

    void setVideoView(TextureView videoTextureView);

    void setSubtitlesView(SurfaceView subtitlesSurfaceView);

    void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener);

    void detachViews();

    void setWindowSize(int width, int height);
}
