// Stand-in replacement for the S3 bucket the app uploads photos to with the AWS SDK
// (TransferUtility / PutObject): takes the objects, keeps them in memory, and serves them back.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class S3Store {
    static final String BUCKET = "photo-uploads-bucket";

    private record StoredObject(byte[] bytes, String type, String etag) {}

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    /** Path-style (/photo-uploads-bucket/KEY) or virtual-host style requests, KEY given here. */
    void handle(HttpExchange ex, String key) throws IOException {
        // Unlike S3, no request signature or bucket name is checked, and any method outside these
        // four, such as the POST that starts a multipart upload, gets an empty 405 here.
        switch (ex.getRequestMethod()) {
            case "PUT": {
                byte[] body = ex.getRequestBody().readAllBytes();
                String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
                String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
                if (encoding != null && encoding.contains("aws-chunked") || sha != null && sha.startsWith("STREAMING-")) body = decodeChunks(body);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String etag = "\"" + ShopServer.md5Hex(body) + "\"";
                objects.put(key, new StoredObject(body, type == null ? "application/octet-stream" : type, etag));
                ex.getResponseHeaders().set("ETag", etag);
                ShopServer.send(ex, 200, null, new byte[0]);
                return;
            }
            case "GET":
            case "HEAD": {
                StoredObject o = objects.get(key);
                if (o == null) {
                    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                            + key + "</Key></Error>";
                    ShopServer.send(ex, 404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                ex.getResponseHeaders().set("ETag", o.etag);
                // Any Range header is ignored and the whole object is sent, where S3 would answer
                // 206 with only the requested bytes.
                ShopServer.send(ex, 200, o.type, o.bytes);
                return;
            }
            case "DELETE":
                objects.remove(key);
                ShopServer.send(ex, 204, null, new byte[0]);
                return;
            default:
                ShopServer.send(ex, 405, null, new byte[0]);
        }
    }

    /** Undoes the SDK's aws-chunked body: "HEXSIZE;chunk-signature=...\r\nDATA\r\n" ... "0;...". */
    static byte[] decodeChunks(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < raw.length) {
            int eol = pos;
            while (eol + 1 < raw.length && !(raw[eol] == '\r' && raw[eol + 1] == '\n')) eol++;
            String header = new String(raw, pos, eol - pos, StandardCharsets.US_ASCII);
            // Each chunk-signature after the semicolon is dropped unchecked, where S3 verifies it.
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(raw, eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }
}
