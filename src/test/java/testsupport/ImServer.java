package testsupport;

import android.content.Context;

import com.solrino.imsdk.core.protobuf.CodedInputStream;
import com.solrino.imsdk.core.protobuf.CodedOutputStream;
import com.solrino.imsdk.core.protobuf.RequestField;
import com.solrino.imsdk.core.protobuf.RequestSet;
import com.solrino.imsdk.core.protobuf.ResponseParser;
import com.solrino.imsdk.core.refactor.messages.ResponseHeader;
import com.solrino.imsdk.core.refactor.services.PsAddressProvider;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain stand-in for the backend's IM server (not part of this project), as MockWebServer is for its HTTP backend. It
 * speaks only the long connection the app's IM client (com.solrino.imsdk, DMPushEngine) opens: each packet is its length
 * as 4 little-endian bytes, then the header and the body, each a length-prefixed field map (the client's Packer writes
 * them, its ResponseParser reads them); a request's body holds its JSON (operation_type 1 login, 3 room join, ...) in
 * field 0. Every request is kept and answered as the server answers success: the request's tid in the header, code 0 in
 * the body. The client finds it through the IM address setting it reads (PsAddressProvider's debug host and port in the
 * project_mode_live preferences), on a port free on this machine.
 */
public final class ImServer implements Closeable {

    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private ImServer() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "ImServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server and points the app's IM client at it. */
    public static ImServer start(Context context) throws IOException {
        ImServer im = new ImServer();
        context.getSharedPreferences(PsAddressProvider.LIVE_SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PsAddressProvider.KEY_LIVE_PS_DEBUG_ENABLE, true)
                .putString(PsAddressProvider.KEY_LIVE_PS_DEBUG_HOST, "127.0.0.1")
                .putInt(PsAddressProvider.KEY_LIVE_PS_DEBUG_PORT, im.server.getLocalPort())
                .commit();
        return im;
    }

    /** The JSON of each request the client sent, in order. */
    public List<String> requests() {
        return requests;
    }

    private void accept() {
        try {
            while (!server.isClosed()) {
                Socket client = server.accept();
                clients.add(client);
                Thread read = new Thread(() -> serve(client), "ImServer-client");
                read.setDaemon(true);
                read.start();
            }
        } catch (IOException closed) {
            // The test closed the server.
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] packet = new byte[Integer.reverseBytes(in.readInt())];
                in.readFully(packet);
                CodedInputStream cis = CodedInputStream.newInstance(packet);
                ResponseHeader header = ResponseParser.parseHeader(cis);
                HashMap<Integer, Object> body = ResponseParser.parseBody(cis, header);
                requests.add(new String((byte[]) body.get(0), StandardCharsets.UTF_8));
                out.write(answer(header.tid()));
                out.flush();
            }
        } catch (IOException closed) {
            // The client or the test closed the connection.
        }
    }

    private static byte[] answer(long tid) throws IOException {
        RequestSet header = new RequestSet().put(new RequestField<>("tid", 0, tid));
        RequestSet body = new RequestSet().put(new RequestField<>("code", 0, 0L)).put(new RequestField<>("data", 2, "{}"));
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        CodedOutputStream os = CodedOutputStream.newInstance(payload);
        os.writeRawVarint32(header.computeSize());
        header.write(os);
        os.writeRawVarint32(body.computeSize());
        body.write(os);
        os.flush();
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        framed.write(new byte[] {(byte) payload.size(), (byte) (payload.size() >>> 8), (byte) (payload.size() >>> 16),
                (byte) (payload.size() >>> 24)});
        payload.writeTo(framed);
        return framed.toByteArray();
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }
}
