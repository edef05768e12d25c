/*
 * Binds one seriesId to SeriesInfoRepo.fetchSeriesInfo as a callable suspend function value.
 */
package app.repository

import com.velvenor.app.data.model.series.seriesInfo.SeriesInfo

class SeriesInfoFetcher(
    private val repo: SeriesInfoRepo,
    private val seriesId: String
) : suspend () -> SeriesInfo {

    override suspend fun invoke(): SeriesInfo {

        return repo.fetchSeriesInfo(seriesId)
    }

}
