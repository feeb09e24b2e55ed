// Stand-in for CameraX's CameraXConfig.Provider type.
package unnamed;

public interface CameraConfigProvider {
}
