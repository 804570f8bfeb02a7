// Stand-in for the page UI library (a renderer, not rebuilt): keeps the page model and sends what
// the browser would be told over the page's websocket, one frame per call.
package com.ab.abmaterial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ABMPage {
    public String Name = "", PageHTMLName = "", PageTitle = "", PageDescription = "", PageKeywords = "", PageSiteMapPriority = "", PageSiteMapFrequency = "";
    public boolean ShowConnectedIndicator, ShowLoader, ComesFromPageCache;
    public ABMTheme Theme;
    public final ABMNavigationBar NavigationBar = new ABMNavigationBar();
    public anywheresoftware.b4j.object.WebSocket ws;
    final List<ABMRow> added = new ArrayList<>(), rows = new ArrayList<>();

    /**
     * Only the name and theme are kept; the library also uses the websocket path, the private flag
     * and the session timeout to set up the page.
     */
    public void InitializeWithTheme(String name, String websocketPath, boolean privatePage, int sessionMaxInactiveSeconds, ABMTheme theme) {
        Name = name;
        Theme = theme;
    }
    public void setShowLoader(boolean show) {
        ShowLoader = show;
    }
    public ABMRow AddRowsM(int count, boolean centerInPage, int marginTop, int marginBottom, String theme) {
        ABMRow template = new ABMRow();
        template.count = count;
        template.Theme = theme;
        added.add(template);
        return template;
    }
    public void BuildGrid() {
        rows.clear();
        for (ABMRow template : added)
            for (int i = 0; i < template.count; i++) {
                ABMRow row = new ABMRow();
                row.Theme = template.Theme;
                for (String theme : template.cellThemes) {
                    ABMCell cell = new ABMCell();
                    cell.Theme = theme;
                    row.Cells.add(cell);
                }
                rows.add(row);
            }
    }
    public ABMRow Row(int row) {
        return rows.get(row - 1);
    }
    public ABMCell Cell(int row, int cell) {
        return Row(row).Cells.get(cell - 1);
    }
    public ABMComponent Component(String id) {
        for (ABMRow row : rows)
            for (ABMCell cell : row.Cells)
                for (ABMComponent component : cell.Components)
                    if (component.ID.equals(id)) return component;
        return null;
    }
    public void Prepare() {
        for (ABMRow row : rows)
            for (ABMCell cell : row.Cells) cell.Components.clear();
    }
    public void Refresh() throws IOException {
        List<List<List<String>>> grid = new ArrayList<>();
        for (ABMRow row : rows) {
            List<List<String>> cells = new ArrayList<>();
            for (ABMCell cell : row.Cells) {
                List<String> ids = new ArrayList<>();
                for (ABMComponent component : cell.Components) ids.add(component.ID);
                cells.add(ids);
            }
            grid.add(cells);
        }
        ws.RunFunction("refresh", grid, NavigationBar.Model);
    }
    public void FinishedLoading() throws IOException {
        ws.RunFunction("finishedloading");
    }
    public void SaveNavigationBarPosition() throws IOException {
        ws.RunFunction("savenavigationbarposition");
    }
    public void RestoreNavigationBarPosition() throws IOException {
        ws.RunFunction("restorenavigationbarposition");
    }
    public void Msgbox(String id, String title, String text, String button, boolean closeOnClick, String position, String theme) throws IOException {
        ws.RunFunction("msgbox", id, title, text, button, closeOnClick, position, theme);
    }
    public void ShowToast(String id, String theme, String text, int duration, boolean closeOnClick) throws IOException {
        ws.RunFunction("toast", id, theme, text, duration, closeOnClick);
    }
    public Object GetEventHandler(Object pageClass, String eventName) {
        ABMComponent component = Component(eventName.split("_")[0]);
        if (eventName.endsWith("_clicked") && component instanceof ABMSwitch) ((ABMSwitch) component).state = !((ABMSwitch) component).state;
        return pageClass;
    }
    public void ProcessDroppedEvent(anywheresoftware.b4a.objects.collections.Map params) {
    }
    public boolean WebsocketReconnected() {
        return ws.Parameters.containsKey("reconnect");
    }
}
