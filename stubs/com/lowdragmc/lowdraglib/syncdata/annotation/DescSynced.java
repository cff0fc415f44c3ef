package com.lowdragmc.lowdraglib.syncdata.annotation;
// Stand-in for LDLib's DescSynced: marks a field synced to clients; nothing is sent here.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DescSynced {
}
