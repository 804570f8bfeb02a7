/*
 * Keeps the settings and page cache that every page shares, set once by _process_globals, which
 * main runs before the server starts; until then _cachedpages is null. The other methods build
 * labels and the navigation bar for a page, or send its browser elsewhere: _logoff clears the
 * session flag and hands off to _navigatetopage, which drops a cached page only when it is given
 * that page's ID.
 */
package com.ab.template;

public class abmshared {
public static String _appname = "";
public static int _sessionmaxinactiveintervalseconds = 0;
public static com.ab.abmaterial.ABMTheme _mytheme = null;
public static boolean _needsauthorization = false;
public static anywheresoftware.b4a.objects.collections.Map _cachedpages = null;
public static com.ab.abmaterial.ABMLabel  _buildlabel(com.ab.abmaterial.ABMPage _page,String _id,String _text,String _size,String _themename,int _zdepth,String _fontsize) throws Exception{
com.ab.abmaterial.ABMLabel _lbl = null;
_lbl = new com.ab.abmaterial.ABMLabel();
_lbl.Initialize(_page,_id,_text,_size,anywheresoftware.b4a.keywords.Common.False,_themename);
return _lbl;
}
public static String  _buildnavigationbar(com.ab.abmaterial.ABMPage _page,String _title,String _logo,String _activetopitem,String _activesideitem,String _activesidesubitem) throws Exception{
_page.NavigationBar.Initialize(_page,_title,_logo);
return "";
}
public static com.ab.abmaterial.ABMLabel  _buildparagraphbqwithzdepth(com.ab.abmaterial.ABMPage _page,String _id,String _text) throws Exception{
com.ab.abmaterial.ABMLabel _lbl = null;
_lbl = new com.ab.abmaterial.ABMLabel();
// Same as _buildlabel, but the flag argument is True, the size is fixed to p and the theme to
// lblbq.
_lbl.Initialize(_page,_id,_text,"p",anywheresoftware.b4a.keywords.Common.True,"lblbq");
return _lbl;
}
public static String  _connectnavigationbar(com.ab.abmaterial.ABMPage _page) throws Exception{
_page.NavigationBar.AddTopItem("LogOff","Log off","../");
return "";
}
/**
 * The session loses IsAuthorized; there is no login page in this program.
 */
public static String  _logoff(com.ab.abmaterial.ABMPage _page) throws Exception{
// The value is overwritten with an empty string, not removed, so GetAttribute2 then returns ""
// rather than its default.
_page.ws.getSession().SetAttribute("IsAuthorized","");
// An empty ID keeps the page in _cachedpages.
_navigatetopage(_page.ws,"","../");
return "";
}
public static String  _navigatetopage(anywheresoftware.b4j.object.WebSocket _ws,String _pageid,String _url) throws Exception{
if (!(_pageid).equals("")) { 
_cachedpages.Remove(_pageid);
 };
// The URL travels as a script argument and is not spliced into the script text, so quotes in it
// need no escaping.
_ws.Eval("window.location = arguments[0]",new Object[]{_url});
return "";
}
public static String  _process_globals() throws Exception{
_appname = "template";
// 30*60 = 1800 seconds, half an hour.
_sessionmaxinactiveintervalseconds = 30*60;
_mytheme = new com.ab.abmaterial.ABMTheme();
_mytheme.Initialize("mytheme");
_needsauthorization = anywheresoftware.b4a.keywords.Common.False;
_cachedpages = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
}
