/*
 * Checks that a work order sheet's temperature field keeps a valid decimal and refuses, with
 * invalidnumber, both text and a value with too many digits; the accepted value survives saving
 * the work order.
 */
package psdi.plusc.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import psdi.mbo.MboRemote;
import psdi.plusc.CalFixture;
import psdi.util.MXException;

class PlusCFldEnvironmentTest
{
	@Test
	void temperatureMustBeAShortNumber() throws Exception
	{
		CalFixture fx = new CalFixture();
		MboRemote wo = fx.workOrder("1001");
		MboRemote ds = wo.getMboSet("PLUSCWODS").add();
		ds.setValue("temperature", "21.5");
		assertEquals("invalidnumber", assertThrows(MXException.class, () -> ds.setValue("temperature", "warm")).getErrorKey());
		assertEquals("invalidnumber", assertThrows(MXException.class, () -> ds.setValue("temperature", "1234567.890")).getErrorKey());
		wo.getThisMboSet().save();

		// Reloaded through a fresh WORKORDER set, so the value comes from saved data and not from
		// the in-memory sheet.
		MboRemote saved = fx.set("WORKORDER").getMbo(0).getMboSet("PLUSCWODS").getMbo(0);
		assertEquals("21.5", saved.getString("temperature"));
	}
}
