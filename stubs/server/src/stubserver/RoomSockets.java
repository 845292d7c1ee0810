// Stand-in for the shop's API server: the live rooms' message socket (WebSocket) beside the HTTP calls, on the same port.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * The port the app talks to. A request asking to upgrade to a WebSocket joins the live rooms' messages; every other
 * connection is handed on, byte for byte, to the HTTP server. A room socket sends the app's messages {msgType, roomId,
 * userId, msgContext}; the first one names its room. Each message but the heartbeat (106) goes to every socket of the
 * room, the sender's too, with the sender's nickname and phone added.
 */
final class RoomSockets {
    private final ShopServer srv;
    private final int httpPort;
    private final ServerSocket front;
    private final Map<String, Set<Peer>> rooms = new ConcurrentHashMap<>();

    RoomSockets(ShopServer srv, int httpPort) throws IOException {
        this.srv = srv;
        this.httpPort = httpPort;
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return front.getLocalPort();
    }

    void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable task) {
        Thread t = new Thread(task, "shop-server-front");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.write(b);
            }
            String text = head.toString(StandardCharsets.ISO_8859_1);
            String key = header(text, "Sec-WebSocket-Key");
            if (key != null && "websocket".equalsIgnoreCase(header(text, "Upgrade"))) {
                new Peer(client, in).run(key);
                return;
            }
            Socket http = new Socket(InetAddress.getLoopbackAddress(), httpPort);
            http.getOutputStream().write(head.toByteArray());
            daemon(() -> pump(in, http, client));
            pump(http.getInputStream(), client, http);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pump(InputStream from, Socket to, Socket other) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = from.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
        close(to);
        close(other);
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) return line.substring(i + 1).trim();
        }
        return null;
    }

    /** One room socket. */
    private final class Peer {
        private final Socket socket;
        private final InputStream in;
        private String room;

        Peer(Socket socket, InputStream in) {
            this.socket = socket;
            this.in = in;
        }

        void run(String key) throws IOException {
            try {
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
                socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                while (true) {
                    int b0 = in.read(), b1 = in.read();
                    if (b0 < 0 || b1 < 0) break;
                    long len = b1 & 0x7f;
                    if (len == 126) len = (in.read() << 8) | in.read();
                    else if (len == 127) {
                        len = 0;
                        for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                    }
                    byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : new byte[4];
                    byte[] data = in.readNBytes((int) len);
                    for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                    int op = b0 & 0x0f;
                    if (op == 8) {
                        send(0x88, new byte[0]);
                        break;
                    } else if (op == 9) {
                        send(0x8a, data);
                    } else if (op == 1 || op == 0) {
                        message.write(data);
                        if ((b0 & 0x80) != 0) {
                            received(message.toString(StandardCharsets.UTF_8));
                            message.reset();
                        }
                    }
                }
            } catch (Exception ignored) {
                // a broken socket only leaves its room
            } finally {
                if (room != null) rooms.getOrDefault(room, Set.of()).remove(this);
                close(socket);
            }
        }

        private void received(String text) {
            JsonObject msg;
            try {
                msg = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String roomId = s(msg, "roomId");
            if (roomId != null && !roomId.equals(room)) {
                if (room != null) rooms.getOrDefault(room, Set.of()).remove(this);
                room = roomId;
                rooms.computeIfAbsent(room, r -> ConcurrentHashMap.newKeySet()).add(this);
            }
            if (room == null || "106".equals(s(msg, "msgType"))) return;
            synchronized (srv.store) {
                JsonObject user = srv.store.byId("accounts", s(msg, "userId"));
                msg.add("sender", o("nickname", user == null ? null : s(user, "nickname"), "phone", user == null ? null : s(user, "phone")));
            }
            byte[] out = msg.toString().getBytes(StandardCharsets.UTF_8);
            for (Peer p : rooms.getOrDefault(room, Set.of())) p.send(0x81, out);
        }

        private synchronized void send(int first, byte[] data) {
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(first);
                if (data.length < 126) {
                    frame.write(data.length);
                } else if (data.length < 65536) {
                    frame.write(126);
                    frame.write(data.length >> 8);
                    frame.write(data.length & 0xff);
                } else {
                    frame.write(127);
                    for (int i = 7; i >= 0; i--) frame.write((int) ((long) data.length >> (8 * i)) & 0xff);
                }
                frame.write(data);
                OutputStream out = socket.getOutputStream();
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException e) {
                close(socket);
            }
        }
    }
}
