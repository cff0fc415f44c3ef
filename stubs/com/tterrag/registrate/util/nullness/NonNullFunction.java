package com.tterrag.registrate.util.nullness;
// Stand-in for Registrate's NonNullFunction.

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
