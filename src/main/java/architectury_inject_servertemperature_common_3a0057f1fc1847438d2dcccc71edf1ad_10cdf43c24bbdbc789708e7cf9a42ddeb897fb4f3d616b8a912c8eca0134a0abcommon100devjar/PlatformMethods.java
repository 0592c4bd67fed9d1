/*
 * Reports the current loader target as the constant string "fabric", with no runtime check.
 */
package architectury_inject_servertemperature_common_3a0057f1fc1847438d2dcccc71edf1ad_10cdf43c24bbdbc789708e7cf9a42ddeb897fb4f3d616b8a912c8eca0134a0abcommon100devjar;

public final class PlatformMethods {

    public static java.lang.String getCurrentTarget() {
        return "fabric";
    }
}
