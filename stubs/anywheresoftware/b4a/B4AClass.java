// Stand-in for the generated-code runtime: the base of a class module, holding its BA.
package anywheresoftware.b4a;

public interface B4AClass {
    public static class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
