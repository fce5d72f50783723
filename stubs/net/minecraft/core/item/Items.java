// Stand-in for the game's Items (written from the mods' callers): the items the mods name.
package net.minecraft.core.item;

public class Items {
    public static final Item MAP = new Item("item.map", 16384);
    public static final Item TOOL_FIRESTRIKER_IRON = new Item("item.tool_firestriker_iron", 16385);
    public static final Item TOOL_FIRESTRIKER_STEEL = new Item("item.tool_firestriker_steel", 16386);
    public static final Item DUST_REDSTONE = new Item("item.dust_redstone", 16387);
    public static final Item DUST_GLOWSTONE = new Item("item.dust_glowstone", 16388);
    public static final Item LANTERN_FIREFLY_ORANGE = new Item("item.lantern_firefly_orange", 16389);
    public static final Item LANTERN_FIREFLY_BLUE = new Item("item.lantern_firefly_blue", 16390);
    public static final Item LANTERN_FIREFLY_GREEN = new Item("item.lantern_firefly_green", 16391);
    public static final Item LANTERN_FIREFLY_RED = new Item("item.lantern_firefly_red", 16392);
}
