package com.gregtechceu.gtceu.api.addon;
// Stand-in for GTCEu's GTAddon annotation: marks an addon's entry class.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GTAddon {
}
