/*
 * Holds an acknowledgement carrying one id, read from or written to protocol-buffer wire bytes.
 * The stream constructor reads tags until the end marker and sets bit 1 of bitField0_ when an id
 * arrives. writeTo and getSerializedSize emit the id only when that bit is set. isInitialized
 * requires the id, and both it and the size are cached after their first call. The shared default
 * instance comes from the no-init constructor followed by initFields.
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

public final class PbAck extends GeneratedMessageLite implements AckOrBuilder {
   public static Parser PARSER = new AckParser();
   private static final PbAck DEFAULT_INSTANCE;
   /**
    * Bit 1 marks the id as present; no other bit is used.
    */
   int bitField0_;
   /**
    * Starts as an empty String and becomes a ByteString after parsing or after getIdBytes.
    */
   Object id;
   /**
    * -1 means not yet checked, 0 means the id is missing and 1 means it is present; only
    * isInitialized writes it.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until getSerializedSize() first computes the size; nothing in this class resets it.
    */
   private int memoizedSerializedSize = -1;
 
   PbAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         try {
            this.initFields();
            boolean done = false;
 
            while(!done) {
               try {
                  // A tag packs (field << 3) | wire type, so 10 is field 1 with wire type 2
                  // (length-delimited); 0 means the input is exhausted.
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.bitField0_ |= 1;
                     this.id = input.readBytes();
                     break;
                  default:
                     // Unrecognized fields are skipped, and a false return ends the loop while
                     // keeping what was read.
                     if (!this.parseUnknownField(input, null, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
               }
            }
         } finally {
            this.makeExtensionsImmutable();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
 
   }
 
   PbAck(GeneratedMessageLite.Builder builder) {
      super(builder);
   }
 
   private PbAck(boolean noInit) {
   }
 
   public static PbAck getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
 
   private void initFields() {
      this.id = "";
   }
 
   public static AckBuilder newBuilder() {
      return AckBuilder.create();
   }
 
   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before writing; the returned value is not used here.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getIdBytes());
      }
 
   }
 
   public boolean hasId() {
      return (this.bitField0_ & 1) == 1;
   }
 
   public ByteString getIdBytes() {
      Object ref = this.id;
      ByteString bytes;
      if(ref instanceof String) {
         bytes = ByteString.copyFromUtf8((String)ref);
         this.id = bytes;
      } else {
         bytes = (ByteString)ref;
      }
 
      return bytes;
   }
 
   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Example: a 3-byte id gives 1 tag byte, 1 length byte and 3 data bytes, for a total
            // of 5.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.getIdBytes());
         }
 
         this.memoizedSerializedSize = size;
      }
 
      return size;
   }
 
   @Override
   public final boolean isInitialized() {
      boolean initialized = true;
      byte memoized = this.memoizedIsInitialized;
      if(memoized != -1) {
         if(memoized != 1) {
            initialized = false;
         }
      } else if(!this.hasId()) {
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
      // The no-init constructor skips field setup, so initFields runs here; this leaves the id
      // empty and its presence bit clear.
      DEFAULT_INSTANCE = new PbAck(true);
      DEFAULT_INSTANCE.initFields();
   }
}
