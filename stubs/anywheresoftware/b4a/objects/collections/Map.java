// Stand-in for the generated-code runtime: a map shared safely between connections.
package anywheresoftware.b4a.objects.collections;

public class Map {
    /**
     * Synchronized here; the library's Map is a plain wrapper that is not thread-safe.
     */
    public final java.util.Map<Object, Object> map = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());

    public Object Get(Object key) {
        return map.get(key);
    }
    public void Put(Object key, Object value) {
        map.put(key, value);
    }
    public Object Remove(Object key) {
        return map.remove(key);
    }
    public int getSize() {
        return map.size();
    }
    public String toString() {
        return map.toString();
    }
}
