package com.gregtechceu.gtceu;
// Stand-in for GTCEu's main class: it hands out the running stand-in server.

import net.minecraft.server.MinecraftServer;

public class GTCEu {

    private static final MinecraftServer SERVER = new MinecraftServer();

    public static MinecraftServer getMinecraftServer() {
        return SERVER;
    }
}
