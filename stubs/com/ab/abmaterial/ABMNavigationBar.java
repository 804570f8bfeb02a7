// Stand-in for the page UI library (a renderer, not rebuilt): the navigation bar, kept as what the
// browser is sent.
package com.ab.abmaterial;

public class ABMNavigationBar {
    public final java.util.Map<String, Object> Model = new java.util.LinkedHashMap<>();
    final java.util.List<String[]> items = new java.util.ArrayList<>();

    public void Initialize(ABMPage page, String title, String logo) {
        Model.put("title", title);
        Model.put("logo", logo);
        Model.put("items", items);
    }
    public void AddTopItem(String action, String text, String value) {
        items.add(new String[] {action, text, value});
    }
}
