// Stand-in for the page UI library (a renderer, not rebuilt): a theme, known by name.
package com.ab.abmaterial;

public class ABMTheme {
    public String Name = "";
    public final java.util.List<String> Themes = new java.util.ArrayList<>();

    public void Initialize(String name) {
        Name = name;
    }
    public void AddABMTheme(ABMTheme theme) {
        Themes.add(theme.Name);
    }
}
