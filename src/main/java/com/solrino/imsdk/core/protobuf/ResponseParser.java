/*
 * Decodes the server's binary response format from a CodedInputStream into maps keyed by field
 * number, where values may be nested maps or arrays. parseHeader must run first: it reads a plain
 * length-prefixed key/value block and wraps it in ResponseHeader. parseBody and getJosnString then
 * use that header's needUnzip flag to choose between reading the body directly and gunzipping it
 * first. parseValue dispatches on a type code from 0 to 6. It recurses into parseKVPair for code 2
 * and into parseArray for code 3, so one call walks the whole nested tree depth-first.
 */
package com.solrino.imsdk.core.protobuf;

import com.solrino.imsdk.core.refactor.messages.ResponseHeader;
import com.solrino.imsdk.core.util.NetUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 *
 * 服务器返回数据解析器
 *
 */
public class ResponseParser {
    
    /**
     * 调试信息Tag
     */
    private static final String TAG = "ResponseParser";
    
    /**
     * 读取JSON字符串，需要时先进行GZIP解压
     */
    public static String getJosnString(CodedInputStream inStream, ResponseHeader header) throws IOException{
        String jsonResult;
        // 是否需要解压缩
        if(header.needUnzip()){
            // 获取内容长度
            int len = inStream.readInt32();
            // GZIP解压
            byte[] result = inStream.readRawBytes(len);
            // The compressed form is an int32 byte count followed by exactly that many gzip bytes,
            // so the outer stream is left just past the compressed block.
            GZIPInputStream gIn = new GZIPInputStream(new ByteArrayInputStream(result));
           
            jsonResult = NetUtils.readStreamToString(gIn);
        } else {
            // Uncompressed JSON is stored as a single string value with no separate length read
            // here.
            jsonResult = inStream.readString();
        }
        
        return jsonResult;
    }
    
    /**
     * size is the byte length of the array payload, counted from the current position. The element
     * type code read next is part of that count, because currentRead is taken before readInt32.
     * Reading stops by byte position rather than by element count, so for size 0 the type is still
     * read and an empty array is returned.
     */
    private static Object[] parseArray(CodedInputStream inStream, int size) throws IOException{

        // 数组数据结果
        final ArrayList<Object> arrResult = new ArrayList<Object>();
        
        int currentRead = inStream.getTotalBytesRead();
        
        int type = inStream.readInt32();
        
        // Non-struct arrays hold same-typed values packed back to back with no count, for example
        // int64 values that are decoded until size bytes have been consumed.
        if(type != 2){
            while(inStream.getTotalBytesRead() < currentRead + size){
                Object object = parseValue(inStream, type);
                arrResult.add(object);
            }
            
        } else {
            // 成员个数
            int count = inStream.readInt32();
            // 每个成员的tag至少占用一个字节，个数不会超过数组长度
            if(count < 0 || count > size){
                throw new ProtocolBufferException("invalid proto buffer, invalid array member count " + count);
            }
            
            // 成员类型
            final List<Integer> types = new ArrayList<Integer>();
            final List<Integer> keys = new ArrayList<Integer>();
            // Struct arrays first list count tags, one per column. Each tag gives a column's type
            // and field number. This schema is shared by every row, and the values in each row
            // must appear in this same order.
            for(int i = 0; i < count; i++){
                int tag = inStream.readTag();
                type = WireFormat.getTagWireType(tag);
                int fieldNumber = WireFormat.getTagFieldNumber(tag);
                types.add(type);
                keys.add(fieldNumber);
            }
            
            // 解析
            while(inStream.getTotalBytesRead() < currentRead + size){
                // With count 0, a row reads no bytes and the loop would never advance, so a row
                // that consumes nothing is rejected instead of looping forever.
                int readBefore = inStream.getTotalBytesRead();
                Object object = parseStructInArray(inStream, types, keys);
                if(inStream.getTotalBytesRead() == readBefore){
                    throw new ProtocolBufferException("invalid proto buffer, empty array member");
                }
                arrResult.add(object);
            }
        }
        
        // Element classes follow the type code, such as boxed numbers, byte[], HashMap or nested
        // Object[].
        return arrResult.toArray();
    }
    
    /**
     * 解析
     * @param inStream stream
     * @param header 消息头
     * @return 返回HashMap
     * @throws IOException 异常
     */
    public static HashMap<Integer, Object> parseBody(CodedInputStream inStream, ResponseHeader header) throws IOException{
        
        // 长连接/管道化
        if(header.isPipeLine()){
            // The pipelined and short-connection branches make the same choice, so only needUnzip
            // decides how the body is parsed.
            if(header.needUnzip()){ // 需要解压缩
                return parseZippedKVPair(inStream);
            } else { // 不需要解压
                return parseKVPair(inStream);
            }
        } else { // 短连接
            if(header.needUnzip()){
                return parseZippedKVPair(inStream);
            } else {
                return parseKVPair(inStream);
            }
        }
    }
    
    /**
     * 解析KV对
     * @param inStream protocl buffer输入流
     * @return 解析后的数据
     * @throws IOException 流异常
     */
    private static HashMap<Integer, Object> parseKVPair(CodedInputStream inStream) throws IOException{
        final HashMap<Integer, Object> map = new HashMap<Integer, Object>();

        // A key/value block is an int32 byte length followed by tag/value pairs until that many
        // bytes are consumed; a length of 0 yields an empty map.
        int len = inStream.readInt32();
        
        int currentRead = inStream.getTotalBytesRead();
        while(inStream.getTotalBytesRead() < currentRead + len){
            
            // 获取tag（低3位为模式，其余为字段ID）
            int tag = inStream.readTag();
            
            // 仅保留 低3位作为模式
            int type = WireFormat.getTagWireType(tag);
            
            // 获取字段ID
            int fieldNumber = WireFormat.getTagFieldNumber(tag);
            // If a field number repeats, the later value replaces the earlier one in the map.
            map.put(fieldNumber, 
                    parseValue(inStream, type));
        }
        
        return map;
    }
    
    
    /**
     * struct 单元 类型
     * @param inStream protocl buffer输入流
     * @param types 类型
     * @param keys 字段ID
     * @return 解析后的数据
     * @throws IOException 流异常
     */
    private static HashMap<Integer, Object> parseStructInArray(CodedInputStream inStream, List<Integer> types, List<Integer> keys) throws IOException{
        // Row values carry no tags of their own: value i is read with types.get(i) and stored
        // under keys.get(i), so the two lists must be parallel and equal in length.
        final HashMap<Integer, Object> map = new HashMap<Integer, Object>();
        
        for(int i = 0; i < types.size(); i++){
            
            int type = types.get(i);
            
            
            map.put(keys.get(i),
                    parseValue(inStream, type));
        }
        
        return map;
    }
    
    /**
     * Codes map to 0 readInt64, 1 readByteArray, 2 nested key/value block, 3 length-prefixed
     * array, 4 readFixed32, 5 readFixed16 and 6 readSInt64. Any other code throws, which stops the
     * whole parse.
     */
    private static Object parseValue(CodedInputStream inStream, int type) throws IOException{
        Object value;
        switch (type) {
        case 0:
            value = inStream.readInt64();
            break;
        case 1:
            value = inStream.readByteArray();
            break;
        case 2:
            value = parseKVPair(inStream);
            break;
        case 3:
            // For arrays the byte length is read here, so parseArray receives a length measured
            // from just after this prefix.
            int len = inStream.readInt32();
            value = parseArray(inStream, len);
            break;
        case 4:
            value = inStream.readFixed32();
            break;
        case 5:
            value = (inStream.readFixed16());
            break;
        case 6:
            value = inStream.readSInt64();
            break;
        default:
            throw new ProtocolBufferException("invalid proto buffer, invalid wire type " + type);
        }
        
        return value;
    }
    
    
    /**
     * 解析分段压缩的KV对
     * @param inStream protocl buffer输入流
     * @return 解析后的数据
     * @throws IOException 流异常
     */
    private static HashMap<Integer, Object> parseZippedKVPair(CodedInputStream inStream) throws IOException{
        final HashMap<Integer, Object> map = new HashMap<Integer, Object>();
        
        // Unlike parseKVPair, the length counts compressed bytes, and the decompressed data has no
        // inner length: pairs run until that stream ends.
        int len = inStream.readInt32();

        // GZIP解压
        byte[] result = inStream.readRawBytes(len);
        GZIPInputStream gIn = new GZIPInputStream(new ByteArrayInputStream(result));
        try {
        
        // 解析
        CodedInputStream unzipedStream = CodedInputStream.newInstance(gIn);
        // Nested values are read from the decompressed stream, so nested blocks and arrays inside
        // it still carry their own length prefixes.
        while(!unzipedStream.isAtEnd()){
            
            // 获取tag（低3位为模式，其余为字段ID）
            int tag = unzipedStream.readTag();
            
            // 仅保留 低3位作为模式
            int type = WireFormat.getTagWireType(tag);
            
            // 获取字段ID
            int fieldNumber = WireFormat.getTagFieldNumber(tag);
            map.put(fieldNumber, 
                    parseValue(unzipedStream, type));
        }
        } finally {
            // The gzip stream is closed whether or not parsing throws; the outer stream has
            // already moved past the compressed bytes.
            gIn.close();
        }
        

        
        return map;
    }
    

    /**
     * 解析请求消息头
     * @param inStream 输入流
     * @return 返回结构化的消息头数据
     * @throws IOException 流异常
     */
    public static ResponseHeader parseHeader(CodedInputStream inStream) throws IOException{
        // The header block is always read uncompressed, since its own flags decide whether the
        // body that follows is compressed.
        HashMap<Integer, Object> requestHeader = ResponseParser.parseKVPair(inStream);
        ResponseHeader header = new ResponseHeader(requestHeader);
        return header;
    }
}
