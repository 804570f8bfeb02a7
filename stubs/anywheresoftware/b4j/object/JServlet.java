// Stand-in for the generated-code runtime: the request and response a filter sees.
package anywheresoftware.b4j.object;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JServlet {
    public static class ServletRequestWrapper {
        /**
         * Only holds the request, with no accessors; the library's wrapper offers GetParameter,
         * GetSession and others.
         */
        final HttpServletRequest request;

        ServletRequestWrapper(HttpServletRequest request) {
            this.request = request;
        }
    }
    public static class ServletResponseWrapper {
        final HttpServletResponse response;

        ServletResponseWrapper(HttpServletResponse response) {
            this.response = response;
        }
        public void SendRedirect(String url) throws java.io.IOException {
            response.sendRedirect(url);
        }
    }
}
