package stubs.server;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back end O, the push-registration server ({@code push.notifyhub.example/aggiorna}), for
 * the image hosts (the CDN {@code ik.imagekit.io} and {@code img.stub.example}: uploaded pictures as
 * stored, any other path a plain one-colour placeholder) and for the error page of the
 * instant-cashback web flow.
 */
public final class MiscBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        if (req.is("POST") && req.match("/aggiorna")) {
            return push(req, state);
        }
        if (req.is("GET") && (req.host.equals("ik.imagekit.io") || req.host.equals("img.stub.example"))) {
            if (req.match("/uploads/*")) {
                JsonObject u = state.table("uploads").get(req.seg(1));
                if (u == null) {
                    return Resp.notFound("Immagine non trovata");
                }
                return Resp.status(200, "OK").setHeader("Content-Type", State.str(u, "contentType"))
                        .setBody(new okio.Buffer().write(Base64.getDecoder().decode(State.str(u, "data"))));
            }
            return Resp.status(200, "OK").setHeader("Content-Type", "image/png")
                    .setBody(new okio.Buffer().write(placeholder(req.path)));
        }
        if (req.is("GET") && req.host.equals("cart.api.shop.example") && req.match("/error")) {
            JsonObject t = req.q("shopid") == null ? null : state.table("icTransactions").get(req.q("shopid"));
            String why = t == null ? "Operazione non riuscita" : State.str(t, "Error");
            return Resp.html("<html><body><h2>Operazione non riuscita</h2><p>" + why + "</p></body></html>");
        }
        return null;
    }

    private MockResponse push(Req req, State state) {
        JsonObject o = new JsonObject();
        String token = req.f("token");
        String device = req.f("device_id");
        // a device is known by its device id; one that never signed in has none yet and is known by its
        // push token until it gets one
        boolean hasToken = token != null && !token.isEmpty();
        String key = device != null && !device.isEmpty() ? device : hasToken ? token : null;
        if (key == null) {
            o.addProperty("success", false);
            o.addProperty("message", "token e device_id mancanti");
            return Resp.ok(o);
        }
        JsonObject d = state.table("pushDevices").get(key);
        if (d == null && hasToken && !key.equals(token)) {
            d = state.table("pushDevices").remove(token);
        }
        if (d == null) {
            d = new JsonObject();
            d.addProperty("events", 0);
        }
        state.table("pushDevices").put(key, d);
        if (device != null && !device.isEmpty()) {
            d.addProperty("device_id", device);
        }
        if (hasToken) {
            d.addProperty("token", token);
        }
        String action = req.f("azione") == null ? "" : req.f("azione");
        if ("logout".equals(action)) {
            d.remove("e_mail");
        } else if (req.f("e_mail") != null) {
            d.addProperty("e_mail", req.f("e_mail"));
        }
        for (String k : new String[] {"tipo", "azione", "latitudine", "longitudine", "item_id"}) {
            if (req.f(k) != null) {
                d.addProperty(k, req.f(k));
            }
        }
        d.addProperty("events", State.integer(d, "events") + 1);
        d.addProperty("last", Resp.now());
        o.addProperty("success", true);
        o.addProperty("message", "ok");
        return Resp.ok(o);
    }

    /** A 16x16 PNG of one colour chosen from the path, so that different pictures tell apart. */
    static byte[] placeholder(String path) {
        int h = path.hashCode();
        int r = 80 + ((h >> 16) & 0x7f);
        int g = 80 + ((h >> 8) & 0x7f);
        int b = 80 + (h & 0x7f);
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            raw[row] = 0;
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) r;
                raw[row + 2 + x * 3] = (byte) g;
                raw[row + 3 + x * 3] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}
