package unnamed;

/** The delivery proof photo under the name the package list screen gives it (see PhotoCapture). */
public class ResultLauncherHolder extends PhotoCapture {
}
