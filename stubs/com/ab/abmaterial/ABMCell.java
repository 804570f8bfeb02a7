// Stand-in for the page UI library (a renderer, not rebuilt): a cell of the grid.
package com.ab.abmaterial;

public class ABMCell {
    public String Theme = "";
    public final java.util.List<ABMComponent> Components = new java.util.ArrayList<>();

    public void AddComponent(ABMComponent component) {
        Components.add(component);
    }
    public void UseTheme(String theme) {
        Theme = theme;
    }
}
