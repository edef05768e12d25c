/*
 * ExoPlayer DataSource factory that returns the single RawResourceDataSource it was given on every
 * createDataSource call, so all callers share that one instance and its state.
 */
package app.auth.jobs;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

public final class RawDataSourceFactory implements DataSource.Factory {
    public final RawResourceDataSource rawDataSource;

    public RawDataSourceFactory(RawResourceDataSource rawResourceDataSource) {
        this.rawDataSource = rawResourceDataSource;
    }

    @Override
    public final DataSource createDataSource() {
        return rawDataSource;
    }
}
