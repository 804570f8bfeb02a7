// Stand-in for the generated-code runtime: the HTTP session of a request or websocket.
package anywheresoftware.b4j.object;

import javax.servlet.http.HttpSession;

public class HttpSessionWrapper {
    public HttpSession session;

    public boolean getIsNew() {
        return session.isNew();
    }
    public void Invalidate() {
        session.invalidate();
    }
    public Object GetAttribute2(String key, Object defaultValue) {
        Object value = session.getAttribute(key);
        return value == null ? defaultValue : value;
    }
    public void SetAttribute(String key, Object value) {
        session.setAttribute(key, value);
    }
}
