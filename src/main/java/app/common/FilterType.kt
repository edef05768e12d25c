/*
 * Constants are matched by their order, so inserting or reordering them changes which branch each
 * filter selects.
 */
package app.common

/**
 * What the movies filter dialog filters by. The order is the one CategoryLoaderThread switches on.
 */
enum class FilterType {
    GENRE,
    YEAR,
    COUNTRY,
    RATING
}
