package net.minecraftforge.api.distmarker;
// Stand-in for Forge's OnlyIn: marks a member of one side; nothing is stripped here.

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
