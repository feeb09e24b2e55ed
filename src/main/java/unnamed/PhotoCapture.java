package unnamed;

/**
 * A proof photo being taken for a delivery: the screen, its camera launcher, and while the camera
 * is open the file it writes with the function that gets the photo (KeyValue of File and
 * ActionFunction).
 */
public class PhotoCapture {
    public Object activity;
    public Object launcher;
    public Object pending;
}
