/*
 * Stand-in for SignalA (a SignalR client for Android, package com.zsoft.signala), which no registry serves.
 * Stands for its transport.StateBase, one state of a connection. The stand-in connection never
 * changes state, so no one is ever handed one.
 */
package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionState;

public abstract class StateBase {

    public abstract ConnectionState getState();
}
