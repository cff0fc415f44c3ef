package com.tterrag.registrate.util.nullness;
// Stand-in for Registrate's NonNullConsumer.

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
