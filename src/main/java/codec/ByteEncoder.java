package codec;

/**
 * byteEncoder
 */
public interface ByteEncoder extends ObjectEncoder {
    /**
     * 字节编码
     * @param source bytes[]
     * @return bytes
     * @throws EncodeException EncodeException
     */
    byte[] encode(final byte[] source) throws EncodeException;
}
