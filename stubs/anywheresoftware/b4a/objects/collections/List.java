// Stand-in for the generated-code runtime: the list type the page declares.
package anywheresoftware.b4a.objects.collections;

public class List {
}
