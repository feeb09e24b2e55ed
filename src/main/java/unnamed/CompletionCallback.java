/*
 * Sends each finished step of the shifts screen back to MesailerActivity by tag. Tag 0 passes the
 * received list to renderMesaiList. Tag 1 calls calisan_mesailerim with gun set to 60; its answer
 * goes to MesaiCallback tag 0 on the main thread and its failure to tag 2. Nothing runs once the
 * screen is finishing.
 */
package unnamed;

import com.ixnolia.kurye.MesailerActivity;

import java.util.List;

import org.json.JSONObject;

/** Runs when a step of the shifts screen is done: 0 draws the shifts the answer holds, 1 loads them again. */
public final class CompletionCallback implements ActionFunction {
    public final MesailerActivity activity;
    public final byte kind;

    public CompletionCallback(MesailerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onComplete(Object result) {
        MesailerActivity a = this.activity;
        if (a.isFinishing()) return;
        switch (this.kind) {
            case 0:
                a.renderMesaiList((List) result);
                return;
            case 1:
                try {
                    Task2 task = ApiClient2.call("calisan_mesailerim", new JSONObject().put("gun", 60));
                    task.addOnSuccessListener(MainExecutor.MAIN, new MesaiCallback(a, (byte) 0));
                    task.addOnFailureListener(new MesaiCallback(a, (byte) 2));
                } catch (Throwable thrown) {
                    // JSONObject.put declares a checked JSONException, which is rethrown unchecked
                    // so that onComplete and apply2 need no throws clause.
                    throw sneakyThrow(thrown);
                }
                return;
        }
    }

    @Override
    public final Object apply2(Object result) {
        onComplete(result);
        return UnitValue.INSTANCE;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
