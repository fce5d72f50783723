// Stand-in for the game's helper library (written from the mods' implementers): called around game start.
package turniplabs.halplibe.util;

public interface GameStartEntrypoint {
    void beforeGameStart();

    void afterGameStart();
}
