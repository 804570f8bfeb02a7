/*
 * Acts as a servlet filter that answers each request with a redirect to the application's root
 * path and stops the request there. It keeps no state of its own; it reads only the app name from
 * the shared module.
 */
package com.ab.template;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class abmrootfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.StandardBA("com.ab.template", "com.ab.template.abmrootfilter", this);
			if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.ab.template.abmrootfilter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false, new Object[0]);
    }

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.ab.template.main _main = null;
public com.ab.template.abmshared _abmshared = null;
public com.ab.template.dbm _dbm = null;
public String  _class_globals() throws Exception{
return "";
}
/**
 * For example, with app name "demo" the response is a redirect to "/demo", whatever path was
 * requested.
 */
public boolean  _filter(anywheresoftware.b4j.object.JServlet.ServletRequestWrapper _req,anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _resp) throws Exception{
// send every request to the app root; returning False stops the filter chain
_resp.SendRedirect("/"+_abmshared._appname);
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Only sets up ba and the empty globals; the filter needs nothing else before use.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
}
