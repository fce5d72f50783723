// Stand-in for the game's HumanArmorShape (written from the mods' callers): the armour slot the mods ask for.
package net.minecraft.core.enums;

public enum HumanArmorShape {
    HEAD
}
