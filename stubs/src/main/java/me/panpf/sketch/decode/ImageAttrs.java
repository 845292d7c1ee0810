// Small working replacement of Sketch (panpf): size of a shown image.
package me.panpf.sketch.decode;

public class ImageAttrs {
    private final int width, height;

    public ImageAttrs(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
