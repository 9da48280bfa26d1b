package psdi.util;

/**
 * <p>
 * Title: CALVersion
 * </p>
 * <p>
 * Description: java class to return MAXIMO version and build info
 * </p>
 */
public class CALVersion {
	public static final String productName = "MAXIMO Calibration";
	public static final String majorVersion = "Release 2.0";
	public static final String build = "043-004";

	public static String getString() {
		// Gives, for example, "Release 2.0 Build 043-004".
		return (majorVersion + " " + "Build" + " " + build);
	}

	public static void main(String[] args) {
		// Prints the product name and build info between blank lines.
		System.out.println("\n" + productName + " " + getString() + "\n");
	}
}
