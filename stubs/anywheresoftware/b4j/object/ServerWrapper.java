// Stand-in for the generated-code runtime's web server: Jetty 9.4 does the HTTP, session and
// websocket work; filter classes are created per request, websocket classes per connection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.IOException;
import javax.servlet.*;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.servlet.*;
import org.eclipse.jetty.websocket.servlet.*;

public class ServerWrapper {
    final ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    BA ba;
    int port;

    static Object create(BA ba, String className) throws Exception {
        Class<?> c = Class.forName(ba.packageName + "." + className.toLowerCase());
        Object o = c.getDeclaredConstructor().newInstance();
        c.getMethod("_initialize", BA.class).invoke(o, ba);
        return o;
    }
    public void Initialize(BA ba) {
        this.ba = ba;
    }
    public void setPort(int port) {
        this.port = port;
    }
    public void setStaticFilesFolder(String folder) {
        context.setResourceBase(folder);
    }
    public void AddFilter(String path, String className) {
        context.addFilter(new FilterHolder(new Filter() {
            public void init(FilterConfig config) {
            }
            public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
                try {
                    Object filter = create(ba, className);
                    if ((Boolean) Common.CallSubNew3(ba, filter, "filter", new JServlet.ServletRequestWrapper((HttpServletRequest) request), new JServlet.ServletResponseWrapper((HttpServletResponse) response)))
                        chain.doFilter(request, response);
                } catch (Exception e) {
                    throw new ServletException(e);
                }
            }
            public void destroy() {
            }
        }), path, java.util.EnumSet.of(DispatcherType.REQUEST));
    }
    public void AddWebSocket(String path, String className) {
        context.addServlet(new ServletHolder(new WebSocketServlet() {
            public void configure(WebSocketServletFactory factory) {
                factory.setCreator((request, response) -> {
                    WebSocket ws = new WebSocket();
                    ws.ba = ba;
                    ws.className = className;
                    ws.Parameters = request.getParameterMap();
                    ws.session.session = request.getHttpServletRequest().getSession(true);
                    return ws;
                });
            }
        }), path);
    }
    public void Start() throws Exception {
        context.addServlet(new ServletHolder(new DefaultServlet() {
            protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
                request.getSession(true);
                super.service(request, response);
            }
        }), "/");
        org.eclipse.jetty.server.Server server = new org.eclipse.jetty.server.Server(port);
        server.setHandler(context);
        server.start();
    }
}
