package net.minecraft.network;
// Stand-in for Minecraft's FriendlyByteBuf: nothing is sent over a network here.

public class FriendlyByteBuf {
}
