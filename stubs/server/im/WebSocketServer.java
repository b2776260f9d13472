/*
 * Part of the replacement server (stand-in for the app's backend): a small WebSocket server (RFC 6455) on a
 * plain ServerSocket at 127.0.0.1: the opening handshake, text frames in both directions (client frames
 * masked, fragments joined), ping/pong and close. What a text frame means is up to the Handler (ImSocket).
 */
package server.im;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class WebSocketServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    public interface Handler {
        void onText(Connection connection, String text);

        void onClose(Connection connection);
    }

    private final ServerSocket serverSocket;
    private final Handler handler;

    public WebSocketServer(Handler handler) throws IOException {
        this.handler = handler;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon("im-socket-accept", this::acceptLoop).start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                daemon("im-socket-connection", () -> serve(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            Map<String, String> headers = readRequestHead(in);
            String key = headers.get("sec-websocket-key");
            // The handshake checks only the key and the Upgrade header; the request line (so the
            // path), Connection and Sec-WebSocket-Version are never looked at, so any path and any
            // version upgrades here, whereas RFC 6455 has a server answer a version it does not
            // support with 426 and the versions it does.
            if (key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            connection = new Connection(socket);
            readFrames(connection, in);
        } catch (IOException e) {
            // the peer went away
        } finally {
            if (connection != null) {
                connection.closed = true;
                handler.onClose(connection);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The request line and headers up to the blank line; header names in lower case. */
    private static Map<String, String> readRequestHead(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        Map<String, String> headers = new LinkedHashMap<>();
        boolean first = true;
        for (int b; (b = in.read()) != -1; ) {
            if (b != '\n') {
                if (b != '\r') line.write(b);
                continue;
            }
            String text = line.toString("ISO-8859-1");
            line.reset();
            if (text.isEmpty()) return headers;
            int colon = text.indexOf(':');
            if (!first && colon > 0) headers.put(text.substring(0, colon).trim().toLowerCase(Locale.ROOT), text.substring(colon + 1).trim());
            first = false;
        }
        throw new IOException("connection closed during the handshake");
    }

    static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void readFrames(Connection connection, InputStream in) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) return;
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            boolean masked = (b1 & 0x80) != 0;
            long length = b1 & 0x7F;
            if (length >= 126) {
                byte[] l = readFully(in, length == 126 ? 2 : 8);
                length = 0;
                for (byte x : l) length = length << 8 | (x & 0xFF);
            }
            byte[] mask = masked ? readFully(in, 4) : null;
            byte[] payload = readFully(in, (int) length);
            if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            switch (opcode) {
                case 0x8: // close: answer it and end
                    connection.send(0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                case 0x9:
                    connection.send(0xA, payload);
                    break;
                case 0xA:
                    break;
                default: // text, binary or a continuation of one
                    if (opcode != 0) {
                        messageOpcode = opcode;
                        message.reset();
                    }
                    message.write(payload);
                    if (fin) {
                        if (messageOpcode == 0x1) handler.onText(connection, message.toString("UTF-8"));
                        message.reset();
                    }
            }
        }
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(buf, off, n - off);
            if (r < 0) throw new IOException("connection closed inside a frame");
            off += r;
        }
        return buf;
    }

    /** One client; what the handler knows about it (who logged in) is kept in attachment. */
    public static class Connection {
        private final Socket socket;
        volatile boolean closed;
        public volatile Object attachment;

        Connection(Socket socket) {
            this.socket = socket;
        }

        public boolean isOpen() {
            return !closed;
        }

        public void sendText(String text) {
            try {
                send(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                closed = true;
            }
        }

        /** One unmasked, unfragmented frame. */
        synchronized void send(int opcode, byte[] payload) throws IOException {
            if (closed && opcode != 0x8) return;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length <= 0xFFFF) {
                frame.write(126);
                frame.write(payload.length >>> 8);
                frame.write(payload.length & 0xFF);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) frame.write((int) ((long) payload.length >>> shift) & 0xFF);
            }
            frame.write(payload);
            OutputStream out = socket.getOutputStream();
            out.write(frame.toByteArray());
            out.flush();
        }

        public void close() {
            try {
                send(0x8, new byte[]{0x03, (byte) 0xE8});
            } catch (IOException ignored) {
            }
            closed = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
