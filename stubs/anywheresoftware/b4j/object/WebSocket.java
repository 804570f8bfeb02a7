// Stand-in for the generated-code runtime: one websocket connection, Jetty underneath. It creates
// the page class, raises its subs for the connection, each event and the close, and sends JSON frames.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import org.eclipse.jetty.util.ajax.JSON;

public class WebSocket implements org.eclipse.jetty.websocket.api.WebSocketListener {
    public java.util.Map<String, java.util.List<String>> Parameters;
    final HttpSessionWrapper session = new HttpSessionWrapper();
    BA ba;
    String className;
    Object target;
    org.eclipse.jetty.websocket.api.Session connection;

    public HttpSessionWrapper getSession() {
        return session;
    }
    public void Eval(String script, Object... params) throws java.io.IOException {
        send("eval", script, params);
    }
    public void RunFunction(String function, Object... params) throws java.io.IOException {
        send("runFunction", function, params);
    }
    /**
     * Each call is sent at once; the library's WebSocket queues messages until Flush or until the
     * end of the event that sent them.
     */
    synchronized void send(String etype, String prop, Object[] value) throws java.io.IOException {
        connection.getRemote().sendString(JSON.toString(java.util.Map.of("etype", etype, "prop", prop, "value", value)));
    }
    void raise(String sub, Object... params) {
        try {
            ((anywheresoftware.b4a.B4AClass.ImplB4AClass) target).ba.raiseEvent2(null, true, sub, false, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void onWebSocketConnect(org.eclipse.jetty.websocket.api.Session connection) {
        this.connection = connection;
        try {
            target = ServerWrapper.create(ba, className);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        raise("websocket_connected", this);
    }
    public void onWebSocketText(String text) {
        java.util.Map<?, ?> message = (java.util.Map<?, ?>) JSON.parse(text);
        if (!"event".equals(message.get("type"))) return;
        anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
        params.map.putAll((java.util.Map<?, ?>) message.get("params"));
        raise((String) message.get("event"), params);
    }
    public void onWebSocketBinary(byte[] payload, int offset, int length) {
    }
    public void onWebSocketError(Throwable cause) {
    }
    public void onWebSocketClose(int statusCode, String reason) {
        raise("websocket_disconnected");
    }
}
