package unnamed;

public class PackageEntity {
}
