package codec;

/**
 * Typed sub-interfaces add overloads, but every implementer must still provide this Object form.
 */
public interface ObjectDecoder {
    /**
     * object解码
     * @param source
     * @return
     * @throws DecodeException
     */
    Object decode(final Object source) throws DecodeException;
}
