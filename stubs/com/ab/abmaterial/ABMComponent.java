// Stand-in for the page UI library (a renderer, not rebuilt): the base of the page's components.
package com.ab.abmaterial;

public class ABMComponent {
    public String ID = "", Theme = "";

    void init(String id, String theme) {
        ID = id;
        Theme = theme;
    }
}
