package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers (README, "Stand-ins"), on 127.0.0.1, data from stubs/stub/data.json:
 * the wallpaper server (categories by list type, a category's wallpapers and their images), the AI
 * server (keywords, config, and a plain stand-in for the image generator: one solid colour from the
 * prompt and style, of the size type's size) and an analytics collector that keeps the events of the
 * Sensors Analytics SDK's batches.
 */
public final class StubServer {
    private static StubServer running;

    /** The events that the analytics collector has received, oldest first. */
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private final JSONObject data;

    private StubServer(int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/stub/data.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on [port] once in this JVM; later calls return the running one. */
    public static synchronized StubServer start(int port) throws Exception {
        if (running == null) {
            running = new StubServer(port);
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/categories")) {
                send(exchange, "application/json", categories(query.get("type")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/wallpapers")) {
                send(exchange, "application/json", wallpapers(exchange, query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                String[] parts = path.substring(5).replace(".png", "").split("/");
                String colour = data.getJSONObject("wallpapers").getJSONArray(parts[0]).getString(Integer.parseInt(parts[1]));
                send(exchange, "image/png", png(270, 480, Color.decode(colour)));
            } else if (path.equals("/ai/keywords")) {
                send(exchange, "application/json", data.getJSONArray("keywords").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ai/config")) {
                JSONObject config = new JSONObject().put("resolutionList", data.getJSONArray("sizes")).put("styleList", data.getJSONArray("styles"));
                send(exchange, "application/json", config.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ai/generate")) {
                send(exchange, "application/json", generate(query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sa") && exchange.getRequestMethod().equals("POST")) {
                collect(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, "text/plain", new byte[0]);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private JSONArray categories(String type) throws Exception {
        JSONArray list = data.getJSONObject("categories").optJSONArray(String.valueOf(type));
        return list == null ? new JSONArray() : list;
    }

    /** Image URLs of a category's wallpapers, when the category belongs to the list type. */
    private JSONArray wallpapers(HttpExchange exchange, Map<String, String> query) throws Exception {
        JSONArray urls = new JSONArray();
        String category = query.get("category");
        JSONArray categories = categories(query.get("type"));
        for (int i = 0; i < categories.length(); i++) {
            if (String.valueOf(categories.getJSONObject(i).getInt("id")).equals(category)) {
                int count = data.getJSONObject("wallpapers").getJSONArray(category).length();
                for (int n = 0; n < count; n++) {
                    urls.put("http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/" + category + "/" + n + ".png");
                }
            }
        }
        return urls;
    }

    /** A PNG of the size type's size (the first size when the type is unknown), empty for no prompt. */
    private JSONObject generate(Map<String, String> query) throws Exception {
        String prompt = query.getOrDefault("prompt", "");
        if (prompt.isEmpty()) {
            return new JSONObject().put("imageBase64", "");
        }
        JSONArray sizes = data.getJSONArray("sizes");
        String size = sizes.getJSONObject(0).getString("type");
        for (int i = 0; i < sizes.length(); i++) {
            if (sizes.getJSONObject(i).getString("type").equals(query.get("model"))) {
                size = query.get("model");
            }
        }
        String[] wh = size.split("x");
        Color colour = new Color(Objects.hash(prompt, query.get("style")) & 0xFFFFFF);
        byte[] image = png(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), colour);
        return new JSONObject().put("imageBase64", Base64.getEncoder().encodeToString(image));
    }

    /** A batch of the SDK: data_list is base64 of (with gzip=1, gzipped) JSON, an array of events. */
    private void collect(String body) throws Exception {
        Map<String, String> form = parseForm(body);
        byte[] bytes = Base64.getMimeDecoder().decode(form.get("data_list"));
        if ("1".equals(form.get("gzip"))) {
            bytes = new GZIPInputStream(new ByteArrayInputStream(bytes)).readAllBytes();
        }
        JSONArray batch = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
        for (int i = 0; i < batch.length(); i++) {
            events.add(batch.getJSONObject(i));
        }
    }

    private static byte[] png(int width, int height, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
