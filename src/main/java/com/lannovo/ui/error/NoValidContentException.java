/*
 * Unchecked exception carrying no message or cause, so callers need not declare it.
 */
package com.lannovo.ui.error;

public class NoValidContentException extends RuntimeException {
    public NoValidContentException() { }
}
