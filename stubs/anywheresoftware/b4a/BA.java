// Stand-in for the generated-code runtime: finds a module's subs by name and calls them.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public HashMap<String, Method> htSubs;
    public final String packageName;
    final Object eventsTarget;

    public BA(String packageName, Object eventsTarget) {
        this.packageName = packageName;
        this.eventsTarget = eventsTarget;
    }
    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) throws Exception {
        Method m = htSubs.get(event.toLowerCase());
        return m == null ? null : m.invoke(eventsTarget, params);
    }
    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub; the library's check is true when the program runs in debug
        // shell mode.
        return false;
    }
    public static int switchObjectToInt(Object value, Object... options) {
        for (int i = 0; i < options.length; i++)
            if (options[i].equals(value)) return i;
        return -1;
    }
    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }
    public static String NumberToString(int n) {
        return String.valueOf(n);
    }
}
