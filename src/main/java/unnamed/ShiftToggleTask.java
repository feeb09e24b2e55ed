/*
 * Starts or ends an employee's shift by sending the "calisan_mesai" action through
 * CalisanlarActivity.callAction, with the employee id as "calisan". Action 0 sends "islem" as
 * "bitir", and every other action code sends "baslat". Checked exceptions such as JSONException
 * from put leave execute() unchanged through sneakyThrow.
 */
package unnamed;

import com.ixnolia.yonetici.CalisanlarActivity;

import org.json.JSONObject;

public final class ShiftToggleTask implements Task {
  /**
   * Only 0 is special; any other value, not just 1, sends "baslat".
   */
  public final byte action;

  public final CalisanlarActivity activity;

  /**
   * Sent unchanged as the "calisan" value in both payloads.
   */
  public final long employeeId;

  public ShiftToggleTask(CalisanlarActivity activity, long employeeId, byte action) {
    this.action = action;
    this.activity = activity;
    this.employeeId = employeeId;
  }

  @Override
  public final Object execute() {
    try {
      switch (action) {
        case 0: {
          int i = CalisanlarActivity.DEFAULT_VALUE;
          JSONObject putResult =
              new JSONObject()
                  .put("calisan", employeeId)
                  .put("islem", "bitir");
          CalisanlarActivity.callAction(
              activity,
              "calisan_mesai",
              putResult);
          return UnitValue.INSTANCE;
        }
        default: {
          int i = CalisanlarActivity.DEFAULT_VALUE;
          JSONObject putResult =
              new JSONObject()
                  .put("calisan", employeeId)
                  .put("islem", "baslat");
          CalisanlarActivity.callAction(
              activity,
              "calisan_mesai",
              putResult);
          return UnitValue.INSTANCE;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because T is erased, the cast does nothing at run time and the original Throwable propagates
    // unchanged.
    throw (T) thrown;
  }
}
