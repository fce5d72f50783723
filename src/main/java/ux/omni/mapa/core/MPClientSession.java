/*
 * Contract for a client session that is ticked and told its server name.
 */
package ux.omni.mapa.core;

public interface MPClientSession {
    void tick();
    void setServerName(String serverName);
}
