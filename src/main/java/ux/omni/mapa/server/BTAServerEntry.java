/*
 * Implements the Fabric mod initializer and the halplibe recipe and game-start entrypoint
 * interfaces; the constructor and every callback are empty, so none of these hooks does any work.
 */
package ux.omni.mapa.server;

import net.fabricmc.api.ModInitializer;

import turniplabs.halplibe.util.GameStartEntrypoint;
import turniplabs.halplibe.util.RecipeEntrypoint;

public class BTAServerEntry implements ModInitializer, RecipeEntrypoint, GameStartEntrypoint
{
    public BTAServerEntry() {

    }



    @Override
    public void onInitialize() {

    }

    @Override
    public void onRecipesReady() {

    }

    @Override
    public void initNamespaces() {

    }

    @Override
    public void beforeGameStart() {

    }

    @Override
    public void afterGameStart() {

    }
}
