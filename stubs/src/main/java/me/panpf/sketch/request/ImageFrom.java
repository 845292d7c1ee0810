// Small working replacement of Sketch (panpf): where a shown image came from.
package me.panpf.sketch.request;

public enum ImageFrom { NETWORK, LOCAL }
