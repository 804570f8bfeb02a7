// Stand-in for the page UI library (a renderer, not rebuilt): a switch; its click flips its state.
package com.ab.abmaterial;

public class ABMSwitch extends ABMComponent {
    public boolean Enabled;
    public String Title = "";
    boolean state;

    /**
     * Texts unused, unlike library.
     */
    public void Initialize(ABMPage page, String id, String onText, String offText, boolean state, String theme) {
        init(id, theme);
        this.state = state;
    }
    public boolean getState() {
        return state;
    }
}
