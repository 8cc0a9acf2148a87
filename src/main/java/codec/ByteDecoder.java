package codec;

/**
 * ByteDecoder
 */
public interface ByteDecoder extends ObjectDecoder {
    /**
     * 字节解码
     * @param source byte[]
     * @return bytes
     * @throws DecodeException DecodeException
     */
    byte[] decode(final byte[] source) throws DecodeException;
}
