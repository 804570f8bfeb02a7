// Stand-in for the generated-code runtime: the keywords the program calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class Common {
    public static final boolean True = true, False = false;

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }
    public static void Log(String text) {
        System.out.println(text);
    }
    public static boolean SubExists(BA ba, Object target, String sub) {
        return ((B4AClass.ImplB4AClass) target).ba.htSubs.containsKey(sub.toLowerCase());
    }
    public static Object CallSubNew(BA ba, Object target, String sub) throws Exception {
        return ((B4AClass.ImplB4AClass) target).ba.raiseEvent2(null, true, sub, false);
    }
    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) throws Exception {
        return ((B4AClass.ImplB4AClass) target).ba.raiseEvent2(null, true, sub, false, arg);
    }
    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) throws Exception {
        return ((B4AClass.ImplB4AClass) target).ba.raiseEvent2(null, true, sub, false, arg1, arg2);
    }
    /**
     * Runs the sub at once on the calling thread; the library's CallSubDelayed2 queues the call to
     * run after the current sub returns.
     */
    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) throws Exception {
        CallSubNew2(ba, target, sub, arg);
    }
    public static void StartMessageLoop(BA ba) throws InterruptedException {
        Thread.currentThread().join();
    }
}
