/**
 * Stand-in for the renamed protobuf-lite runtime com.fenrenix.protobuf that the generated messages
 * in com.fenrenix.push.service.pb were built against (it can't be had under that name). Only the
 * members those messages call are here; the work is handed on to com.google.protobuf
 * (protobuf-javalite): CodedInputStream, CodedOutputStream and ByteString.
 */
package com.fenrenix.protobuf;
