/*
 * Stand-in for SignalA (a SignalR client for Android, package com.zsoft.signala), which no registry serves.
 * Stands for its transport.longpolling.LongPollingTransport, the way a connection talks to the
 * server. Realtime messaging is not rebuilt; see hubs.HubConnection.
 */
package com.zsoft.signala.transport.longpolling;

public class LongPollingTransport {
}
