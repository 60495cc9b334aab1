/*
 * Reports the fixed string "fabric" as the current platform target.
 */
package architectury_inject_fadingloot1201_common_27367f4a5c5d4d86a0f60264d38d8ff5_753a84436f9a8411cf5e3f73b31336c23cc26cd10619855dfae123ca939c7b25fadinglootcommon1201100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
