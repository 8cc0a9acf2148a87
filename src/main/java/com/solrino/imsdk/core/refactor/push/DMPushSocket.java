/*
 * Wraps one socket made by SocketFactory with buffered streams, reading length-prefixed frames and
 * writing raw bytes. A frame is a 4-byte little-endian length followed by that many payload bytes,
 * and readStream returns only the payload. send reports an int status: 0 sent, 1 write failed, 5
 * not connected, 6 nothing to send. close releases the streams and the socket.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.Context;

import com.solrino.imsdk.core.refactor.post.SocketFactory;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;

/**
 * 直播间DMPushSocket链路
 */
public class DMPushSocket {

    private static final String TAG = DMPushSocket.class.getSimpleName();

    private Socket mSocket = null;//定义了一个socket
    private BufferedInputStream mBufin = null; //这个地方的读缓存是socket直接获取的
    private BufferedOutputStream mBufout = null;//这个地方的写缓存是采用socket.getOutputStream的数据
    private boolean isSsl;

    private Context mContext;

    private HostInfo mHostInfo;//服务器的IP地址和端口号

    private static final int RECEIVE_BUFFER_SIZE = 16 * 1024;   //缓存
    private static final int SEND_BUFFER_SIZE = 64 * 1024;
    private static final int SOCKET_TIME_OUT = 20 * 1000;

    /**
     * 创建socket并打开读写流
     *
     * @param context
     * @param hostInfo
     * @throws Exception
     */
    public DMPushSocket(Context context, HostInfo hostInfo) throws Exception {
        mHostInfo = hostInfo;
        mContext = context;

        mSocket = SocketFactory.create(context, hostInfo);
        // A timeout of 0 makes reads block with no time limit until data arrives or the socket
        // closes.
        mSocket.setSoTimeout(0);
        mSocket.setSendBufferSize(SEND_BUFFER_SIZE);
        mSocket.setReceiveBufferSize(RECEIVE_BUFFER_SIZE);

        mBufin = new BufferedInputStream(mSocket.getInputStream());
        mBufout = new BufferedOutputStream(mSocket.getOutputStream());
    }

    private void closeIO() {
        if (mBufin != null) {
            try {
                mBufin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mBufin = null;
        }

        if (mBufout != null) {
            try {
                mBufout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mBufout = null;
        }
    }

    /*从输入流读取指定长度的数据*/
    private byte[] read(InputStream stream, int length) throws IOException {
        // Reads in chunks of at most 1024 bytes until length bytes are collected; for 2500 that is
        // at least three reads of 1024, 1024 and 452, and more if the stream returns less each
        // time.
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, RECEIVE_BUFFER_SIZE));
        byte[] chunk = new byte[Math.min(length, 1024)];
        int offset = 0;
        int alignedLen = Math.min(length, 1024);
        while (alignedLen > 0) {  //每次最多读取1024字节
            int ret = stream.read(chunk, 0, alignedLen);
            // End of stream before length bytes arrive is reported as an IOException rather than
            // as a short array.
            if (ret == -1) {
                throw new IOException(this + " read -1 bytes. maybe closed.");
            }
            data.write(chunk, 0, ret);
            offset += ret;

            if (offset >= length) {
                alignedLen = 0;
            } else {
                alignedLen = Math.min(length - offset, 1024);
            }
        }
        return data.toByteArray();
    }

    private byte[] readPayload(InputStream stream) throws IOException {

        //判断能否获取到从服务器过来的流
        if (stream == null) {
            UXSDKLog.e("readPayload stream is null.Mybe it's wap problem");
            throw new IOException("readPayload stream is null.Mybe it's wap problem");
        }

        byte[] head = read(stream, 4);
        int len = 0;
        //将4字节小端序的头转换成int长度
        for (int i = 0; i < 4; i++) {
            int b;
            // Adds 256 to a negative Java byte to get its unsigned 0 to 255 value before shifting.
            // Example: bytes 0x10 0x01 0x00 0x00 give 16 + 256 = 272.
            if (head[i] < 0) {
                b = head[i] + 256;
            } else {
                b = head[i];

            }
            len |= (b << (i * 8));
        }
        // A top byte of 0x80 or more makes len negative, so such lengths are rejected here along
        // with zero.
        if (len <= 0) {
            //返回的数据长度小于等于0
            String message = this + " reported invalid total length " + len;
            UXSDKLog.e(message);
            throw new IOException(message);
        } else {
            try {
                byte[] payload = read(stream, len);
                return payload;
            } catch (OutOfMemoryError diag) {
                diag.printStackTrace();
                String message = this + " response size too large, OOM " + len;
                UXSDKLog.e(message);
                throw new IOException(message);
            }
        }
    }

    /*发送数据*/
    private int sendData(byte[] data, long tid) {
        // close sets mSocket to null, so a send after close returns 5 here and never reaches
        // mBufout.
        if(mSocket == null || !mSocket.isConnected()){
            return 5; //socket未连接
        }

        try {
            mBufout.write(data);
            mBufout.flush();
        } catch (SocketException e) {
            // On failure the whole payload is logged as decimal text via Util.
            UXSDKLog.e(mSocket.toString() + " send failed, data=" + Util.getDecimalString(data), e);
            return 1; //写入失败
        } catch (IOException e) {
            UXSDKLog.e(mSocket.toString() + " send failed, data=" + Util.getDecimalString(data), e);
            return 1; //写入失败
        }

        return 0;
    }

    /*关闭socket*/
    public void close() {

        closeIO();

        // mSocket is set to null in finally, so the object counts as closed even when close
        // throws.
        try {
            if (mSocket != null) {
                UXSDKLog.d("hashCode=" + hashCode() + ", closeSocket:" + mSocket.toString());
                mSocket.close();
            }
        } catch (IOException e) {
            UXSDKLog.e("hashCode=" + hashCode() + ", closeSocket exception", e);
        } finally {
            mSocket = null;
        }
    }

    public byte[] readStream() throws IOException {
        // Null only after close, because the constructor either sets it or throws.
        if (mBufin == null) {
            throw new IOException();
        }
        return readPayload(mBufin);
    }

    public int send(byte[] data, long tid) {
        //没有发送数据,则socket发送失败
        if (data == null || data.length == 0) {
            return 6;
        }

        return sendData(data, tid);
    }

    public InputStream response() {
        return mBufin;
    }
}
