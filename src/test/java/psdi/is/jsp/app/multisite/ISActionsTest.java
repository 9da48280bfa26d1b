/*
 * Checks two multisite page actions on mock page contexts built by CalFixture. Each action must
 * return true, store the current page as the session's returnPage and forward to its own JSP.
 */
package psdi.is.jsp.app.multisite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

import psdi.plusc.CalFixture;

class ISActionsTest
{
	/** Both actions keep the current page to return to and forward to their page. */
	@Test
	void actionsForwardWithReturnPage() throws Exception
	{
		CalFixture fx = new CalFixture();
		MockPageContext page = fx.page("sites", null, null);
		assertTrue(ISActions.plust(page));
		assertEquals("sites", page.getSession().getAttribute("returnPage"));
		assertEquals("../../app/multisite/transportation.jsp", ((MockHttpServletResponse) page.getResponse()).getForwardedUrl());

		// A fresh page is used for the second action, so the forwarded URL checked below can only
		// come from plusc.
		page = fx.page("sites", null, null);
		assertTrue(ISActions.plusc(page));
		assertEquals("sites", page.getSession().getAttribute("returnPage"));
		assertEquals("../../app/multisite/plusc.jsp", ((MockHttpServletResponse) page.getResponse()).getForwardedUrl());
	}
}
