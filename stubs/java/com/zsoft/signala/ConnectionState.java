/*
 * Stand-in for SignalA (a SignalR client for Android, package com.zsoft.signala), which no registry serves.
 * Stands for its ConnectionState, the name of a connection's state.
 */
package com.zsoft.signala;

public enum ConnectionState {
    Connecting, Connected, Disconnecting, Disconnected
}
