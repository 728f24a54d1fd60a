package stub.scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the online score board's server: an HTTP server on 127.0.0.1 keeping the posted
 * scores in memory. POST /createScore (username, score) adds one; POST /getScores answers
 * &lt;scores&gt;&lt;score username=".." value=".."/&gt;...&lt;/scores&gt;, best first.
 */
public class ScoreServer
{
    private record Score(String username, float value) {}

    private final List<Score> mScores = new ArrayList<Score>();
    private HttpServer mServer;

    /** Starts on the given port (0 = any free one) and returns the bound port. */
    public int start(int port) throws IOException
    {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/getScores", exchange -> answer(exchange, scoresXml()));
        mServer.createContext("/createScore", exchange -> {
            final Map<String, String> form = readForm(exchange);
            synchronized (mScores) {
                mScores.add(new Score(form.get("username"), Float.parseFloat(form.get("score"))));
            }
            answer(exchange, "<success>The score has been saved</success>");
        });
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop()
    {
        mServer.stop(0);
    }

    private String scoresXml()
    {
        final List<Score> sorted;
        synchronized (mScores) {
            sorted = new ArrayList<Score>(mScores);
        }
        sorted.sort((a, b) -> Float.compare(b.value(), a.value()));
        final StringBuilder xml = new StringBuilder("<scores>");
        for (Score s : sorted) {
            xml.append("<score username=\"").append(escape(s.username())).append("\" value=\"").append(s.value()).append("\"/>");
        }
        return xml.append("</scores>").toString();
    }

    private static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException
    {
        final InputStream is = exchange.getRequestBody();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        final Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            final int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException
    {
        final byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        final OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Runs the server on the port given (default 8765) until the process is stopped. */
    public static void main(String[] args) throws IOException
    {
        final int port = new ScoreServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Score server on http://127.0.0.1:" + port + "/");
    }
}
