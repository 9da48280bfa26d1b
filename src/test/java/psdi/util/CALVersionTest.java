/*
 * Captures System.out around CALVersion.main and compares the captured text exactly with the
 * expected version line.
 */
package psdi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CALVersionTest
{
	/** Main prints the product, release and build between blank lines. */
	@Test
	void mainPrintsProductReleaseAndBuild()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try
		{
			CALVersion.main(new String[0]);
		}
		finally
		{
			// Restored in finally so that a throwing main cannot leave later output going into the
			// buffer.
			System.setOut(out);
		}
		// The expected text has two literal \n breaks and ends with System.lineSeparator(), so the
		// printed output must use exactly that mix.
		assertEquals("\n" + CALVersion.productName + " Release 2.0 Build 043-004\n" + System.lineSeparator(), buf.toString());
	}
}
