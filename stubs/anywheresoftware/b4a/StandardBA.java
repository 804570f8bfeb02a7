// Stand-in for the generated-code runtime: the BA a module creates for itself.
package anywheresoftware.b4a;

public class StandardBA extends BA {
    public StandardBA(String packageName, String className, Object eventsTarget) {
        super(packageName, eventsTarget);
    }
}
