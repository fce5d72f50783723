// Stand-in for the game's helper library (written from the mods' implementers): called when recipes are set up.
package turniplabs.halplibe.util;

public interface RecipeEntrypoint {
    void onRecipesReady();

    void initNamespaces();
}
