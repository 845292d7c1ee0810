// Small working replacement of Sketch (panpf): why a display was cancelled.
package me.panpf.sketch.request;

public enum CancelCause { REPLACED }
