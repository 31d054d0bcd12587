/*
 * Holds a ping carrying a 64-bit timestamp and sequence, read from or written to protocol-buffer
 * wire bytes. The stream constructor reads tags until the end marker and sets bit 1 of bitField0_
 * for the timestamp and bit 2 for the sequence. writeTo and getSerializedSize emit each field only
 * when its bit is set. isInitialized requires only the timestamp, and both it and the size are
 * cached after their first computation. Instances come from parsing, from the builder constructor,
 * or from the shared default instance.
 */
package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.CodedInputStream;
import com.fenrenix.protobuf.CodedOutputStream;
import com.fenrenix.protobuf.ExtensionRegistryLite;
import com.fenrenix.protobuf.GeneratedMessageLite;
import com.fenrenix.protobuf.InvalidProtocolBufferException;
import com.fenrenix.protobuf.Parser;

import java.io.IOException;

public final class PbPing extends GeneratedMessageLite implements PingOrBuilder {
   public static Parser PARSER = new PingParser();
   private static final PbPing DEFAULT_INSTANCE;
   /**
    * Bit 1 marks the timestamp as present and bit 2 marks the sequence.
    */
   int bitField0_;
   long timestamp;
   long sequence;
   /**
    * -1 means not yet checked, 0 means the timestamp is missing and 1 means it is present; nothing
    * resets it.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until the first getSerializedSize call; later calls return that cached value.
    */
   private int memoizedSerializedSize = -1;
 
   PbPing(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         try {
            this.initFields();
            boolean done = false;
 
            while(!done) {
               try {
                  // Tags 8 and 16 are fields 1 and 2 with varint wire type ((field << 3) | 0); 0
                  // means the input is exhausted.
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.timestamp = input.readInt64();
                     break;
                  case 16:
                     this.bitField0_ |= 2;
                     this.sequence = input.readInt64();
                     break;
                  default:
                     // Unrecognized fields are skipped; a false return ends the loop and keeps the
                     // fields already read.
                     if (!this.parseUnknownField(input, null, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Attaches this partly filled ping to the exception; other I/O errors below are
                  // wrapped in the same way.
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
               }
            }
         } finally {
            this.makeExtensionsImmutable();
         }
      } catch (Throwable thrown) {
         // The constructor declares no checked exceptions, so the parse exception is rethrown
         // through sneakyThrow.
         throw sneakyThrow(thrown);
      }
 
   }
 
   PbPing(GeneratedMessageLite.Builder builder) {
      super(builder);
   }
 
   private PbPing(boolean noInit) {
   }
 
   private void initFields() {
      this.timestamp = 0L;
      this.sequence = 0L;
   }
 
   public static PbPing getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
 
   public static PingBuilder newBuilder() {
      return PingBuilder.create();
   }
 
   public static PbPing parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (PbPing)PARSER.parseFrom(data);
   }
 
   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before writing; the returned value is not used here.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeInt64(1, this.timestamp);
      }
 
      if((this.bitField0_ & 2) == 2) {
         output.writeInt64(2, this.sequence);
      }
 
   }
 
   public boolean hasSequence() {
      return (this.bitField0_ & 2) == 2;
   }
 
   public long getSequence() {
      return this.sequence;
   }
 
   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Example: a timestamp of 1000 needs a 2-byte varint plus 1 tag byte (3), a sequence
            // of 1 adds 2 more, for a total of 5; any negative value takes 10 varint bytes plus
            // the tag.
            size = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
         }
 
         if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt64Size(2, this.sequence);
         }
 
         this.memoizedSerializedSize = size;
      }
 
      return size;
   }
 
   public boolean hasTimestamp() {
      return (this.bitField0_ & 1) == 1;
   }
 
   public long getTimestamp() {
      return this.timestamp;
   }
 
   @Override
   public final boolean isInitialized() {
      boolean initialized = true;
      byte memoized = this.memoizedIsInitialized;
      if(memoized != -1) {
         if(memoized != 1) {
            initialized = false;
         }
      } else if(!this.hasTimestamp()) {
         this.memoizedIsInitialized = 0;
         initialized = false;
      } else {
         this.memoizedIsInitialized = 1;
      }
 
      return initialized;
   }
 
   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
 
   static {
      // The no-init constructor skips field setup, so initFields runs here and leaves both values
      // 0 with no presence bits set.
      DEFAULT_INSTANCE = new PbPing(true);
      DEFAULT_INSTANCE.initFields();
   }
}
