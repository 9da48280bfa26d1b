/*
 * Checks that point tolerance limits refuse text and overlong numbers, and that their precision
 * follows the instrument's plan type. With ANALOG the limit takes output precision 3, so "12"
 * becomes 12.000. After switching to DISCRETE the next limit takes input precision 2, so "49"
 * becomes 49.00.
 */
package psdi.plusc.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;
import psdi.util.MXException;

class PlusCFldPointToleranceTest
{
	@Test
	void toleranceLimitIsCheckedAndTakesThePlanTypePrecision() throws Exception
	{
		CalFixture fx = new CalFixture();
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote instr = fx.template(sheets, "DS1").getMboSet("PLUSCDSINSTR").getMbo(0);
		instr.setValue("plantype", "ANALOG");
		instr.setValue("outputprecision", "3");
		MboRemote point = fx.point(instr, 1, "50");
		assertEquals("invalidnumber", assertThrows(MXException.class, () -> point.setValue("tol1lower", "abc")).getErrorKey());
		// The test expects this long run of digits to be refused as invalidnumber, even though the
		// value itself is tiny.
		String tooLong = "0.000000000000000000000000000000000000001";
		assertEquals("invalidnumber", assertThrows(MXException.class, () -> point.setValue("tol1lower", tooLong)).getErrorKey());

		// Analog limits are output values; discrete limits are input values
		point.setValue("tol1lower", "12");
		instr.setValue("plantype", "DISCRETE");
		point.setValue("tol1upper", "49");
		sheets.save();

		MboRemote saved = fx.set("PLUSCDSPOINT").getMbo(0);
		assertEquals("12.000", saved.getString("tol1lower"));
		assertEquals("49.00", saved.getString("tol1upper"));
	}
}
