// Small working replacement of the scwen rich-text editor: one text block of the editor (the app only passes it around).
package com.scwen.editor.weight;

public class TextWeight {
}
