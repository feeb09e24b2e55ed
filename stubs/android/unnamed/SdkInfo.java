// Stand-in for the ML Kit logging SdkInfo value that SdkInfoEncoder writes.
package unnamed;

public final class SdkInfo {
    public Object languageOption;
}
