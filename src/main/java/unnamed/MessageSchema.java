/*
 * Reads, writes, sizes, compares and merges messages whose whole content is held as MessageSet
 * items, in extensions and unknown fields, with no ordinary fields. Parsing handles each incoming
 * item in one of two ways. When the extension lookup in the decode registers knows the item's type
 * id, the item is parsed as an extension; otherwise its raw bytes go to the unknown-field store.
 * Writing emits extensions first, then the stored unknown items. hasExtensions, fixed from the
 * default instance's type, decides whether sizing, hashing, equality and merging include the
 * extension map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

public final class MessageSchema implements Visitor {
    public final UnknownFieldsHandler unknownFieldSchema;
    public final boolean hasExtensions;
    public final ExtensionHandler extensionSchema;
    public final SerializableMessage defaultInstance;

    public MessageSchema(UnknownFieldsHandler unknownFieldSchema, ExtensionHandler extensionSchema, SerializableMessage defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once; every method that branches on it assumes the messages it receives share
        // the default instance's type.
        this.hasExtensions = defaultInstance instanceof ExtensibleMessage;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final Object newInstance() {
        SerializableMessage serializableMessage = this.defaultInstance;
        if (serializableMessage instanceof GeneratedMessage) {
            // Case 4 of dynamicMethod yields a fresh instance directly; otherwise a builder from
            // case 5 is built with buildPartial, which skips initialization checks.
            return (GeneratedMessage) ((GeneratedMessage) serializableMessage).dynamicMethod(4, null);
        }
        return ((MessageBuilder4) ((GeneratedMessage) serializableMessage).dynamicMethod(5, null)).buildPartial();
    }

    @Override
    public final int getSerializedSize(GeneratedMessage generatedMessage) {
        this.unknownFieldSchema.getClass();
        UnknownFields unknownFields = generatedMessage.unknownFields;
        // -1 marks a size not yet computed. The result is stored back, so later calls reuse it
        // until cachedSize is reset to -1.
        int i2 = unknownFields.cachedSize;
        if (i2 == -1) {
            i2 = 0;
            // every unknown field is sized as a MessageSet item
            for (int i3 = 0; i3 < unknownFields.count; i3++) {
                // Field number of the stored item, which is sized as the type id carried in field
                // 2 of the item.
                int i4 = unknownFields.tags[i3] >>> 3;
                ByteString bytes = (ByteString) unknownFields.objects[i3];
                Logger logger = OutputWriter.logger;
                int length = bytes.size();
                // Length prefix plus payload: a 10-byte payload gives 1 + 10 = 11.
                int messageSize = OutputWriter.varintSize(length) + length;
                int typeIdTagSize = OutputWriter.varintSize(16);
                int typeIdSize = OutputWriter.varintSize(i4);
                // Added twice, once for each of the item's two group boundary tags.
                int itemTagSize = OutputWriter.varintSize(8);
                i2 = ExceptionRegistry.addSizes(24, messageSize, typeIdTagSize + typeIdSize + (itemTagSize + itemTagSize), i2);
            }
            unknownFields.cachedSize = i2;
        }
        if (this.hasExtensions) {
            SortedFieldMap fields = ((ExtensibleMessage) generatedMessage).extensions.fields;
            int i5 = 0;
            // Entries are split between the sorted array part and the overflow map; both parts are
            // summed, and a plain sum does not depend on order.
            for (int i6 = 0; i6 < fields.entryList.size(); i6++) {
                i5 += ExtensionFields.entrySize(fields.entryAt(i6));
            }
            for (Map.Entry entry : (Iterable<Map.Entry>) fields.overflowEntries()) {
                i5 += ExtensionFields.entrySize(entry);
            }
            i2 += i5;
        }
        return i2;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        return ((ExtensibleMessage) obj).extensions.isInitialized();
    }

    @Override
    public final int hashCode(GeneratedMessage generatedMessage) {
        this.unknownFieldSchema.getClass();
        int hashCode = generatedMessage.unknownFields.hashCode();
        // Folds in the extension map's hash with factor 53 only when extensions exist, so messages
        // with equal unknown fields and equal extensions hash alike.
        return this.hasExtensions ? (hashCode * 53) + ((ExtensibleMessage) generatedMessage).extensions.fields.hashCode() : hashCode;
    }

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        MergeHelper.mergeUnknownFields(this.unknownFieldSchema, obj, obj2);
        if (this.hasExtensions) {
            MergeHelper.mergeExtensions(this.extensionSchema, obj, obj2);
        }
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldSchema.getClass();
        UnknownFields unknownFields = ((GeneratedMessage) obj).unknownFields;
        // The extensions are frozen whatever hasExtensions says, so obj must be an
        // ExtensibleMessage here, as in isInitialized.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        ((ExtensibleMessage) obj).extensions.makeImmutable();
    }

    @Override
    public final boolean equals(GeneratedMessage generatedMessage, GeneratedMessage other) {
        this.unknownFieldSchema.getClass();
        if (!generatedMessage.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        if (this.hasExtensions) {
            return ((ExtensibleMessage) generatedMessage).extensions.equals(((ExtensibleMessage) other).extensions);
        }
        return true;
    }

    @Override
    public final void mergeFrom(Object obj, byte[] bArr, int i, int i2, DecodeRegisters registers) throws InvalidMessageException {
        GeneratedMessage generatedMessage = (GeneratedMessage) obj;
        UnknownFields unknownFields = generatedMessage.unknownFields;
        // The shared empty instance must not be written to, so a private store is created and
        // attached before any unknown item is stored.
        if (unknownFields == UnknownFields.EMPTY) {
            unknownFields = UnknownFields.create();
            generatedMessage.unknownFields = unknownFields;
        }
        ExtensibleMessage extensibleMessage = (ExtensibleMessage) obj;
        ExtensionFields extensions = extensibleMessage.extensions;
        // Copy-on-write: frozen extensions are cloned and the clone is attached, so the puts below
        // never change the frozen instance.
        if (extensions.immutable) {
            extensions = extensions.clone();
            extensibleMessage.extensions = extensions;
        }
        ExtensionInfo extension = null;
        while (i < i2) {
            i = WireDecoder.readVarint32(bArr, i, registers);
            int tag = registers.intValue;
            ExtensionLookup extensionLookup = (ExtensionLookup) registers.extensionLookup;
            SerializableMessage defaultInstance = this.defaultInstance;
            // Tag 11 is field 1 with the start-group wire type, which opens a MessageSet item.
            if (tag == 11) {
                // MessageSet item group: type id (field 2) and message (field 3)
                int typeId = 0;
                ByteString rawMessage = null;
                while (i < i2) {
                    i = WireDecoder.readVarint32(bArr, i, registers);
                    int itemTag = registers.intValue;
                    int fieldNumber = itemTag >>> 3;
                    int wireType = itemTag & 7;
                    // Field 2 with varint wire type carries the type id. Field 3 carries the
                    // message, which is parsed at once when the type id has already resolved to an
                    // extension, or kept as raw bytes when it is length-delimited.
                    if (fieldNumber != 2) {
                        if (fieldNumber == 3) {
                            if (extension != null) {
                                i = WireDecoder.readMessage(SchemaCache.INSTANCE.schemaFor(Feature.class), bArr, i, i2, registers);
                                extensions.put(extension.descriptor, registers.objectValue);
                                continue;
                            }
                            if (wireType == 2) {
                                i = WireDecoder.readBytes(bArr, i, registers);
                                rawMessage = (ByteString) registers.objectValue;
                                continue;
                            }
                        }
                    } else if (wireType == 0) {
                        i = WireDecoder.readVarint32(bArr, i, registers);
                        typeId = registers.intValue;
                        extension = extensionLookup.find(defaultInstance, typeId);
                        continue;
                    }
                    // Tag 12 is field 1 with the end-group wire type and closes the item; any
                    // other field inside the item is skipped.
                    if (itemTag == 12) {
                        break;
                    }
                    i = WireDecoder.skipField(itemTag, bArr, i, i2, registers);
                }
                if (rawMessage != null) {
                    // An item with no known extension is kept under a length-delimited tag built
                    // from its type id: type id 7 gives (7 << 3) | 2 = 58.
                    unknownFields.store((typeId << 3) | 2, rawMessage);
                }
            } else if ((tag & 7) == 2) {
                extension = extensionLookup.find(defaultInstance, tag >>> 3);
                if (extension != null) {
                    i = WireDecoder.readMessage(SchemaCache.INSTANCE.schemaFor(Feature.class), bArr, i, i2, registers);
                    extensions.put(extension.descriptor, registers.objectValue);
                } else {
                    i = WireDecoder.readUnknownField(tag, bArr, i, i2, unknownFields, registers);
                }
            } else {
                i = WireDecoder.skipField(tag, bArr, i, i2, registers);
            }
        }
        // Reading must end exactly at the limit; ending past it means the last field claimed more
        // bytes than remained.
        if (i != i2) {
            throw InvalidMessageException.parseFailure();
        }
    }

    @Override
    public final void writeTo(Object obj, FieldWriter writer) throws MessageWriteException {
        Iterator iterator = ((ExtensibleMessage) obj).extensions.iterator();
        while (true) {
            ExtensionIterator entries = (ExtensionIterator) iterator;
            if (!entries.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) entries.next();
            // Only message-typed extensions may be written as MessageSet items; the first entry of
            // another type hands off to the illegal-state helper and writing stops.
            if (((ExtensionKey) entry.getKey()).type.javaType != FieldJavaType.MESSAGE) {
                MiscHelper.throwIllegalStateMessage("Found invalid MessageSet item.");
                return;
            }
            writer.writeMessageSetItem(32149011, entry.getValue());
        }
        this.unknownFieldSchema.getClass();
        UnknownFields unknownFields = ((GeneratedMessage) obj).unknownFields;
        for (int i = 0; i < unknownFields.count; i++) {
            // Unknown items follow the extensions, each written under the field number taken from
            // its stored tag.
            writer.writeMessageSetItem(unknownFields.tags[i] >>> 3, unknownFields.objects[i]);
        }
    }
}
