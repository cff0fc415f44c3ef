package com.lowdragmc.lowdraglib.gui.widget;
// Stand-in for LDLib's LabelWidget: a line of text.

import java.util.function.Supplier;

public class LabelWidget extends Widget {

    private final Supplier<String> text;

    public LabelWidget(int x, int y, Supplier<String> text) {
        super(x, y, 0, 10);
        this.text = text;
    }

    public LabelWidget(int x, int y, String text) {
        this(x, y, () -> text);
    }

    /** Host side: the text it shows now. */
    public String getText() {
        return text.get();
    }
}
