/*
 * Selects which HTTP stack EngineDataSourceFactory uses to build data sources.
 */
package datasource

enum class HttpEngineType {
    CRONET,
    OKHTTP,
    DEFAULT
}
