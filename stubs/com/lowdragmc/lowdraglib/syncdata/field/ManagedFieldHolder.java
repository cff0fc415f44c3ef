package com.lowdragmc.lowdraglib.syncdata.field;
// Stand-in for LDLib's ManagedFieldHolder: names a class's managed fields and its parent's.

public class ManagedFieldHolder {

    public final Class<?> owner;
    public final ManagedFieldHolder parent;

    public ManagedFieldHolder(Class<?> owner, ManagedFieldHolder parent) {
        this.owner = owner;
        this.parent = parent;
    }
}
