// Stand-in for the shop's web server (it can't be had): serves on 127.0.0.1 and a free port, for
// the tests and the start example, which point the app at it through the "shop.url" setting.
//   /wp-content/themes/wisteria/collections/<key>.php/  the JSON array (name, link, email,
//       album_name) built from the catalogue stubshop/<key>.txt, one row "name|image|email|album_name"
//       a line; an empty field is left out of its entry; an unknown key answers 404
//   /images/<file>.png  the image files that the links point at
package com.ellebex.ellebex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubShop {

    private static final Pattern COLLECTION = Pattern.compile("/wp-content/themes/wisteria/collections/(\\w+)\\.php/?");
    private static final Pattern IMAGE = Pattern.compile("/images/(\\w+\\.png)");
    private static final String[] FIELDS = {"name", "link", "email", "album_name"};
    private final HttpServer mServer;

    public StubShop() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Matcher collection = COLLECTION.matcher(path);
                Matcher image = IMAGE.matcher(path);
                byte[] body = null;
                if (collection.matches()) {
                    body = catalogue(collection.group(1));
                } else if (image.matches()) {
                    body = read(resource("images/" + image.group(1)));
                }
                if (body == null) {
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                } else {
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        mServer.start();
    }

    /** The address to set as "shop.url". */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private byte[] catalogue(String key) throws IOException {
        InputStream in = resource(key + ".txt");
        if (in == null) {
            return null;
        }
        StringBuilder json = new StringBuilder("[");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] row = line.split("\\|", -1);
                if (!row[1].isEmpty()) {
                    row[1] = url() + "images/" + row[1];
                }
                json.append(json.length() > 1 ? ",{" : "{");
                String separator = "";
                for (int i = 0; i < FIELDS.length; i++) {
                    if (!row[i].isEmpty()) {
                        json.append(separator).append('"').append(FIELDS[i]).append("\":\"")
                                .append(row[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                        separator = ",";
                    }
                }
                json.append('}');
            }
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static InputStream resource(String name) {
        return StubShop.class.getResourceAsStream("/stubshop/" + name);
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
