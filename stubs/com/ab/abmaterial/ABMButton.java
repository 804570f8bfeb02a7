// Stand-in for the page UI library (a renderer, not rebuilt): a button with an optional menu.
package com.ab.abmaterial;

public class ABMButton extends ABMComponent {
    public boolean UseFullCellWidth, DropdownShowBelow;
    public String Size = "";
    public final java.util.Map<String, String> MenuItems = new java.util.LinkedHashMap<>();

    /**
     * The icon and text are ignored here. ABMaterial shows them on the button.
     */
    public void InitializeFlat(ABMPage page, String id, String iconName, String iconAlign, String text, String theme) {
        init(id, theme);
    }
    public void InitializeRaised(ABMPage page, String id, String iconName, String iconAlign, String text, String theme) {
        init(id, theme);
    }
    public void InitializeFloating(ABMPage page, String id, String iconName, String theme) {
        init(id, theme);
    }
    public void AddMenuItem(String id, String text) {
        MenuItems.put(id, text);
    }
}
