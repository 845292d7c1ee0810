// Small working replacement of Sketch (panpf): why an image was not shown.
package me.panpf.sketch.request;

public enum ErrorCause { LOAD_FAILED }
