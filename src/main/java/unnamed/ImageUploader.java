package unnamed;

public class ImageUploader {
}
