/*
 * Holds one push message decoded from protocol-buffer wire bytes: an id, content, type, extra
 * text, raw data and a 64-bit time. The stream constructor, reached through MsgParser and
 * parseFrom, fills the fields and sets one presence bit per field in bitField0_. writeTo and
 * getSerializedSize read the same bits, so a field is written only if it was present on input. The
 * id, content and extra fields hold either a String or a ByteString and switch form when read. The
 * size and the required-field check are each computed once and then cached.
 */
package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.ByteString;
import com.fenrenix.protobuf.CodedInputStream;
import com.fenrenix.protobuf.CodedOutputStream;
import com.fenrenix.protobuf.ExtensionRegistryLite;
import com.fenrenix.protobuf.GeneratedMessageLite;
import com.fenrenix.protobuf.InvalidProtocolBufferException;
import com.fenrenix.protobuf.Parser;

import java.io.IOException;

public final class PbMsg extends GeneratedMessageLite implements MsgOrBuilder {
    /**
     * Shared parser whose parsePartialFrom builds a PbMsg from the stream; parseFrom goes through
     * it.
     */
    public static Parser PARSER = new MsgParser();
    private static final PbMsg DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is id, 2 is content, 4 is type, 8 is extra, 16 is data and 32 is time; each
     * is set only when its tag is read.
     */
    private int bitField0_;
    /**
     * The id, content and extra fields hold a String after initFields or a getter's decode, and a
     * ByteString after parsing or a ...Bytes getter.
     */
    private Object id;
    private Object content;
    private PbMsgType type;
    private Object extra;
    private ByteString data;
    private long time;
    /**
     * -1 means not yet checked, 0 means a required field is missing and 1 means all are present;
     * nothing resets it.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs; since nothing resets it, later reads return the
     * size from that first call.
     */
    private int memoizedSerializedSize = -1;

    PbMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            try {
                // Defaults are set before reading, so absent fields read as empty strings,
                // UNKNOWN, ByteString.EMPTY or 0 rather than null.
                this.initFields();
                boolean done = false;
                while (!done) {
                    // A tag packs (field << 3) | wire type: 10, 18, 34 and 42 are fields 1, 2, 4
                    // and 5 (length-delimited), 24 and 48 are fields 3 and 6 (varint), and 0 means
                    // end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 10: {
                            this.bitField0_ |= 1;
                            this.id = input.readBytes();
                            continue;
                        }
                        case 18: {
                            this.bitField0_ |= 2;
                            this.content = input.readBytes();
                            continue;
                        }
                        case 24: {
                            int rawValue = input.readEnum();
                            PbMsgType value = PbMsgType.forNumber(rawValue);
                            // A number that forNumber does not know, such as 2, is dropped: bit 4
                            // stays clear and type keeps UNKNOWN, so isInitialized later reports
                            // false.
                            if (value == null) continue;
                            this.bitField0_ |= 4;
                            this.type = value;
                            continue;
                        }
                        case 34: {
                            this.bitField0_ |= 8;
                            this.extra = input.readBytes();
                            continue;
                        }
                        case 42: {
                            this.bitField0_ |= 16;
                            this.data = input.readBytes();
                            continue;
                        }
                        case 48: {
                            this.bitField0_ |= 32;
                            this.time = input.readInt64();
                            continue;
                        }
                        default: {
                            // Unrecognized fields are skipped; when parseUnknownField returns
                            // false the loop ends and keeps whatever was read so far.
                            if (this.parseUnknownField(input, null, extensionRegistry, tag)) continue;
                            done = true;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception before rethrowing.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                // Other I/O failures are wrapped the same way, so one exception type leaves the
                // constructor.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.makeExtensionsImmutable();
            }
        }
        catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so the checked parse exception is
            // rethrown through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Leaves every field at its Java default; the static block then calls initFields, so
     * bitField0_ stays 0 and every has method returns false.
     */
    private PbMsg(boolean noInit) {
    }

    private void initFields() {
        this.id = "";
        this.content = "";
        this.type = PbMsgType.UNKNOWN;
        this.extra = "";
        this.data = ByteString.EMPTY;
        this.time = 0L;
    }

    public static PbMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // The cast holds because MsgParser always returns a PbMsg.
        return (PbMsg)PARSER.parseFrom(data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size first; the returned value is not used here.
        this.getSerializedSize();
        // Fields are written in field-number order, each only when its presence bit is set, so an
        // absent field is left out rather than written as its default.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getContentBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeEnum(3, this.type.getNumber());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getExtraBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, this.data);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeInt64(6, this.time);
        }
    }

    public String getId() {
        Object ref = this.id;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        // The decoded String replaces the bytes only when isValidUtf8() is true; otherwise each call
        // decodes again.
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.id = s;
        }
        return s;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Encodes a String id as UTF-8 once and stores the ByteString back; a later getId decodes it
     * again and keeps the String only if the bytes are valid UTF-8.
     */
    public ByteString getIdBytes() {
        Object ref = this.id;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.id = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    public boolean hasContent() {
        return (this.bitField0_ & 2) == 2;
    }

    public String getContent() {
        Object ref = this.content;
        if (ref instanceof String) {
            return (String)ref;
        }
        // Uses the same caching rule as getId: the decoded String replaces the bytes only when
        // they are valid UTF-8.
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.content = s;
        }
        return s;
    }

    public ByteString getContentBytes() {
        Object ref = this.content;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.content = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    public boolean hasType() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Returns UNKNOWN both when the field was absent and when it carried number 0; hasType tells
     * the two cases apart.
     */
    public PbMsgType getType() {
        return this.type;
    }

    /**
     * The extra field has no String getter or has method, and isInitialized does not require it.
     */
    public ByteString getExtraBytes() {
        Object ref = this.extra;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)ref);
            this.extra = bytes;
            return bytes;
        }
        return (ByteString)ref;
    }

    public boolean hasData() {
        return (this.bitField0_ & 16) == 16;
    }

    public ByteString getData() {
        return this.data;
    }

    public boolean hasTime() {
        return (this.bitField0_ & 32) == 32;
    }

    public long getTime() {
        return this.time;
    }

    @Override
    public int getSerializedSize() {
        int size;
        // Example: with only an id of 2 bytes and a time of 5, the id takes 1 tag, 1 length and 2
        // data bytes (4), the time takes 1 tag and 1 varint byte (2), and the total is 6.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getIdBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getContentBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, this.type.getNumber());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getExtraBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, this.data);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeInt64Size(6, this.time);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasContent()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasType()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasData()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds the default instance with initFields values and no presence bits set.
        DEFAULT_INSTANCE = new PbMsg(true);
        DEFAULT_INSTANCE.initFields();
    }

}
