package unnamed;

import com.ixnolia.yonetici.BaseActivity;

import java.util.Map;

/**
 * Hands a call's answer on; kind 14: the account's machines (for pairing) as a list; kind 12: a
 * field was saved, which the screen tells under the field's name (next).
 */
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
            case 12:
                ToastUtil.show((android.content.Context) owner, next + " kaydedildi.", 0);
                break;
            case 14:
                return ((ActionFunction) next).apply2(BaseActivity.toMapList(result instanceof Map ? ((Map) result).get("makineler") : result));
        }
        return UnitValue.INSTANCE;
    }
}
