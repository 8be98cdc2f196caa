package com.lannovo.ui.trickplay;

/**
 * Loader of the trickplay frames; TrickplayFrameServiceImpl creates one.
 */
public class FrameLoader {
}
