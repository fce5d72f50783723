// Stand-in for the game's HumanArmorShape (written from the mods' callers): armour slots, by ordinal.
package net.minecraft.core.enums;

public enum HumanArmorShape {
    HEAD, CHEST, LEGS, FEET
}
