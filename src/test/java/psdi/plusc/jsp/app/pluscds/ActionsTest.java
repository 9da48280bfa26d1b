/*
 * Drives the data sheet application's static Actions methods through mock JSP pages built by
 * CalFixture. Each test stores or adds sheet rows, builds a "list" or "main" page over them and
 * calls one action. It then checks the boolean result, the MXMessage and actionDialog request
 * attributes, the session values, and what a fresh query of PLUSDSPLAN returns. List selection is
 * simulated by selecting rows in the "set" bean read back from SAContext after the page is built.
 */
package psdi.plusc.jsp.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

import psdi.jsp.beans.MboSetBean;
import psdi.jsp.util.SAContext;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusc.CalFixture;
import psdi.security.UserInfo;

class ActionsTest
{
	/**
	 * SAContext.get creates the context in the mock session when it is absent, so this returns the
	 * same object the actions read "set" and "isSet" from.
	 */
	private static SAContext sactx(MockPageContext page)
	{
		return SAContext.get((HttpServletRequest) page.getRequest());
	}

	/** Locale message, and the query drops history sheets. */
	@Test
	void initializeapplicationWarnsOnLocaleAndHidesHistory() throws Exception
	{
		// The fixture is built for Locale.FRANCE so the locale check fails, while the rows are
		// stored through a separate US-locale user.
		CalFixture fx = new CalFixture(Locale.FRANCE);
		MboSetRemote sheets = fx.server.getMboSet("PLUSDSPLAN", new UserInfo("TECH1", "NORTH", Locale.US));
		fx.template(sheets, "DS1");
		// Modifier 11 is 8+2+1, which skips the read-only checks, validate() and action() as
		// Mbo.setValueObject reads those bits, so the history flag is set directly.
		fx.template(sheets, "DS2").setValue("historyflag", true, 11L);
		sheets.save();

		MboSetRemote list = fx.set("PLUSDSPLAN");
		// Both rows are counted before the action runs, so a later count of one comes from the
		// action changing the list's query.
		assertEquals(2, list.count());
		MockPageContext page = fx.page("list", list, list);
		// A locale mismatch is only a warning placed in MXMessage, so the action still returns
		// true.
		assertTrue(Actions.initializeapplication(page));
		assertEquals("plusdsplan#Localenotmatch [en_US]", page.getRequest().getAttribute("MXMessage"));
		assertEquals(1, list.count());
		assertEquals("DS1", list.getMbo(0).getString("dsplannum"));
	}

	/** Status on the list page (selection needed) and on a record page (saved first). */
	@Test
	void statusOpensTheDialog() throws Exception
	{
		CalFixture fx = new CalFixture();
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		fx.template(sheets, "DS1");

		MockPageContext page = fx.page("list", sheets, sheets);
		// With no row selected on the list page, the action is refused and no dialog is opened.
		assertFalse(Actions.status(page));
		assertEquals("jspmessages#table_noselectedrows", page.getRequest().getAttribute("MXMessage"));
		assertNull(page.getRequest().getAttribute("actionDialog"));
		((MboSetBean) sactx(page).getValue("set")).select(0);
		assertTrue(Actions.status(page));
		// The dialog URL carries set=true, which makes commonchangestatus act on the selected rows
		// rather than on the current record.
		assertEquals("changestatus.jsp?set=true&page=list", page.getRequest().getAttribute("actionDialog"));
		// The list path saved nothing: DS1 was only added in memory, so a fresh set finds no rows.
		assertEquals(0, fx.set("PLUSDSPLAN").count());

		// On a record page the unsaved DS1 is saved before the dialog opens, which is why a fresh
		// set now finds it.
		page = fx.page("main", sheets, sheets);
		assertTrue(Actions.status(page));
		assertEquals("changestatus.jsp", page.getRequest().getAttribute("actionDialog"));
		assertEquals("main", page.getSession().getAttribute("returnPage"));
		assertEquals("DS1", fx.set("PLUSDSPLAN").getMbo(0).getString("dsplannum"));
	}

	/** The status actions change, save and record history; the same status is refused. */
	@Test
	void statusActionsChangeTheRecord() throws Exception
	{
		CalFixture fx = new CalFixture();
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		fx.template(sheets, "DS1");
		// Saved first so that the status changes and their history rows are written against a
		// stored record.
		sheets.save();
		MockPageContext page = fx.page("main", sheets, sheets);

		assertTrue(Actions.wappr(page));
		assertTrue(Actions.appr(page));
		assertTrue(Actions.inactive(page));
		assertTrue(Actions.draft(page));
		MboRemote saved = fx.set("PLUSDSPLAN").getMbo(0);
		assertEquals("DRAFT", saved.getString("status"));
		// Four status changes in a row leave four PLUSCDSSTATUS history rows on the saved record.
		assertEquals(4, saved.getMboSet("PLUSCDSSTATUS").count());

		// The record is already in DRAFT after draft(), so init is refused as a change to the same
		// status.
		assertFalse(Actions.init(page));
		assertEquals("plusdsplan#DsStatusSame [DRAFT]", page.getRequest().getAttribute("MXMessage"));
	}

	/** Bulk copy forwards from a record page and redirects from the list page. */
	@Test
	void bulkcopyOpensTheTransferPage() throws Exception
	{
		CalFixture fx = new CalFixture();
		MboSetRemote sheets = fx.set("PLUSDSPLAN");
		fx.template(sheets, "DS1");

		MockPageContext page = fx.page("main", sheets, sheets);
		// From a record page the action does a server-side forward, marks isSet "false" and saves
		// the record, so a fresh set holds one row.
		assertTrue(Actions.bulkcopy(page));
		assertEquals("transferds.jsp", ((MockHttpServletResponse) page.getResponse()).getForwardedUrl());
		assertEquals("false", sactx(page).getValue("isSet"));
		assertEquals("main", page.getSession().getAttribute("returnPage"));
		assertEquals(1, fx.set("PLUSDSPLAN").count());

		page = fx.page("list", sheets, sheets);
		// From the list page a selection is needed first. After one is made, the action sends a
		// browser redirect carrying set=true&page=list instead of forwarding.
		assertFalse(Actions.bulkcopy(page));
		assertEquals("jspmessages#table_noselectedrows", page.getRequest().getAttribute("MXMessage"));
		((MboSetBean) sactx(page).getValue("set")).select(0);
		assertTrue(Actions.bulkcopy(page));
		assertEquals("true", sactx(page).getValue("isSet"));
		assertEquals("transferds.jsp?set=true&page=list", ((MockHttpServletResponse) page.getResponse()).getRedirectedUrl());
	}
}
