/*
 * Defines a small protobuf-lite message that carries two int fields, keySize (field 1) and version
 * (field 2), both 0 when unset or cleared. Its setters are private, so code outside the class
 * changes values only through Builder, which calls copyOnWrite before delegating to those setters.
 * Every parse overload and both newBuilder methods start from the shared DEFAULT_INSTANCE, which
 * the static block creates and registers when the class loads. The protobuf runtime reaches this
 * class through dynamicMethod to make instances, builders, the parser and the field table.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final  class KeySizeFormat extends
    GeneratedMessageLite<
        KeySizeFormat, KeySizeFormat.Builder> implements
    KeySizeFormatOrBuilder {
    /**
     * Private so that new instances come only from the static block or from dynamicMethod's
     * NEW_MUTABLE_INSTANCE case.
     */
    private KeySizeFormat() {
    }
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * Holds field 1. This name is also listed as the string "keySize_" in BUILD_MESSAGE_INFO, so
     * renaming the field means changing that string too.
     */
    private int keySize_;
    /**
     * @return The keySize.
     */
    @Override
    public int getKeySize() {
        return keySize_;
    }
    /**
     * @param value The keySize to set.
     */
    private void setKeySize(int value) {
        
        // No range check, so any int is kept as given, including negatives.
        keySize_ = value;
    }
    private void clearKeySize() {
        
        // Clearing stores 0, the same value an unset field has, so getKeySize cannot tell a
        // cleared field from one set to 0.
        keySize_ = 0;
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    /**
     * Holds field 2. Its name appears as "version_" in the BUILD_MESSAGE_INFO array, right after
     * "keySize_".
     */
    private int version_;
    /**
     * @return The version.
     */
    @Override
    public int getVersion() {
        return version_;
    }
    /**
     * @param value The version to set.
     */
    private void setVersion(int value) {
        
        version_ = value;
    }
    private void clearVersion() {
        
        // Like clearKeySize, resetting to 0 makes the field look never set.
        version_ = 0;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime as the message type to build,
     * and malformed input ends in an exception, not a partial result.
     */
    public static KeySizeFormat parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static KeySizeFormat parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static KeySizeFormat parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static KeySizeFormat parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static KeySizeFormat parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static KeySizeFormat parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * A delimited read takes a length prefix first and then only that many bytes, so several
     * messages can be read one after another from one stream.
     */
    public static KeySizeFormat parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static KeySizeFormat parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The non-delimited stream form treats the rest of the stream as one message.
     */
    public static KeySizeFormat parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static KeySizeFormat parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static KeySizeFormat parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static KeySizeFormat parseFrom(CodedInputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance, so both fields begin at 0.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(KeySizeFormat prototype) {
        // Starts from a copy of the prototype's values. Later builder changes go to that copy, not
        // to the prototype.
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<
            KeySizeFormat, Builder> implements
    KeySizeFormatOrBuilder {
        // Construct using com.google.crypto.tink.proto.KeySizeFormat.newBuilder()
        private Builder() {
            // Wraps the default instance until the first change. At that point copyOnWrite swaps
            // in a private copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The keySize.
         */
        @Override
        public int getKeySize() {
            // Reads the wrapped instance directly. No copy is needed because nothing is changed.
            return instance.getKeySize();
        }
        /**
         * @param value The keySize to set.
         * @return This builder for chaining.
         */
        public Builder setKeySize(int value) {
            // Copying before the private setter runs keeps earlier-built messages and the shared
            // default instance unchanged.
            copyOnWrite();
            ((KeySizeFormat)instance)
                .setKeySize(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearKeySize() {            copyOnWrite();
            ((KeySizeFormat)instance)
                .clearKeySize();
            return this;
        }


        /**
         * @return The version.
         */
        @Override
        public int getVersion() {
            return instance.getVersion();
        }
        /**
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(int value) {
            // Same copy-before-write order as setKeySize. Skipping it would change a message
            // already handed out.
            copyOnWrite();
            ((KeySizeFormat)instance)
                .setVersion(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearVersion() {            copyOnWrite();
            ((KeySizeFormat)instance)
                .clearVersion();
            return this;
        }
    }
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatch hook the protobuf runtime calls for per-type work. The parse, builder and
        // parser paths in this class depend on these cases.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeySizeFormat();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                    // The order of these names must match the field order the runtime expects in
                    // the message info. Here keySize_ comes before version_.
                    Object[] objects = new Object[] {
                                        "keySize_",
                                        "version_",
                    };
                    String info =
                        "";
                    return newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
            case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
            case GET_PARSER: {
                    // Lazily create the shared parser with double-checked locking.
                    Parser<KeySizeFormat> parser = PARSER;
                    if (parser == null) {
                        synchronized (KeySizeFormat.class) {
                            // PARSER is read again inside the lock, so two threads that both saw
                            // null still create only one parser.
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
            }
        case GET_MEMOIZED_IS_INITIALIZED: {
                // Returning 1 reports every instance as initialized. With no required fields there
                // is nothing to check.
                return (byte) 1;
            }
        case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is memoized because the answer above is fixed.
                return null;
            }
        default: {
            // Any method kind not handled above is rejected, not quietly ignored.
            throw new UnsupportedOperationException();
        }
        }
    }
    

    private static final KeySizeFormat DEFAULT_INSTANCE;
    static {
        KeySizeFormat defaultInstance = new KeySizeFormat();
        // Registration lets the runtime find this default instance by class.
        GeneratedMessageLite.registerDefaultInstance(
            KeySizeFormat.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    /**
     * The shared instance has both fields 0 and its setters are private, so returning it directly
     * exposes it to no outside changes.
     */
    public static KeySizeFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so the double-checked locking in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<KeySizeFormat> PARSER;

    public static Parser<KeySizeFormat> parser() {
        // Goes through the default instance, which reaches dynamicMethod's GET_PARSER case and its
        // lazily created shared parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
