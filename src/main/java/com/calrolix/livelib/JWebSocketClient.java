package com.calrolix.livelib;

import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live room's message socket, over OkHttp's WebSocket. Subclasses receive text in onMessage
 * (on OkHttp's thread). The open callback is looked up when the socket opens, so it may be set
 * after connect. When the system property "belvivo.server" (the app's stand-in server setting)
 * is set, its scheme, host and port replace the room address's, as for the app's HTTP calls.
 */
public abstract class JWebSocketClient {
    private static final String SERVER_PROPERTY = "belvivo.server";
    private static OkHttpClient client;
    private final URI uri;
    private WebSocket webSocket;
    private volatile boolean open;
    private OnInitSocketCallBack onInitSocketCallBack;

    public JWebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onMessage(String message);

    public void setOnInitSocketCallBack(OnInitSocketCallBack callBack) {
        this.onInitSocketCallBack = callBack;
    }

    public void connect() {
        synchronized (JWebSocketClient.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        webSocket = client.newWebSocket(new Request.Builder().url(socketUrl()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                open = true;
                if (onInitSocketCallBack != null) {
                    onInitSocketCallBack.onSocketIsOpen();
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                JWebSocketClient.this.onMessage(text);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                open = false;
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                open = false;
            }
        });
    }

    public boolean isOpen() {
        return open;
    }

    public void send(String text) {
        if (webSocket != null) {
            webSocket.send(text);
        }
    }

    public void close() {
        open = false;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    /**
     * ws/wss become http/https, which OkHttp takes for a socket too.
     */
    private String socketUrl() {
        String url = uri.toString().replaceFirst("^ws:", "http:").replaceFirst("^wss:", "https:");
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl local = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || local == null) {
            return url;
        }
        return target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build().toString();
    }

    public interface OnInitSocketCallBack {
        void onSocketIsOpen();
    }
}
