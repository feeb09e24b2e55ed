// Stand-in for protobuf-lite's ProtobufArrayList; EMPTY is the shared empty list of repeated fields.
package unnamed;

import java.util.ArrayList;

public class ProtoArrayList extends ArrayList<Object> implements el2, dl2, LiteProtoList, ListField, SharedListener {
    public static final ProtoArrayList EMPTY = new ProtoArrayList();
}
