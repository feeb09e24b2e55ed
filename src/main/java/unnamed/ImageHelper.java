package unnamed;

public class ImageHelper {
}
