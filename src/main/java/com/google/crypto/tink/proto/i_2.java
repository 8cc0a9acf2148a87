/*
 * Protobuf-lite message with an int version under field number 1 and a ByteString key value under
 * field number 2, plus a nested builder b_2. Every static parse overload passes DEFAULT_INSTANCE
 * as the prototype to a GeneratedMessageLite helper. The runtime calls back into dynamicMethod for
 * new instances, builders, the field list and the shared parser. The message's setters are
 * private, so fields change only through b_2, which calls B3 and then, through W cast to i_2, the
 * matching private setter. The static initializer registers DEFAULT_INSTANCE when the class loads,
 * ahead of any parse or builder call.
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

public  final class i_2 extends
        GeneratedMessageLite<
                i_2, i_2.b_2> implements
        l_2 {
  /**
   * Starts keyValue_ at ByteString.EMPTY so the getter never returns null; version_ keeps Java's
   * default of 0.
   */
  private i_2() {
    keyValue_ = ByteString.EMPTY;
  }
  /**
   * Field number the version is encoded under.
   */
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  @Override
  public int getVersion() {
    return version_;
  }
  /**
   * Private, so code outside this class can change the version only through b_2.O3, which calls B3
   * first.
   */
  private void Y4(int value) {

    version_ = value;
  }
  /**
   * Resets the version to 0, the value a newly constructed instance holds.
   */
  private void G4() {

    version_ = 0;
  }

  public static final int KEY_VALUE_FIELD_NUMBER = 2;
  private ByteString keyValue_;
  @Override
  public ByteString b() {
    return keyValue_;
  }
  /**
   * value.getClass() throws NullPointerException for a null argument, so keyValue_ never becomes
   * null here.
   */
  private void X4(ByteString value) {
    value.getClass();
  
    keyValue_ = value;
  }
  /**
   * Restores the default instance's key value, which the constructor sets to ByteString.EMPTY.
   */
  private void F4() {

    keyValue_ = H4().b();
  }

  /**
   * Each parse overload reads from its source with DEFAULT_INSTANCE as the prototype. The
   * overloads that take an ExtensionRegistryLite pass it through. Bad input surfaces as
   * InvalidProtocolBufferException or IOException.
   */
  public static i_2 S4(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static i_2 T4(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static i_2 M4(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static i_2 N4(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static i_2 U4(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static i_2 V4(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static i_2 K4(InputStream input)
      throws IOException {
    return GeneratedMessageLite.f4(
        DEFAULT_INSTANCE, input);
  }
  public static i_2 L4(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.g4(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static i_2 Q4(InputStream input)
      throws IOException {
    return GeneratedMessageLite.l4(DEFAULT_INSTANCE, input);
  }
  public static i_2 R4(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.m4(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static i_2 O4(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.j4(
        DEFAULT_INSTANCE, input);
  }
  public static i_2 P4(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.k4(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Builder obtained by calling v3 on DEFAULT_INSTANCE and cast to b_2.
   */
  public static b_2 I4() {
    return (b_2) DEFAULT_INSTANCE.v3();
  }
  /**
   * Builder seeded from the given prototype, so it starts with that message's field values.
   */
  public static b_2 J4(i_2 prototype) {
    return (b_2) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Mutable builder. Each setter calls B3 before changing W and returns this so calls can be
   * chained.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
                i_2, b_2> implements
      l_2 {
    /**
     * The builder is based on DEFAULT_INSTANCE, which it hands to the superclass.
     */
    private b_2() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Reads through to W, so the result reflects every setter applied so far.
     */
    @Override
    public int getVersion() {
      return W.getVersion();
    }
    public b_2 O3(int value) {
      B3();
      ((i_2) W).Y4(value);
      return this;
    }
    public b_2 M3() {
      B3();
      ((i_2) W).G4();
      return this;
    }

    @Override
    public ByteString b() {
      return W.b();
    }
    /**
     * A null value makes X4 throw NullPointerException after B3 has already run.
     */
    public b_2 N3(ByteString value) {
      B3();
      ((i_2) W)
          .X4(value);
      return this;
    }
    public b_2 L3() {
      B3();
      ((i_2) W)
          .F4();
      return this;
    }
  }
  /**
   * Runtime hook that GeneratedMessageLite calls with a MethodToInvoke. It creates instances and
   * builders, describes the fields, and returns the default instance or the parser. Any request
   * with no matching case throws UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new i_2();
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      // Renaming version_ or keyValue_ without changing these strings would break that lookup.
      case BUILD_MESSAGE_INFO: {
          // The runtime looks these fields up by name.
          Object[] objects = new Object[] {
            "version_",
            "keyValue_",
          };
          String info =
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked locking: the volatile read skips the lock once PARSER is set, and the
      // re-read inside the lock keeps two threads from each creating a parser.
      case GET_PARSER: {
        Parser<i_2> parser = PARSER;
        if (parser == null) {
          synchronized (i_2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<i_2>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    // Reports the message as initialized without checking any field, and the SET case below stores
    // nothing.
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final i_2 DEFAULT_INSTANCE;
  static {
    i_2 newDefaultInstance = new i_2();
    // Registers the instance by class before the field is assigned.
    GeneratedMessageLite.registerDefaultInstance(
        i_2.class, newDefaultInstance);
    DEFAULT_INSTANCE = newDefaultInstance;
  }

  public static i_2 H4() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily by the GET_PARSER case; volatile so a parser published by one thread is seen
   * fully built by others.
   */
  private static volatile Parser<i_2> PARSER;

  /**
   * Returns the parser obtained by calling c0 on the default instance.
   */
  public static Parser<i_2> W4() {
    return DEFAULT_INSTANCE.c0();
  }
}
