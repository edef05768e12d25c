// Stand-in for libVLC's AWindow (its IVLCVout): the native libVLC player cannot load here. It
// keeps the video and subtitle views and the layout listener; it renders nothing.
package org.videolan.libvlc;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

class AWindow implements IVLCVout {
    View videoView;
    View subtitlesView;
    OnNewVideoLayoutListener layoutListener;
    boolean attached = false;
    int windowWidth;
    int windowHeight;

    @Override
    public void setVideoView(SurfaceView videoSurfaceView) {
        videoView = videoSurfaceView;
    }

    @Override
    public void setVideoView(TextureView videoTextureView) {
        videoView = videoTextureView;
    }

    @Override
    public void setSubtitlesView(SurfaceView subtitlesSurfaceView) {
        subtitlesView = subtitlesSurfaceView;
    }

    /**
     * Unlike libVLC's AWindow, which throws IllegalStateException when no video view is set or the
     * views are already attached, this accepts any call.
     */
    @Override
    public void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener) {
        layoutListener = onNewVideoLayoutListener;
        attached = true;
    }

    @Override
    public void detachViews() {
        attached = false;
        layoutListener = null;
    }

    @Override
    public void setWindowSize(int width, int height) {
        windowWidth = width;
        windowHeight = height;
    }
}
