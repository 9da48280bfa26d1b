package psdi.plusc.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;
import psdi.util.MXException;

class HostStandInTest
{
	/**
	 * Issue 2: a set from the stand-in server with the add-on's schema; a field class refuses a bad
	 * entry and keeps the old value; save; a fresh set reads the rows back. Issue 3: a point's input
	 * recalculates its output (0..100 to 4..20).
	 */
	@Test
	void addValidateSaveAndReadBack() throws Exception
	{
		CalFixture fx = new CalFixture();
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		MboRemote instr = fx.template(sheets, "DS100").getMboSet("PLUSCDSINSTR").getMbo(0);
		MXException e = assertThrows(MXException.class, () -> instr.setValue("inputprecision", "11"));
		assertEquals("PlusPrecisionValueUpper", e.getErrorKey());
		assertEquals("2", instr.getString("inputprecision"));
		MboRemote pt = fx.point(instr, 1, "50");
		assertEquals("12.00", pt.getString("outputvalue"));
		sheets.save();

		MboRemote sheet = fx.set("PLUSDSPLAN").getMbo(0);
		assertEquals("DS100", sheet.getString("dsplannum"));
		assertEquals("Pressure transmitter", sheet.getString("description"));
		MboRemote readInstr = sheet.getMboSet("PLUSCDSINSTR").getMbo(0);
		assertEquals("2", readInstr.getString("inputprecision"));
		MboRemote readPt = readInstr.getMboSet("PLUSCDSINSTRPOINTS").getMbo(0);
		assertEquals("50.00", readPt.getString("inputvalue"));
		assertEquals("12.00", readPt.getString("outputvalue"));
	}
}
