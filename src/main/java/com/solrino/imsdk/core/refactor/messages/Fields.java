/*
 * Groups the node types that hold one request field each: a field number, an optional name and a
 * typed value. Each node reports its encoded size and writes itself to a CodedOutputStream. A node
 * writes nothing and reports size 0 until a value is assigned, so computeSize and write always
 * agree. The pure flag leaves out the field tag and writes the bare value. makeTag pairs the field
 * number with the type codes that ResponseParser.parseValue reads: 0 for integer and long nodes, 1
 * for bytes and string nodes, 3 for int arrays.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.protobuf.CodedOutputStream;
import com.solrino.imsdk.core.protobuf.IProtoBufferNode;
import com.solrino.imsdk.core.protobuf.WireFormat;

import java.io.IOException;
import java.util.List;

/**
 * 功能描述：所有的pb节点类型
 */
public class Fields {
    /**
     * isAssignedValue starts false, so a node that is built but never set is skipped entirely when
     * sizing and writing.
     */
    public static abstract class BaseNode implements IProtoBufferNode{
        public int fieldNumber;
        public String fieldName;
        public BaseNode(int id){
            this.fieldNumber = id;
        }
        public BaseNode(int id, String fieldName){
            this.fieldNumber = id;
            this.fieldName = fieldName;
        }
        
        public boolean isAssignedValue;
        
        /**
         * This is the hook that the typed setters call after storing their value, to mark the
         * field present.
         */
        protected void setValue(){
            isAssignedValue = true;
        }
    }
    
    public static class IntegerNode extends BaseNode{
        public IntegerNode(int id, String fieldName) {
            super(id, fieldName);
        }
        public int value;
        @Override
        public int computeSize(boolean pure) {
            // Returning 0 for an unset node must match write emitting nothing; otherwise a length
            // computed from these sizes would not match the bytes written.
            if(!isAssignedValue) return 0;
            return pure ? CodedOutputStream.computeInt32SizeNoTag(value) : CodedOutputStream
                    .computeInt32Size(fieldNumber, value);
        }
        public void setValue(int value){
            this.value = value;
            setValue();
        }
        @Override
        public void write(CodedOutputStream os, boolean pure) throws IOException {
            if( !isAssignedValue) return;
            if(!pure){
                os.writeInt32(fieldNumber, value);
            } else {
                os.writeInt32NoTag(value);
            }
        }
        @Override
        public int makeTag() {
            // Type code 0 is the one parseValue reads with readInt64, so an int written here
            // decodes as a long.
            return WireFormat.makeTag(fieldNumber, 0);
        }
    }
    
    public static class LongNode extends BaseNode{
        public LongNode(int id, String fieldName) {
            super(id, fieldName);
        }
        public long value;
        @Override
        public int computeSize(boolean pure) {
            if(!isAssignedValue) return 0;
            return pure ? CodedOutputStream.computeInt64SizeNoTag(value) : CodedOutputStream
                    .computeInt64Size(fieldNumber, value);
        }
        public void setValue(long value){
            this.value = value;
            setValue();
        }
        @Override
        public void write(CodedOutputStream os, boolean pure) throws IOException {
            if( !isAssignedValue) return;
            if(!pure){
                os.writeInt64(fieldNumber, value);
            } else {
                os.writeInt64NoTag(value);
            }
        }
        @Override
        public int makeTag() {
            return WireFormat.makeTag(fieldNumber, 0);
        }
    }
    
    public static class IntegerArrayNode extends BaseNode{
        public IntegerArrayNode(int id, String fieldName) {
            super(id, fieldName);
        }
        public int[] value;
        @Override
        public int computeSize(boolean pure) {
            if(!isAssignedValue) return 0;
            int size = 0;
            // The pure size adds a length prefix to the packed payload: a 5-byte payload costs 5
            // plus the encoded size of the number 5.
            if(pure){
                size = CodedOutputStream.computeInt32ArraySizeNoTag(value);
                size += CodedOutputStream.computeInt32SizeNoTag(size);
            } else {
                // In non-pure mode the size of the tag and any length is left to
                // computeInt32ArraySize.
                size = CodedOutputStream.computeInt32ArraySize(fieldNumber, value);
            }
            return size;
        }
        public void setValue(int[] value){
            this.value = value;
            setValue();
        }
        @Override
        public void write(CodedOutputStream os, boolean pure) throws IOException {
            if( !isAssignedValue) return;
            if(!pure){
                os.writeInt32Array(fieldNumber, value);
            } else {
                os.writeInt32ArrayNoTag(value);
            }
        }
        @Override
        public int makeTag() {
            // Code 3 is the array code that parseValue passes to parseArray, which expects a byte
            // length and then an element type.
            return WireFormat.makeTag(fieldNumber, 3);
        }
    }
    
    public static class BytesNode extends BaseNode{
        public BytesNode(int id, String fieldName) {
            super(id, fieldName);
        }
        public byte[] value;
        @Override
        public int computeSize(boolean pure) {
            if(!isAssignedValue) return 0;
            return pure ? CodedOutputStream.computeByteArraySizeNoTag(value) : CodedOutputStream
                    .computeByteArraySize(fieldNumber, value);
        }
        public void setValue(byte[] value){
            this.value = value;
            // Setting null clears the assigned mark, so a field can be removed from output after
            // it was set.
            isAssignedValue = (value != null);
        }
        @Override
        public void write(CodedOutputStream os, boolean pure) throws IOException {
            if( !isAssignedValue) return;
            if(!pure){
                os.writeByteArray(fieldNumber, value);
            } else {
                os.writeByteArrayNoTag(value);
            }
        }
        @Override
        public int makeTag() {
            return WireFormat.makeTag(fieldNumber, 1);
        }
    }
    
    public static class StringNode extends BaseNode{
        public StringNode(int id, String fieldName) {
            super(id, fieldName);
        }
        public String value;
        @Override
        public int computeSize(boolean pure) {
            if(!isAssignedValue) return 0;
            return pure ? CodedOutputStream.computeStringSizeNoTag(value) : CodedOutputStream
                    .computeStringSize(fieldNumber, value);
        }
        public void setValue(String value){
            this.value = value;
            isAssignedValue = (value != null);
        }
        @Override
        public void write(CodedOutputStream os, boolean pure) throws IOException {
            if( !isAssignedValue) return;
            if(!pure){
                os.writeString(fieldNumber, value);
            } else {
                os.writeStringNoTag(value);
            }
        }
        @Override
        public int makeTag() {
            // Strings share code 1 with bytes, so a reader using parseValue gets them back as
            // byte[].
            return WireFormat.makeTag(fieldNumber, 1);
        }
    }
    
    public abstract static class StructNode extends BaseNode{
        public StructNode(int id, String fieldName) {
            super(id, fieldName);
        }
        /*
         * 包含的数据应该都是值必须被赋值
         */
        public abstract List<BaseNode> normalNodes();
        /**
         * StructNode adds only the child lists; computeSize, write and makeTag are left to its
         * subclasses.
         */
        public abstract List<StructNode> structNodes();
    }
}
