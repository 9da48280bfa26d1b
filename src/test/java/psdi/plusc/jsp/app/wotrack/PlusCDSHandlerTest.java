/*
 * Checks the work order data sheet tab handler. Under the fixture's default locale it returns true
 * and sets no message. Under a fixture built for Locale.FRANCE it returns false with the
 * LocalenotmatchonDStab message.
 */
package psdi.plusc.jsp.app.wotrack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockPageContext;

import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;

class PlusCDSHandlerTest
{
	/** The data sheet tab opens only when the user's locale is PLUSCLOCALE. */
	@Test
	void handleRequestChecksTheLocale() throws Exception
	{
		CalFixture fx = new CalFixture();
		fx.workOrder("WO1");
		MboSetRemote wos = fx.set("WORKORDER");
		MockPageContext page = fx.page("main", null, wos);
		assertTrue(PlusCDSHandler.handleRequest(page));
		assertNull(page.getRequest().getAttribute("MXMessage"));

		// A second, separate fixture with its own work order, so nothing from the first check
		// carries over.
		CalFixture fr = new CalFixture(Locale.FRANCE);
		fr.workOrder("WO1");
		page = fr.page("main", null, fr.set("WORKORDER"));
		assertFalse(PlusCDSHandler.handleRequest(page));
		assertEquals("plusdsplan#LocalenotmatchonDStab [en_US]", page.getRequest().getAttribute("MXMessage"));
	}
}
