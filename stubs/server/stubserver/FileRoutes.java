package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * Files under /files/: img/NAME.png (a small solid PNG, its colour taken from the name), qr/NAME.png (a square code
 * pattern drawn from the name), upload/NAME (photos the app sent), res/NAME (a page or course resource listed in the
 * "files" table: a one-page PDF of its text, or the text itself as HTML or plain text).
 */
final class FileRoutes {
    private final Db db;

    FileRoutes(ApiServer s) {
        db = s.db;
        s.route("GET files/", this::serve);
    }

    private Object serve(Req r) {
        String[] parts = r.path.split("/", 3);
        String kind = parts.length == 3 ? parts[1] : "";
        String name = parts.length == 3 ? parts[2] : "";
        byte[] bytes = null;
        String type = "image/png";
        if ("img".equals(kind)) {
            bytes = png(name, false);
        } else if ("qr".equals(kind)) {
            bytes = png(name, true);
        } else if ("upload".equals(kind)) {
            bytes = db.uploads.get(name);
            type = "application/octet-stream";
        } else if ("res".equals(kind)) {
            bytes = resource(db, name);
            type = name.endsWith(".pdf") ? "application/pdf"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        }
        if (bytes == null) {
            return ApiServer.json(404, Db.fail("No file " + r.path));
        }
        return new ApiServer.Reply(200, type, bytes);
    }

    /** The bytes served for a course resource file, or null if the "files" table has no such name. */
    static byte[] resource(Db db, String name) {
        JsonObject f = db.find("files", "name", name);
        if (f == null) {
            return null;
        }
        String text = Db.str(f, "text");
        return name.endsWith(".pdf") ? pdf(text) : text.getBytes(StandardCharsets.UTF_8);
    }

    /** A minimal one-page PDF showing the text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 14 Tf 40 780 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 64x64 RGB PNG: one colour from the name's hash, or (code) a 16x16 dark/light pattern from it. */
    static byte[] png(String name, boolean code) {
        int size = 64;
        int hash = name.hashCode();
        int r = 64 + ((hash >> 16) & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + (hash & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean dark = code && (Integer.rotateLeft(hash * 31 + (y / 4) * 17, x / 4) & 1) == 1;
                raw.write(code ? (dark ? 0 : 255) : r);
                raw.write(code ? (dark ? 0 : 255) : g);
                raw.write(code ? (dark ? 0 : 255) : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
