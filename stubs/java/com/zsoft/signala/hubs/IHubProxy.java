/*
 * Stand-in for SignalA (a SignalR client for Android, package com.zsoft.signala), which no registry serves.
 * Stands for its hubs.IHubProxy, one hub on the server.
 */
package com.zsoft.signala.hubs;

public interface IHubProxy {

    void On(String eventName, HubOnDataCallback callback);
}
