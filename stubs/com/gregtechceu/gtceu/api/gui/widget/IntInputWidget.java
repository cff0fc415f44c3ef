package com.gregtechceu.gtceu.api.gui.widget;
// Stand-in for GTCEu's IntInputWidget: a number field kept within its min and max.

import com.lowdragmc.lowdraglib.gui.widget.Widget;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class IntInputWidget extends Widget {

    private final Supplier<Integer> value;
    private final Consumer<Integer> onChanged;
    private int min = Integer.MIN_VALUE, max = Integer.MAX_VALUE;

    public IntInputWidget(int x, int y, int width, int height, Supplier<Integer> value, Consumer<Integer> onChanged) {
        super(x, y, width, height);
        this.value = value;
        this.onChanged = onChanged;
    }

    public IntInputWidget setMin(int min) {
        this.min = min;
        return this;
    }

    public IntInputWidget setMax(int max) {
        this.max = max;
        return this;
    }

    /** Host side: the player types a number. */
    public void type(String text) {
        onChanged.accept(Math.max(min, Math.min(max, Integer.parseInt(text.trim()))));
    }

    /** Host side: the number it shows. */
    public int getValue() {
        return value.get();
    }
}
