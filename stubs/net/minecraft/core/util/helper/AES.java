// Stand-in for the game's AES helper (written from the mods' callers): only the client's key chain
// that chat packets are built with.
package net.minecraft.core.util.helper;

public class AES {
    /** The client's key chain; the stand-in has no key exchange, so it holds no key. */
    public static final AES clientKeyChain = new AES();
}
