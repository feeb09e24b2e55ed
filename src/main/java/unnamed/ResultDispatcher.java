package unnamed;

import com.ixnolia.yonetici.BaseActivity;

import java.util.Map;

/** Hands a call's answer on; kind 14: the account's machines (for pairing) as a list. */
public final class ResultDispatcher implements ActionFunction {
    public final byte kind;
    public final Object owner;
    public final Object next;

    public ResultDispatcher(Object owner, Object next, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.next = next;
    }

    @Override
    public final Object apply2(Object result) {
        switch (kind) {
            case 14:
                return ((ActionFunction) next).apply2(BaseActivity.toMapList(result instanceof Map ? ((Map) result).get("makineler") : result));
        }
        return UnitValue.INSTANCE;
    }
}
