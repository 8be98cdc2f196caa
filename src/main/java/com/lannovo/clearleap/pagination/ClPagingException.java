package com.lannovo.clearleap.pagination;

import com.lannovo.metadata.api.LannovoException;

/**
 * Paging-specific subtype of LannovoException. It adds no state or behaviour of its own.
 */
public class ClPagingException extends LannovoException {
}
