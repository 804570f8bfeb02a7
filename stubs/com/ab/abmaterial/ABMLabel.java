// Stand-in for the page UI library (a renderer, not rebuilt): a label.
package com.ab.abmaterial;

public class ABMLabel extends ABMComponent {
    public boolean VerticalAlign;
    public String IconName = "";

    /**
     * The text is ignored here. ABMaterial shows it in the label.
     */
    public void Initialize(ABMPage page, String id, String text, String size, boolean flowText, String theme) {
        init(id, theme);
    }
}
