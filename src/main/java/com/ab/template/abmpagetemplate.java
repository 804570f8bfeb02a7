/*
 * Serves one web page over a websocket with the ABMaterial library. Initialization sets up the
 * fields, then builds the theme and an empty grid of 12 rows. When a browser connects,
 * websocket_connected checks the session and authorization. It then restores a cached copy,
 * reloads the page on a reconnect, or fills the grid cells with components through connectpage.
 * Browser events enter page_parseevent, which calls the handler method matching the event name
 * with as many arguments as the event carries. The methods share _page, _ws, _abmpageid and
 * _mytoastid, and buildpage must run before connectpage because cells are looked up by row and
 * column.
 */
package com.ab.template;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class abmpagetemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first instance to initialize loads the sub table
     * from the class, and each later instance's ba reuses that same map.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        // ba is created only on the first call for an instance, so a repeated initialize keeps the
        // existing ba.
        if (ba == null) {
            ba = new anywheresoftware.b4a.StandardBA("com.ab.template", "com.ab.template.abmpagetemplate", this);
			if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // Either branch runs _class_globals, so _page, _theme and _abm exist before _initialize
        // goes on to buildpage.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.ab.template.abmpagetemplate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false, new Object[0]);
    }

	/**
	 * Records the sender and always reports SubNotFound, so no sub is resolved through this
	 * method.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.WebSocket _ws = null;
public com.ab.abmaterial.ABMPage _page = null;
public com.ab.abmaterial.ABMTheme _theme = null;
public com.ab.abmaterial.ABMaterial _abm = null;
public String _name = "";
public String _abmpageid = "";
public int _mytoastid = 0;
public com.ab.template.main _main = null;
public com.ab.template.abmshared _abmshared = null;
public com.ab.template.dbm _dbm = null;
/**
 * Reached through page_parseevent for the component with id "btnpids1". The message box is opened
 * with id "BTNS1", and the user's choice comes back through page_msgboxresult under that same id.
 */
public String  _btnpids1_clicked(String _targetid) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_targetid+" was clicked");
_page.Msgbox("BTNS1","This modal message is center and bottom aligned...{BR}Many options exist to place box where you like...","You Clicked button B1 and got this MESSAGE with Big Bold Text.","Dismiss Me",anywheresoftware.b4a.keywords.Common.False,"swal2pos-bc","");
return "";
}
/**
 * _buildtheme runs first because InitializeWithTheme takes _theme. The websocket path is built
 * from the app name and _name; for example, with app name "demo" it becomes
 * "/ws/demo/ABMPageTemplate".
 */
public String  _buildpage() throws Exception{
_buildtheme();
_page.InitializeWithTheme(_name,"/ws/"+_abmshared._appname+"/"+_name,anywheresoftware.b4a.keywords.Common.False,_abmshared._sessionmaxinactiveintervalseconds,_theme);
_page.setShowLoader(anywheresoftware.b4a.keywords.Common.True);
_page.PageHTMLName = "index.html";
_page.PageTitle = "";
_page.PageDescription = "";
_page.PageKeywords = "";
_page.PageSiteMapPriority = "";
_page.PageSiteMapFrequency = "yearly";
_page.ShowConnectedIndicator = anywheresoftware.b4a.keywords.Common.True;
_abmshared._buildnavigationbar(_page,"Title for template - My {B} HELLO WORLD {/B} Page!","../images/logo.png","","","");
// The three AddRowsM calls give 5 + 5 + 2 = 12 rows, matching the rows 1–12 that connectpage
// addresses. Rows 1–5 have one cell of width 12, and rows 6–10 have two cells of width 6.
_page.AddRowsM(5,anywheresoftware.b4a.keywords.Common.True,0,10,"").AddCellsOSMP(1,0,0,0,12,12,12,0,0,0,0,"");
_page.AddRowsM(5,anywheresoftware.b4a.keywords.Common.False,0,5,"").AddCellsOSMP(2,0,0,0,6,6,6,10,10,0,0,"");
// Rows 11–12 have three cells of widths 6 + 3 + 3 = 12, each with its own cell theme. Changing any
// count here shifts the Cell(row, column) positions used in connectpage.
_page.AddRowsM(2,anywheresoftware.b4a.keywords.Common.True,0,5,"").AddCellsOSMP(1,0,0,0,6,6,6,10,10,0,0,"tcell2").AddCellsOSMP(1,0,0,0,3,3,3,10,10,20,20,"tcell1").AddCellsOSMP(1,0,0,0,3,3,3,10,10,0,0,"tcell3");
_page.BuildGrid();
return "";
}
/**
 * Returns an h6 label. A non-empty icon name selects the "header" theme, and an empty one gives no
 * theme; the icon name is set either way.
 */
public com.ab.abmaterial.ABMLabel  _buildsimpleitem(String _id,String _iconname,String _txt) throws Exception{
com.ab.abmaterial.ABMLabel _lbl = null;
_lbl = new com.ab.abmaterial.ABMLabel();
// labels with an icon get the "header" theme
if (!(_iconname).equals("")) { 
_lbl.Initialize(_page,_id,_txt,"h6",anywheresoftware.b4a.keywords.Common.True,"header");
 }else {
_lbl.Initialize(_page,_id,_txt,"h6",anywheresoftware.b4a.keywords.Common.True,"");
 };
_lbl.VerticalAlign = anywheresoftware.b4a.keywords.Common.True;
_lbl.IconName = _iconname;
return _lbl;
}
public String  _buildtheme() throws Exception{
_theme.Initialize("pagetheme");
_theme.AddABMTheme(_abmshared._mytheme);
return "";
}
/**
 * Resets every field, including the toast counter. _name doubles as the page name and as the last
 * segment of the websocket path in buildpage.
 */
public String  _class_globals() throws Exception{
_ws = new anywheresoftware.b4j.object.WebSocket();
_page = new com.ab.abmaterial.ABMPage();
_theme = new com.ab.abmaterial.ABMTheme();
_abm = new com.ab.abmaterial.ABMaterial();
_name = "ABMPageTemplate";
_abmpageid = "";
_mytoastid = 0;
return "";
}
/**
 * Runs only on a first websocket connection, after _page.Prepare. Every Cell(row, column) here
 * must exist in the grid built by buildpage.
 */
public String  _connectpage() throws Exception{
com.ab.abmaterial.ABMCell _cell = null;
com.ab.abmaterial.ABMSwitch _swt = null;
com.ab.abmaterial.ABMSwitch _swt1 = null;
com.ab.abmaterial.ABMLabel _spacelabel = null;
com.ab.abmaterial.ABMLabel _spacelabel1 = null;
com.ab.abmaterial.ABMButton _b1 = null;
com.ab.abmaterial.ABMButton _b2 = null;
com.ab.abmaterial.ABMButton _fullcellwidthbtn = null;
com.ab.abmaterial.ABMButton _ms = null;
com.ab.abmaterial.ABMImage _img = null;
com.ab.abmaterial.ABMPDFViewer _pdf = null;
_abmshared._connectnavigationbar(_page);
_cell = _page.Cell((int) (1),(int) (1));
_cell.AddComponent(_abmshared._buildlabel(_page,"basic1","See the faint green dot above in title bar?  This means your websocket is connected! {BR} All of this page's code is explained in the source file! {BR}{NBSP}","h4","lbltheme1",(int) (0),"25px"));
_cell = _page.Cell((int) (2),(int) (1));
_cell.AddComponent(_abmshared._buildparagraphbqwithzdepth(_page,"basic13","Hi There!  I am in Row 2 of this page!  My Text color is Blue and I have a Block Quote because of the 'theme' applied. I can also wrap to the next line and show as much text that nobody will ever read if I happened to prefix this as:{BR} {BR}'Important Instructions - {B}{I}MUST READ!'{/B}{/I}  {BR}{BR} I Have 'Flow Text' Applied. What does that mean? Resize this browser window and watch THIS text size shrink and grow accordingly!"));
_cell = _page.Cell((int) (3),(int) (1));
_swt = new com.ab.abmaterial.ABMSwitch();
// This switch has id "switch1", which routes its clicks to switch1_clicked; that method reads the
// switch's state back by the same id.
_swt.Initialize(_page,"switch1","Switch Me OFF","Switch 1 Off to see toast message!",anywheresoftware.b4a.keywords.Common.True,"switch");
_cell.AddComponent(_swt);
_swt1 = new com.ab.abmaterial.ABMSwitch();
_swt1.Initialize(_page,"switch2","Switch 2 ON","Switch Me ON",anywheresoftware.b4a.keywords.Common.False,"");
_swt1.Enabled = anywheresoftware.b4a.keywords.Common.True;
_swt1.Title = " Switch 2 has THIS Title";
_cell.AddComponent(_swt1);
_spacelabel = new com.ab.abmaterial.ABMLabel();
_spacelabel.Initialize(_page,"space1","{NBSP}{NBSP}{NBSP}{NBSP} ","h6",anywheresoftware.b4a.keywords.Common.False,"");
_cell.AddComponent(_spacelabel);
_spacelabel1 = new com.ab.abmaterial.ABMLabel();
_spacelabel1.Initialize(_page,"space2","{NBSP} I am a simple label... Are we learning anything yet? ","span",anywheresoftware.b4a.keywords.Common.False,"");
_cell.AddComponent(_spacelabel1);
// Rows 6 and 9 get "row1theme". Their second cells, like those of rows 7 and 8, get "cnter", which
// the row 6 label text says centers the buttons.
_page.Row((int) (6)).UseTheme("row1theme");
_cell = _page.Cell((int) (6),(int) (1));
_cell.AddComponent(_abmshared._buildlabel(_page,"btns1","Buttons in these cells are left justified by default. {BR} The background color is the default - blue (no theme). {BR} {B} Click Button B1 to raise event called: btnpids1_clicked {/B}","h4","",(int) (0),"20px"));
_page.Cell((int) (6),(int) (2)).UseTheme("cnter");
_cell = _page.Cell((int) (6),(int) (2));
_cell.AddComponent(_abmshared._buildlabel(_page,"btns2","Buttons in these cells are centered by using a theme - 'cnter'. {BR} Hover over these buttons to see effects... {BR} Click the round (floating) button to see a menu.","h4","",(int) (0),"20px"));
_b1 = new com.ab.abmaterial.ABMButton();
_b1.InitializeFlat(_page,"btnpids1","mdi-action-settings","left","B1 - A Flat Button","");
_cell = _page.Cell((int) (7),(int) (1));
_cell.AddComponent(_b1);
_b2 = new com.ab.abmaterial.ABMButton();
_b2.InitializeRaised(_page,"btnpids2","mdi-action-delete","left","B2 - A Raised Button","amber");
_page.Cell((int) (7),(int) (2)).UseTheme("cnter");
_cell = _page.Cell((int) (7),(int) (2));
_cell.AddComponent(_b2);
_fullcellwidthbtn = new com.ab.abmaterial.ABMButton();
_fullcellwidthbtn.InitializeFlat(_page,"btnpids3","mdi-action-settings","left","B3 - Full Cell Width (Down Arrow means a menu is present) --> ","");
_fullcellwidthbtn.UseFullCellWidth = anywheresoftware.b4a.keywords.Common.True;
_cell = _page.Cell((int) (8),(int) (1));
// The menu item ids "mnu9" and "mnu8" are what identify a chosen item in events from this button.
_fullcellwidthbtn.AddMenuItem("mnu9","A menu on a button eh...");
_fullcellwidthbtn.AddMenuItem("mnu8","Now that'sweet...");
_cell.AddComponent(_fullcellwidthbtn);
_ms = new com.ab.abmaterial.ABMButton();
// Goes into cell (8,2) further down, after that cell is given the "cnter" theme.
_ms.InitializeFloating(_page,"btnpids4","mdi-editor-format-list-numbered","amber1");
_ms.Size = "large";
_page.Cell((int) (8),(int) (2)).UseTheme("cnter");
_ms.AddMenuItem("mnu1","Menu Item 1");
_ms.AddMenuItem("mnu2","Menu Item 2");
_ms.AddMenuItem("mnu3","Menu Item 3");
_ms.DropdownShowBelow = anywheresoftware.b4a.keywords.Common.True;
_cell = _page.Cell((int) (8),(int) (2));
_cell.AddComponent(_ms);
_page.Row((int) (9)).UseTheme("row1theme");
_cell = _page.Cell((int) (9),(int) (1));
_cell.AddComponent(_abmshared._buildlabel(_page,"text1","Up until this point, you have not heard, read or have had implied the notion of JavaScript, HTML, JQuery, CSS or other such foul language... {BR} And you won't from this point on either! {BR}{BR}  That is the Beauty of {B}{I} ABMaterial! {/B}{/I} {BR}{BR} Click the image to see (img.IsMaterialBoxed = True) effect ---\u003E ","h4","lbltheme3",(int) (0),"20px"));
_img = new com.ab.abmaterial.ABMImage();
_img.Initialize(_page,"img1","../images/alot.jpg",1.0);
_page.Cell((int) (9),(int) (2)).UseTheme("cnter");
_cell = _page.Cell((int) (9),(int) (2));
_cell.AddComponent(_img);
_img.IsMaterialBoxed = anywheresoftware.b4a.keywords.Common.True;
_cell = _page.Cell((int) (10),(int) (1));
_cell.AddComponent(_abmshared._buildlabel(_page,"pdftext1","The PDF Viewer Component","h4","lbltheme1",(int) (0),"20px"));
_pdf = new com.ab.abmaterial.ABMPDFViewer();
// The viewer is 600 high. It shares cell (10,1) with the "pdftext1" label added above, stacked in
// the order they were added.
_pdf.Initialize(_page,"pdf",(int) (600),"../images/1.pdf","");
_pdf.PreparePrintingText = "Preparing to print...";
_pdf.ReadDirection = "ltr";
_pdf.AllowDownload = anywheresoftware.b4a.keywords.Common.True;
_pdf.AllowOpen = anywheresoftware.b4a.keywords.Common.False;
_pdf.AllowPrint = anywheresoftware.b4a.keywords.Common.True;
_pdf.AllowSideBar = anywheresoftware.b4a.keywords.Common.True;
_pdf.AllowViewBookmark = anywheresoftware.b4a.keywords.Common.False;
_cell = _page.Cell((int) (10),(int) (1));
_cell.AddComponent(_pdf);
_cell = _page.Cell((int) (10),(int) (2));
_cell.AddComponent(_abmshared._buildlabel(_page,"text2","{BR}{BR}{BR}{BR}{BR}{BR}{BR} Ok, now it's your turn....  {BR} Click link below...{BR}and add your own control here... {BR}{BR} {AL}http://demo-site.example:51042/demo/CompCardPage/abmaterial-card.html{AT}{C:#00B183}ABMaterial Demo Site{/C}{/AL} {BR}  {BR}{BR} Simply copy and paste code (in most cases), as I did with the PDF viewer!","h4","lbltheme2",(int) (0),"20px"));
_cell = _page.Cell((int) (11),(int) (1));
_cell.AddComponent(_abmshared._buildlabel(_page,"text4","Size 6 Cell - using cell theme (tcell2) ","h4","",(int) (0),"25px"));
_cell = _page.Cell((int) (11),(int) (2));
_cell.AddComponent(_abmshared._buildlabel(_page,"text5","Size 3 Cell - with border","h4","lbltheme3",(int) (0),"20px"));
_cell = _page.Cell((int) (11),(int) (3));
_cell.AddComponent(_abmshared._buildlabel(_page,"text6","Size 3 Cell - Font 25px","h6","",(int) (0),"25px"));
// Only cell 2 of row 12 gets content, so cells 1 and 3 of that row stay empty.
_cell = _page.Cell((int) (12),(int) (2));
_cell.AddComponent(_abmshared._buildlabel(_page,"text7","Hi - Row 12 / Cell 2 here...  My height is automatically adjusted to fit this text.","h4","",(int) (0),"25px"));
// These three calls come after all components are added. RestoreNavigationBarPosition pairs with
// the SaveNavigationBarPosition done before navigating away.
_page.Refresh();
_page.FinishedLoading();
_page.RestoreNavigationBarPosition();
return "";
}
/**
 * Builds the page once per instance, at initialization, so the grid already exists before any
 * browser connects.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_buildpage();
return "";
}
public String  _page_debugconsole(String _text) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("---> "+_text);
return "";
}
public String  _page_inputboxresult(String _id,String _text) throws Exception{
return "";
}
/**
 * Only "BTNS1" closed with "abmok" shows a toast; any other button is only logged, and any other
 * id is ignored. The counter goes from 0 to 1, so the first toast id is "toast1". Because
 * switch1_clicked uses the same counter, toast ids stay distinct across both handlers.
 */
public String  _page_msgboxresult(String _id,String _button) throws Exception{
switch (BA.switchObjectToInt(_id,new Object[]{"BTNS1"})) {
case 0: {
anywheresoftware.b4a.keywords.Common.Log(" What is the msgbox result (button click)?: "+_button);
switch (BA.switchObjectToInt(_button,new Object[]{"abmok"})) {
case 0: {
_mytoastid = _mytoastid+1;
_page.ShowToast("toast"+BA.NumberToString(_mytoastid),"toastgreen"," Modal Message Box Was CLosed!",5000,anywheresoftware.b4a.keywords.Common.False);
 break;
}
}
;
 break;
}
}
;
return "";
}
/**
 * The navigation bar position is saved before any navigation. A "LogOff" action logs off and skips
 * the page navigation; any other action navigates to _value.
 */
public String  _page_navigationbarclicked(String _action,String _value) throws Exception{
_page.SaveNavigationBarPosition();
if ((_action).equals("LogOff")) { 
_abmshared._logoff(_page);
return "";
 };
_abmshared._navigatetopage(_ws,_abmpageid,_value);
return "";
}
public String  _page_parseevent(anywheresoftware.b4a.objects.collections.Map _eventparams) throws Exception{
String _eventname = "";
Object _target = null;
String[] _subparams = null;
anywheresoftware.b4a.objects.collections.List _ltables = null;
// "eventparams" holds the event's parameter names, comma-separated and in order. The split turns
// "target" into ["target"], and those names are later used as keys into the same map.
_eventname = BA.ObjectToString(_eventparams.Get("eventname"));
_subparams = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_eventparams.Get("eventparams")));
// On page unload the page is removed from the cache, so a refresh builds a fresh page; the method
// returns before any dispatch.
if ((_eventname).equals("beforeunload")) { 
anywheresoftware.b4a.keywords.Common.Log("preparing for url refresh");
_abm.RemoveMeFromCache(_abmshared._cachedpages,_abmpageid);
return "";
 };
anywheresoftware.b4a.keywords.Common.Log(" *** Page Event name: "+_eventname+"  "+BA.ObjectToString(_eventparams));
// The handler is either this page or another object; the else branch forwards the whole map to
// that object's ParseEvent.
_target = _page.GetEventHandler(this,_eventname);
if ((_target).equals(this)) { 
// An event naming a sub this class lacks is dropped without a call.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,this,_eventname)) { 
// Removing the two meta keys leaves only the argument entries, so the map size below equals the
// argument count. For example, {eventname: "btnpids1_clicked", eventparams: "target", target:
// "btnpids1"} becomes size 1, and the handler gets "btnpids1".
_eventparams.Remove("eventname");
_eventparams.Remove("eventparams");
if ((_eventname).equals("page_dropped")) { 
_page.ProcessDroppedEvent(_eventparams);
 };
// call the event sub with as many arguments as the event carries
switch (BA.switchObjectToInt(_eventparams.getSize(),new Object[]{0,1,2})) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this,_eventname);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,this,_eventname,_eventparams.Get(_subparams[0]));
 break; }
case 2: {
// In the two-argument case, a first value of "abmistable" means the second value is a target name;
// it is turned into a list of tables and passed as the only argument.
if (_eventparams.Get(_subparams[0]).equals("abmistable")) { 
_ltables = _abm.ProcessTablesFromTargetName(BA.ObjectToString(_eventparams.Get(_subparams[1])));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,this,_eventname,_ltables);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,this,_eventname,_eventparams.Get(_subparams[0]),_eventparams.Get(_subparams[1]));
 };
 break; }
// With more than two arguments, the handler receives the whole remaining map instead.
default: {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,this,_eventname,_eventparams);
 break; }
}
;
 };
 }else {
// the event belongs to another handler; pass it on
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"ParseEvent",_eventparams);
 };
return "";
}
/**
 * Reads the switch's current state from the page rather than from the argument: true gives "On",
 * false gives "Off".
 */
public String  _switch1_clicked(String _switchid) throws Exception{
String _theswitchlabel = "";
if (((com.ab.abmaterial.ABMSwitch) _page.Component("switch1")).getState()) { 
_theswitchlabel = "On";
 }else {
_theswitchlabel = "Off";
 };
_mytoastid = _mytoastid+1;
_page.ShowToast("toast"+BA.NumberToString(_mytoastid),"toastgreen","Here is the toast message - Switch 1 is "+_theswitchlabel,5000,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _websocket_connected(anywheresoftware.b4j.object.WebSocket _websocket1) throws Exception{
anywheresoftware.b4j.object.HttpSessionWrapper _session = null;
anywheresoftware.b4a.keywords.Common.Log("Connected");
_ws = _websocket1;
// The page id obtained here keys the page cache and is passed along on navigation and logoff.
_abmpageid = _abm.GetPageID(_page,_name,_ws);
_session = _abm.GetSession(_ws,_abmshared._sessionmaxinactiveintervalseconds);
// a new session means the page was opened without going through the app; restart it
if (_session.getIsNew()) { 
// The fresh session is discarded and the browser is sent to "./" before any cache lookup or page
// build.
_session.Invalidate();
_abmshared._navigatetopage(_ws,"","./");
return "";
 };
// When authorization is required, a missing "IsAuthorized" attribute reads as "" and sends the
// browser to "../".
if (_abmshared._needsauthorization) { 
if ((_session.GetAttribute2("IsAuthorized","")).equals("")) { 
_abmshared._navigatetopage(_ws,_abmpageid,"../");
return "";
 };
 };
// May restore this page from the cache, which is what ComesFromPageCache reports next.
_abm.UpdateFromCache(this,_abmshared._cachedpages,_abmpageid,_ws,ba);
if (_page.ComesFromPageCache) { 
anywheresoftware.b4a.keywords.Common.Log("Comes from cache");
_page.Refresh();
_page.FinishedLoading();
 }else if(_page.WebsocketReconnected()) { 
anywheresoftware.b4a.keywords.Common.Log("Websocket reconnected");
_abmshared._navigatetopage(_ws,_abmpageid,"./"+_page.PageHTMLName);
 }else {
anywheresoftware.b4a.keywords.Common.Log("Websocket first connection");
// Prepare must come before connectpage, which fills the cells.
_page.Prepare();
_connectpage();
 };
anywheresoftware.b4a.keywords.Common.Log("  -- This Page ID: "+_abmpageid);
return "";
}
public String  _websocket_disconnected() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Disconnected");
return "";
}
}
