package unnamed;

/** The dialog parameters under the name some screens cast them to (see DialogParams). */
public class AlertParams extends DialogParams {
}
