// Stand-in for the game's helper library (written from the mods' implementers): called around client start.
package turniplabs.halplibe.util;

public interface ClientStartEntrypoint {
    void beforeClientStart();

    void afterClientStart();
}
