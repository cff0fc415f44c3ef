package com.lowdragmc.lowdraglib.syncdata.annotation;
// Stand-in for LDLib's Persisted: marks a field that is saved; nothing is saved here.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Persisted {
}
