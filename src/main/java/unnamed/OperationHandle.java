/*
 * Handle to a shown popup operation with controller, cancel, dismiss and showing state.
 */
package unnamed;

public interface OperationHandle {

    PopupController getController();

    void cancel();

    void dismiss();

    boolean isShowing();

}
