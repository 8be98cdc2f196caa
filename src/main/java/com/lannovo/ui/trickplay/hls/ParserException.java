/*
 * Checked exception under IOException, built without a message or cause.
 */
package com.lannovo.ui.trickplay.hls;

import java.io.IOException;

public class ParserException extends IOException {

    public ParserException() { }
}
