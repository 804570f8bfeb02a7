// Stand-in for the page UI library (a renderer, not rebuilt): a row of the grid; from AddRowsM it
// describes that many rows, whose cells BuildGrid creates.
package com.ab.abmaterial;

public class ABMRow {
    public String Theme = "";
    public final java.util.List<ABMCell> Cells = new java.util.ArrayList<>();
    final java.util.List<String> cellThemes = new java.util.ArrayList<>();
    int count;

    /**
     * Layout arguments are ignored here, unlike the library.
     */
    public ABMRow AddCellsOSMP(int count, int offsetS, int offsetM, int offsetL, int sizeS, int sizeM, int sizeL, int marginTop, int marginBottom, int paddingLeft, int paddingRight, String theme) {
        for (int i = 0; i < count; i++) cellThemes.add(theme);
        return this;
    }
    public void UseTheme(String theme) {
        Theme = theme;
    }
}
