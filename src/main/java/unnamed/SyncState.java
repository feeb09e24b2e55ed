/*
 * Immutable snapshot whose constructor copies id, state and three flags from a RequestBuilder,
 * casting each, so a value of the wrong type fails with ClassCastException here.
 */
package unnamed;

public final class SyncState {
    public final Long id;
    public final Boolean isAvailable;
    public final Boolean isDeleted;
    public final Boolean isPaused;
    public final Status state;

    public SyncState(RequestBuilder requestBuilder) {
        this.id = (Long) requestBuilder.id;
        this.state = (Status) requestBuilder.state;
        this.isAvailable = (Boolean) requestBuilder.isAvailable;
        this.isPaused = (Boolean) requestBuilder.isPaused;
        this.isDeleted = (Boolean) requestBuilder.isDeleted;
    }
}
