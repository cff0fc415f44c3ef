package com.lowdragmc.lowdraglib.gui.widget;
// Stand-in for LDLib's WidgetGroup: widgets laid over each other, the last added on top.

import java.util.ArrayList;
import java.util.List;

public class WidgetGroup extends Widget {

    /** Host side. */
    public final List<Widget> widgets = new ArrayList<>();

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public WidgetGroup addWidget(Widget widget) {
        widgets.add(widget);
        return this;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // No child is ever skipped here; LDLib's group passes the click only to visible, active
        // children.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    @Override
    public void detectAndSendChanges() {
        widgets.forEach(Widget::detectAndSendChanges);
    }
}
