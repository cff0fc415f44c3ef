package com.lowdragmc.lowdraglib.gui.util;
// Stand-in for LDLib's ClickData: the details of a click; none are kept here.

public class ClickData {
}
