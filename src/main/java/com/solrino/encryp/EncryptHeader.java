package com.solrino.encryp;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The 6-byte header in front of a locally encrypted file: a 4-byte magic, one byte for the
 * resource type and one for the stage (0 plain body, 1 Tink-encrypted body, 2 dirty-encrypted
 * body). A file without a matching header is a plain file.
 */
public final class EncryptHeader {

    public static final int HEADER_LENGTH = 6;
    private static final byte[] MAGIC = "ENCH".getBytes(StandardCharsets.US_ASCII);

    public enum EncryptType {
        MP4(1), MP3(2), IMAGE(3), IM_AUDIO(4), LOTTIE(5), LRC(6), FONT(7);

        final byte code;

        EncryptType(int code) {
            this.code = (byte) code;
        }
    }

    /** The body of a file read through its header: encrypted when the header was found. */
    public static final class Payload {
        private final boolean encrypted;
        private final InputStream stream;

        Payload(boolean encrypted, InputStream stream) {
            this.encrypted = encrypted;
            this.stream = stream;
        }

        public boolean isEncrypted() {
            return encrypted;
        }

        public InputStream getStream() {
            return stream;
        }
    }

    private EncryptHeader() {
    }

    /** The stage of a file's header of this type, or -1 when the file has none. */
    public static int readStage(File file, EncryptType type) {
        if (file == null || type == null || !file.isFile() || file.length() < HEADER_LENGTH) {
            return -1;
        }
        byte[] header = new byte[HEADER_LENGTH];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.readFully(header);
        } catch (IOException e) {
            return -1;
        }
        if (!Arrays.equals(Arrays.copyOfRange(header, 0, MAGIC.length), MAGIC)
                || header[MAGIC.length] != type.code) {
            return -1;
        }
        return header[MAGIC.length + 1] & 0xFF;
    }

    public static int getStage(File file, EncryptType type) {
        return readStage(file, type);
    }

    public static int headerStage(File file, EncryptType type) {
        return readStage(file, type);
    }

    public static boolean hasHeader(File file, EncryptType type) {
        return readStage(file, type) >= 0;
    }

    public static boolean isEncrypted(File file, EncryptType type) {
        return hasHeader(file, type);
    }

    /** The bytes after the header; the file must carry a header of this type. */
    public static byte[] readBody(File file, EncryptType type) throws IOException {
        if (!hasHeader(file, type)) {
            throw new IOException("no " + type + " header: " + file);
        }
        try (InputStream in = openBody(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, file.length() - HEADER_LENGTH));
            copy(in, out);
            return out.toByteArray();
        }
    }

    public static byte[] readPayload(File file, EncryptType type) throws IOException {
        return readBody(file, type);
    }

    public static byte[] readHeader(File file, EncryptType type) throws IOException {
        return readBody(file, type);
    }

    public static byte[] extractPayload(File file, EncryptType type) throws IOException {
        return readBody(file, type);
    }

    /** The body after the header when there is one, else the whole file as plain data. */
    public static Payload read(File file, EncryptType type) throws IOException {
        if (hasHeader(file, type)) {
            return new Payload(true, openBody(file));
        }
        return new Payload(false, new BufferedInputStream(new FileInputStream(file)));
    }

    /** Writes target as the header of this type and stage followed by the whole source file. */
    public static void write(File target, File source, EncryptType type, byte stage) throws IOException {
        try (OutputStream out = new FileOutputStream(target);
             InputStream in = new BufferedInputStream(new FileInputStream(source))) {
            out.write(MAGIC);
            out.write(type.code);
            out.write(stage);
            copy(in, out);
            out.flush();
        }
    }

    public static void writeHeader(File target, File source, EncryptType type, byte stage) throws IOException {
        write(target, source, type, stage);
    }

    public static void writeWithHeader(File target, File source, EncryptType type, byte stage) throws IOException {
        write(target, source, type, stage);
    }

    public static void writeStaged(File target, File source, EncryptType type, byte stage) throws IOException {
        write(target, source, type, stage);
    }

    private static InputStream openBody(File file) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        long skipped = 0;
        while (skipped < HEADER_LENGTH) {
            long n = in.skip(HEADER_LENGTH - skipped);
            if (n <= 0) {
                in.close();
                throw new IOException("short header: " + file);
            }
            skipped += n;
        }
        return in;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
