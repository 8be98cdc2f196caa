/*
 * IOException subtype for trickplay parse failures, with an optional reason message.
 */
package com.lannovo.videoplayer.trickplay;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException() {
    }

    public ParserException(String reason) {
        super(reason);
    }
}
