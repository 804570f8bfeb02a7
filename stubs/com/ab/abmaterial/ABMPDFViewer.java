// Stand-in for the page UI library (a renderer, not rebuilt): a PDF viewer.
package com.ab.abmaterial;

public class ABMPDFViewer extends ABMComponent {
    public String PreparePrintingText = "", ReadDirection = "";
    public boolean AllowDownload, AllowOpen, AllowPrint, AllowSideBar, AllowViewBookmark;

    /**
     * The height and url are ignored here. ABMaterial loads and sizes the document.
     */
    public void Initialize(ABMPage page, String id, int height, String url, String theme) {
        init(id, theme);
    }
}
