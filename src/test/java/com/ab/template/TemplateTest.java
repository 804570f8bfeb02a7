/*
 * Runs the real server on a free port and checks its HTTP and websocket behaviour end to end.
 * start redirects stdout into log, so tests can wait for Log lines; Page queues each incoming text
 * frame as a parsed JSON map, and tests read the frames strictly in order through next. All tests
 * share one server and the static abmshared state, so a test that changes _needsauthorization
 * restores it in finally. session makes a GET first, so that a later websocket upgrade carries the
 * session cookie.
 */
package com.ab.template;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.net.http.*;
import java.util.*;
import java.util.concurrent.*;
import org.eclipse.jetty.util.ajax.JSON;
import org.junit.*;

/** Starts the program through main and plays the browser: a plain GET for the session, then the page's websocket. */
public class TemplateTest {
    static int port;
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the OS choose a free port; the socket is closed again before main binds that
        // port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The stub Log prints through System.out, so replacing stdout before main runs lets
        // awaitLog see every line; autoflush is on.
        System.setOut(new PrintStream(log, true));
        Thread server = new Thread(() -> {
            try {
                // This never returns, because the stub StartMessageLoop joins its own thread
                // forever; that is why main gets a thread of its own.
                main.main(new String[] {"" + port});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A daemon thread, so the blocked server does not keep the JVM alive after the tests.
        server.setDaemon(true);
        server.start();
        // The line is logged only after Start returns, so the port is accepting connections from
        // this point on.
        awaitLog("Server started");
    }
    static void awaitLog(String text) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds. The search covers the whole log
        // since the start, lines from earlier tests included, and the assert turns a timeout into
        // a failure.
        for (int i = 0; i < 100 && !log.toString().contains(text); i++) Thread.sleep(50);
        assertTrue(log.toString().contains(text));
    }

    static class Page implements WebSocket.Listener {
        /**
         * The client's listener thread fills the queue and the test thread drains it, hence a
         * blocking queue.
         */
        final BlockingQueue<Map<?, ?>> frames = new LinkedBlockingQueue<>();
        final StringBuilder part = new StringBuilder();
        WebSocket ws;

        public CompletionStage<?> onText(WebSocket w, CharSequence data, boolean last) {
            // One message can arrive in several parts; they accumulate until last is true and are
            // then parsed as one JSON object.
            part.append(data);
            if (last) {
                frames.add((Map<?, ?>) JSON.parse(part.toString()));
                part.setLength(0);
            }
            // Asks for the next message; without this call the client delivers nothing further.
            w.request(1);
            return null;
        }
        /** The next frame must be this call; its arguments are returned. */
        Object[] next(String prop) throws InterruptedException {
            // If no frame arrives within five seconds, poll returns null and the next line throws.
            Map<?, ?> frame = frames.poll(5, TimeUnit.SECONDS);
            assertEquals(prop, frame.get("prop"));
            // Frames from RunFunction and Eval carry the function or script in prop and the
            // arguments in value, which Jetty's JSON parses into an Object[].
            return (Object[]) frame.get("value");
        }
        void assertNavigatesTo(String url) throws InterruptedException {
            assertEquals(url, next("window.location = arguments[0]")[0]);
            // Nothing else may follow the navigation within 300 ms.
            assertNull(frames.poll(300, TimeUnit.MILLISECONDS));
        }
        void send(String event, String... keysAndValues) {
            // A HashMap copy, because Map.of is immutable. eventparams collects the keys joined by
            // commas, and each key is also stored with its value: ("id","BTNS1","button","abmok")
            // gives eventparams "id,button".
            Map<String, Object> params = new HashMap<>(Map.of("eventname", event, "eventparams", ""));
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put("eventparams", params.get("eventparams") + (i == 0 ? "" : ",") + keysAndValues[i]);
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            // The stub WebSocket raises page_parseevent with a Map holding these params; join
            // waits until the frame is sent.
            ws.sendText(JSON.toString(Map.of("type", "event", "event", "page_parseevent", "params", params)), true).join();
        }
        void assertToast(String id, String text) throws InterruptedException {
            // Only the id, theme and text are compared; the duration and close flag are ignored.
            assertEquals(Arrays.asList(id, "toastgreen", text), Arrays.asList(next("toast")).subList(0, 3));
        }
    }

    static HttpClient session() throws Exception {
        HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        // The stub's static servlet creates a session on every GET, so the cookie manager keeps
        // the session cookie for the upgrade.
        client.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/template/ABMPageTemplate/")).build(), HttpResponse.BodyHandlers.discarding());
        return client;
    }
    static Page open(HttpClient client, String query) {
        Page page = new Page();
        // join blocks until the handshake completes.
        page.ws = client.newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + port + "/ws/template/ABMPageTemplate" + query), page).join();
        return page;
    }
    /** A first connection: the grid, the end of loading, the navigation bar position. */
    static Page connect(HttpClient client) throws Exception {
        Page page = open(client, "");
        // Each frame must be consumed here, so that a later next sees the frame the caller
        // expects.
        page.next("refresh");
        page.next("finishedloading");
        page.next("restorenavigationbarposition");
        return page;
    }

    @Test
    public void rootIsRedirectedToTheAppAndOtherPathsAreServed() throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<Void> root = client.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/")).build(), HttpResponse.BodyHandlers.discarding());
        assertEquals(302, root.statusCode());
        assertEquals("http://localhost:" + port + "/template", root.headers().firstValue("Location").get());
        // Static files are served from the www folder, so this path maps to
        // www/template/images/logo.png.
        HttpResponse<Void> logo = client.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/template/images/logo.png")).build(), HttpResponse.BodyHandlers.discarding());
        assertEquals(200, logo.statusCode());
    }

    @Test
    public void firstConnectionSendsTheGridAndFinishesLoading() throws Exception {
        Page page = open(session(), "");
        Object[] refresh = page.next("refresh");
        // 12 rows in all; each row is an array of cells, and each cell an array of component IDs.
        assertEquals(12, ((Object[]) refresh[0]).length);
        // Retypes the parsed rows so they index as grid[row][cell]. The indexes are 0-based, so
        // grid[2] is row 3 for the page's 1-based Row.
        Object[][] grid = Arrays.copyOf((Object[]) refresh[0], 12, Object[][].class);
        int components = 0;
        for (Object[] row : grid)
            for (Object cell : row) components += ((Object[]) cell).length;
        assertEquals(21, components);
        assertEquals(Arrays.asList("switch1", "switch2", "space1", "space2"), Arrays.asList((Object[]) grid[2][0]));
        assertEquals("pdf", ((Object[]) grid[9][0])[1]);
        assertArrayEquals(new Object[] {"text7"}, (Object[]) grid[11][1]);
        // refresh[1] is the navigation bar model sent next to the grid.
        assertTrue(((Map<?, ?>) refresh[1]).get("title").toString().contains("HELLO WORLD"));
        page.next("finishedloading");
    }

    @Test
    public void connectionWithoutSessionOrAuthorizationIsSentAway() throws Exception {
        // A plain client sends no cookie, so the upgrade gets a new session and the browser is
        // sent to ./.
        open(HttpClient.newHttpClient(), "").assertNavigatesTo("./");
        // With authorization required and no IsAuthorized attribute set, a valid session is sent
        // to ../ instead.
        abmshared._needsauthorization = true;
        try {
            open(session(), "").assertNavigatesTo("../");
        } finally {
            abmshared._needsauthorization = false;
        }
    }

    @Test
    public void reconnectWithoutCachedPageReloadsTheHtml() throws Exception {
        // With ?reconnect=true, WebsocketReconnected is true in the stub, and a fresh session has
        // no cached page, so the browser is told to reload ./index.html.
        open(session(), "?reconnect=true").assertNavigatesTo("./index.html");
    }

    @Test
    public void cachedPageGoesOnUntilUnloaded() throws Exception {
        HttpClient client = session();
        Page first = connect(client);
        first.send("switch1_clicked", "target", "switch1");
        first.assertToast("toast1", "Here is the toast message - Switch 1 is Off");
        // Same session, so the cached page is reused: no restorenavigationbarposition frame
        // arrives, and the switch state and toast counter carry on from the first connection.
        Page second = open(client, "");
        second.next("refresh");
        second.next("finishedloading");
        second.send("switch1_clicked", "target", "switch1");
        second.assertToast("toast2", "Here is the toast message - Switch 1 is On");
        second.send("beforeunload");
        // Events on one connection are handled in order, so once this line is logged, beforeunload
        // has already been processed.
        second.send("page_debugconsole", "text", "after unload");
        awaitLog("---> after unload");
        // After the unload the page is built anew: the counter restarts at toast1 and the switch
        // at its first state.
        Page third = connect(client);
        third.send("switch1_clicked", "target", "switch1");
        third.assertToast("toast1", "Here is the toast message - Switch 1 is Off");
    }

    @Test
    public void buttonMessageBoxAndSwitchToastsShareOneCounter() throws Exception {
        Page page = connect(session());
        page.send("btnpids2_clicked", "target", "btnpids2");
        page.send("btnpids1_clicked", "target", "btnpids1");
        // The btnpids2 click sends no frame, so the next frame is btnpids1's message box.
        Object[] msgbox = page.next("msgbox");
        assertEquals(Arrays.asList("BTNS1", "This modal message is center and bottom aligned...{BR}Many options exist to place box where you like..."), Arrays.asList(msgbox).subList(0, 2));
        assertEquals("Dismiss Me", msgbox[3]);
        page.send("page_msgboxresult", "id", "BTNS1", "button", "abmcancel");
        // The cancel result before this showed no toast, since the next frame is the toast from
        // this ok result.
        page.send("page_msgboxresult", "id", "BTNS1", "button", "abmok");
        page.assertToast("toast1", " Modal Message Box Was CLosed!");
        page.send("page_msgboxresult", "id", "BTNS1", "button", "abmok");
        page.assertToast("toast2", " Modal Message Box Was CLosed!");
        // The switch toasts continue the same counter, at toast3.
        page.send("switch1_clicked", "target", "switch1");
        page.assertToast("toast3", "Here is the toast message - Switch 1 is Off");
        page.send("switch1_clicked", "target", "switch1");
        page.assertToast("toast4", "Here is the toast message - Switch 1 is On");
    }

    @Test
    public void navigationBarNavigatesOrLogsOff() throws Exception {
        HttpClient client = session();
        Page page = connect(client);
        // The cache key is ABMPageTemplate: followed by the session cookie's value up to its first
        // dot.
        String id = "ABMPageTemplate:" + ((CookieManager) client.cookieHandler().get()).getCookieStore().getCookies().get(0).getValue().split("\\.")[0];
        abmpagetemplate cached = (abmpagetemplate) abmshared._cachedpages.Get(id);
        // The flag is set through the cached page's server-side session, since the browser side
        // has no way to set it.
        cached._ws.getSession().SetAttribute("IsAuthorized", "true");
        page.send("page_navigationbarclicked", "action", "LogOff", "value", "../");
        page.next("savenavigationbarposition");
        page.assertNavigatesTo("../");
        assertEquals("", cached._ws.getSession().GetAttribute2("IsAuthorized", null));
        // Logging off keeps the cache entry, while the other action below removes it.
        assertSame(cached, abmshared._cachedpages.Get(id));
        page.send("page_navigationbarclicked", "action", "Other", "value", "../other/");
        page.next("savenavigationbarposition");
        page.assertNavigatesTo("../other/");
        assertNull(abmshared._cachedpages.Get(id));
    }

    @Test
    public void debugConsoleAndDisconnectAreLogged() throws Exception {
        Page page = connect(session());
        page.send("page_debugconsole", "text", "hello from the browser");
        page.ws.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        // The text must match two adjacent lines, so the close must log Disconnected right after
        // the console line.
        awaitLog("---> hello from the browser\nDisconnected\n");
    }

    @Test
    public void simpleItemHasTheHeaderThemeOnlyWithAnIcon() throws Exception {
        // Built outside any connection, with only main.ba.
        abmpagetemplate page = new abmpagetemplate();
        page._initialize(main.ba);
        assertEquals("header", page._buildsimpleitem("item1", "mdi-action-home", "Home").Theme);
        assertEquals("", page._buildsimpleitem("item2", "", "Plain").Theme);
    }
}
