// Stand-in for the game's command library (written from the mods' callers): a span of the
// command text, end exclusive.
package com.mojang.brigadier.context;

public record StringRange(int start, int end) {}
