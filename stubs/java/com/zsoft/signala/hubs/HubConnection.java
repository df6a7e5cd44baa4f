/*
 * Stand-in for SignalA (a SignalR client for Android, package com.zsoft.signala), which no registry serves.
 * Stands for its hubs.HubConnection. Realtime messaging is not rebuilt: Start connects to no
 * server, so the connection stays where it is and no message, error or change of state is ever
 * reported to the subclass.
 */
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;

import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import java.util.HashMap;
import java.util.Map;

public abstract class HubConnection {

    private final Map<String, String> headers = new HashMap<>();

    public HubConnection(String url, Context context, LongPollingTransport transport) {
    }

    public abstract void OnError(Exception exception);

    public abstract void OnMessage(String message);

    public abstract void OnStateChanged(StateBase oldState, StateBase newState);

    public IHubProxy CreateHubProxy(String hubName) throws OperationApplicationException {
        return new IHubProxy() {
            @Override
            public void On(String eventName, HubOnDataCallback callback) {
            }
        };
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void Start() {
    }
}
