// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf (host of the mod): a netty ByteBuf delegating to a wrapped one.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;

/**
 * The buffer packets and components are written through. In Minecraft it extends FriendlyByteBuf;
 * here it extends netty's ByteBuf directly and forwards every call to the wrapped buffer
 * (calls that return the buffer for chaining return this wrapper).
 */
public class RegistryFriendlyByteBuf extends ByteBuf {
    private final ByteBuf fonte;

    public RegistryFriendlyByteBuf(ByteBuf source) {
        this.fonte = source;
    }

    public int readVarInt() {
        return ByteBufCodecs.leggiVarInt(this);
    }

    public RegistryFriendlyByteBuf writeVarInt(int value) {
        ByteBufCodecs.scriviVarInt(this, value);
        return this;
    }

    public String readUtf() {
        return readUtf(ByteBufCodecs.MAX_STRING_LENGTH);
    }

    public String readUtf(int maxLength) {
        return ByteBufCodecs.leggiUtf(this, maxLength);
    }

    public RegistryFriendlyByteBuf writeUtf(String text) {
        return writeUtf(text, ByteBufCodecs.MAX_STRING_LENGTH);
    }

    public RegistryFriendlyByteBuf writeUtf(String text, int maxLength) {
        ByteBufCodecs.scriviUtf(this, text, maxLength);
        return this;
    }

    // Delegates to the wrapped buffer.
    @Override public io.netty.buffer.ByteBufAllocator alloc() { return fonte.alloc(); }
    @Override public byte[] array() { return fonte.array(); }
    @Override public int arrayOffset() { return fonte.arrayOffset(); }
    @Override public ByteBuf asByteBuf() { fonte.asByteBuf(); return this; }
    @Override public ByteBuf asReadOnly() { return fonte.asReadOnly(); }
    @Override public int bytesBefore(byte a0) { return fonte.bytesBefore(a0); }
    @Override public int bytesBefore(int a0, byte a1) { return fonte.bytesBefore(a0, a1); }
    @Override public int bytesBefore(int a0, int a1, byte a2) { return fonte.bytesBefore(a0, a1, a2); }
    @Override public int capacity() { return fonte.capacity(); }
    @Override public ByteBuf capacity(int a0) { fonte.capacity(a0); return this; }
    @Override public ByteBuf clear() { fonte.clear(); return this; }
    @Override public int compareTo(ByteBuf a0) { return fonte.compareTo(a0); }
    @Override public ByteBuf copy() { return fonte.copy(); }
    @Override public ByteBuf copy(int a0, int a1) { return fonte.copy(a0, a1); }
    @Override public ByteBuf discardReadBytes() { fonte.discardReadBytes(); return this; }
    @Override public ByteBuf discardSomeReadBytes() { fonte.discardSomeReadBytes(); return this; }
    @Override public ByteBuf duplicate() { return fonte.duplicate(); }
    @Override public int ensureWritable(int a0, boolean a1) { return fonte.ensureWritable(a0, a1); }
    @Override public ByteBuf ensureWritable(int a0) { fonte.ensureWritable(a0); return this; }
    @Override public boolean equals(Object a0) { return fonte.equals(a0); }
    @Override public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) { return fonte.forEachByte(a0, a1, a2); }
    @Override public int forEachByte(io.netty.util.ByteProcessor a0) { return fonte.forEachByte(a0); }
    @Override public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) { return fonte.forEachByteDesc(a0, a1, a2); }
    @Override public int forEachByteDesc(io.netty.util.ByteProcessor a0) { return fonte.forEachByteDesc(a0); }
    @Override public boolean getBoolean(int a0) { return fonte.getBoolean(a0); }
    @Override public byte getByte(int a0) { return fonte.getByte(a0); }
    @Override public ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { fonte.getBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf getBytes(int a0, byte[] a1) { fonte.getBytes(a0, a1); return this; }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1, int a2, int a3) { fonte.getBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1, int a2) { fonte.getBytes(a0, a1, a2); return this; }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1) { fonte.getBytes(a0, a1); return this; }
    @Override public ByteBuf getBytes(int a0, java.io.OutputStream a1, int a2) throws java.io.IOException { fonte.getBytes(a0, a1, a2); return this; }
    @Override public ByteBuf getBytes(int a0, java.nio.ByteBuffer a1) { fonte.getBytes(a0, a1); return this; }
    @Override public int getBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return fonte.getBytes(a0, a1, a2, a3); }
    @Override public int getBytes(int a0, java.nio.channels.GatheringByteChannel a1, int a2) throws java.io.IOException { return fonte.getBytes(a0, a1, a2); }
    @Override public char getChar(int a0) { return fonte.getChar(a0); }
    @Override public CharSequence getCharSequence(int a0, int a1, java.nio.charset.Charset a2) { return fonte.getCharSequence(a0, a1, a2); }
    @Override public double getDouble(int a0) { return fonte.getDouble(a0); }
    @Override public double getDoubleLE(int a0) { return fonte.getDoubleLE(a0); }
    @Override public float getFloat(int a0) { return fonte.getFloat(a0); }
    @Override public float getFloatLE(int a0) { return fonte.getFloatLE(a0); }
    @Override public int getInt(int a0) { return fonte.getInt(a0); }
    @Override public int getIntLE(int a0) { return fonte.getIntLE(a0); }
    @Override public long getLong(int a0) { return fonte.getLong(a0); }
    @Override public long getLongLE(int a0) { return fonte.getLongLE(a0); }
    @Override public int getMedium(int a0) { return fonte.getMedium(a0); }
    @Override public int getMediumLE(int a0) { return fonte.getMediumLE(a0); }
    @Override public short getShort(int a0) { return fonte.getShort(a0); }
    @Override public short getShortLE(int a0) { return fonte.getShortLE(a0); }
    @Override public short getUnsignedByte(int a0) { return fonte.getUnsignedByte(a0); }
    @Override public long getUnsignedInt(int a0) { return fonte.getUnsignedInt(a0); }
    @Override public long getUnsignedIntLE(int a0) { return fonte.getUnsignedIntLE(a0); }
    @Override public int getUnsignedMedium(int a0) { return fonte.getUnsignedMedium(a0); }
    @Override public int getUnsignedMediumLE(int a0) { return fonte.getUnsignedMediumLE(a0); }
    @Override public int getUnsignedShort(int a0) { return fonte.getUnsignedShort(a0); }
    @Override public int getUnsignedShortLE(int a0) { return fonte.getUnsignedShortLE(a0); }
    @Override public boolean hasArray() { return fonte.hasArray(); }
    @Override public boolean hasMemoryAddress() { return fonte.hasMemoryAddress(); }
    @Override public int hashCode() { return fonte.hashCode(); }
    @Override public int indexOf(int a0, int a1, byte a2) { return fonte.indexOf(a0, a1, a2); }
    @Override public java.nio.ByteBuffer internalNioBuffer(int a0, int a1) { return fonte.internalNioBuffer(a0, a1); }
    @Override public boolean isContiguous() { return fonte.isContiguous(); }
    @Override public boolean isDirect() { return fonte.isDirect(); }
    @Override public boolean isReadOnly() { return fonte.isReadOnly(); }
    @Override public boolean isReadable() { return fonte.isReadable(); }
    @Override public boolean isReadable(int a0) { return fonte.isReadable(a0); }
    @Override public boolean isWritable() { return fonte.isWritable(); }
    @Override public boolean isWritable(int a0) { return fonte.isWritable(a0); }
    @Override public ByteBuf markReaderIndex() { fonte.markReaderIndex(); return this; }
    @Override public ByteBuf markWriterIndex() { fonte.markWriterIndex(); return this; }
    @Override public int maxCapacity() { return fonte.maxCapacity(); }
    @Override public int maxFastWritableBytes() { return fonte.maxFastWritableBytes(); }
    @Override public int maxWritableBytes() { return fonte.maxWritableBytes(); }
    @Override public long memoryAddress() { return fonte.memoryAddress(); }
    @Override public java.nio.ByteBuffer nioBuffer() { return fonte.nioBuffer(); }
    @Override public java.nio.ByteBuffer nioBuffer(int a0, int a1) { return fonte.nioBuffer(a0, a1); }
    @Override public int nioBufferCount() { return fonte.nioBufferCount(); }
    @Override public java.nio.ByteBuffer[] nioBuffers() { return fonte.nioBuffers(); }
    @Override public java.nio.ByteBuffer[] nioBuffers(int a0, int a1) { return fonte.nioBuffers(a0, a1); }
    @Override public java.nio.ByteOrder order() { return fonte.order(); }
    @Override public ByteBuf order(java.nio.ByteOrder a0) { return fonte.order(a0); }
    @Override public boolean readBoolean() { return fonte.readBoolean(); }
    @Override public byte readByte() { return fonte.readByte(); }
    @Override public ByteBuf readBytes(byte[] a0, int a1, int a2) { fonte.readBytes(a0, a1, a2); return this; }
    @Override public ByteBuf readBytes(byte[] a0) { fonte.readBytes(a0); return this; }
    @Override public ByteBuf readBytes(ByteBuf a0, int a1, int a2) { fonte.readBytes(a0, a1, a2); return this; }
    @Override public ByteBuf readBytes(ByteBuf a0, int a1) { fonte.readBytes(a0, a1); return this; }
    @Override public ByteBuf readBytes(ByteBuf a0) { fonte.readBytes(a0); return this; }
    @Override public ByteBuf readBytes(java.io.OutputStream a0, int a1) throws java.io.IOException { fonte.readBytes(a0, a1); return this; }
    @Override public ByteBuf readBytes(java.nio.ByteBuffer a0) { fonte.readBytes(a0); return this; }
    @Override public int readBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return fonte.readBytes(a0, a1, a2); }
    @Override public ByteBuf readBytes(int a0) { return fonte.readBytes(a0); }
    @Override public int readBytes(java.nio.channels.GatheringByteChannel a0, int a1) throws java.io.IOException { return fonte.readBytes(a0, a1); }
    @Override public char readChar() { return fonte.readChar(); }
    @Override public CharSequence readCharSequence(int a0, java.nio.charset.Charset a1) { return fonte.readCharSequence(a0, a1); }
    @Override public double readDouble() { return fonte.readDouble(); }
    @Override public double readDoubleLE() { return fonte.readDoubleLE(); }
    @Override public float readFloat() { return fonte.readFloat(); }
    @Override public float readFloatLE() { return fonte.readFloatLE(); }
    @Override public int readInt() { return fonte.readInt(); }
    @Override public int readIntLE() { return fonte.readIntLE(); }
    @Override public long readLong() { return fonte.readLong(); }
    @Override public long readLongLE() { return fonte.readLongLE(); }
    @Override public int readMedium() { return fonte.readMedium(); }
    @Override public int readMediumLE() { return fonte.readMediumLE(); }
    @Override public ByteBuf readRetainedSlice(int a0) { return fonte.readRetainedSlice(a0); }
    @Override public short readShort() { return fonte.readShort(); }
    @Override public short readShortLE() { return fonte.readShortLE(); }
    @Override public ByteBuf readSlice(int a0) { return fonte.readSlice(a0); }
    @Override public short readUnsignedByte() { return fonte.readUnsignedByte(); }
    @Override public long readUnsignedInt() { return fonte.readUnsignedInt(); }
    @Override public long readUnsignedIntLE() { return fonte.readUnsignedIntLE(); }
    @Override public int readUnsignedMedium() { return fonte.readUnsignedMedium(); }
    @Override public int readUnsignedMediumLE() { return fonte.readUnsignedMediumLE(); }
    @Override public int readUnsignedShort() { return fonte.readUnsignedShort(); }
    @Override public int readUnsignedShortLE() { return fonte.readUnsignedShortLE(); }
    @Override public int readableBytes() { return fonte.readableBytes(); }
    @Override public int readerIndex() { return fonte.readerIndex(); }
    @Override public ByteBuf readerIndex(int a0) { fonte.readerIndex(a0); return this; }
    @Override public int refCnt() { return fonte.refCnt(); }
    @Override public boolean release() { return fonte.release(); }
    @Override public boolean release(int a0) { return fonte.release(a0); }
    @Override public ByteBuf resetReaderIndex() { fonte.resetReaderIndex(); return this; }
    @Override public ByteBuf resetWriterIndex() { fonte.resetWriterIndex(); return this; }
    @Override public ByteBuf retain() { fonte.retain(); return this; }
    @Override public ByteBuf retain(int a0) { fonte.retain(a0); return this; }
    @Override public ByteBuf retainedDuplicate() { return fonte.retainedDuplicate(); }
    @Override public ByteBuf retainedSlice() { return fonte.retainedSlice(); }
    @Override public ByteBuf retainedSlice(int a0, int a1) { return fonte.retainedSlice(a0, a1); }
    @Override public ByteBuf setBoolean(int a0, boolean a1) { fonte.setBoolean(a0, a1); return this; }
    @Override public ByteBuf setByte(int a0, int a1) { fonte.setByte(a0, a1); return this; }
    @Override public ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { fonte.setBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf setBytes(int a0, byte[] a1) { fonte.setBytes(a0, a1); return this; }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1, int a2, int a3) { fonte.setBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1, int a2) { fonte.setBytes(a0, a1, a2); return this; }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1) { fonte.setBytes(a0, a1); return this; }
    @Override public int setBytes(int a0, java.io.InputStream a1, int a2) throws java.io.IOException { return fonte.setBytes(a0, a1, a2); }
    @Override public ByteBuf setBytes(int a0, java.nio.ByteBuffer a1) { fonte.setBytes(a0, a1); return this; }
    @Override public int setBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException { return fonte.setBytes(a0, a1, a2, a3); }
    @Override public int setBytes(int a0, java.nio.channels.ScatteringByteChannel a1, int a2) throws java.io.IOException { return fonte.setBytes(a0, a1, a2); }
    @Override public ByteBuf setChar(int a0, int a1) { fonte.setChar(a0, a1); return this; }
    @Override public int setCharSequence(int a0, CharSequence a1, java.nio.charset.Charset a2) { return fonte.setCharSequence(a0, a1, a2); }
    @Override public ByteBuf setDouble(int a0, double a1) { fonte.setDouble(a0, a1); return this; }
    @Override public ByteBuf setDoubleLE(int a0, double a1) { fonte.setDoubleLE(a0, a1); return this; }
    @Override public ByteBuf setFloat(int a0, float a1) { fonte.setFloat(a0, a1); return this; }
    @Override public ByteBuf setFloatLE(int a0, float a1) { fonte.setFloatLE(a0, a1); return this; }
    @Override public ByteBuf setIndex(int a0, int a1) { fonte.setIndex(a0, a1); return this; }
    @Override public ByteBuf setInt(int a0, int a1) { fonte.setInt(a0, a1); return this; }
    @Override public ByteBuf setIntLE(int a0, int a1) { fonte.setIntLE(a0, a1); return this; }
    @Override public ByteBuf setLong(int a0, long a1) { fonte.setLong(a0, a1); return this; }
    @Override public ByteBuf setLongLE(int a0, long a1) { fonte.setLongLE(a0, a1); return this; }
    @Override public ByteBuf setMedium(int a0, int a1) { fonte.setMedium(a0, a1); return this; }
    @Override public ByteBuf setMediumLE(int a0, int a1) { fonte.setMediumLE(a0, a1); return this; }
    @Override public ByteBuf setShort(int a0, int a1) { fonte.setShort(a0, a1); return this; }
    @Override public ByteBuf setShortLE(int a0, int a1) { fonte.setShortLE(a0, a1); return this; }
    @Override public ByteBuf setZero(int a0, int a1) { fonte.setZero(a0, a1); return this; }
    @Override public ByteBuf skipBytes(int a0) { fonte.skipBytes(a0); return this; }
    @Override public ByteBuf slice() { return fonte.slice(); }
    @Override public ByteBuf slice(int a0, int a1) { return fonte.slice(a0, a1); }
    @Override public String toString() { return fonte.toString(); }
    @Override public String toString(java.nio.charset.Charset a0) { return fonte.toString(a0); }
    @Override public String toString(int a0, int a1, java.nio.charset.Charset a2) { return fonte.toString(a0, a1, a2); }
    @Override public ByteBuf touch() { fonte.touch(); return this; }
    @Override public ByteBuf touch(Object a0) { fonte.touch(a0); return this; }
    @Override public ByteBuf unwrap() { return fonte.unwrap(); }
    @Override public int writableBytes() { return fonte.writableBytes(); }
    @Override public ByteBuf writeBoolean(boolean a0) { fonte.writeBoolean(a0); return this; }
    @Override public ByteBuf writeByte(int a0) { fonte.writeByte(a0); return this; }
    @Override public ByteBuf writeBytes(byte[] a0, int a1, int a2) { fonte.writeBytes(a0, a1, a2); return this; }
    @Override public ByteBuf writeBytes(byte[] a0) { fonte.writeBytes(a0); return this; }
    @Override public ByteBuf writeBytes(ByteBuf a0, int a1, int a2) { fonte.writeBytes(a0, a1, a2); return this; }
    @Override public ByteBuf writeBytes(ByteBuf a0, int a1) { fonte.writeBytes(a0, a1); return this; }
    @Override public ByteBuf writeBytes(ByteBuf a0) { fonte.writeBytes(a0); return this; }
    @Override public int writeBytes(java.io.InputStream a0, int a1) throws java.io.IOException { return fonte.writeBytes(a0, a1); }
    @Override public ByteBuf writeBytes(java.nio.ByteBuffer a0) { fonte.writeBytes(a0); return this; }
    @Override public int writeBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException { return fonte.writeBytes(a0, a1, a2); }
    @Override public int writeBytes(java.nio.channels.ScatteringByteChannel a0, int a1) throws java.io.IOException { return fonte.writeBytes(a0, a1); }
    @Override public ByteBuf writeChar(int a0) { fonte.writeChar(a0); return this; }
    @Override public int writeCharSequence(CharSequence a0, java.nio.charset.Charset a1) { return fonte.writeCharSequence(a0, a1); }
    @Override public ByteBuf writeDouble(double a0) { fonte.writeDouble(a0); return this; }
    @Override public ByteBuf writeDoubleLE(double a0) { fonte.writeDoubleLE(a0); return this; }
    @Override public ByteBuf writeFloat(float a0) { fonte.writeFloat(a0); return this; }
    @Override public ByteBuf writeFloatLE(float a0) { fonte.writeFloatLE(a0); return this; }
    @Override public ByteBuf writeInt(int a0) { fonte.writeInt(a0); return this; }
    @Override public ByteBuf writeIntLE(int a0) { fonte.writeIntLE(a0); return this; }
    @Override public ByteBuf writeLong(long a0) { fonte.writeLong(a0); return this; }
    @Override public ByteBuf writeLongLE(long a0) { fonte.writeLongLE(a0); return this; }
    @Override public ByteBuf writeMedium(int a0) { fonte.writeMedium(a0); return this; }
    @Override public ByteBuf writeMediumLE(int a0) { fonte.writeMediumLE(a0); return this; }
    @Override public ByteBuf writeShort(int a0) { fonte.writeShort(a0); return this; }
    @Override public ByteBuf writeShortLE(int a0) { fonte.writeShortLE(a0); return this; }
    @Override public ByteBuf writeZero(int a0) { fonte.writeZero(a0); return this; }
    @Override public int writerIndex() { return fonte.writerIndex(); }
    @Override public ByteBuf writerIndex(int a0) { fonte.writerIndex(a0); return this; }
}
