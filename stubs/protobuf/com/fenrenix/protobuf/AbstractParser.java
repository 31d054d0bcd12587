package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info).
public abstract class AbstractParser implements Parser {

    public Object parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Passes a null extension registry, where protobuf passes an empty one.
        MessageLiteOrBuilder message = (MessageLiteOrBuilder) parsePartialFrom(CodedInputStream.newInstance(data), null);
        if (!message.isInitialized()) {
            throw new InvalidProtocolBufferException("Message missing required fields").setUnfinishedMessage(message);
        }
        return message;
    }
}
