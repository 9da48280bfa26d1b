/*
 * Checks that point RON limits are validated as numbers and formatted at the instrument's input
 * precision. This holds both for an instrument point and for a loop point hung off the sheet.
 * Output precision is set to 3, so two-decimal results show that input precision is the one used.
 */
package psdi.plusc.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;
import psdi.util.MXException;

class PlusCFldPointRonTest
{
	@Test
	void ronLimitTakesTheInstrumentInputPrecision() throws Exception
	{
		CalFixture fx = new CalFixture();
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote sheet = fx.template(sheets, "DS1");
		MboRemote instr = sheet.getMboSet("PLUSCDSINSTR").getMbo(0);
		instr.setValue("outputprecision", "3");
		MboRemote point = fx.point(instr, 1, "50");
		point.setValue("ron1lower", "49");
		// Text that is no number is refused and the entered limit stays
		assertEquals("invalidnumber", assertThrows(MXException.class, () -> point.setValue("ron1lower", "abc")).getErrorKey());
		// A loop point hangs off the sheet and finds its instrument by instrseq
		MboRemote loopPoint = sheet.getMboSet("PLUSCDSLOOPPOINTS").add();
		loopPoint.setValue("instrseq", 1, 11L);
		loopPoint.setValue("point", 2, 11L);
		loopPoint.setValue("ron1upper", "51.5");
		sheets.save();

		MboSetRemote points = fx.set("PLUSCDSPOINT");
		// Ordering by point makes row 0 instrument point 1 and row 1 loop point 2.
		points.setOrderBy("point");
		assertEquals("49.00", points.getMbo(0).getString("ron1lower"));
		assertEquals("51.50", points.getMbo(1).getString("ron1upper"));
	}
}
