// Stand-in for the page UI library (a renderer, not rebuilt): an image.
package com.ab.abmaterial;

public class ABMImage extends ABMComponent {
    public boolean IsMaterialBoxed;

    /**
     * The source and opacity are ignored here. ABMaterial shows the image.
     */
    public void Initialize(ABMPage page, String id, String source, double opacity) {
        init(id, "");
    }
}
