/*
 * Closes a nullable resource; if a primary throwable exists, a close failure becomes its
 * suppressed exception.
 */
package app.io

object ResourceCloser {
  fun closeWithSuppressed(res: AutoCloseable?, primaryThrowable: Throwable?) {
    res?.let {
      if (null == primaryThrowable) {
        res.close()
      } else {
        try {
          res.close()
        } catch (e: Throwable) {
          primaryThrowable.addSuppressed(e)
        }
      }
    }
  }
}
