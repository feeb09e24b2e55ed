package unnamed;

/** A package that can be set apart from its courier's run (value), as the return-to-pool step knows it (see ItemFlags). */
public class PackageChoice {
    public boolean value;
}
