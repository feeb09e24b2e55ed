package unnamed;

/** Another name of the yes/no callback (here: whether a record is "pasif"). */
public interface StatusCallback extends BooleanCallback {
}
