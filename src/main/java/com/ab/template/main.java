/*
 * Starts the program: main creates the module's BA and sets the globals of both modules, then
 * _appstart configures the web server, starts it and blocks in the message loop. Both
 * _process_globals calls must come before _appstart, because _srvr is null until then.
 */
package com.ab.template;

public class main {
public static anywheresoftware.b4a.StandardBA ba;
public static anywheresoftware.b4j.object.ServerWrapper _srvr = null;
public static void main(String[] args) throws Exception{
ba = new anywheresoftware.b4a.StandardBA("com.ab.template", "com.ab.template.main", null);
_process_globals();
abmshared._process_globals();
_appstart(args);
}
/**
 * The port is the first argument, 51042 when none is given.
 */
public static String  _appstart(String[] _args) throws Exception{
_srvr.Initialize(ba);
if (_args.length>0) { 
_srvr.setPort(Integer.parseInt(_args[0]));
 }else {
_srvr.setPort(51042);
 };
_srvr.setStaticFilesFolder("www");
_srvr.AddFilter("/","ABMRootFilter");
// The path is built from _appname, so with template it is /ws/template/ABMPageTemplate.
_srvr.AddWebSocket("/ws/"+abmshared._appname+"/ABMPageTemplate","ABMPageTemplate");
_srvr.Start();
anywheresoftware.b4a.keywords.Common.Log("Server started");
anywheresoftware.b4a.keywords.Common.StartMessageLoop(ba);
return "";
}
public static String  _process_globals() throws Exception{
_srvr = new anywheresoftware.b4j.object.ServerWrapper();
return "";
}
}
