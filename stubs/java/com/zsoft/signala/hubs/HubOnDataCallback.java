/*
 * Stand-in for SignalA (a SignalR client for Android, package com.zsoft.signala), which no registry serves.
 * Stands for its hubs.HubOnDataCallback, told of each call of a hub method by the server.
 */
package com.zsoft.signala.hubs;

import org.json.JSONArray;

public abstract class HubOnDataCallback {

    public abstract void OnReceived(JSONArray args);
}
