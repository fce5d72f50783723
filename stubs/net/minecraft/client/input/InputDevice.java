// Stand-in for the game's input device (written from the mods' callers): the key of the input event
// being handled, which key bindings compare against.
package net.minecraft.client.input;

public class InputDevice {
    public static final InputDevice keyboard = new InputDevice();

    /** Key of the event being handled, -1 outside an event. */
    public int eventKey = -1;
}
