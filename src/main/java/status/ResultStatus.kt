/*
 * A two-state outcome marker: Success or Error.
 */
package status

enum class ResultStatus {
  Success,

  Error,
}
