// Stand-in for the app's fixtures host (http://fixtures-host.example/), which cannot be had here:
// a small HTTP server that serves the files of a folder by their path, and 404 for a file that is
// not there. The app reaches it through the test JVM's proxy setting (http.proxyHost 127.0.0.1,
// http.proxyPort 8089), so its URLs stay as they are. Start it by hand with
//     java stubs/fixtures-host/FixturesHost.java <port> <folder>
// the tests and the launcher (StartApp) start it in their own JVM.
package fixtureshost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FixturesHost {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on 127.0.0.1:" + args[0]);
    }
}
