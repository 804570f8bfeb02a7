// Stand-in for the page UI library (a renderer, not rebuilt): page ids, sessions and the page cache.
package com.ab.abmaterial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.HttpSessionWrapper;
import anywheresoftware.b4j.object.WebSocket;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ABMaterial {
    public String GetPageID(ABMPage page, String name, WebSocket ws) {
        page.ws = ws;
        return name + ":" + ws.getSession().session.getId();
    }
    public HttpSessionWrapper GetSession(WebSocket ws, int maxInactiveSeconds) {
        ws.getSession().session.setMaxInactiveInterval(maxInactiveSeconds);
        return ws.getSession();
    }
    public void UpdateFromCache(Object pageClass, Map cache, String id, WebSocket ws, BA ba) throws IllegalAccessException {
        Object cached = cache.Get(id);
        if (cached != null)
            for (Field f : pageClass.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType() == WebSocket.class || f.getType() == BA.class) continue;
                Object value = f.get(cached);
                f.set(pageClass, value);
                if (value instanceof ABMPage) {
                    ((ABMPage) value).ws = ws;
                    ((ABMPage) value).ComesFromPageCache = true;
                }
            }
        cache.Put(id, pageClass);
    }
    public void RemoveMeFromCache(Map cache, String id) {
        cache.Remove(id);
    }
    public anywheresoftware.b4a.objects.collections.List ProcessTablesFromTargetName(String targetName) {
        return new anywheresoftware.b4a.objects.collections.List();
    }
}
